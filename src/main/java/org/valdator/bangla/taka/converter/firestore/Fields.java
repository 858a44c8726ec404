/*
 * Gathers the string keys used for record fields such as amounts, debtors, invoices, notes and
 * dates.
 */
package org.valdator.bangla.taka.converter.firestore;

/**
 * All constants are static, so callers read them as Fields.NAME and so on without an instance.
 */
public final class Fields {
    public static final Fields INSTANCE = new Fields();
    public static final String ID = "id";
    public static final String INSERT_DATE = "insertDate";
    public static final String LAST_EDIT_DATE = "lastEditDate";
    public static final String INVOICE_NAME = "invoiceName";
    public static final String INVOICE_URI = "invoiceUri";
    public static final String INVOICE_PATH = "invoicePath";
    public static final String CREDIT = "credit";
    public static final String AMOUNT = "amount";
    public static final String QUANTITY = "quantity";
    public static final String DEBTOR_NAME = "debtorName";
    public static final String PHONE = "phone";
    public static final String ACCOUNT = "account";
    public static final String DATE = "date";
    public static final String NAME = "name";
    public static final String RECORD_TYPE = "recordType";
    public static final String NOTE = "note";

    /**
     * Being private, this constructor lets only INSTANCE exist.
     */
    private Fields() {}
}
