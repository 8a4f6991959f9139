/*
 * Stores and queries mute records with greenDAO through the MuteInfoDaoManager singleton's
 * session, which every instance of this class shares via its constructor. Reads are direct session
 * calls. upsertMuteInfo runs a lookup and a write inside runInTx and picks insertOrReplace or
 * updateMuteInfo by whether the lookup found a row. updateMuteInfo copies the stored MuteId onto
 * the argument so update() overwrites instead of adding a row, and it swallows its own exceptions.
 * deleteByUserId and removeByUserId run the same query and per-row delete.
 */
package com.melrera.miaoliao.db.manager;

import android.content.Context;
import android.text.TextUtils;

import com.melrera.miaoliao.db.bean.MuteInfo;
import com.melrera.miaoliao.greendao.MuteInfoDao;

import java.util.List;

public class DbMuteInfoManager {
    private MuteInfoDaoManager daoManager;

    public DbMuteInfoManager(Context context) {
        // The singleton is shared, so this replaces any context set earlier; it matters only until
        // the first DaoMaster opens the database.
        daoManager = MuteInfoDaoManager.getInstance();
        daoManager.setContext(context);
    }

    /**
     * 释放资源
     */
    public void release() {
        if (daoManager != null) {
            daoManager.release();
        }
    }

    /**
     * 删除表中所有记录
     */
    public void deleteAll(Class entityClass) {
        // Accepts any entity class known to the session, not only MuteInfo.
        daoManager.getDaoSession().deleteAll(entityClass);
    }

    /**
     * 根据用户ID删除所有相关记录
     */
    public void deleteByUserId(String userId) {
        // Null or empty ids return before any query.
        if (TextUtils.isEmpty(userId)) return;
        try {
            // 删除禁言信息
            List<MuteInfo> mutes = daoManager.getDaoSession().getMuteInfoDao().queryBuilder().where(MuteInfoDao.Properties.UserId.eq(userId)).list();
            if (mutes != null && !mutes.isEmpty()) {
                for (MuteInfo mute : mutes) {
                    // Deletes run one row at a time without a transaction, so a failure part way
                    // keeps the rows already removed.
                    daoManager.getDaoSession().getMuteInfoDao().delete(mute);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除指定用户ID的所有记录（公开方法，可直接调用）
     */
    public void removeByUserId(String userId) {
        // Same query and row-by-row delete as deleteByUserId.
        if (TextUtils.isEmpty(userId)) return;
        try {
            // 删除禁言信息
            List<MuteInfo> mutes = daoManager.getDaoSession().getMuteInfoDao().queryBuilder().where(MuteInfoDao.Properties.UserId.eq(userId)).list();
            if (mutes != null && !mutes.isEmpty()) {
                for (MuteInfo mute : mutes) {
                    daoManager.getDaoSession().getMuteInfoDao().delete(mute);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入单条禁言信息
     */
    public boolean insert(MuteInfo muteInfo) {
        try {
            // Exceptions such as a primary-key clash are printed and returned as false.
            daoManager.getDaoSession().insert(muteInfo);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 插入或替换禁言信息
     */
    public boolean upsertMuteInfo(final MuteInfo muteInfo) {
        try {
            // An exception in the body rolls back and becomes false, but updateMuteInfo catches
            // its own, so failures there still return true.
            daoManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    // 查询该用户是否已有禁言信息
                    MuteInfo existingMute = getMuteInfoByUserId(muteInfo.getGroupId());
                    if (existingMute == null) {
                        daoManager.getDaoSession().insertOrReplace(muteInfo);
                    } else {
                        // 已存在则更新信息
                        updateMuteInfo(muteInfo);
                    }
                }
            });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 插入或替换禁言信息
     */
    public boolean insertOrReplaceMuteInfo(MuteInfo muteInfo) {
        // No catch here, so exceptions reach the caller; false means only that the returned row id
        // was -1.
        long id = daoManager.getDaoSession().insertOrReplace(muteInfo);
        return id != -1;
    }

    /**
     * 加载所有禁言信息
     */
    public List<MuteInfo> loadAllMuteInfos() {
        return daoManager.getDaoSession().loadAll(MuteInfo.class);
    }

    /**
     * 根据主键ID查询禁言信息
     */
    public MuteInfo getMuteInfoById(long id) {
        // Returns null when no row has this primary key.
        return daoManager.getDaoSession().load(MuteInfo.class, id);
    }

    /**
     * 查询所有禁言信息(无分页)
     */
    public List<MuteInfo> queryAllMuteInfos() {
        // Identical to loadAllMuteInfos.
        return daoManager.getDaoSession().loadAll(MuteInfo.class);
    }

    /**
     * 查询最近20条禁言记录
     */
    public List<MuteInfo> getRecentMuteInfos() {
        // Newest by Id first: with ids 1 to 30 this returns 30 down to 11.
        return daoManager.getDaoSession()
                .queryBuilder(MuteInfo.class)
                .orderDesc(MuteInfoDao.Properties.Id)
                .limit(20)
                .list();
    }

    /**
     * 根据UserId查询禁言信息
     */
    public MuteInfo getMuteInfoByUserId(String userId) {
        // limit(1) keeps the result to at most one row, so unique() returns it or null and never
        // throws over duplicate user ids.
        return daoManager.getDaoSession().getMuteInfoDao()
                .queryBuilder()
                .where(MuteInfoDao.Properties.UserId.eq(userId))
                .limit(1)
                .unique();
    }

    /**
     * 根据UserId和GroupId查询禁言信息
     */
    public MuteInfo getMuteInfoByUserAndGroup(String userId, String groupId) {
        // Both columns must match; the first matching row is returned, or null when there is none.
        List<MuteInfo> list = daoManager.getDaoSession()
                .getMuteInfoDao()
                .queryBuilder()
                .where(MuteInfoDao.Properties.UserId.eq(userId),
                        MuteInfoDao.Properties.GroupId.eq(groupId))
                .list();
        if (list == null) {
            return null;
        }
        if (list.size() > 0) {
            return list.get(0);
        }
        return null;

    }

    /**
     * 更新禁言信息（如果不存在则插入）
     */
    public void updateMuteInfo(MuteInfo muteInfo) {
        try {
            // 查询该用户是否已有禁言信息
            List<MuteInfo> existingMutes = daoManager.getDaoSession().getMuteInfoDao()
                    .queryBuilder()
                    .where(MuteInfoDao.Properties.UserId.eq(muteInfo.getGroupId()))
                    .list();

            if (existingMutes != null && !existingMutes.isEmpty()) {
                // 沿用第一条匹配记录的主键后更新
                muteInfo.setMuteId(existingMutes.get(0).getMuteId());
                // update() targets the row by MuteId, which is why the stored key is copied first.
                daoManager.getDaoSession().getMuteInfoDao().update(muteInfo);
            } else {
                daoManager.getDaoSession().insertOrReplace(muteInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除参数对象禁言信息
     */
    public boolean deleteMuteInfo(MuteInfo muteInfo) {
        try {
            // Deletes by the entity's key; any exception is printed and reported as false.
            daoManager.getDaoSession().delete(muteInfo);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
