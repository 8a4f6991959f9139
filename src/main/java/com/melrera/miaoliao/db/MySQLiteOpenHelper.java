/*
 * Upgrades the greenDAO schema when the stored version is older than the current one, keeping
 * table rows across changes. onUpgrade walks every version step in turn. For the steps it
 * recognises it calls MigrationHelper on the affected DAO tables; all other steps do nothing.
 */
package com.melrera.miaoliao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.melrera.miaoliao.greendao.DaoMaster;
import com.melrera.miaoliao.greendao.GroupInfoEntityDao;
import com.melrera.miaoliao.greendao.MuteInfoDao;
import com.melrera.miaoliao.greendao.PhoneContactInfoDao;

import org.greenrobot.greendao.database.Database;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySQLiteOpenHelper(Context context, String name) {
        super(context, name);
    }

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Runs the step of every version after oldVersion up to newVersion, in order, so an older
        // database passes through each intermediate migration.
        for (int version = oldVersion + 1; version <= newVersion; version++) {
        // Example: upgrading from 13 to 16 visits 14, which migrates the mute table, then 15,
        // which hits default and does nothing, then 16, which migrates the contact table.
        switch (version) {
            default:
                break;
            // Step 1 migrates both the group and the mute tables, because it runs on into the
            // step-14 code.
            case 1:
                //需要将之前的那个表存储起来然后删除，再创建新的表，最后将存储的数据插入到新的表中
                MigrationHelper.migrate(db, GroupInfoEntityDao.class);
                // falls through
            case 14:
                //需要将之前的那个表存储起来然后删除，再创建新的表，最后将存储的数据插入到新的表中
                MigrationHelper.migrate(db, MuteInfoDao.class);
                break;
            // Only the contact table is touched at this step.
            case 16:
                MigrationHelper.migrate(db,
                        PhoneContactInfoDao.class
                );
                break;

            case 7:
            case 8:
                // In the listener form, MigrationHelper drops and creates tables through
                // DaoMaster's all-table methods rather than only the listed DAO's table. Group
                // data is still carried over.
                MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
                    @Override
                    public void onCreateAllTables(Database db, boolean ifNotExists) {
                        DaoMaster.createAllTables(db, ifNotExists);
                    }

                    @Override
                    public void onDropAllTables(Database db, boolean ifExists) {
                        DaoMaster.dropAllTables(db, ifExists);
                    }
                }, GroupInfoEntityDao.class);
                break;
        }
        }
    }
}
