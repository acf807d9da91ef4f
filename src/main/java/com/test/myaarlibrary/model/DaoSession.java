/*
 * Registers MusicDao in a greenDAO session built from the master's DAO config map, so Music
 * entities can be read and written through it.
 */
package com.test.myaarlibrary.model;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * One session over the schema; registers MusicDao so insert/load/queryBuilder work for Music.
 */
public class DaoSession extends AbstractDaoSession {

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloned so this session's identity scope is set on its own copy and the shared config
        // stays as it was.
        DaoConfig musicDaoConfig = daoConfigMap.get(MusicDao.class).clone();
        musicDaoConfig.initIdentityScope(type);
        registerDao(Music.class, new MusicDao(musicDaoConfig, this));
    }
}
