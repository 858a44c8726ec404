/*
 * Builds, once at class load, an int array sized to the AccountActionType values: ADD_ACCOUNT gets
 * 1, DUPLICATE_ACCOUNT 2, DELETE_ACCOUNT 3, and any other constant keeps 0.
 */
package app.navigation2;

import app.viewmodel.AccountActionType;

public abstract class AccountActionSwitchMap {
    // Switch case label for each AccountAction ordinal
    public static final int[] switchMap;

    static {
        int[] map = new int[AccountActionType.values().length];
        // Each lookup has its own guard, so a constant absent at runtime leaves its slot at 0
        // rather than failing class initialisation.
        try {
            map[AccountActionType.ADD_ACCOUNT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[AccountActionType.DUPLICATE_ACCOUNT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[AccountActionType.DELETE_ACCOUNT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        switchMap = map;
    }
}
