/*
 * Builds one greenDAO session over an open SQLiteDatabase for the DBRecord, DBRecordType and
 * DBUser tables. The constructor copies each table's DaoConfig from the shared map, gives the copy
 * an identity scope of the requested type, builds the DAO on that copy and registers it under its
 * entity class. The getters then hand out those DAOs, and clear() empties the three identity
 * scopes.
 */
package org.valdator.bangla.taka.converter.database.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dBRecordDaoConfig;
    private final DaoConfig dBRecordTypeDaoConfig;
    private final DaoConfig dBUserDaoConfig;

    private final DBRecordDao dBRecordDao;
    private final DBRecordTypeDao dBRecordTypeDao;
    private final DBUserDao dBUserDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up here inside this session rather than on the
        // map's shared config. The map must hold an entry for each DAO class, or get returns null
        // and clone throws.
        dBRecordDaoConfig = daoConfigMap.get(DBRecordDao.class).clone();
        dBRecordDaoConfig.initIdentityScope(identityScopeType);

        dBRecordTypeDaoConfig = daoConfigMap.get(DBRecordTypeDao.class).clone();
        dBRecordTypeDaoConfig.initIdentityScope(identityScopeType);

        dBUserDaoConfig = daoConfigMap.get(DBUserDao.class).clone();
        dBUserDaoConfig.initIdentityScope(identityScopeType);

        dBRecordDao = new DBRecordDao(dBRecordDaoConfig, this);
        dBRecordTypeDao = new DBRecordTypeDao(dBRecordTypeDaoConfig, this);
        dBUserDao = new DBUserDao(dBUserDaoConfig, this);

        registerDao(DBRecord.class, dBRecordDao);
        registerDao(DBRecordType.class, dBRecordTypeDao);
        registerDao(DBUser.class, dBUserDao);
    }
    
    public void clear() {
        dBRecordDaoConfig.getIdentityScope().clear();
        dBRecordTypeDaoConfig.getIdentityScope().clear();
        dBUserDaoConfig.getIdentityScope().clear();
    }

    public DBRecordDao getDBRecordDao() {
        return dBRecordDao;
    }

    public DBRecordTypeDao getDBRecordTypeDao() {
        return dBRecordTypeDao;
    }

    public DBUserDao getDBUserDao() {
        return dBUserDao;
    }

}
