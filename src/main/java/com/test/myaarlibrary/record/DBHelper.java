/*
 * Saves recordings in a single SQLite table and reads them back as RecordingItem objects. The
 * column names written by addRecording, created by onCreate and read by getAllItem must stay in
 * step with one another. Any version change in onUpgrade drops the table and builds it again.
 */
package com.test.myaarlibrary.record;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Stores the recordings made in RecordFragment (name, file path, length) in saved_recordings.db.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "saved_recordings.db";
    /**
     * Raising this number makes onUpgrade run on existing installs, which deletes every stored
     * row.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "saved_recordings";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "recording_name TEXT, file_path TEXT, length INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops instead of migrating, so all saved recordings are lost on upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * Returns the new row's _id, or -1 if SQLiteDatabase.insert fails; callers can keep that id
     * for removeItem.
     */
    public long addRecording(String recordingName, String filePath, long length) {
        ContentValues values = new ContentValues();
        values.put("recording_name", recordingName);
        values.put("file_path", filePath);
        values.put("length", length);
        return getWritableDatabase().insert(TABLE_NAME, null, values);
    }

    public void removeItem(int id) {
        // Deletes by primary key; an id with no row deletes nothing and raises no error.
        getWritableDatabase().delete(TABLE_NAME, "_id=?", new String[]{String.valueOf(id)});
    }

    /**
     * All recordings, oldest first.
     */
    public ArrayList<RecordingItem> getAllItem() {
        ArrayList<RecordingItem> items = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_NAME,
                new String[]{"_id", "recording_name", "file_path", "length"}, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            items.add(new RecordingItem(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3)));
        }
        // An empty table gives an empty list, never null.
        cursor.close();
        return items;
    }
}
