package app.navigation2;

import app.viewmodel.RecordEvent;

/**
 * Maps {@link RecordEvent} constants to switch case labels.
 */
public abstract class RecordStatusSwitchMap {
  /**
   * Indexed by RecordEvent ordinal. Slots for constants not listed stay 0, which matches no case
   * label.
   */
  public static final int[] $SwitchMap$records$RecordStatus;
  
  static {
    // Sized from values(), so every ordinal present at runtime has a slot.
    int[] map = new int[RecordEvent.values().length];
    // A constant missing at runtime is skipped.
    try {
      map[RecordEvent.RECORD_CREATED.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      map[RecordEvent.RECORD_CREATE_ERROR.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      map[RecordEvent.RECORD_EDITED.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      map[RecordEvent.RECORD_EDIT_ERROR.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      map[RecordEvent.RECORD_DELETED.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      map[RecordEvent.RECORD_DELETE_ERROR.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$records$RecordStatus = map;
  }
}
