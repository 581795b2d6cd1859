/*
 * Maps Tag objects to the SQLite table TAG for greenDAO, using the Long id as the key. Properties
 * gives each column an ordinal. createTable lays the columns out in that order, bindValues writes
 * entity fields to statement parameters at ordinal+1, and both readEntity forms read cursor
 * columns at offset+ordinal. After an insert the library passes the new row id to
 * updateKeyAfterInsert, which stores it back on the entity so later updates and deletes can find
 * the row.
 */
package com.elrevan.daily.dao.tags;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

@SuppressWarnings("all")
public class TagDao extends AbstractDao<Tag, Long> {

    public static final String TABLENAME = "TAG";

    /**
     * The ordinal fixes a column's position. For example, OrderId is ordinal 6, so it is read from
     * cursor column offset+6 and bound to parameter 7. Reordering a property means changing
     * createTable, both bindValues methods and both readEntity methods to match.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tag_id = new Property(1, String.class, "tag_id", false, "TAG_ID");
        public final static Property Tag_name = new Property(2, String.class, "tag_name", false, "TAG_NAME");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        public final static Property Click_avatar = new Property(4, String.class, "click_avatar", false, "CLICK_AVATAR");
        public final static Property Tag_type = new Property(5, String.class, "tag_type", false, "TAG_TYPE");
        public final static Property OrderId = new Property(6, Integer.class, "orderId", false, "ORDER_ID");
        public final static Property Selected = new Property(7, Integer.class, "selected", false, "SELECTED");
        public final static Property Type = new Property(8, String.class, "type", false, "TYPE");
    }


    public TagDao(DaoConfig config) {
        super(config);
    }
    
    public TagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the SQL starts with "CREATE TABLE IF NOT EXISTS", so calling
        // this on an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TAG_ID and TAG_NAME are UNIQUE, so inserting a second row with the same non-null value
        // fails with a constraint error, while SQLite still lets several rows hold NULL there. _id
        // is INTEGER PRIMARY KEY, so a null id lets SQLite assign the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"TAG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TAG_ID\" TEXT UNIQUE ," + // 1: tag_id
                "\"TAG_NAME\" TEXT UNIQUE ," + // 2: tag_name
                "\"AVATAR\" TEXT," + // 3: avatar
                "\"CLICK_AVATAR\" TEXT," + // 4: click_avatar
                "\"TAG_TYPE\" TEXT," + // 5: tag_type
                "\"ORDER_ID\" INTEGER," + // 6: orderId
                "\"SELECTED\" INTEGER," + // 7: selected
                "\"TYPE\" TEXT);"); // 8: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Tag entity) {
        // Statements are reused between rows, and clearBindings resets every parameter to NULL.
        // Without it, a field skipped below as null would keep the previous entity's value instead
        // of being stored as NULL.
        stmt.clearBindings();
 
        // Parameter indexes run from 1 to 9, each one above the matching property ordinal.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tag_id = entity.getTag_id();
        if (tag_id != null) {
            stmt.bindString(2, tag_id);
        }
 
        String tag_name = entity.getTag_name();
        if (tag_name != null) {
            stmt.bindString(3, tag_name);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
 
        String click_avatar = entity.getClick_avatar();
        if (click_avatar != null) {
            stmt.bindString(5, click_avatar);
        }
 
        String tag_type = entity.getTag_type();
        if (tag_type != null) {
            stmt.bindString(6, tag_type);
        }
 
        Integer orderId = entity.getOrderId();
        if (orderId != null) {
            // The Integer is widened to long for bindLong, and readEntity reads it back with
            // getInt, so any Integer value round-trips unchanged.
            stmt.bindLong(7, orderId);
        }
 
        Integer selected = entity.getSelected();
        if (selected != null) {
            stmt.bindLong(8, selected);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
    }

    /**
     * Binds the same fields as the DatabaseStatement version above, but for Android's
     * SQLiteStatement type; the two methods must be kept identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Tag entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tag_id = entity.getTag_id();
        if (tag_id != null) {
            stmt.bindString(2, tag_id);
        }
 
        String tag_name = entity.getTag_name();
        if (tag_name != null) {
            stmt.bindString(3, tag_name);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
 
        String click_avatar = entity.getClick_avatar();
        if (click_avatar != null) {
            stmt.bindString(5, click_avatar);
        }
 
        String tag_type = entity.getTag_type();
        if (tag_type != null) {
            stmt.bindString(6, tag_type);
        }
 
        Integer orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindLong(7, orderId);
        }
 
        Integer selected = entity.getSelected();
        if (selected != null) {
            stmt.bindLong(8, selected);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset; the isNull check keeps a NULL id as null rather
        // than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Tag readEntity(Cursor cursor, int offset) {
        // offset is where Tag's columns begin in the cursor row, so the same reader also works
        // when other columns come first. Each isNull check turns SQL NULL into Java null for the
        // boxed fields.
        Tag entity = new Tag( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tag_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tag_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatar
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // click_avatar
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // tag_type
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // orderId
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // selected
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Tag entity, int offset) {
        // Overwrites every field of the given instance, id included, using the same column mapping
        // as the constructing form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTag_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTag_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClick_avatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTag_type(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOrderId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSelected(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Tag entity, long rowId) {
        // rowId is the SQLite row id of the new row; because _id is INTEGER PRIMARY KEY, it equals
        // the id column value.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Tag entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Tag entity) {
        // Unlike getKey, this throws NullPointerException when given a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
