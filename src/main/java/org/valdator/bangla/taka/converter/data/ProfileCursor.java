/*
 * Writes Profile objects to the store across two static Cursor collect calls. The first call takes
 * name, logoUrl, address and phone, and the closing call takes email, website and both dates. The
 * id returned by the closing call is copied back onto the object and returned.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class ProfileCursor extends Cursor<Profile> {
  private static final ProfileIdGetter ID_GETTER = Profile_.__ID_GETTER;

  private final static int __ID_name = Profile_.name.id;

  private final static int __ID_logoUrl = Profile_.logoUrl.id;

  private final static int __ID_address = Profile_.address.id;

  private final static int __ID_phone = Profile_.phone.id;

  private final static int __ID_email = Profile_.email.id;

  private final static int __ID_website = Profile_.website.id;

  private final static int __ID_insertDate = Profile_.insertDate.id;

  private final static int __ID_lastEditDate = Profile_.lastEditDate.id;

  public ProfileCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
    super(tx, cursor, Profile_.__INSTANCE, boxStoreForEntities);
  }

  @Override
  public long getId(Profile entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public long put(Profile entity) {
    String name = entity.getName();
    // Each null string is sent with id 0 in place of its property id.
    int __id1 = name != null ? __ID_name : 0;
    String logoUrl = entity.getLogoUrl();
    int __id2 = logoUrl != null ? __ID_logoUrl : 0;
    String address = entity.getAddress();
    int __id3 = address != null ? __ID_address : 0;
    String phone = entity.getPhone();
    int __id4 = phone != null ? __ID_phone : 0;

    // Opening call: it passes 0 for the id and 1 as its third argument, and its return value is
    // ignored.
    Cursor.collect400000(cursor, 0, 1, __id1, name, __id2, logoUrl, __id3, address, __id4, phone);
    String email = entity.getEmail();
    int __id5 = email != null ? __ID_email : 0;
    String website = entity.getWebsite();
    int __id6 = website != null ? __ID_website : 0;



    // Closing call, with 2 as its third argument: only here is the entity id passed and the
    // assigned id returned.
    long __assignedId = Cursor.collect313311(cursor, entity.getId(), 2, __id5, email, __id6, website, 0, null, 0, null, __ID_insertDate, entity.getInsertDate(), __ID_lastEditDate, entity.getLastEditDate(), 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    entity.setId(__assignedId);
    return __assignedId;
  }
}
