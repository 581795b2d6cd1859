/*
 * Translates between Collect_text objects and rows of COLLECT_TEXT for greenDAO's AbstractDao.
 * bindValues fills insert and update statements, readEntity and readKey rebuild objects from
 * cursors, and updateKeyAfterInsert stores the row id SQLite assigned. Column position links every
 * part: Property ordinals, CREATE TABLE order, cursor offsets and bind indexes (ordinal plus one)
 * must stay aligned. The two int fields, appuserid and attribute, are NOT NULL columns, so they
 * are always bound and are read without a null check. DaoMaster creates the table and DaoSession
 * owns the instance.
 */
package com.elrevan.daily.dao.collect;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COLLECT_TEXT" (collect.db).
 * An item is stored once per user (unique APPITEMID + APPUSERID), so insertOrReplace of the same
 * item replaces the earlier row.
 */
@SuppressWarnings("all")
public class Collect_textDao extends AbstractDao<Collect_text, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "COLLECT_TEXT";

    /**
     * Properties of entity Collect_text.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals double as cursor offsets in readEntity. id maps to the _id column, which is the
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Appid = new Property(1, String.class, "appid", false, "APPID");
        public final static Property Appitemid = new Property(2, String.class, "appitemid", false, "APPITEMID");
        /**
         * Declared with int.class to match the primitive field and the NOT NULL INTEGER column, so
         * query conditions compare it as a number.
         */
        public final static Property Appuserid = new Property(3, int.class, "appuserid", false, "APPUSERID");
        public final static Property Apptitle = new Property(4, String.class, "apptitle", false, "APPTITLE");
        public final static Property Appcontent = new Property(5, String.class, "appcontent", false, "APPCONTENT");
        public final static Property Cover = new Property(6, String.class, "cover", false, "COVER");
        public final static Property Attribute = new Property(7, int.class, "attribute", false, "ATTRIBUTE");
        /**
         * The Java name appmessageType maps to the column APPMESSAGE_TYPE. Raw SQL must use the
         * column name, not the field name.
         */
        public final static Property AppmessageType = new Property(8, String.class, "appmessageType", false, "APPMESSAGE_TYPE");
        public final static Property Appcreatetime = new Property(9, String.class, "appcreatetime", false, "APPCREATETIME");
        public final static Property Apptemp = new Property(10, String.class, "apptemp", false, "APPTEMP");
        public final static Property State = new Property(11, String.class, "state", false, "STATE");
        public final static Property Isactive = new Property(12, String.class, "isactive", false, "ISACTIVE");
        public final static Property Count = new Property(13, String.class, "count", false, "COUNT");
        public final static Property Delcount = new Property(14, String.class, "delcount", false, "DELCOUNT");
    }


    public Collect_textDao(DaoConfig config) {
        super(config);
    }
    
    public Collect_textDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the index statement, so a repeated call with ifNotExists true
        // skips both the table and the index.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY aliases the rowid, so an insert with id unbound gets the next
        // row id. A plain insert of an existing (APPITEMID, APPUSERID) pair fails with a
        // constraint error. Rows with a NULL APPITEMID never conflict, because SQLite treats NULLs
        // as distinct in unique indexes.
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECT_TEXT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"APPID\" TEXT," + // 1: appid
                "\"APPITEMID\" TEXT," + // 2: appitemid
                "\"APPUSERID\" INTEGER NOT NULL," + // 3: appuserid
                "\"APPTITLE\" TEXT," + // 4: apptitle
                "\"APPCONTENT\" TEXT," + // 5: appcontent
                "\"COVER\" TEXT," + // 6: cover
                "\"ATTRIBUTE\" INTEGER NOT NULL," + // 7: attribute
                "\"APPMESSAGE_TYPE\" TEXT," + // 8: appmessageType
                "\"APPCREATETIME\" TEXT," + // 9: appcreatetime
                "\"APPTEMP\" TEXT," + // 10: apptemp
                "\"STATE\" TEXT," + // 11: state
                "\"ISACTIVE\" TEXT," + // 12: isactive
                "\"COUNT\" TEXT," + // 13: count
                "\"DELCOUNT\" TEXT);"); // 14: delcount
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_COLLECT_TEXT_APPITEMID_APPUSERID ON \"COLLECT_TEXT\"" +
                " (\"APPITEMID\" ASC,\"APPUSERID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes the unique index together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECT_TEXT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Collect_text entity) {
        // The statement is reused, and a null field skips its bind. Without clearing, the previous
        // entity's value would remain at that index instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String appid = entity.getAppid();
        if (appid != null) {
            stmt.bindString(2, appid);
        }
 
        String appitemid = entity.getAppitemid();
        if (appitemid != null) {
            stmt.bindString(3, appitemid);
        }
 
        // No null check here: the int is always bound, so a never-set appuserid writes 0 and
        // satisfies the NOT NULL constraint.
        stmt.bindLong(4, entity.getAppuserid());
 
        String apptitle = entity.getApptitle();
        if (apptitle != null) {
            stmt.bindString(5, apptitle);
        }
 
        String appcontent = entity.getAppcontent();
        if (appcontent != null) {
            stmt.bindString(6, appcontent);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(7, cover);
        }
 
        // attribute is likewise always bound, at index 8 for column offset 7.
        stmt.bindLong(8, entity.getAttribute());
 
        String appmessageType = entity.getAppmessageType();
        if (appmessageType != null) {
            stmt.bindString(9, appmessageType);
        }
 
        String appcreatetime = entity.getAppcreatetime();
        if (appcreatetime != null) {
            stmt.bindString(10, appcreatetime);
        }
 
        String apptemp = entity.getApptemp();
        if (apptemp != null) {
            stmt.bindString(11, apptemp);
        }
 
        // Each bind index is the offset plus one: state at offset 11 binds at 12, and delcount at
        // offset 14 binds at 15.
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(12, state);
        }
 
        String isactive = entity.getIsactive();
        if (isactive != null) {
            stmt.bindString(13, isactive);
        }
 
        String count = entity.getCount();
        if (count != null) {
            stmt.bindString(14, count);
        }
 
        String delcount = entity.getDelcount();
        if (delcount != null) {
            stmt.bindString(15, delcount);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload above, for the raw Android statement
     * type. Both must list the same fields at the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Collect_text entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String appid = entity.getAppid();
        if (appid != null) {
            stmt.bindString(2, appid);
        }
 
        String appitemid = entity.getAppitemid();
        if (appitemid != null) {
            stmt.bindString(3, appitemid);
        }
 
        stmt.bindLong(4, entity.getAppuserid());
 
        String apptitle = entity.getApptitle();
        if (apptitle != null) {
            stmt.bindString(5, apptitle);
        }
 
        String appcontent = entity.getAppcontent();
        if (appcontent != null) {
            stmt.bindString(6, appcontent);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(7, cover);
        }
 
        stmt.bindLong(8, entity.getAttribute());
 
        String appmessageType = entity.getAppmessageType();
        if (appmessageType != null) {
            stmt.bindString(9, appmessageType);
        }
 
        String appcreatetime = entity.getAppcreatetime();
        if (appcreatetime != null) {
            stmt.bindString(10, appcreatetime);
        }
 
        String apptemp = entity.getApptemp();
        if (apptemp != null) {
            stmt.bindString(11, apptemp);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(12, state);
        }
 
        String isactive = entity.getIsactive();
        if (isactive != null) {
            stmt.bindString(13, isactive);
        }
 
        String count = entity.getCount();
        if (count != null) {
            stmt.bindString(14, count);
        }
 
        String delcount = entity.getDelcount();
        if (delcount != null) {
            stmt.bindString(15, delcount);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. A null _id gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Collect_text readEntity(Cursor cursor, int offset) {
        // Nullable columns are tested with isNull so SQL NULL becomes Java null. Offsets 3 and 7
        // are read with getInt directly because their columns are NOT NULL.
        Collect_text entity = new Collect_text( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // appid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // appitemid
            cursor.getInt(offset + 3), // appuserid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // apptitle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // appcontent
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cover
            cursor.getInt(offset + 7), // attribute
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // appmessageType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // appcreatetime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // apptemp
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // state
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // isactive
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // count
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // delcount
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Collect_text entity, int offset) {
        // Refreshes an existing object in place instead of allocating a new one. Its offsets must
        // match the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppitemid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppuserid(cursor.getInt(offset + 3));
        entity.setApptitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAppcontent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCover(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAttribute(cursor.getInt(offset + 7));
        entity.setAppmessageType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAppcreatetime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setApptemp(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setState(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsactive(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCount(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDelcount(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Collect_text entity, long rowId) {
        // Stores the assigned row id on the entity. For example, an entity inserted with a null id
        // that SQLite gives row 42 then returns 42 from getId(), so later updates and deletes
        // target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Collect_text entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Collect_text entity) {
        // Requires a non-null entity. Returns false when no id has been set or assigned yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO build UPDATE statements for this type.
        return true;
    }
    
}
