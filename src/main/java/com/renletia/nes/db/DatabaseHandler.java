/*
 * Wraps SQLiteOpenHelper for RenleTia.db. It adds helpers that add a column with ALTER TABLE and
 * that read a table's stored CREATE statement from sqlite_master.
 */
package com.renletia.nes.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens RenleTia.db at schema version 1.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "RenleTia.db";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        String CREATE_CATEGORY_TABLE = "";

        db.execSQL(CREATE_CATEGORY_TABLE);
    }

    /**
     * Any version change runs onCreate again on the existing database.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    public void initObjects() {

    }

    /**
     * columnsWithType is appended as written. For example, tblName "t" with "c TEXT" gives ALTER
     * TABLE t ADD COLUMN c TEXT. Moving through the cursor steps the statement, and the cursor is
     * then closed.
     */
    public void addColumnsInTable(String tblName, String columnsWithType) {
        String ADD_COLUMNS_TABLE = "ALTER TABLE " + tblName + " ADD COLUMN " + columnsWithType;
        SQLiteDatabase db = getWritableDatabase();
        Cursor mCur = db.rawQuery(ADD_COLUMNS_TABLE, null);
        for (mCur.moveToFirst(); !mCur.isAfterLast(); mCur.moveToNext()) {
        }
        mCur.close();
    }

    public void addColumnsInCategory(String tblName, String columnsWithType) {
    }

    public void alterTable(String tblName) {
        // The table name is bound as a parameter, and type='table' leaves out index and trigger
        // rows that share the same tbl_name.
        String ALTER_TABLE = "SELECT sql as msql FROM sqlite_master WHERE tbl_name=? AND type='table'";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(ALTER_TABLE, new String[]{tblName});
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            cursor.getString(0);
        }
        cursor.close();

        switch (tblName) {

        }
    }

}
