/* ObjectBox stand-in (see BoxStore): the in-memory store writes at once, so a transaction only names its store. */
package io.objectbox;

public class Transaction {
    final BoxStore store;

    Transaction(BoxStore store) {
        this.store = store;
    }
}
