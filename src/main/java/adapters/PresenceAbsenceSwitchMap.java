package adapters;

import attendance.AttendanceListType;

/**
 * Maps list type constants to switch case numbers
 */
public abstract class PresenceAbsenceSwitchMap {

  /**
   * Indexed by AttendanceListType ordinal: presence maps to 1, absence to 2, others stay 0.
   */
  public static final int[] $SwitchMap$attendance$AttendanceListType;

  static {
    int[] mapping = new int[AttendanceListType.values().length];
    try {
      mapping[AttendanceListType.TYPE_PRESENCE_LIST.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {}
    // A missing constant leaves its slot 0 instead of failing class setup.
    try {
      mapping[AttendanceListType.TYPE_ABSENCE_LIST.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {}
    $SwitchMap$attendance$AttendanceListType = mapping;
  }
}
