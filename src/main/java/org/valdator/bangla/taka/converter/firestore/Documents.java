/*
 * Holds the names of two Firestore documents, analytics and subscription, as string constants with
 * one shared INSTANCE.
 */
package org.valdator.bangla.taka.converter.firestore;

public final class Documents {

    private Documents() {}

    public static final Documents INSTANCE = new Documents();

    public static final String FIRESTORE_DOC_ANALYTICS = "analytics";
    public static final String FIRESTORE_DOC_SUBSCRIPTION = "subscription";
}
