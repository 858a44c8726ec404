package app.navigation;

import attendance.AttendanceListType;

/**
 * Lookup table used to switch on AttendanceListType by ordinal.
 */
public abstract class AttendanceListTypeSwitchMap {
    // Maps each list type's ordinal to its switch case index.
    public static final int[] $SwitchMap$attendance$AttendanceListType;

    static {
        int[] cases = new int[AttendanceListType.values().length];
        // If a constant is absent at run time, NoSuchFieldError is swallowed and its slot stays 0,
        // which matches no case.
        try {
            cases[AttendanceListType.TYPE_PRESENCE_LIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[AttendanceListType.TYPE_ABSENCE_LIST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$attendance$AttendanceListType = cases;
    }
}
