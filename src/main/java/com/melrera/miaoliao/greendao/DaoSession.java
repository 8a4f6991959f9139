/*
 * Holds one DAO per entity for a single session. Each DAO gets its own clone of the master's
 * config, so identity caches are not shared between sessions. registerDao links each entity class
 * to its DAO so the generic session methods can find it. clear empties all three caches, after
 * which loads read from the database again.
 */
package com.melrera.miaoliao.greendao;

import com.melrera.miaoliao.db.bean.GroupInfoEntity;
import com.melrera.miaoliao.db.bean.MuteInfo;
import com.melrera.miaoliao.db.bean.PhoneContactInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig groupInfoEntityDaoConfig;
    private final DaoConfig muteInfoDaoConfig;
    private final DaoConfig phoneContactInfoDaoConfig;

    private final GroupInfoEntityDao groupInfoEntityDao;
    private final MuteInfoDao muteInfoDao;
    private final PhoneContactInfoDao phoneContactInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session a private identity cache. Using the master's config directly
        // would share one cache across all sessions. get returns null, and the clone call then
        // fails, if the master did not register the DAO.
        groupInfoEntityDaoConfig = daoConfigMap.get(GroupInfoEntityDao.class).clone();
        groupInfoEntityDaoConfig.initIdentityScope(type);

        muteInfoDaoConfig = daoConfigMap.get(MuteInfoDao.class).clone();
        muteInfoDaoConfig.initIdentityScope(type);

        phoneContactInfoDaoConfig = daoConfigMap.get(PhoneContactInfoDao.class).clone();
        phoneContactInfoDaoConfig.initIdentityScope(type);

        groupInfoEntityDao = new GroupInfoEntityDao(groupInfoEntityDaoConfig, this);
        muteInfoDao = new MuteInfoDao(muteInfoDaoConfig, this);
        phoneContactInfoDao = new PhoneContactInfoDao(phoneContactInfoDaoConfig, this);

        // Lets the generic session calls, such as insert or load with an entity class, route to
        // the matching DAO.
        registerDao(GroupInfoEntity.class, groupInfoEntityDao);
        registerDao(MuteInfo.class, muteInfoDao);
        registerDao(PhoneContactInfo.class, phoneContactInfoDao);
    }

    public void clear() {
        // Objects already handed out keep their state; only later loads go back to the database.
        groupInfoEntityDaoConfig.clearIdentityScope();
        muteInfoDaoConfig.clearIdentityScope();
        phoneContactInfoDaoConfig.clearIdentityScope();
    }

    public GroupInfoEntityDao getGroupInfoEntityDao() {
        return groupInfoEntityDao;
    }

    public MuteInfoDao getMuteInfoDao() {
        return muteInfoDao;
    }

    public PhoneContactInfoDao getPhoneContactInfoDao() {
        return phoneContactInfoDao;
    }

}
