package org.valdator.bangla.taka.converter.data;

import z5.c_2;

/**
 * Reads the ID of an {@link ExchangeRate} for ObjectBox.
 */
final class ExchangeRate_$ExchangeRateIdGetter implements c_2 {

    /**
     * Any object that is not an ExchangeRate throws ClassCastException, and null throws
     * NullPointerException at getId().
     */
    @Override
    public long getId(Object object) {
        return getId((ExchangeRate) object);
    }

    public long getId(ExchangeRate object) {
        return object.getId();
    }
}
