/*
 * Copies a prebuilt SQLite database from the app's assets into the device's database folder, then
 * acts as the app-wide gateway for reading and writing it. A caller gets the single instance from
 * getDBAdapterInstance, calls createDataBase so the file exists, then calls openDataBase, which
 * sets myDataBase. Every query, insert, update and delete method works on that handle, so each one
 * throws a NullPointerException if openDataBase has not run. The SQLiteOpenHelper callbacks are
 * empty, so schema changes go through upgradeDatabase. Some select helpers also leave side results
 * in the static lists list_heading and list_favid.
 */
package com.dordavex.johnschneider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

@SuppressWarnings("all")
public class DBAdapter extends SQLiteOpenHelper {
	private static final String DB_NAME = "denim.sqlite";
	/**
	 * Static and set by the constructor; checkDataBase, copyDataBase and openDataBase all build
	 * their file path as DB_PATH + DB_NAME.
	 */
	private static String DB_PATH = "";
	/**
	 * Stays null until openDataBase assigns it; every query method below uses it.
	 */
	private SQLiteDatabase myDataBase;
	private final Context myContext;
	/**
	 * Created once, so the context from the first call is the one kept and later context arguments
	 * are ignored.
	 */
	private static DBAdapter mDBConnection;
	/**
	 * Filled by selectRecordsFromDBList1 with one value per row and never cleared in this class,
	 * so it grows across calls.
	 */
	private static final ArrayList<Integer> list_heading = new ArrayList<Integer>();
	/**
	 * Replaced on each selectRecordsFromDBList_fav call and holds the column 1 integers of that
	 * query's rows.
	 */
	private static ArrayList<Integer> list_favid = new ArrayList<Integer>();

	// Constructor
	private DBAdapter(Context context) {
		// Version 1 with empty onCreate and onUpgrade, so the helper itself never builds or
		// migrates any table.
		super(context, DB_NAME, null, 1);
		this.myContext = context;
		// On API 28 and later the path comes from the helper's own database, which
		// getReadableDatabase creates if it is missing; older versions use the app's databases
		// directory, ending in a slash.
		if (Build.VERSION.SDK_INT >= 28) {
			SQLiteDatabase mDatabase = this.getReadableDatabase();
			DB_PATH = mDatabase.getPath();
		}
		else {
			DB_PATH = "/data/data/"+ context.getApplicationContext().getPackageName() + "/databases/";
		}
	}

	// Return the singleton instance of DBAdapter
	public static synchronized DBAdapter getDBAdapterInstance(Context context) {
		// The class-level lock stops two threads that call at the same moment from building two
		// instances.
		if (mDBConnection == null)
			mDBConnection = new DBAdapter(context);
		return mDBConnection;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// Creates an empty database on the system and overwrites it with the
	// database from the assets folder.
	public void createDataBase() throws IOException {
        Log.e("Copy Database", "copy database entry");

		// The asset is copied only when checkDataBase reports no usable file; an existing file is
		// kept as it is.
		boolean dbExist = checkDataBase();
		if (!dbExist) {
			// Opening through the helper first creates an empty database file and its folder,
			// which copyDataBase then overwrites.
			this.getReadableDatabase();

			try {
	            Log.e("Copy Database", "copy database");
				copyDataBase();
			} catch (IOException e) {
				System.out.println("copy database error");
	            Log.e("Copy Database", "copy database error");
				// The IOException becomes an unchecked Error, which is not an Exception, so catch
				// blocks for IOException or Exception do not stop it.
				throw new Error("Error copying database");
			}
		}
	}

	// Check if the database already exists to avoid re-copying the file each
	// time the application is opened.
	// Returns true if it exists, false if it doesn't.
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = DB_PATH + DB_NAME;
			File myDataBaseFile = new File(myPath);

			// A missing file returns false at once, without any attempt to open it.
			if (!myDataBaseFile.exists()) {
				return false;
			}

			// Opening read-write proves SQLite can use the file; a SQLiteException leaves checkDB
			// null, so a damaged file is reported as absent and then recopied.
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READWRITE);

