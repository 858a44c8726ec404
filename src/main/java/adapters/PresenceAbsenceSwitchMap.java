package adapters;

import org.valdator.bangla.taka.converter.enums.PresenceListType;

/**
 * Maps list type constants to switch case numbers
 */
public abstract class PresenceAbsenceSwitchMap {

  /**
   * Indexed by PresenceListType ordinal: presence maps to 1, absence to 2, others stay 0.
   */
  public static final int[] $SwitchMap$attendance$AttendanceListType;

  static {
    int[] mapping = new int[PresenceListType.values().length];
    try {
      mapping[PresenceListType.TYPE_PRESENCE_LIST.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {}
    // A missing constant leaves its slot 0 instead of failing class setup.
    try {
      mapping[PresenceListType.TYPE_ABSENCE_LIST.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {}
    $SwitchMap$attendance$AttendanceListType = mapping;
  }
}
