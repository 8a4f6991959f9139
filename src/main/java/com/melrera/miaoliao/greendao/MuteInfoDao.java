/*
 * Maps MuteInfo entities to rows of the MUTE_INFO table for greenDAO. createTable and dropTable
 * manage the schema, the two bindValues overloads write an entity into an insert or update
 * statement, and readKey and readEntity rebuild entities from a cursor. All of them share one
 * column order: _id, USER_ID, GROUP_ID, MUTE_STATUS. Statement index n and cursor offset + n - 1
 * therefore always refer to the same column. After an insert, greenDAO passes the new row id back
 * through updateKeyAfterInsert.
 */
package com.melrera.miaoliao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melrera.miaoliao.db.bean.MuteInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MUTE_INFO".
 * The meeting screens keep the member id in MuteInfo.groupId and the room (group) id in
 * MuteInfo.userAccount; the managers query them as UserId and GroupId.
 */
public class MuteInfoDao extends AbstractDao<MuteInfo, Long> {

    public static final String TABLENAME = "MUTE_INFO";

    /**
     * Properties of entity MuteInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 follow the column order in createTable, and the true flag marks _id as
         * the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "muteId", true, "_id");
        /**
         * The entity field here is groupId but the column is USER_ID, and the next property pairs
         * them the other way round. bindValues and readEntity use the same crosswise pairing, so a
         * change must touch all of them together.
         */
        public final static Property UserId = new Property(1, String.class, "groupId", false, "USER_ID");
        public final static Property GroupId = new Property(2, String.class, "userAccount", false, "GROUP_ID");
        public final static Property MuteStatus = new Property(3, int.class, "muteStatus", false, "MUTE_STATUS");
    }

    public MuteInfoDao(DaoConfig config) {
        super(config);
    }

    public MuteInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps _id values from being reused after deletes. MUTE_STATUS is NOT NULL,
        // which matches the primitive int field that is always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"MUTE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: muteId
                "\"USER_ID\" TEXT," + // 1: groupId
                "\"GROUP_ID\" TEXT," + // 2: userAccount
                "\"MUTE_STATUS\" INTEGER NOT NULL );"); // 3: muteStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUTE_INFO\"");
    }

    /**
     * Statement indexes are 1-based. A null field is left unbound, and because clearBindings ran
     * first it is written as NULL, so a null muteId lets SQLite assign the next _id on insert.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MuteInfo entity) {
        stmt.clearBindings();
        Long muteId = entity.getMuteId();
        if (muteId != null) {
            stmt.bindLong(1, muteId);
        }
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }
        String userAccount = entity.getUserAccount();
        if (userAccount != null) {
            stmt.bindString(3, userAccount);
        }
        stmt.bindLong(4, entity.getMuteStatus());
    }

    /**
     * Same binding as the Database overload, for a raw SQLiteStatement; the two must stay
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MuteInfo entity) {
        stmt.clearBindings();
        Long muteId = entity.getMuteId();
        if (muteId != null) {
            stmt.bindLong(1, muteId);
        }
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }
        String userAccount = entity.getUserAccount();
        if (userAccount != null) {
            stmt.bindString(3, userAccount);
        }
        stmt.bindLong(4, entity.getMuteStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row: 0 for a plain query, larger when
        // other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MuteInfo readEntity(Cursor cursor, int offset) {
        // Column 2 (GROUP_ID) is passed before column 1 (USER_ID), so this argument order must
        // match MuteInfo's constructor parameters. The setter-based overload below does not depend
        // on it.
        return new MuteInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // muteId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userAccount
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupId
                cursor.getInt(offset + 3) // muteStatus
        );
    }

    @Override
    public void readEntity(Cursor cursor, MuteInfo entity, int offset) {
        entity.setMuteId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserAccount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMuteStatus(cursor.getInt(offset + 3));
    }

    /**
     * Storing the row id in muteId gives the entity its key, so hasKey returns true from now on.
     */
    @Override
    protected final Long updateKeyAfterInsert(MuteInfo entity, long rowId) {
        entity.setMuteId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MuteInfo entity) {
        return entity != null ? entity.getMuteId() : null;
    }

    @Override
    public boolean hasKey(MuteInfo entity) {
        return entity.getMuteId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
