/*
 * Holds the string names of the Firestore collections as constants, in a class that cannot be
 * instantiated apart from its single INSTANCE.
 */
package org.valdator.bangla.taka.converter.firestore;

public final class Collections {

    private Collections() {}

    public static final Collections INSTANCE = new Collections();

    /**
     * These values are literal collection names. Editing one points any code using the constant at
     * a different collection and leaves data stored under the old name out of reach.
     */
    public static final String FIRESTORE_COLLECTION_BUYERS = "buyers";
    public static final String FIRESTORE_COLLECTION_EMPLOYEES = "employees";
    public static final String FIRESTORE_COLLECTION_INVOICE_ITEMS = "invoiceItems";
    public static final String FIRESTORE_COLLECTION_INVOICES = "invoices";
    public static final String FIRESTORE_COLLECTION_PAYMENTS = "payments";
    public static final String FIRESTORE_COLLECTION_PRIVATE = "private";
    public static final String FIRESTORE_COLLECTION_PAYABLES = "payables";
    public static final String FIRESTORE_COLLECTION_RECORDS = "records";
    public static final String FIRESTORE_COLLECTION_RECEIVABLES = "receivables";
    public static final String FIRESTORE_COLLECTION_RECORD_TYPES = "recordTypes";
    public static final String FIRESTORE_COLLECTION_USERS = "users";
    public static final String FIRESTORE_COLLECTION_WORKDAYS = "workdays";
    public static final String FIRESTORE_COLLECTION_INVENTORIES = "inventories";

    public static final String FIRESTORE_COLLECTION_NOTIFICATION = "notifications";
    public static final String FIRESTORE_COLLECTION_ACCOUNTS = "accounts";
    public static final String FIRESTORE_COLLECTION_INVITATION = "invitations";
}
