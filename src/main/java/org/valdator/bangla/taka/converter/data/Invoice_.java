/*
 * Describes the Invoice entity to ObjectBox through constants: its names, entity number 5, twelve
 * property objects, an id getter, a cursor factory, and the buyer and invoiceItems relations. All
 * of them are static fields created once when the class initializes. Each getter returns one of
 * these fields, so every caller shares the same objects. The numbers used here match the Invoice
 * entry that MyObjectBox.buildEntityInvoice writes.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.d_2;
import io.objectbox.k_2;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

import z5.b_2;
import z5.c_2;
import z5.h_2;
import z5.i_2;

/**
 * Properties for entity "Invoice".
 */
public final class Invoice_ implements d_2 {

    public static final String __DB_NAME = "Invoice";

    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "Invoice";

    public static final Class<Invoice> __ENTITY_CLASS = Invoice.class;

    public static final b_2 __CURSOR_FACTORY = new InvoiceCursor$Factory();

    static final Invoice_$InvoiceIdGetter __ID_GETTER = new Invoice_$InvoiceIdGetter();

    /**
     * This must come before the fields below, because static fields initialize in source order and
     * each k_2 here takes this instance.
     */
    public final static Invoice_ __INSTANCE = new Invoice_();

    /**
     * The second argument is the property's position in __ALL_PROPERTIES, and the third is the
     * number MyObjectBox gives the same property. Only id passes true and a second name.
     */
    public final static k_2 id = new k_2(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static k_2 date = new k_2(__INSTANCE, 1, 2, String.class, "date");

    public final static k_2 name = new k_2(__INSTANCE, 2, 3, String.class, "name");

    public final static k_2 totalPrice = new k_2(__INSTANCE, 3, 4, long.class, "totalPrice");

    public final static k_2 insertDate = new k_2(__INSTANCE, 4, 5, long.class, "insertDate");

    public final static k_2 lastEditDate = new k_2(__INSTANCE, 5, 6, long.class, "lastEditDate");

    public final static k_2 totalItems = new k_2(__INSTANCE, 6, 7, int.class, "totalItems");

    /**
     * This property is at position 7 but has number 10, the same number MyObjectBox gives
     * objectBoxBuyerId. The buyer relation below stores its target through this property.
     */
    public final static k_2 objectBoxBuyerId = new k_2(__INSTANCE, 7, 10, long.class, "objectBoxBuyerId");

    public final static k_2 discountRate = new k_2(__INSTANCE, 8, 11, long.class, "discountRate");

    public final static k_2 vatRate = new k_2(__INSTANCE, 9, 12, long.class, "vatRate");

    public final static k_2 paymentType = new k_2(__INSTANCE, 10, 13, String.class, "paymentType");

    public final static k_2 dueDate = new k_2(__INSTANCE, 11, 14, String.class, "dueDate");

    /**
     * Index i holds the property whose second argument is i, so the order here follows those
     * arguments, 0 to 11.
     */
    public final static k_2[] __ALL_PROPERTIES = new k_2[]{
            id,
            date,
            name,
            totalPrice,
            insertDate,
            lastEditDate,
            totalItems,
            objectBoxBuyerId,
            discountRate,
            vatRate,
            paymentType,
            dueDate
    };

    public final static k_2 __ID_PROPERTY = id;

    @Override
    public k_2[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public k_2 getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public c_2 getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public b_2 getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Invoice> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * To-one relation "buyer".
     */
    public static final RelationInfo<Invoice, Buyer> buyer = new RelationInfo<>(__INSTANCE, Buyer_.__INSTANCE,
            objectBoxBuyerId, new i_2() {
        @Override
        public ToOne getToOne(Object entity) {
            // The third RelationInfo argument, objectBoxBuyerId, is the property that holds this
            // relation's target id.
            return ((Invoice) entity).buyer;
        }
    });

    /**
     * To-many relation "invoiceItems".
     */
    public static final RelationInfo<Invoice, InvoiceItem> invoiceItems = new RelationInfo<>(__INSTANCE,
            InvoiceItem_.__INSTANCE, new h_2() {
        @Override
        public List getToMany(Object entity) {
            // The trailing 2 is the relation number that MyObjectBox's j("invoiceItems", 2, ...)
            // call uses.
            return ((Invoice) entity).invoiceItems;
        }
    }, 2);
}
