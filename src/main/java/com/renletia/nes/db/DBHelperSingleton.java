/*
 * A single eager instance whose initDB opens the app database and publishes the handler through
 * the static mDBDbHelper, which stays null until initDB runs.
 */
package com.renletia.nes.db;

import android.content.Context;

public class DBHelperSingleton {
    private static DBHelperSingleton ourInstance = new DBHelperSingleton();

    public static DatabaseHandler mDBDbHelper = null;

    public static DBHelperSingleton getInstance() {
        return ourInstance;
    }

    private DBHelperSingleton() {

    }

    public void initDB(Context mContext){
        mDBDbHelper = new DatabaseHandler(mContext);
        // Opening for writing here makes SQLiteOpenHelper create or upgrade the database now
        // rather than on first use.
        mDBDbHelper.getWritableDatabase();

        mDBDbHelper.initObjects();
    }
}
