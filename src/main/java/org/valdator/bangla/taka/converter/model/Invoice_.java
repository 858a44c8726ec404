/*
 * Describes the Invoice entity to ObjectBox: stored name, entity id 5, cursor factory, id getter,
 * fourteen properties and two relations. Everything is a static constant built once at class load,
 * and the EntityInfo methods just return those constants.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.relation.RelationInfo;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Invoice_ implements EntityInfo {
  public static final Class<Invoice> __ENTITY_CLASS = Invoice.class;
  public static final String __DB_NAME = "Invoice";
  public static final int __ENTITY_ID = 5;
  public static final String __ENTITY_NAME = "Invoice";
  public static final CursorFactory __CURSOR_FACTORY = new InvoiceCursor$Factory();

  static final Invoice_$InvoiceIdGetter __ID_GETTER = new Invoice_$InvoiceIdGetter();

  /**
   * Static fields initialise top to bottom, so this must stay above the properties and relations,
   * or they would receive null as their owning entity.
   */
  public static final Invoice_ __INSTANCE = new Invoice_();

  /**
   * Arguments are owner, position in __ALL_PROPERTIES (0 to 13 in order), a separate id number,
   * Java type and name; true marks the id property.
   */
  public static final Property<Invoice> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<Invoice> date = new Property<>(__INSTANCE, 1, 2, String.class, "date");

  public static final Property<Invoice> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");

  public static final Property<Invoice> totalPrice = new Property<>(__INSTANCE, 3, 4, long.class, "totalPrice");

  public static final Property<Invoice> totalItems = new Property<>(__INSTANCE, 4, 7, int.class, "totalItems");

  public static final Property<Invoice> firestoreId = new Property<>(__INSTANCE, 5, 15, String.class, "firestoreId");

  public static final Property<Invoice> buyerId = new Property<>(__INSTANCE, 6, 16, String.class, "buyerId");

  /**
   * Holds the Buyer's ObjectBox id for the buyer relation below; buyerId is a separate String
   * field.
   */
  public static final Property<Invoice> objectBoxBuyerId = new Property<>(__INSTANCE, 7, 10, long.class, "objectBoxBuyerId");

  public static final Property<Invoice> discountRate = new Property<>(__INSTANCE, 8, 11, long.class, "discountRate");

  public static final Property<Invoice> vatRate = new Property<>(__INSTANCE, 9, 12, long.class, "vatRate");

  public static final Property<Invoice> paymentType = new Property<>(__INSTANCE, 10, 13, String.class, "paymentType");

  public static final Property<Invoice> dueDate = new Property<>(__INSTANCE, 11, 14, String.class, "dueDate");

  /**
   * Id numbers are not sequential: insertDate sits at position 12 with id 5, totalItems at 4 with
   * id 7.
   */
  public static final Property<Invoice> insertDate = new Property<>(__INSTANCE, 12, 5, long.class, "insertDate");

  public static final Property<Invoice> lastEditDate = new Property<>(__INSTANCE, 13, 6, long.class, "lastEditDate");

  public static final Property<Invoice> __ID_PROPERTY = id;

  /**
   * Order must match each property's position number, and the array must follow the fields it
   * lists or it would hold nulls.
   */
  public static final Property[] __ALL_PROPERTIES = new Property[]{
      id,
      date,
      name,
      totalPrice,
      totalItems,
      firestoreId,
      buyerId,
      objectBoxBuyerId,
      discountRate,
      vatRate,
      paymentType,
      dueDate,
      insertDate,
      lastEditDate
  };

  /**
   * To-one link to Buyer, keeping the target id in objectBoxBuyerId and reaching the ToOne through
   * Invoice_BuyerGetter.
   */
  public static final RelationInfo<Invoice, Buyer> buyer =
      new RelationInfo<>(__INSTANCE, Buyer_.__INSTANCE, objectBoxBuyerId, new Invoice_BuyerGetter());

  /**
   * To-many link to InvoiceItem; no Invoice property is passed, so it is keyed by the number 2
   * instead.
   */
  public static final RelationInfo<Invoice, InvoiceItem> invoiceItems =
      new RelationInfo<>(__INSTANCE, InvoiceItem_.__INSTANCE,
      new Invoice_InvoiceItemsGetter(), 2);

  @Override
  public Property[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public Property getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public CursorFactory getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public IdGetter getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Class<Invoice> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }
}
