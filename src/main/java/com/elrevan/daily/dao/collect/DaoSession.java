/*
 * Builds one DAO per table for a single session. Each DAO gets its own copy of the DaoConfig from
 * DaoMaster and an identity scope of the requested type. Both DAOs are registered so the base
 * session can route entity operations by class, and clear empties both identity caches without
 * touching the database.
 */
package com.elrevan.daily.dao.collect;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session of collect.db: hands out the DAOs of the collected texts and their pictures.
 */
@SuppressWarnings("all")
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig collect_imgDaoConfig;
    private final DaoConfig collect_textDaoConfig;

    private final Collect_imgDao collect_imgDao;
    private final Collect_textDao collect_textDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope, separate from other sessions created
        // from the same map.
        collect_imgDaoConfig = daoConfigMap.get(Collect_imgDao.class).clone();
        collect_imgDaoConfig.initIdentityScope(type);

        collect_textDaoConfig = daoConfigMap.get(Collect_textDao.class).clone();
        collect_textDaoConfig.initIdentityScope(type);

        collect_imgDao = new Collect_imgDao(collect_imgDaoConfig, this);
        collect_textDao = new Collect_textDao(collect_textDaoConfig, this);

        // Registration lets generic session calls such as insert(entity) find the right DAO from
        // the entity's class.
        registerDao(Collect_img.class, collect_imgDao);
        registerDao(Collect_text.class, collect_textDao);
    }

    public void clear() {
        // Only cached objects are discarded; later loads read rows afresh from the database.
        collect_imgDaoConfig.clearIdentityScope();
        collect_textDaoConfig.clearIdentityScope();
    }

    public Collect_imgDao getCollect_imgDao() {
        return collect_imgDao;
    }

    public Collect_textDao getCollect_textDao() {
        return collect_textDao;
    }

}