			checkDB.disableWriteAheadLogging();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		if (checkDB != null) {
			checkDB.close();
		}
		return checkDB != null ? true : false;
	}

	// Copies the database from the local assets folder to the just created
	// empty database in the system folder, from where it can be accessed and
	// handled. This is done by transferring a bytestream.
	private void copyDataBase() throws IOException {
		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);

		// Path to the just created empty db
		String dbPath = DB_PATH + DB_NAME;
		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(dbPath);
		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at the end of the stream, which ends the loop; each pass writes only the
		// length bytes just read, so a short final chunk carries no stale buffer data.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	/**
	 * Must run after createDataBase and before any other method here, because it sets the handle
	 * they all use; throws SQLException if the file cannot be opened.
	 */
	public void openDataBase() throws SQLException {
		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {
		// Closes the handle from openDataBase first, then lets the helper close the one it opened
		// itself.
		if (myDataBase != null)
			myDataBase.close();
		super.close();
	}

	/**
	 * Brings a database up to version 8, with the statements chosen by the old code. For "5" or
	 * "4" only the version row is set to 8. For "3" the row is updated, redeemcount and
	 * dnm_rewards are created, and dashboard_table gains tabUrl and tabImageName. For "1" the base
	 * tables and template columns are added first, then the same steps as any other code,
	 * including a version row insert. Every path ends by creating geoDetailTable and
	 * homeScreenTable. A null code throws a NullPointerException.
	 */
	void upgradeDatabase(String old_version_code) {

		if (old_version_code.equalsIgnoreCase("5")) {
			myDataBase
					.execSQL("UPDATE version set version='" + 8 + "'");
		} else {
			if (old_version_code.equalsIgnoreCase("4")) {
				myDataBase
						.execSQL("UPDATE version set version='" + 8 + "'");
			} else {
				if (old_version_code.equalsIgnoreCase("3")) {
					myDataBase.execSQL("UPDATE version set version='" + 8 + "'");
				}
				// The ALTER TABLE statements in this block throw SQLException if a column already
				// exists, so this path expects a database that lacks them.
				if (old_version_code.equalsIgnoreCase("1")) {
					myDataBase
							.execSQL("CREATE TABLE IF NOT EXISTS version (version varchar(20));");
					myDataBase
							.execSQL("CREATE TABLE IF NOT EXISTS testimonial(tId INTEGER PRIMARY KEY,tName varchar(20),tDesc TEXT,tstatus INTEGER , tDate TEXT)");
					myDataBase
							.execSQL("CREATE TABLE IF NOT EXISTS couponProgramme (cpId INTEGER PRIMARY KEY, name TEXT, description TEXT, validno NUMERIC, activeNew NUMERIC)");
					myDataBase
							.execSQL("CREATE TABLE IF NOT EXISTS dashboard_table (cName TEXT, label TEXT, order_value NUMERIC, activeStatus NUMERIC)");
					myDataBase
							.execSQL("CREATE TABLE IF NOT EXISTS gprsCoupons (cId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , name TEXT, shortDescription TEXT, latitude TEXT, longitude TEXT, gprsrange TEXT, expireDate TEXT, gprsImageName TEXT, status TEXT)");
					myDataBase
							.execSQL("CREATE TABLE IF NOT EXISTS reedemCoupon (rId INTEGER PRIMARY KEY, cpId NUMERIC, rDate TEXT, useStatus NUMERIC)");

					myDataBase
							.execSQL("ALTER TABLE dnm_outlet_template ADD COLUMN bg TEXT");
					myDataBase
							.execSQL("ALTER TABLE dnm_outlet_template ADD COLUMN nav_top_hex TEXT");
					myDataBase
							.execSQL("ALTER TABLE dnm_outlet_template ADD COLUMN nav_bot_hex TEXT");
					myDataBase
							.execSQL("ALTER TABLE dnm_outlet_template ADD COLUMN nav_title_hex TEXT");
					myDataBase
							.execSQL("ALTER TABLE dnm_outlet_template ADD COLUMN background_hex TEXT");
					myDataBase
							.execSQL("ALTER TABLE dnm_outlet_template ADD COLUMN title_hex TEXT");
					myDataBase
							.execSQL("ALTER TABLE dnm_outlet_template ADD COLUMN title_value_hex TEXT");
					myDataBase
							.execSQL("ALTER TABLE dnm_outlet_template ADD COLUMN point_head_hex TEXT");
					myDataBase
							.execSQL("ALTER TABLE dnm_outlet_template ADD COLUMN point_subhead_hex TEXT");
					myDataBase
							.execSQL("ALTER TABLE dnm_outlet_template ADD COLUMN point_headtitle_hex TEXT");
					myDataBase
							.execSQL("ALTER TABLE dnm_outlet_template ADD COLUMN gallery_text_hex TEXT");
					myDataBase.execSQL("ALTER TABLE gallery ADD COLUMN imageURL TEXT");
					myDataBase
							.execSQL("ALTER TABLE map ADD COLUMN description TEXT DEFAULT (null)");
				}

				if (old_version_code.equalsIgnoreCase("11")) {
				}
				myDataBase
						.execSQL("CREATE TABLE IF NOT EXISTS redeemcount (cpId INTEGER PRIMARY KEY, redeemNumber INTEGER)");
				myDataBase
						.execSQL("CREATE TABLE IF NOT EXISTS dnm_rewards(earnedId INTEGER PRIMARY KEY, actionname TEXT, earnedPoints INTEGER, userId INTEGER, outId INTEGER, earnedCdate TEXT)");

				// The "3" path already updated its version row above, so only the other codes
				// insert one here.
				if (!old_version_code.equalsIgnoreCase("3")) {
					myDataBase.execSQL("insert into version values('" + 8 + "')");
				}
			}

			myDataBase
					.execSQL("ALTER TABLE dashboard_table ADD COLUMN tabUrl TEXT");
			myDataBase
					.execSQL("ALTER TABLE dashboard_table ADD COLUMN tabImageName TEXT");
		}

		// IF NOT EXISTS lets these two statements run again on any path without error.
		myDataBase
				.execSQL("CREATE TABLE IF NOT EXISTS geoDetailTable (geoFencing_id INTEGER PRIMARY KEY, name TEXT, message TEXT, latitude TEXT, longitude TEXT, radius INTEGER, deleteStatus INTEGER)");
		
		myDataBase
				.execSQL("CREATE TABLE IF NOT EXISTS homeScreenTable (homeScreen_id INTEGER PRIMARY KEY, imageUrl TEXT, imageName TEXT, cName TEXT, title TEXT, xtra TEXT, taborder INTEGER, deleteStatus INTEGER)");

		System.out.println("Inside DBAdapter----Mycode");
	}

	// Select record and return in Cursor
	public Cursor selectRecordsFromDB(String tableName, String[] tableColumns,
			String whereClause, String[] whereArgs, String groupBy,
			String having, String orderBy) {
		// The caller owns the returned Cursor and must close it.
		return myDataBase.query(tableName, tableColumns, whereClause, whereArgs,
				groupBy, having, orderBy);
	}

	/**
	 * Copies each row into a list of column strings in column order, so the cursor can be closed
	 * before returning; an empty result gives an empty outer list.
	 */
	public ArrayList<ArrayList<String>> selectRecordsFromDBList(
			String tableName, String[] tableColumns, String whereClause,
			String[] whereArgs, String groupBy, String having, String orderBy) {

		int i = 0;
		ArrayList<ArrayList<String>> list = new ArrayList<ArrayList<String>>();
		ArrayList<String> list1 = new ArrayList<String>();
		Cursor cursor = myDataBase.query(tableName, tableColumns, whereClause,
				whereArgs, groupBy, having, orderBy);
		if (cursor.moveToFirst()) {
			do {
				ArrayList<String> thmbId = new ArrayList<String>();
				for (i = 0; i < cursor.getColumnCount(); i++) {
					thmbId.add(cursor.getString(i));
				}
				list.add(thmbId);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return list;
	}

	// Insert record and return in long
	public long insertRecordsInDB(String tableName, String nullColumnHack,
			ContentValues values) {

		// Returns the new row id, or -1 if the insert failed.
		return myDataBase.insert(tableName, nullColumnHack, values);

	}

	// Update record and return Boolean
	public boolean updateRecordInDB(String TABLE_NAME, ContentValues cv,
			String condition, String[] param) {
		// True when at least one row changed; no matching row gives false.
		return myDataBase.update(TABLE_NAME, cv, condition, param) > 0;
	}

	public int updateRecordsInDB(String TABLE_NAME, ContentValues values,
			String condition, String[] param) {
		return myDataBase.update(TABLE_NAME, values, condition, param);
	}

	// Delete record and return the number of deleted rows
	public int deleteRecordInDB(String TABLE_NAME, String condition,
			String[] param) {
		return myDataBase.delete(TABLE_NAME, condition, param);
	}

	// Select query
	public Cursor selectRecordsFromDB(String query, String[] param) {
		// Placeholders marked ? in the SQL are bound from param; the caller must close the
		// returned Cursor.
		return myDataBase.rawQuery(query, param);
	}

	// Select record and return in String
	public ArrayList<String> selectRecordsFromDBList_fav(String query,
			String[] param) {
		// Reassigning here drops the ids from any earlier call before this query's rows are read.
		list_favid = new ArrayList<Integer>();
		ArrayList<String> list1 = new ArrayList<String>();
		Cursor cursor = myDataBase.rawQuery(query, param);
		if (cursor.moveToFirst()) {
			do {
				// The query needs at least three columns; the column 2 text is returned and the
				// column 1 integer goes to list_favid, so both lists stay in the same row order.
				list1.add(cursor.getString(2));
				list_favid.add(cursor.getInt(1));
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return list1;
	}
	// Select records and return each row as a list of strings
	public ArrayList<ArrayList<String>> selectRecordsFromDBList(String query,
			String[] param) {
		int i = 0;
		ArrayList<ArrayList<String>> list = new ArrayList<ArrayList<String>>();
		Cursor cursor = myDataBase.rawQuery(query, param);
		
		// Returns an empty list rather than failing when no cursor comes back.
		if (cursor == null)	
			return list;
		
		if (cursor.moveToFirst()) {
			do {
				ArrayList<String> thmbId = new ArrayList<String>();
				for (i = 0; i < cursor.getColumnCount(); i++) {
					thmbId.add(cursor.getString(i));
				}
				list.add(thmbId);
			} while (cursor.moveToNext());
		}

		if (!cursor.isClosed()) {
			cursor.close();
		}
		return list;
	}

	// Select records and return the integer in column 4 of each row
	public ArrayList<Integer> selectRecordsFromDBList_h(String query,
			String[] param) {
		ArrayList<Integer> list = new ArrayList<Integer>();
		Cursor cursor = myDataBase.rawQuery(query, param);
		if (cursor.moveToFirst()) {
			do {
				list.add(cursor.getInt(4));
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return list;
	}
	
	public ArrayList<Integer> selectRecordsFromDBList_int(String query,
			String[] param) {
		int i = 0;
		ArrayList<Integer> list = new ArrayList<Integer>();
		Cursor cursor = myDataBase.rawQuery(query, param);
		if (cursor.moveToFirst()) {
			do {
				list = new ArrayList<Integer>();
				for (i = 0; i < cursor.getColumnCount(); i++) {
					list.add(cursor.getInt(i));
				}
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return list;
	}
	
	// Select record and return in String
	public ArrayList<String> selectRecordsFromDBList_intexp(String query,
			String[] param) {
		ArrayList<String> date_track = new ArrayList<String>();
		ArrayList<Integer> exp_track = new ArrayList<Integer>();
		Cursor cursor = myDataBase.rawQuery(query, param);
		if (cursor.moveToFirst()) {
			do {
				// The column is looked up by the name session_date, so its place in the select
				// list does not matter; the returned list holds its text for each row, in order.
				date_track.add(cursor.getString(cursor.getColumnIndex("session_date")));
				exp_track.add(cursor.getInt(cursor.getColumnIndex("session_date")));
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return date_track;
	}

	// Select records and return column 2 of each row as a single-item list
	public ArrayList<ArrayList<String>> selectRecordsFromDBList1(String query,
			String[] param) {
		ArrayList<ArrayList<String>> list = new ArrayList<ArrayList<String>>();
		ArrayList<Integer> list1 = new ArrayList<Integer>();
		Cursor cursor = myDataBase.rawQuery(query, param);
		
		if (cursor == null)	
			return list;
		
		if (cursor.moveToFirst()) {
			do {
				ArrayList<String> thmbId = new ArrayList<String>();
				// The column 2 text becomes a one-item inner list for each row.
				thmbId.add(cursor.getString(2));
				list_heading.add(cursor
						.getInt(cursor.getColumnIndex("heading_type  ")));
				list1.add(cursor.getInt(cursor.getColumnIndex("rate")));
				list.add(thmbId);
			} while (cursor.moveToNext());
		}

		if (!cursor.isClosed()) {
			cursor.close();
		}
		return list;
	}

	public ArrayList<ArrayList<String>> selectRecordsFromDBList_image(
			String query, String[] param) {
		int i = 0;
		ArrayList<ArrayList<String>> list = new ArrayList<ArrayList<String>>();
		ArrayList<String> list1 = new ArrayList<String>();
		Cursor cursor = myDataBase.rawQuery(query, param);
		if (cursor.moveToFirst()) {
			do {
				ArrayList<String> thmbId = new ArrayList<String>();
				// Only the first two columns are copied, so the query must select at least two.
				for (i = 0; i < 2; i++) {
					thmbId.add(cursor.getString(i));
				}
				list.add(thmbId);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return list;
	}

	/** Get image as byte[] Data **/
	public ArrayList<byte[]> selectRecordsFromDBList_image1(String query,
			String[] param) {
		ArrayList<byte[]> list1 = new ArrayList<byte[]>();

		ArrayList<byte[]> list = new ArrayList<byte[]>();
		Cursor cursor = myDataBase.rawQuery(query, param);
		if (cursor.moveToFirst()) {
			do {
				// Column 0 is read as raw bytes, giving one array per row.
				list.add(cursor.getBlob(0));
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return list;
	}

	/**
	 * Add Content in to Database (Insert Query)
	 * 
	 * **/
	public long insert(String date, String note, byte[] image) {

		// The byte array is stored as a blob in the image column; returns the new journal row id,
		// or -1 on failure.
		ContentValues contentValues = new ContentValues();
		contentValues.put("journal_date", date);
		contentValues.put("notes", note);
		contentValues.put("image", image);
		return myDataBase.insert("journal", null, contentValues);

	}

}
