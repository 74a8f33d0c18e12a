/*
 * Opens search_history.db at version 1. On first creation it makes the product_search table, with
 * an auto-incrementing _id and text columns for the user id and keywords.
 */
package com.dalvivex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库: 搜索历史 (product_search)
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "search_history.db";

    private static final int DB_VERSION = 1;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE product_search (_id INTEGER PRIMARY KEY AUTOINCREMENT, userID TEXT, keywords TEXT)");
    }

    /**
     * This method is empty, so raising DB_VERSION keeps the existing table and its rows unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
