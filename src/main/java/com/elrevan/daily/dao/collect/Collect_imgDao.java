/*
 * Maps Collect_img objects to rows of COLLECT_IMG for greenDAO's AbstractDao. AbstractDao calls
 * bindValues to fill insert and update statements, readEntity and readKey to turn cursor rows back
 * into objects, and updateKeyAfterInsert once SQLite assigns a row id. Three things share column
 * positions and must stay aligned: the Properties ordinals, the CREATE TABLE column order, and the
 * 1-based bind indexes, which are the ordinal plus one. DaoMaster creates the table and DaoSession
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
 * DAO for table "COLLECT_IMG" (collect.db).
 * A picture is stored once per item (unique REL_DATA_ID + URL).
 */
@SuppressWarnings("all")
public class Collect_imgDao extends AbstractDao<Collect_img, Long> {

    /**
     * greenDAO uses this name, and it must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "COLLECT_IMG";

    /**
     * Properties of entity Collect_img.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is also the cursor offset readEntity reads and one less than the bind
         * index. id is the primary key and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Rel_data_id = new Property(1, String.class, "rel_data_id", false, "REL_DATA_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property Originalurl = new Property(4, String.class, "originalurl", false, "ORIGINALURL");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property Downloadurl = new Property(6, String.class, "downloadurl", false, "DOWNLOADURL");
    }


    public Collect_imgDao(DaoConfig config) {
        super(config);
    }
    
    public Collect_imgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the index statement, so a repeated call with ifNotExists true
        // leaves both the table and the index alone instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY aliases the SQLite rowid, so an insert that leaves id unbound
        // gets the next row id.
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECT_IMG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"REL_DATA_ID\" TEXT," + // 1: rel_data_id
                "\"TITLE\" TEXT," + // 2: title
                "\"URL\" TEXT," + // 3: url
                "\"ORIGINALURL\" TEXT," + // 4: originalurl
                "\"DESCRIPTION\" TEXT," + // 5: description
                "\"DOWNLOADURL\" TEXT);"); // 6: downloadurl
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_COLLECT_IMG_REL_DATA_ID_URL ON \"COLLECT_IMG\"" +
                " (\"REL_DATA_ID\" ASC,\"URL\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the table's index along with it. ifExists avoids an error when the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECT_IMG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Collect_img entity) {
        // The statement is reused, and a null field skips its bind. Without clearing, the previous
        // entity's value would stay at that index instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1. id at offset 0 binds at 1, and downloadurl at offset 6
            // binds at 7.
            stmt.bindLong(1, id);
        }
 
        String rel_data_id = entity.getRel_data_id();
        if (rel_data_id != null) {
            stmt.bindString(2, rel_data_id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        String originalurl = entity.getOriginalurl();
        if (originalurl != null) {
            stmt.bindString(5, originalurl);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        String downloadurl = entity.getDownloadurl();
        if (downloadurl != null) {
            stmt.bindString(7, downloadurl);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload above, for the raw Android statement
     * type. Both must list the same fields at the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Collect_img entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String rel_data_id = entity.getRel_data_id();
        if (rel_data_id != null) {
            stmt.bindString(2, rel_data_id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        String originalurl = entity.getOriginalurl();
        if (originalurl != null) {
            stmt.bindString(5, originalurl);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        String downloadurl = entity.getDownloadurl();
        if (downloadurl != null) {
            stmt.bindString(7, downloadurl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. A null _id gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Collect_img readEntity(Cursor cursor, int offset) {
        // Every column is nullable, so each one is tested with isNull first. That way SQL NULL
        // becomes Java null rather than whatever getLong or getString returns for NULL.
        Collect_img entity = new Collect_img( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // rel_data_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // originalurl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // downloadurl
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Collect_img entity, int offset) {
        // Refills an existing object in place instead of allocating a new one. It must read the
        // same offsets as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRel_data_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOriginalurl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDownloadurl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Collect_img entity, long rowId) {
        // Writes the row id back onto the entity. For example, inserting an entity with a null id
        // that SQLite gives row 5 leaves getId() returning 5, so later updates and deletes target
        // that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Collect_img entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Collect_img entity) {
        // Requires a non-null entity. Returns true once an id has been set, either by the caller
        // or after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run UPDATE statements for this entity type.
        return true;
    }
    
}
