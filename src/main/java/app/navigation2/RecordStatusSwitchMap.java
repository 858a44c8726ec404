package app.navigation2;

import records.RecordStatus;

/**
 * Maps {@link RecordStatus} constants to switch case labels.
 */
public abstract class RecordStatusSwitchMap {
  /**
   * Indexed by RecordStatus ordinal. Slots for constants not listed stay 0, which matches no case
   * label.
   */
  public static final int[] $SwitchMap$records$RecordStatus;
  
  static {
    // Sized from values(), so every ordinal present at runtime has a slot.
    int[] map = new int[RecordStatus.values().length];
    // A constant missing at runtime is skipped.
    try {
      map[RecordStatus.RECORD_CREATED.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      map[RecordStatus.RECORD_CREATE_ERROR.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      map[RecordStatus.RECORD_EDITED.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      map[RecordStatus.RECORD_EDIT_ERROR.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      map[RecordStatus.RECORD_DELETED.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      map[RecordStatus.RECORD_DELETE_ERROR.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$records$RecordStatus = map;
  }
}
