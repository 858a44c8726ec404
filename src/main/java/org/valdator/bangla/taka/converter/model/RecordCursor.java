/*
 * Writes Record objects, including their two to-one links, one to Account and one to RecordType.
 * put first stores any linked target that still needs saving, each through its own cursor, so the
 * target IDs exist before the record is written. It then sends the record's fields in four chunked
 * native calls: the strings; the nullable and plain longs with the credit flag; the expiry and
 * timestamps; and finally both target IDs with the entity's ID. The returned ID is copied to the
 * entity, which is then bound to the store.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

/**
 * Cursor for Record.
 */
public final class RecordCursor extends Cursor<Record> {
    private static final Record_$RecordIdGetter ID_GETTER = Record_.__ID_GETTER;

    private final static int __ID_firestoreId = Record_.firestoreId.id;
    private final static int __ID_greenDaoId = Record_.greenDaoId.id;
    private final static int __ID_date = Record_.date.id;
    private final static int __ID_amount = Record_.amount.id;
    private final static int __ID_credit = Record_.credit.id;
    private final static int __ID_recordType = Record_.recordType.id;
    private final static int __ID_invoiceName = Record_.invoiceName.id;
    private final static int __ID_invoiceUri = Record_.invoiceUri.id;
    private final static int __ID_note = Record_.note.id;
    private final static int __ID_account = Record_.account.id;
    private final static int __ID_expiresAtInMillis = Record_.expiresAtInMillis.id;
    private final static int __ID_insertDate = Record_.insertDate.id;
    private final static int __ID_lastEditDate = Record_.lastEditDate.id;
    private final static int __ID_recordAccountId = Record_.recordAccountId.id;
    private final static int __ID_typeId = Record_.typeId.id;

    public RecordCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Record_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Record entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Record entity) {
        ToOne<Account> recordAccount = entity.recordAccount;
        // A cursor on Account is opened only when the link's target needs putting. A null link, or
        // one needing no put, is skipped.
        if (recordAccount != null && recordAccount.internalRequiresPutTarget()) {
            Cursor<Account> targetCursor = getRelationTargetCursor(Account.class);
            try {
                recordAccount.internalPutTarget(targetCursor);
            } finally {
                // Closing in finally releases the relation cursor even when putting the target
                // throws.
                targetCursor.close();
            }
        }
        ToOne<RecordType> type = entity.type;
        if (type != null && type.internalRequiresPutTarget()) {
            Cursor<RecordType> targetCursor = getRelationTargetCursor(RecordType.class);
            try {
                type.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String firestoreId = entity.getFirestoreId();
        int __id2 = firestoreId != null ? __ID_firestoreId : 0;
        String recordType = entity.getRecordType();
        int __id6 = recordType != null ? __ID_recordType : 0;
        String invoiceName = entity.getInvoiceName();
        int __id7 = invoiceName != null ? __ID_invoiceName : 0;
        String invoiceUri = entity.getInvoiceUri();
        int __id8 = invoiceUri != null ? __ID_invoiceUri : 0;

        // Properties are written in chunks: flag 1 starts the put, flag 2 completes it and returns the ID
        collect400000(cursor, 0, 1,
                __id2, firestoreId, __id6, recordType, __id7, invoiceName,
                __id8, invoiceUri);

        String note = entity.getNote();
        int __id10 = note != null ? __ID_note : 0;
        String account = entity.getAccount();
        int __id11 = account != null ? __ID_account : 0;
        Long greenDaoId = entity.getGreenDaoId();
        int __id3 = greenDaoId != null ? __ID_greenDaoId : 0;

        // greenDaoId is a nullable Long. When it is null, its ID is 0 and the ternary yields 0
        // without unboxing, so no NullPointerException occurs; otherwise the value is unboxed to a
        // long. credit is a boolean sent as 1 or 0, so true becomes 1.
        collect313311(cursor, 0, 0,
                __id10, note, __id11, account, 0, null,
                0, null,
                __id3, __id3 != 0 ? greenDaoId : 0, __ID_date, entity.getDate(), __ID_amount, entity.getAmount(),
                __ID_credit, entity.getCredit() ? 1 : 0, 0, 0, 0, 0, 0, 0.0f, 0, 0);

        Long expiresAtInMillis = entity.getExpiresAtInMillis();
        int __id13 = expiresAtInMillis != null ? __ID_expiresAtInMillis : 0;

        // expiresAtInMillis follows the same null rule. A null expiry sends ID 0 and value 0, so
        // nothing is stored for it, while 1000L sends the expiry property's ID with the value
        // 1000.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null,
                0, null,
                __id13, __id13 != 0 ? expiresAtInMillis : 0,
                __ID_insertDate, entity.getInsertDate(), __ID_lastEditDate, entity.getLastEditDate(),
                0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0);

        // The last chunk passes the entity's ID and returns the stored one. It writes
        // recordAccountId and typeId from the links' target IDs, which the target puts above have
        // already assigned when needed.
        long id = collect313311(cursor, entity.getId(), 2,
                0, null, 0, null, 0, null,
                0, null,
                __ID_recordAccountId, entity.recordAccount.getTargetId(), __ID_typeId, entity.type.getTargetId(), 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0);
        entity.setId(id);

        // The store reference is set after setId, so the entity is bound only once it holds its
        // ID.
        attachEntity(entity);
        return id;
    }

    private void attachEntity(Record entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
