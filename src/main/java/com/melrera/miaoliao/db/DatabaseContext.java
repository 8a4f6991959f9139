/*
 * Places database files in a directory chosen at construction instead of the context's usual
 * database location. The directory is kept in a static field shared by all instances. Both
 * openOrCreateDatabase overrides resolve names through getDatabasePath, which creates the
 * directory and an empty file before SQLite opens it.
 */
package com.melrera.miaoliao.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class DatabaseContext extends ContextWrapper {
    /**
     * Static, so a later instance built with a non-empty name changes the directory for every
     * instance. An empty or null name keeps the previous value.
     */
    static public String databaseDir = "";

    public DatabaseContext(Context base, String name) {
        super(base);
        if(!TextUtils.isEmpty(name)){
            databaseDir = name;
        }
    }

    @Override
    public File getDatabasePath(String name) {
        File dir = new File(databaseDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File result = new File(databaseDir, name);
        if (!result.exists()) {
            try {
                result.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // The mode and factory arguments are not used; the database is opened with a null cursor
        // factory.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        // The errorHandler is not passed on either; this override behaves the same as the one
        // above.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }
}
