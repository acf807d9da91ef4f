/*
 * Keeps notifications in one SQLite table and publishes the whole table, newest first, through one
 * MutableLiveData. Each update and delete, and any purge that removes rows, is followed by
 * refresh(), which re-reads every row into fresh Note objects and posts the list, so observers get
 * full snapshots rather than deltas. The database work runs on the calling thread; postValue lets
 * that be a background thread.
 */
package com.dravitec.supplyapply.room;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The stored notifications, newest first, in a small SQLite table; every change republishes the
 * list through getTasks().
 */
public class NoteRepository {

    private static final String DB_NAME = "supplyapply_notes.db";
    private static final String TABLE = "notes";
    /**
     * 30 days in milliseconds, 2,592,000,000. The 30L keeps the product in long arithmetic, since
     * it passes the int maximum of 2,147,483,647.
     */
    private static final long KEEP_MILLIS = 30L * 24 * 60 * 60 * 1000;

    private final SQLiteOpenHelper helper;
    private final MutableLiveData<List<Note>> tasks = new MutableLiveData<>();

    public NoteRepository(Context context) {
        // The application context keeps the helper from holding an activity. At version 1 with an
        // empty onUpgrade, the schema comes from onCreate alone.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT,"
                        + " description TEXT, status INTEGER, created_at INTEGER, modified_at INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Re-reads the table before returning, so the first observer gets current rows; the value
     * arrives later through postValue, not at once.
     */
    public LiveData<List<Note>> getTasks() {
        refresh();
        return tasks;
    }

    /** Drops notes created more than 30 days ago. */
    public void deleteOlder() {
        // created_at holds epoch milliseconds, so rows stamped before now minus 30 days are
        // removed. Nothing is republished when no row matched.
        int deleted = helper.getWritableDatabase().delete(TABLE, "created_at < ?",
                new String[]{String.valueOf(System.currentTimeMillis() - KEEP_MILLIS)});
        if (deleted > 0) {
            refresh();
        }
    }

    public void updateTask(Note note) {
        // Rewrites every column, created_at included; a note whose createdAt is null gets the
        // current time there.
        helper.getWritableDatabase().update(TABLE, toValues(note), "id = ?", new String[]{String.valueOf(note.getId())});
        refresh();
    }

    public void deleteTask(Note note) {
        helper.getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(note.getId())});
        refresh();
    }

    private ContentValues toValues(Note note) {
        ContentValues values = new ContentValues();
        values.put("title", note.getTitle());
        values.put("description", note.getDescription());
        values.put("status", note.isStatus() ? 1 : 0);
        values.put("created_at", note.getCreatedAt() == null ? System.currentTimeMillis() : note.getCreatedAt().getTime());
        values.put("modified_at", note.getModifiedAt() == null ? System.currentTimeMillis() : note.getModifiedAt().getTime());
        return values;
    }

    private void refresh() {
        List<Note> notes = new ArrayList<>();
        // Reads all rows with no limit, sorted by created_at descending so the newest notification
        // comes first.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, null, null, null, null, null, "created_at DESC");
        try {
            while (cursor.moveToNext()) {
                Note note = new Note();
                note.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                note.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                note.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")));
                // Any non-zero status becomes true.
                note.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")) != 0);
                note.setCreatedAt(new Date(cursor.getLong(cursor.getColumnIndexOrThrow("created_at"))));
                note.setModifiedAt(new Date(cursor.getLong(cursor.getColumnIndexOrThrow("modified_at"))));
                notes.add(note);
            }
        } finally {
            // Closing in finally releases the cursor even if a column lookup throws.
            cursor.close();
        }
        // postValue hands the list to the main thread, so refresh can run off it; several quick
        // posts may reach observers as only the last one.
        tasks.postValue(notes);
    }
}
