/*
 * Maps GroupInfoEntity to the GROUP_INFO_ENTITY table. Properties fixes each field's column
 * ordinal and name. The bind methods write an entity into an insert or update statement in that
 * order. The readEntity methods rebuild or refill an entity from a cursor, starting at an offset.
 * After an insert, updateKeyAfterInsert copies the row id back into the entity, and hasKey tells
 * greenDAO whether the entity already has one.
 */
package com.melrera.miaoliao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melrera.miaoliao.db.bean.GroupInfoEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GROUP_INFO_ENTITY".
 */
public class GroupInfoEntityDao extends AbstractDao<GroupInfoEntity, Long> {

    public static final String TABLENAME = "GROUP_INFO_ENTITY";

    /**
     * Properties of entity GroupInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and true mark the primary key. The column is named _id, which Android cursor
         * adapters require.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, String.class, "groupId", false, "GROUP_ID");
        public final static Property MeetingId = new Property(2, String.class, "meetingId", false, "MEETING_ID");
        /**
         * The int type matches the primitive field and the NOT NULL column.
         */
        public final static Property Status = new Property(3, int.class, "status", false, "STATUS");
        public final static Property Creator = new Property(4, String.class, "creator", false, "CREATOR");
    }

    public GroupInfoEntityDao(DaoConfig config) {
        super(config);
    }

    public GroupInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: true produces CREATE TABLE IF NOT EXISTS "GROUP_INFO_ENTITY" (...), which does
        // nothing when the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows. Column order here must
        // match the Properties ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_INFO_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_ID\" TEXT," + // 1: groupId
                "\"MEETING_ID\" TEXT," + // 2: meetingId
                "\"STATUS\" INTEGER NOT NULL ," + // 3: status
                "\"CREATOR\" TEXT);"); // 4: creator
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_INFO_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupInfoEntity entity) {
        // Statements are reused, so old bindings are cleared first. Otherwise a null field would
        // keep the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based: ordinal plus one. An unbound id is NULL, so SQLite assigns
            // a new key.
            stmt.bindLong(1, id);
        }
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }
        String meetingId = entity.getMeetingId();
        if (meetingId != null) {
            stmt.bindString(3, meetingId);
        }
        // Bound on every call because the column is NOT NULL.
        stmt.bindLong(4, entity.getStatus());
        String creator = entity.getCreator();
        if (creator != null) {
            stmt.bindString(5, creator);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupInfoEntity entity) {
        // Same steps for the platform SQLiteStatement. Both bindValues methods must change
        // together.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }
        String meetingId = entity.getMeetingId();
        if (meetingId != null) {
            stmt.bindString(3, meetingId);
        }
        stmt.bindLong(4, entity.getStatus());
        String creator = entity.getCreator();
        if (creator != null) {
            stmt.bindString(5, creator);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets this entity's columns start partway through a wider cursor, such as a join;
        // the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GroupInfoEntity readEntity(Cursor cursor, int offset) {
        // Cursor columns are read at offset plus ordinal; for example, with offset 2, status comes
        // from column 5. Null text columns become null fields.
        return new GroupInfoEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // meetingId
                cursor.getInt(offset + 3), // status
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // creator
        );
    }

    @Override
    public void readEntity(Cursor cursor, GroupInfoEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMeetingId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Read without a null check because the column is NOT NULL.
        entity.setStatus(cursor.getInt(offset + 3));
        entity.setCreator(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(GroupInfoEntity entity, long rowId) {
        // For an INTEGER PRIMARY KEY, the row id equals _id, so the entity now carries its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupInfoEntity entity) {
        // A null entity gives a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(GroupInfoEntity entity) {
        // greenDAO uses this check to choose between insert and update when saving.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO refill existing instances, for example on refresh, through the
        // three-argument readEntity.
        return true;
    }

}
