/*
 * Returns the Receivable's own payments list, the same list object and not a copy, so the payments
 * relation in Receivable_ can reach it.
 */
package org.valdator.bangla.taka.converter.data;

import java.util.List;

import z5.h_2;

class ReceivablePaymentsGetter implements h_2<Receivable, Payment> {
    @Override
    public List<Payment> getToMany(Receivable receivable) {
        return receivable.payments;
    }
}
