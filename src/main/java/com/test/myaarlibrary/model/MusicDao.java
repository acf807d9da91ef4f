/*
 * Maps Music objects to rows of the MUSIC table and back for greenDAO. The static methods create
 * and drop the table, and bindValues writes an entity's fields into statement slots 1 to 4. The
 * readEntity pair builds or refills an entity from cursor columns starting at an offset. Slot and
 * column order follow the Properties ordinals (id, name, file path, resource id), so all three
 * must stay in step. After an insert, the generated row id is written back into the entity.
 */
package com.test.myaarlibrary.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for Music, table "MUSIC" (written by hand in the shape greenDAO's generator gives).
 */
public class MusicDao extends AbstractDao<Music, Long> {

    public static final String TABLENAME = "MUSIC";

    /**
     * Read by DaoConfig through reflection, in ordinal order.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property MFilePath = new Property(2, String.class, "mFilePath", false, "M_FILE_PATH");
        /**
         * The only NOT NULL column, holding the primitive int resourceId. The other columns may be
         * NULL.
         */
        public final static Property ResourceId = new Property(3, int.class, "resourceId", false, "RESOURCE_ID");
    }

    public MusicDao(DaoConfig config) {
        super(config);
    }

    public MusicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists, creating a table that already exists is a no-op, not an error.
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"NAME\" TEXT," +
                "\"M_FILE_PATH\" TEXT," +
                "\"RESOURCE_ID\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Music entity) {
        // Clearing first makes a null field unbound, and so NULL, instead of keeping a value bound
        // for the previous entity on a reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves the _id slot NULL, so SQLite assigns the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String mFilePath = entity.getmFilePath();
        if (mFilePath != null) {
            stmt.bindString(3, mFilePath);
        }
        // Always bound, matching the NOT NULL column.
        stmt.bindLong(4, entity.getResourceId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Music entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String mFilePath = entity.getmFilePath();
        if (mFilePath != null) {
            stmt.bindString(3, mFilePath);
        }
        stmt.bindLong(4, entity.getResourceId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Music readEntity(Cursor cursor, int offset) {
        // Column offsets follow the Properties ordinals: offset is _id and offset + 3 is
        // RESOURCE_ID.
        return new Music(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getInt(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, Music entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setmFilePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResourceId(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(Music entity, long rowId) {
        // Writes the generated row id back, so the inserted entity can then be updated or deleted
        // by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Music entity) {
        // A null entity has no key, so the result is null.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Music entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
