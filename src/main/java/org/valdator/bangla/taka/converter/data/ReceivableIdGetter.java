/*
 * Reads a Receivable's id through its getId, so code typed on c_2 can fetch any Receivable's id
 * the same way.
 */
package org.valdator.bangla.taka.converter.data;

import z5.c_2;

final class ReceivableIdGetter implements c_2<Receivable> {
    @Override
    public long getId(Receivable object) {
        return object.getId();
    }
}
