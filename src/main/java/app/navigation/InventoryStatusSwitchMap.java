/*
 * Builds a table once, at class initialization, indexed by InventoryEvent ordinal, that maps six
 * event constants to the case numbers 1 to 6, while every other slot stays 0. Each assignment
 * catches NoSuchFieldError, so a constant absent at run time leaves its slot at 0 instead of
 * stopping class loading.
 */
package app.navigation;

import app.viewmodel.InventoryEvent;

public abstract class InventoryStatusSwitchMap {
    public static final int[] $SwitchMap$app$event$InventoryEventType;

    static {
        int[] iArr = new int[InventoryEvent.values().length];
        try {
            iArr[InventoryEvent.INVENTORY_CREATED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[InventoryEvent.INVENTORY_CREATE_FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[InventoryEvent.INVENTORY_EDITED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[InventoryEvent.INVENTORY_EDIT_FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[InventoryEvent.INVENTORY_DELETED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[InventoryEvent.INVENTORY_DELETE_FAILED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$event$InventoryEventType = iArr;
    }
}
