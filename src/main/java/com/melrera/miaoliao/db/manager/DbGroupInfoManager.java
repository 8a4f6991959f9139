/*
 * Reads and writes group records and per-group mute records with greenDAO, always through the
 * DaoSession of the GroupInfoDaoManager singleton, so every instance of this class shares one
 * session. Upserts run inside runInTx. Each upsert looks for an existing row first, then calls
 * insertOrReplace or an update helper. The update helper copies the stored primary key onto the
 * argument so update() overwrites that row. The update helpers catch and print their own
 * exceptions, so a failed update does not roll back the surrounding transaction. Single-row
 * lookups return null when nothing matches.
 */
package com.melrera.miaoliao.db.manager;

import android.content.Context;
import android.text.TextUtils;

import com.melrera.miaoliao.db.bean.GroupInfoEntity;
import com.melrera.miaoliao.db.bean.MuteInfo;
import com.melrera.miaoliao.greendao.GroupInfoEntityDao;
import com.melrera.miaoliao.greendao.MuteInfoDao;

import java.util.List;

public class DbGroupInfoManager {
    /**
     * Refers to the process-wide singleton, so release() here also clears the session seen by
     * every other instance.
     */
    private GroupInfoDaoManager daoManager;

    public DbGroupInfoManager(Context context) {
        // getInstance hands every caller the same object, so the next line overwrites any context
        // stored earlier; the context is read only while the first DaoMaster is being built.
        daoManager = GroupInfoDaoManager.getInstance();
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
        // Passes any entity class to the shared session, so this can also empty other tables, e.g.
        // deleteAll(MuteInfo.class).
        daoManager.getDaoSession().deleteAll(entityClass);
    }

