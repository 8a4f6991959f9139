/*
 * Stores and queries phone contacts with greenDAO through the PhoneContactDaoManager singleton's
 * session, which all instances share. replaceAll rebuilds the table in one transaction. It deletes
 * every contact, then, for each incoming contact, either inserts it or passes it to
 * updatePhoneContact. updatePhoneContact reuses the stored ContactId so update() overwrites an
 * existing row. The paged and "recent" reads both sort by the Phone column descending. Single
 * lookups return null when nothing matches.
 */
package com.melrera.miaoliao.db.manager;

import android.content.Context;
import android.text.TextUtils;

import com.melrera.miaoliao.db.bean.PhoneContactInfo;
import com.melrera.miaoliao.greendao.PhoneContactInfoDao;

import java.util.List;

public class DbPhoneContactManager {
    private PhoneContactDaoManager daoManager;

    public DbPhoneContactManager(Context context) {
        // Overwrites the shared singleton's context; it is used only while the first DaoMaster is
        // built.
        daoManager = PhoneContactDaoManager.getInstance();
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
     * 根据电话删除所有相关记录
     */
    public void deleteByPhone(String phone) {
        // A null or empty phone returns without a query.
        if (TextUtils.isEmpty(phone)) return;
        try {
            // 删除电话联系人
            List<PhoneContactInfo> contacts = daoManager.getDaoSession().getPhoneContactInfoDao().queryBuilder().where(PhoneContactInfoDao.Properties.Phone.eq(phone)).list();
            if (contacts != null && !contacts.isEmpty()) {
                for (PhoneContactInfo contact : contacts) {
                    daoManager.getDaoSession().getPhoneContactInfoDao().deleteInTx(contacts);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入单条电话联系人
     */
    public boolean insert(PhoneContactInfo fileInfo) {
        try {
            // Exceptions such as a key clash are printed and reported as false.
            daoManager.getDaoSession().insert(fileInfo);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 插入或替换电话联系人
     */
    public boolean insertOrReplace(PhoneContactInfo fileInfo) {
        // Nothing is caught, so exceptions propagate; false only when the returned row id is -1.
        long id = daoManager.getDaoSession().insertOrReplace(fileInfo);
        return id != -1;
    }

    /**
     * 批量插入或替换电话联系人
     */
    public boolean replaceAll(final List<PhoneContactInfo> infos) {
        try {
            // An exception inside the loop rolls back the delete and the loop's writes and returns
            // false; a null list does the same, and an empty one returns true.
            daoManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    // This call runs inside the transaction, so it is undone if the loop throws.
                    daoManager.getDaoSession().deleteAll(PhoneContactInfo.class);
                    for (PhoneContactInfo info : infos) {
                        PhoneContactInfo existingFile = getPhoneContactByPhone(info.getRemark());
                        if (existingFile == null) {
                            // The table was emptied at the start of this transaction, so any row
                            // the lookup finds was written earlier in this same loop.
                            daoManager.getDaoSession().insertOrReplace(info);
                        } else {
                            // updatePhoneContact swallows its own exceptions, so a failure here
                            // does not roll back the batch.
                            updatePhoneContact(info);
                        }
                    }
                }
            });
            // A null list fails at the loop, rolls back the delete and returns false; an empty
            // list leaves the table empty and returns true.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 加载所有电话联系人
     */
    public List<PhoneContactInfo> loadAllPhoneContacts() {
        return daoManager.getDaoSession().loadAll(PhoneContactInfo.class);
    }

    /**
     * 根据主键ID查询电话联系人
     */
    public PhoneContactInfo getPhoneContactById(long id) {
        // Returns null when no row has this primary key.
        return daoManager.getDaoSession().load(PhoneContactInfo.class, id);
    }

    /**
     * 查询所有电话联系人(无分页)
     */
    public List<PhoneContactInfo> queryAllPhoneContacts() {
        // Same result as loadAllPhoneContacts.
        return daoManager.getDaoSession().loadAll(PhoneContactInfo.class);
    }

    /**
     * 查询最近20条电话联系人记录
     */
    public List<PhoneContactInfo> getRecentPhoneContacts() {
        // Sorts by the Phone text descending, not by insertion order, then keeps the first 20
        // rows.
        return daoManager.getDaoSession()
                .queryBuilder(PhoneContactInfo.class)
                .orderDesc(PhoneContactInfoDao.Properties.Phone)
                .limit(20)
                .list();
    }

    /**
     * 根据Phone查询电话联系人
     */
    public PhoneContactInfo getPhoneContactByPhone(String phone) {
        // unique() gives null for no match and throws when two or more rows share the phone.
        return daoManager.getDaoSession().getPhoneContactInfoDao()
                .queryBuilder()
                .where(PhoneContactInfoDao.Properties.Phone.eq(phone))
                .unique();
    }


    /**
     * Uses the same filter as getPhoneContactByPhone, but returns the first of several matches
     * instead of throwing.
     */
    public PhoneContactInfo getFirstPhoneContactByPhone(String phone) {
        List<PhoneContactInfo> list = daoManager.getDaoSession().getPhoneContactInfoDao()
                .queryBuilder()
                .where(PhoneContactInfoDao.Properties.Phone.eq(phone))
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
     * 按Phone排序分页查询电话联系人
     *
     * @param page     页码（从1开始）
     * @param pageSize 每页记录数
     * @return 当前页的电话联系人列表
     */
    public List<PhoneContactInfo> getPhoneContactPage(int page, int pageSize) {
        // 计算偏移量：(页码-1) * 每页大小
        int offset = (page - 1) * pageSize;

        // page 1 with pageSize 20 gives offset 0, rows 1 to 20; page 3 gives offset 40, rows 41 to
        // 60, all in descending Phone order; a page below 1 makes the offset negative.
        return daoManager.getDaoSession()
                .queryBuilder(PhoneContactInfo.class)
                .orderDesc(PhoneContactInfoDao.Properties.Phone)  // 按Phone排序
                .offset(offset)  // 设置偏移量
                .limit(pageSize)  // 设置每页大小
                .list();
    }



    /**
     * 更新电话联系人（如果不存在则插入）
     */
    public void updatePhoneContact(PhoneContactInfo fileInfo) {
        try {
            // 查询是否存在相同电话的联系人
            List<PhoneContactInfo> existingFiles = daoManager.getDaoSession().getPhoneContactInfoDao()
                    .queryBuilder()
                    .where(PhoneContactInfoDao.Properties.Phone.eq(fileInfo.getRemark()))
                    .list();
            if (existingFiles != null && !existingFiles.isEmpty()) {
                // 沿用第一条匹配记录的主键后更新
                fileInfo.setContactId(existingFiles.get(0).getContactId());
                // update() matches by ContactId, so the stored key is copied onto the argument
                // first.
                daoManager.getDaoSession().getPhoneContactInfoDao().update(fileInfo);
            } else {
                // With no match, insertOrReplace adds the contact or replaces a row holding its
                // own key.
                daoManager.getDaoSession().insertOrReplace(fileInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除参数对象电话联系人
     */
    public boolean deletePhoneContact(PhoneContactInfo fileInfo) {
        try {
            // Deletes by the entity's primary key; exceptions are printed and become false.
            daoManager.getDaoSession().delete(fileInfo);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
