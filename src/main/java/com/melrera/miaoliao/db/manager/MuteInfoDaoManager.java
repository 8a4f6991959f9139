/*
 * Holds a lazily created greenDAO DaoMaster and DaoSession for the mute tables in static fields,
 * reached through a double-checked singleton. Callers set a context, then call getDaoSession. That
 * call opens the writable database on first use, falling back to the application context, and
 * caches one session. closeSession clears and drops the session, but the DaoMaster stays, so later
 * calls reuse the open database.
 */
package com.melrera.miaoliao.db.manager;

import android.content.Context;

import com.melrera.miaoliao.App;
import com.melrera.miaoliao.db.MySQLiteOpenHelper;
import com.melrera.miaoliao.greendao.DaoMaster;
import com.melrera.miaoliao.greendao.DaoSession;

import org.greenrobot.greendao.query.QueryBuilder;

public class MuteInfoDaoManager {
    private static final String TAG = "MuteInfoDaoManager";
    /**
     * Shared with the group and contact managers, so all three open the same database file through
     * their own DaoMasters.
     */
    private static String databaseName = "niannian-im.sqlite";
    private Context context;
    /**
     * volatile keeps the unlocked read in getInstance from seeing a half-constructed object.
     */
    private volatile static MuteInfoDaoManager instance;
    private static MySQLiteOpenHelper openHelper;
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;

    public static MuteInfoDaoManager getInstance() {
        // The second null check inside the lock prevents two racing threads from each creating an
        // instance.
        if (instance == null) {
            synchronized (MuteInfoDaoManager.class) {
                if (instance == null) {
                    instance = new MuteInfoDaoManager();
                }
            }
        }
        return instance;
    }

    /**
     * 释放数据库连接和相关资源
     */
    public void release() {
        closeOpenHelper();
        closeSession();
    }

    /**
     * 关闭DAO会话
     */
    public void closeSession() {
        if (daoSession != null) {
            // Clearing drops the session's cached entities; the next getDaoSession makes a new
            // session.
            daoSession.clear();
            daoSession = null;
        }
    }

    /**
     * 关闭数据库帮助类
     */
    public void closeOpenHelper() {
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
        }
    }

    /**
     * 获取DaoMaster
     */
    public DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            // Used only when the first DaoMaster is built; a later setContext has no effect on the
            // open database.
            if (this.context == null) {
                this.context = App.getAppContext();
            }
            MySQLiteOpenHelper helper = new MySQLiteOpenHelper(this.context,
                    databaseName, null);
            // Only the writable database is kept, wrapped by the DaoMaster; the helper object
            // itself is not stored.
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    /**
     * 获取DAO会话(暴露给外部使用)
     */
    public DaoSession getDaoSession() {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster();
            }
            // Cached in a static field, so every caller shares this session until closeSession
            // runs.
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    /**
     * 设置数据库上下文
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 启用GreenDAO SQL日志
     */
    public void enableQueryLogging() {
        // Static QueryBuilder flags: this enables SQL and parameter logging for all greenDAO
        // queries in the process, not just this database.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }
}
