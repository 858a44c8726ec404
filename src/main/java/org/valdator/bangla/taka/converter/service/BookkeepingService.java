/*
 * Keeps bookkeeping session state on top of a DatabaseManager: the user list, the active user, the
 * record filter and the record types. Record types load asynchronously from the constructor, and
 * the callback fills defaults for an empty table, replaces recordTypes and posts
 * RecordTypesLoadedEvent. The active user is resolved lazily from the stored account id, falling
 * back to the first user.
 */
package org.valdator.bangla.taka.converter.service;

import android.content.Context;

import app.billing.AppPreferences;
import app.billing.DefaultRecordTypes;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.valdator.bangla.taka.converter.data.RecordFilter;
import org.valdator.bangla.taka.converter.data.RecordTypes;
import org.valdator.bangla.taka.converter.database.DatabaseManager;
import org.valdator.bangla.taka.converter.database.IDatabaseManager;
import org.valdator.bangla.taka.converter.database.dao.DBRecordType;
import org.valdator.bangla.taka.converter.database.dao.DBUser;

import logging.Logger;

import events.ActiveAccountChangedEvent;
import events.RecordTypesLoadedEvent;

public class BookkeepingService implements IDatabaseManager.DBRecordTypeListener {

    private final Context context;
    private final IDatabaseManager databaseManager;
    private ArrayList<DBUser> users = new ArrayList<>();
    private DBUser currentUser;
    private RecordFilter recordFilter;
    private RecordTypes recordTypes;

    public BookkeepingService(Context context) {
        databaseManager = new DatabaseManager(context);
        // Gives getRecordTypes a non-null object before the asynchronous load reports back.
        recordTypes = new RecordTypes(null);
        this.context = context;
        // Called last so context and recordTypes are already assigned if the listener fires before
        // the constructor returns.
        loadRecordTypes();
    }

    public void addUser(DBUser user) {
        // Skips users already present by equals; only the in-memory list changes, and loadUsers,
        // reloadUsers and getActiveUser replace it from the database.
        if (!users.contains(user)) users.add(user);
    }

    public ArrayList<DBUser> loadUsers() {
        return users = databaseManager.listUsers();
    }

    public DBUser getActiveUser() {
        // Cached after the first lookup; only setActiveUser changes it.
        if (currentUser != null) return currentUser;

        users = databaseManager.listUsers();
        long activeAccountId = AppPreferences.getActiveAccountId(context);
        for (DBUser dbUser : users) {
            if (dbUser.getId().equals(activeAccountId)) {
                setActiveUser(dbUser);
                Logger.debug("Active account found with name %s", currentUser.getName());
                return currentUser;
            }
        }
        // Fall back to the first stored account
        if (!users.isEmpty()) {
            // Also persisted and announced through setActiveUser, so the stored id points at this
            // user afterwards.
            setActiveUser(users.get(0));
            Logger.debug("Active account found with name %s", currentUser.getName());
            return currentUser;
        }

        Logger.warn("No active account found");
        // getRecordFilter passes this null on to AppPreferences when no users exist.
        return null;
    }

    public IDatabaseManager getDatabaseManager() {
        return databaseManager;
    }

    public RecordFilter getRecordFilter() {
        if (recordFilter == null) {
            recordFilter = AppPreferences.getRecordListFilter(context, getActiveUser());
        }
        return recordFilter;
    }
    public RecordTypes getRecordTypes() {
        return recordTypes;
    }

    public void reloadUsers() {
        users = databaseManager.listUsers();
    }

    public void setActiveUser(DBUser user) {
        currentUser = user;
        AppPreferences.setActiveAccountId(context, user.getId());

        // Posted on every call, including the lookups inside getActiveUser.
        EventBus.getDefault().post(new ActiveAccountChangedEvent());
    }

    public void setRecordFilter(RecordFilter newRecordFilter) {
        // Only replaces the cached filter; nothing here writes it to preferences.
        recordFilter = newRecordFilter;
    }

    public void loadRecordTypes() {
        databaseManager.getRecordTypesAsynchronously(this);
    }

    public void refreshRecordTypes() {
        // Synchronous, and updates the existing RecordTypes in place without posting an event,
        // unlike the asynchronous callback.
        List<DBRecordType> dbRecordTypes = databaseManager.getRecordTypes();
        recordTypes.updateTypes(dbRecordTypes);
    }

    @Override
    public void onRecordTypesLoadedFromDatabase(List<DBRecordType> recordTypesFromDb) {
        if(recordTypesFromDb.isEmpty()) {
            Logger.debug("Generated default RecordTypes %s", recordTypesFromDb.toString());
            // Appends into the list handed in, so it must be mutable; defaults are generated only
            // when the database returned none.
            recordTypesFromDb.addAll(DefaultRecordTypes.generate(context, databaseManager));
        }
        recordTypes = new RecordTypes(recordTypesFromDb);
        // Subscribers get a separate RecordTypes built from the same list, not the instance stored
        // in recordTypes.
        EventBus.getDefault().post(new RecordTypesLoadedEvent(new RecordTypes(recordTypesFromDb)));
    }
}
