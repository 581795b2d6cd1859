/*
 * Sets up the database session for the tag table: it clones the shared TagDao configuration, gives
 * it an identity scope of the requested type, builds the TagDao on it and registers that DAO for
 * Tag.
 */
package com.elrevan.daily.dao.tags;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

@SuppressWarnings("all")
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig tagDaoConfig;

    private final TagDao tagDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // The map must hold a TagDao config, or clone() throws NullPointerException. Cloning keeps
        // this session's identity scope off the shared config.
        tagDaoConfig = daoConfigMap.get(TagDao.class).clone();
        tagDaoConfig.initIdentityScope(type);

        tagDao = new TagDao(tagDaoConfig, this);

        registerDao(Tag.class, tagDao);
    }

    public void clear() {
        tagDaoConfig.clearIdentityScope();
    }

    public TagDao getTagDao() {
        return tagDao;
    }

}
