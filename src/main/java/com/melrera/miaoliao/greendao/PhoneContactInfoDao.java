/*
 * Maps PhoneContactInfo entities to the six-column PHONE_CONTACT_INFO table for greenDAO.
 * createTable fixes the column order (_id, DISPLAY_NAME, PHONE_NUMBER, EMAIL, PHONE,
 * CONTACT_TYPE). The Properties ordinals, the 1-based bind indexes and the 0-based cursor offsets
 * all follow that order. bindValues writes an entity into a statement, readEntity rebuilds one
 * from a row, and updateKeyAfterInsert stores the generated row id back into contactId. Both
 * bindValues overloads must stay in step, since greenDAO may use either statement type.
 */
package com.melrera.miaoliao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melrera.miaoliao.db.bean.PhoneContactInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PHONE_CONTACT_INFO".
 * PhoneContactActivity keeps the number in PhoneContactInfo.remark (queried as Phone) and the
 * name in email.
 */
public class PhoneContactInfoDao extends AbstractDao<PhoneContactInfo, Long> {

    public static final String TABLENAME = "PHONE_CONTACT_INFO";

    /**
     * Properties of entity PhoneContactInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make contactId the primary key, stored in the _id column.
         */
        public final static Property ContactId = new Property(0, Long.class, "contactId", true, "_id");
        public final static Property DisplayName = new Property(1, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property PhoneNumber = new Property(2, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property Email = new Property(3, String.class, "email", false, "EMAIL");
        /**
         * This property's entity field is remark but its column is PHONE, so queries must use
         * Phone to filter on the value getRemark returns.
         */
        public final static Property Phone = new Property(4, String.class, "remark", false, "PHONE");
        /**
         * Declared with int.class, so unlike the String columns this one is never null and is
         * always bound.
         */
        public final static Property ContactType = new Property(5, int.class, "contactType", false, "CONTACT_TYPE");
    }

    public PhoneContactInfoDao(DaoConfig config) {
        super(config);
    }

    public PhoneContactInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps _id values unique across deletes. Only CONTACT_TYPE is NOT NULL, so
        // every text column may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PHONE_CONTACT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: contactId
                "\"DISPLAY_NAME\" TEXT," + // 1: displayName
                "\"PHONE_NUMBER\" TEXT," + // 2: phoneNumber
                "\"EMAIL\" TEXT," + // 3: email
                "\"PHONE\" TEXT," + // 4: remark
                "\"CONTACT_TYPE\" INTEGER NOT NULL );"); // 5: contactType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PHONE_CONTACT_INFO\"");
    }

    /**
     * Each text field is bound only when it is non-null. After clearBindings an unbound index is
     * written as NULL, and a null contactId lets SQLite pick the next _id.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PhoneContactInfo entity) {
        stmt.clearBindings();
        Long contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindLong(1, contactId);
        }
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(2, displayName);
        }
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(3, phoneNumber);
        }
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }
        // remark goes to index 5, the PHONE column, matching the Phone property.
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }
        // contactType is a primitive and is always bound, matching the NOT NULL column.
        stmt.bindLong(6, entity.getContactType());
    }

    /**
     * Mirror of the Database overload for a raw SQLiteStatement; both must bind the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PhoneContactInfo entity) {
        stmt.clearBindings();
        Long contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindLong(1, contactId);
        }
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(2, displayName);
        }
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(3, phoneNumber);
        }
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }
        stmt.bindLong(6, entity.getContactType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checks isNull first, so a NULL _id becomes a null key instead of whatever getLong
        // returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PhoneContactInfo readEntity(Cursor cursor, int offset) {
        // Arguments are read in column order, offset + 0 to offset + 5, and this order must match
        // the parameter order of PhoneContactInfo's constructor.
        return new PhoneContactInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // contactId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // displayName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // phoneNumber
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // email
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // remark
                cursor.getInt(offset + 5) // contactType
        );
    }

    /**
     * Refreshes an existing instance in place, field by field, with the same null handling as the
     * constructor path.
     */
    @Override
    public void readEntity(Cursor cursor, PhoneContactInfo entity, int offset) {
        entity.setContactId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDisplayName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhoneNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRemark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContactType(cursor.getInt(offset + 5));
    }

    /**
     * Storing rowId makes the entity's key match its new row, so later updates and deletes find
     * it.
     */
    @Override
    protected final Long updateKeyAfterInsert(PhoneContactInfo entity, long rowId) {
        entity.setContactId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PhoneContactInfo entity) {
        return entity != null ? entity.getContactId() : null;
    }

    /**
     * Returns false for a new entity whose contactId is still null.
     */
    @Override
    public boolean hasKey(PhoneContactInfo entity) {
        return entity.getContactId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
