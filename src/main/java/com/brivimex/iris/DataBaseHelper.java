/*
 * Locates and accesses the app's SQLite database, which holds a `config` table of name/value
 * pairs. The constructor derives a static directory from the class's package name and picks
 * dbFullName from two fixed paths, preferring the app_database file when it exists. Queries and
 * updates run on a database the caller opens and hands in through openDataBase; the helper never
 * opens that handle itself. saveCredentials and vacuum close the handle, so openDataBase must be
 * called again before any further use. The static getDatabaseFullName repeats the path choice
 * without an instance, falling back to the largest file under the webview database directory.
 */
package com.brivimex.iris;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper{

	// The package name will change depending on the application package name configured.
	private static String DB_PATH;

	/**
	 * Joined with DB_PATH only in checkDataBase.
	 */
	private static String DB_NAME = "0000000000000001.db";

	private final Context myContext;
	public String dbFullName;
	/**
	 * Set only through openDataBase; vacuum, saveCredentials and getConfigValue fail with a
	 * NullPointerException if it was never set.
	 */
	private SQLiteDatabase myDataBase; 
	/**
	 * Constructor
	 * Keeps a reference to the passed context and determines the database location.
	 * @param context the application context
	 */
	public DataBaseHelper(Context context) {
		// With onCreate and onUpgrade empty, a database this helper creates under the name "1"
		// gets no tables.
		super(context, "1", null, 1);
		this.myContext = context;
		/*
		 * The Android's default system path of your application database.
		 */
		String pName = this.getClass().getPackage().getName();
		// Built from the runtime package name, whereas determine_db and getDatabaseFullName use
		// fixed paths.
		DB_PATH = "/data/data/" + pName + "/app_database/file__0/";
		this.determine_db();
	}

	private void determine_db() {
		/*
		 * 	fullnamePlanmanager   "/data/data/com.brivimex.iris/app_database/file__0/0000000000000001.db";
		 * 	fullnameWebview       "/data/data/com.brivimex.iris/app_webview/databases/file__0/1";
		 */
		this.dbFullName = "/data/data/com.brivimex.iris/app_database/file__0/0000000000000001.db";
		File f = new File( this.dbFullName );
		if( !f.exists() ){
			// The fallback is assigned without checking that this file exists either.
			this.dbFullName = "/data/data/com.brivimex.iris/app_webview/databases/file__0/1";
		}
	}

	/**
	 * Creates an empty database on the system if none exists yet.
	 * */
	public void createDataBase() throws IOException{

		// Probes DB_PATH + DB_NAME; when that cannot be opened, getWritableDatabase creates the
		// helper's own database named "1", not that file.
		boolean dbExist = checkDataBase();

		if(dbExist){
			//do nothing - database already exist
		}else{

			//By calling this method an empty database will be created into the default system path
			//of your application.
			this.getWritableDatabase();
		}
	}

	/**
	 * Check if the database already exists.
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase(){

		SQLiteDatabase checkDB = null;

		try{
			String myPath = DB_PATH + DB_NAME;
			// Opened only to test that it exists and is readable; a SQLiteException leaves checkDB
			// null, and a handle that did open is closed straight away.
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);

		}catch(SQLiteException e){

			//database does't exist yet.

		}

		if(checkDB != null){

			checkDB.close();

		}

		return checkDB != null ? true : false;
	}


	/**
	 * Only stores the reference; the caller opens the database and owns it, and this must run
	 * before any query or update method.
	 */
	public void openDataBase(SQLiteDatabase db) throws SQLException{

		this.myDataBase = db;

	}

	@Override
	public synchronized void close() {

		// Closes the handed-in database first, then any database the helper opened itself.
		if(myDataBase != null)
			myDataBase.close();

		super.close();

	}


	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public boolean vacuum() {
		myDataBase.execSQL("vacuum");
		// After this the stored handle is closed, so openDataBase is needed again; the result is
		// always true.
		myDataBase.close();
		return true;
	}

	/*
	 * Update config table
	 */

	public void saveCredentials(String companyname, String username, String password, String language){
		// Each UPDATE only changes an existing row, so a missing config name is silently left
		// absent; values are bound as parameters rather than spliced into the SQL.
		myDataBase.execSQL("UPDATE `config` SET `value` = ? where `name` = 'API_URL'", new Object[]{"https://" + companyname + ".company.example/index.php"});
		myDataBase.execSQL("UPDATE `config` SET `value` = ? where `name` = 'COMPANY_NAME'", new Object[]{companyname});
		myDataBase.execSQL("UPDATE `config` SET `value` = ? where `name` = 'API_USER'", new Object[]{username});
		myDataBase.execSQL("UPDATE `config` SET `value` = ? where `name` = 'API_PASS'", new Object[]{password});
		myDataBase.execSQL("UPDATE `config` SET `value` = ? where `name` = 'LANGUAGE'", new Object[]{language});
		// Closes the shared handle, so later getConfigValue calls need a fresh openDataBase.
		myDataBase.close();
	}

	/*
	 * get config value
	 */
	public String getConfigValue(String configName) {
		// Stays empty when no row matches; if several rows share the name, only the first is read.
		String value = "";
		String selectQuery = "SELECT `value` FROM `config` WHERE `name`=?";
		Cursor c = myDataBase.rawQuery(selectQuery, new String[]{configName});
		if(c.moveToFirst()){
			value = c.getString(c.getColumnIndex("value"));
		}
		c.close();
		return value;
	}

	/*
	 * statisch
	 */
	public static String getDatabaseFullName(String returnData) {
		// Returns the directory for "dbfullpath", the file name for "dbname", and directory plus
		// name for any other value; a null argument makes the string switch throw a
		// NullPointerException.
		String dbfullpath="";
		String dbname="";
		String dbfullname = "/data/data/com.brivimex.iris/app_database/file__0/0000000000000001.db";
		File f = new File(dbfullname);
		if( !f.exists() ) {
			Log.w("log", "bestaat niet");
			//database not found in /data/data/com.brivimex.iris/app_database/file__0
			dbfullpath = "/data/data/com.brivimex.iris/app_webview/databases/file__0/";
			File largestFile = null;
			File dir;
			
			dir = new File(dbfullpath);
			// Scans the webview directory recursively; if it holds no files, dbname stays empty
			// and the default case returns just the directory.
			for (File ftemp : DataBaseHelper.getFilesInDir(dir)) {
				if(largestFile == null) {
					largestFile = ftemp;
				}
				// Strictly greater, so among equal sizes the first file listed wins.
				if (ftemp.length() > largestFile.length()) {
					largestFile = ftemp; 
				}
			}
			if (largestFile != null) {
				Log.w("files", "largest file: " + largestFile.getName());
				dbname = largestFile.getName();
			}
		} else {
			Log.w("log", "bestaat");
			//database found in /data/data/com.brivimex.iris/app_database/file__0
			dbfullpath = "/data/data/com.brivimex.iris/app_database/file__0/";
			dbname = "0000000000000001.db";
		}
		switch (returnData) {
			case "dbfullpath":
				
				break;
			case "dbname":
				dbfullpath = dbname;
				break;
			default:
				dbfullpath = dbfullpath + dbname;
		}
		return dbfullpath;
		
	}

	/**
	 * Recursively collects plain files below dir; a missing or unreadable directory yields an
	 * empty list because listFiles returns null, and order follows listFiles.
	 */
	public static ArrayList<File> getFilesInDir (File dir) {
	    ArrayList<File> inFiles = new ArrayList<File>();
	    File[] files = dir.listFiles();
	    if (files == null)
	        return inFiles;
	    for (File file : files) {
	        if (file.isDirectory()) {
	            inFiles.addAll(getFilesInDir(file));
	        } else {
	            inFiles.add(file);
	        }
	    }
	    return inFiles;
	}
}
