/*
 * Holds one row of the DBUSER table as a plain bean. DBUserDao builds it from a cursor through the
 * six-argument constructor and reads it back through the getters when it fills insert and update
 * statements. Any field may be null, and a null field is left unbound, so it is stored as SQL
 * NULL.
 */
package org.valdator.bangla.taka.converter.database.dao;

/**
 * Entity mapped to table "DBUSER": one bookkeeping account. FIRST_NAME, LAST_NAME and SOCIAL_ID
 * came with schema version 3.
 */
public class DBUser implements java.io.Serializable {

    /**
     * Primary key, stored in column _id. It is null on a new entity until
     * DBUserDao.updateKeyAfterInsert copies the row id in.
     */
    private Long id;
    private String email;
    private String name;
    private String firstName;
    private String lastName;
    private String socialId;

    public DBUser() {
    }

    /**
     * Key-only instance: the other five fields stay null.
     */
    public DBUser(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column positions 0 to 5 in DBUserDao.Properties, which readEntity
     * relies on when it passes cursor values in that order.
     */
    public DBUser(Long id, String email, String name, String firstName, String lastName, String socialId) {
        this.id = id;
        this.email = email;
        this.name = name;
        this.firstName = firstName;
        this.lastName = lastName;
        this.socialId = socialId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getSocialId() {
        return socialId;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

}