    /**
     * 根据群ID删除所有相关记录
     */
    public void deleteByGroupId(String groupId) {
        // A null or empty id returns at once without a query.
        if (TextUtils.isEmpty(groupId)) return;
        try {
            // 删除群信息
            List<GroupInfoEntity> members = daoManager.getDaoSession().getGroupInfoEntityDao().queryBuilder().where(GroupInfoEntityDao.Properties.GroupId.eq(groupId)).list();
            if (members != null && !members.isEmpty()) {
                for (GroupInfoEntity member : members) {
                    // Rows are deleted one at a time outside a transaction, so an exception part
                    // way through leaves the earlier deletes in place; it is printed and not
                    // rethrown.
                    daoManager.getDaoSession().getGroupInfoEntityDao().delete(member);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除单个群的禁言信息
     */
    public void deleteMuteInfosByGroupId(String groupId) {
        if (TextUtils.isEmpty(groupId)) return;
        try {
            List<MuteInfo> infos = daoManager.getDaoSession().getMuteInfoDao().queryBuilder().where(MuteInfoDao.Properties.GroupId.eq(groupId)).list();
            if (infos != null && !infos.isEmpty()) {
                for (MuteInfo info : infos) {
                    daoManager.getDaoSession().getMuteInfoDao().delete(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入单条群信息
     */
    public boolean insert(GroupInfoEntity entity) {
        try {
            // Any exception from the insert, such as a key clash, is printed and reported as
            // false.
            daoManager.getDaoSession().insert(entity);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 插入或替换群信息
     */
    public boolean insertOrReplace(GroupInfoEntity entity) {
        // Unlike insert, nothing is caught here, so exceptions reach the caller; false comes back
        // only when the returned row id is -1.
        long id = daoManager.getDaoSession().insertOrReplace(entity);
        return id != -1;
    }

    /**
     * 批量插入或替换群信息
     */
    public boolean upsertGroupInfos(final List<GroupInfoEntity> entities) {
        try {
            // runInTx rolls back and rethrows whatever the body throws, and the catch turns that
            // into false; a null list fails at the loop and also gives false, while an empty list
            // gives true.
            daoManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (GroupInfoEntity entity : entities) {
                        // unique() throws when two or more rows share this group id, which rolls
                        // back the whole batch.
                        GroupInfoEntity existingMume = getGroupInfoByGroupId(entity.getGroupId());
                        if (existingMume == null) {
                            daoManager.getDaoSession().insertOrReplace(entity);
                        } else {
                            // updateGroupInfo swallows its own exceptions, so a failure in this
                            // branch neither stops the loop nor rolls back the transaction.
                            updateGroupInfo(entity);
                        }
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
    public boolean upsertMuteInfo(final MuteInfo info) {
        try {
            // The lookup and the write share one transaction, so an exception from either rolls
            // both back and the method returns false.
            daoManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    MuteInfo existingMume = getMuteInfoByUserAndGroup(info.getGroupId(), info.getUserAccount());
                    if (existingMume == null) {
                        daoManager.getDaoSession().insertOrReplace(info);
                    } else {
                        updateMuteInfo(info);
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
     * 加载所有群信息
     */
    public List<GroupInfoEntity> loadAllGroupInfos() {
        return daoManager.getDaoSession().loadAll(GroupInfoEntity.class);
    }

    /**
     * 根据主键ID查询群信息
     */
    public GroupInfoEntity getGroupInfoById(long id) {
        // Looks up by primary key and returns null when no row has that id.
        return daoManager.getDaoSession().load(GroupInfoEntity.class, id);
    }

    /**
     * 查询所有群信息(无分页)
     */
    public List<GroupInfoEntity> queryAllGroupInfos() {
        // Same call as loadAllGroupInfos: every row, unpaged.
        return daoManager.getDaoSession().loadAll(GroupInfoEntity.class);
    }

    /**
     * 查询最近20条群信息记录
     */
    public List<GroupInfoEntity> getRecentGroupInfos() {
        // Orders by Id descending before the limit, so ids 1 to 50 give 50 down to 31.
        return daoManager.getDaoSession()
                .queryBuilder(GroupInfoEntity.class)
                .orderDesc(GroupInfoEntityDao.Properties.Id)
                .limit(20)
                .list();
    }

    /**
     * 根据GroupId查询群信息
     */
    public GroupInfoEntity getGroupInfoByGroupId(String groupId) {
        // unique() returns null for no match and throws if more than one row has this group id.
        return daoManager.getDaoSession().getGroupInfoEntityDao()
                .queryBuilder()
                .where(GroupInfoEntityDao.Properties.GroupId.eq(groupId))
                .unique();
    }



    /**
     * Both columns must match. The first matching row is returned, or null for none, and
     * duplicates do not raise an error.
     */
    public MuteInfo getMuteInfoByUserAndGroup(String userId, String groupId){
        List<MuteInfo> list=  daoManager.getDaoSession().getMuteInfoDao()
                .queryBuilder()
                .where(MuteInfoDao.Properties.UserId.eq(userId),
                        MuteInfoDao.Properties.GroupId.eq(groupId))
                .list();
        if(list ==null || list.isEmpty())
            return null;
        return list.get(0);
    }





    /**
     * 根据Creator查询群信息
     */
    public GroupInfoEntity getGroupInfoByCreator(String creator) {
        // Several groups may share a creator; only the first row in query order is returned, or
        // null.
        List<GroupInfoEntity> list = daoManager.getDaoSession()
                .getGroupInfoEntityDao()
                .queryBuilder()
                .where(GroupInfoEntityDao.Properties.Creator.eq(creator))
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
     * When a row with the same group id exists, its key is reused so the row is overwritten.
     * Otherwise the argument is inserted. Errors are printed and swallowed, so callers cannot tell
     * whether the write succeeded.
     */
    public void updateGroupInfo(GroupInfoEntity groupInfo) {
        try {
            // 查询是否已存在相同GroupId的记录
            List<GroupInfoEntity> existingMumes = daoManager.getDaoSession().getGroupInfoEntityDao()
                    .queryBuilder()
                    .where(GroupInfoEntityDao.Properties.GroupId.eq(groupInfo.getGroupId()))
                    .list();

            if (existingMumes != null && !existingMumes.isEmpty()) {
                // 沿用第一条匹配记录的主键后更新
                groupInfo.setId(existingMumes.get(0).getId());
                // update() matches by primary key, which is why the stored id is copied first; the
                // argument's own id may be unset or belong to another row.
                daoManager.getDaoSession().getGroupInfoEntityDao().update(groupInfo);
            } else {
                // With no match, insertOrReplace adds the row, or replaces one that already holds
                // the argument's primary key.
                daoManager.getDaoSession().insertOrReplace(groupInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void updateMuteInfo(MuteInfo info) {
        try {
            List<MuteInfo> list = daoManager.getDaoSession().getMuteInfoDao()
                    .queryBuilder()
                    .where(MuteInfoDao.Properties.UserId.eq(info.getGroupId()),
                            MuteInfoDao.Properties.GroupId.eq(info.getUserAccount()))
                    .list();
            if(list !=null && !list.isEmpty()){
                // update() writes by MuteId, so the stored row's key is copied onto the argument
                // first.
                info.setMuteId(list.get(0).getMuteId());
                daoManager.getDaoSession().getMuteInfoDao().update(info);
            }else{
                daoManager.getDaoSession().insertOrReplace(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 删除参数对象群信息
     */
    public boolean deleteGroupInfo(GroupInfoEntity groupInfo) {
        try {
            // delete works by the entity's primary key; any exception is printed and becomes
            // false.
            daoManager.getDaoSession().delete(groupInfo);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
