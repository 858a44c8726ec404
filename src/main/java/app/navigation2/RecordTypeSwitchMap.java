package app.navigation2;

import app.viewmodel.RecordTypeAction;

/**
 * Maps {@link RecordTypeAction} constants to switch case labels.
 */
public abstract class RecordTypeSwitchMap {
  /**
   * Indexed by RecordTypeAction ordinal. Constants not listed keep 0 and match no case label.
   */
  public static final int[] $SwitchMap$records$RecordTypeAction;
  
  static {
    int[] map = new int[RecordTypeAction.values().length];
    // A constant missing at runtime is skipped.
    try {
      map[RecordTypeAction.ADD_RECORD_TYPE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      map[RecordTypeAction.DUPLICATE_RECORD_TYPE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      map[RecordTypeAction.DELETE_RECORD_TYPE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$records$RecordTypeAction = map;
  }
}
