/*
 * Stores and reads the current user's search-keyword history in the "product_search" table of the
 * DBHelper database. The constructor reads the user id from preferences once, and every insert,
 * delete and query is filtered by that id. Each method opens its own database handle and closes it
 * before returning, so no connection is kept between calls.
 */
package com.dalvivex.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalvivex.db.DBHelper;
import com.dalvivex.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class HistorySearchInfoDao {


    private DBHelper helper;
    /**
     * Read only in the constructor, so a user id changed later in preferences is not seen by an
     * existing instance.
     */
    private String id;

    public HistorySearchInfoDao(Context context) {
        helper = new DBHelper(context);
        id = PreferenceHelper.getString("user_id", "");

    }

    public long add(String keywords) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("userID", id);
        values.put("keywords", keywords);
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert failed.
        long insert = db.insert("product_search", null, values);
        db.close();
        return insert;
    }

    /**
     * Matches on keywords and the current user id, so only the current user's rows for the keyword
     * are removed.
     */
    public int delete(String keywords) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int delete = db.delete("product_search", "userID = ? and keywords=?", new String[]{id, keywords});
        db.close();
        return delete;
    }

    /**
     * Runs one delete per keyword with the same filter as delete, reusing a single open handle; an
     * empty list just opens and closes the database.
     */
    public void deleteAllHistory(List<String> historySearchInfoList) {
        SQLiteDatabase db = helper.getWritableDatabase();
        for (String historySearchInfo : historySearchInfoList) {
            db.delete("product_search", "userID = ? and keywords=?", new String[]{id, historySearchInfo});
        }
        db.close();
    }

    public List<String> findAllHistorySearchInfo() {
        List<String> historySearchAllInfo = new ArrayList<String>();
        SQLiteDatabase db = helper.getWritableDatabase();
        // Passing null columns selects every column, and with no order-by the list follows the row
        // order SQLite returns.
        Cursor cursor = db.query("product_search", null, "userID = ?", new String[]{id}, null, null, null);
        while (cursor.moveToNext()) {
            String keywords = cursor.getString(cursor.getColumnIndex("keywords"));
            historySearchAllInfo.add(keywords);
        }
        cursor.close();
        db.close();
        return historySearchAllInfo;
    }


}
