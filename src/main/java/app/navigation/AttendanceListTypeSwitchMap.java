package app.navigation;

import org.valdator.bangla.taka.converter.enums.PresenceListType;

/**
 * Lookup table used to switch on PresenceListType by ordinal.
 */
public abstract class AttendanceListTypeSwitchMap {
    // Maps each list type's ordinal to its switch case index.
    public static final int[] $SwitchMap$attendance$AttendanceListType;

    static {
        int[] cases = new int[PresenceListType.values().length];
        // If a constant is absent at run time, NoSuchFieldError is swallowed and its slot stays 0,
        // which matches no case.
        try {
            cases[PresenceListType.TYPE_PRESENCE_LIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[PresenceListType.TYPE_ABSENCE_LIST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$attendance$AttendanceListType = cases;
    }
}
