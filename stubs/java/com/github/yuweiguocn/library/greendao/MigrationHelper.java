// Stand-in for GreenDaoUpgradeHelper (com.github.yuweiguocn.library.greendao): moves the listed DAO tables to their new
// schema keeping their rows. Each table is copied to a temporary table, dropped and created anew (by the DAO, or by the
// listener for all tables), and the rows come back in the columns both versions have; a new NOT NULL column without a
// default gets 0 or ''.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class MigrationHelper {
    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        migrate(db, null, daoClasses);
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> kept = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            db.execSQL("DROP TABLE IF EXISTS " + quote(table + "_TEMP"));
            try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table})) {
                if (!c.moveToFirst() || c.getInt(0) == 0) continue;
            }
            db.execSQL("CREATE TEMPORARY TABLE " + quote(table + "_TEMP") + " AS SELECT * FROM " + quote(table));
            kept.add(table);
        }
        if (listener != null) {
            listener.onDropAllTables(db, true);
            listener.onCreateAllTables(db, false);
        } else {
            callDao(daoClasses, "dropTable", db, true);
            callDao(daoClasses, "createTable", db, false);
        }
        for (String table : kept) {
            String temp = table + "_TEMP";
            Set<String> oldColumns = new HashSet<>();
            try (Cursor c = db.rawQuery("PRAGMA table_info(" + quote(temp) + ")", null)) {
                while (c.moveToNext()) oldColumns.add(c.getString(c.getColumnIndexOrThrow("name")));
            }
            StringBuilder into = new StringBuilder(), select = new StringBuilder();
            try (Cursor c = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null)) {
                while (c.moveToNext()) {
                    String name = c.getString(c.getColumnIndexOrThrow("name"));
                    String type = String.valueOf(c.getString(c.getColumnIndexOrThrow("type"))).toUpperCase();
                    String value;
                    if (oldColumns.contains(name)) value = quote(name);
                    else if (c.getInt(c.getColumnIndexOrThrow("notnull")) == 1 && c.isNull(c.getColumnIndexOrThrow("dflt_value"))
                            && c.getInt(c.getColumnIndexOrThrow("pk")) == 0) value = type.contains("TEXT") ? "''" : "0";
                    else continue;
                    into.append(into.length() == 0 ? "" : ", ").append(quote(name));
                    select.append(select.length() == 0 ? "" : ", ").append(value);
                }
            }
            if (into.length() > 0) {
                db.execSQL("INSERT INTO " + quote(table) + " (" + into + ") SELECT " + select + " FROM " + quote(temp));
            }
            db.execSQL("DROP TABLE " + quote(temp));
        }
    }

    /** The generated DAO's static dropTable(Database, boolean ifExists) / createTable(Database, boolean ifNotExists). */
    private static void callDao(Class<?>[] daoClasses, String method, Database db, boolean flag) {
        for (Class<?> daoClass : daoClasses) {
            try {
                daoClass.getMethod(method, Database.class, boolean.class).invoke(null, db, flag);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(daoClass.getName() + "." + method, e);
            }
        }
    }

    private static String quote(String identifier) {
        return "\"" + identifier + "\"";
    }
}
