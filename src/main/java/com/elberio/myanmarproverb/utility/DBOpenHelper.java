/*
 * Opens the app's prepackaged SQLite database through SQLiteAssetHelper, which copies it from the
 * app's assets on first use. It also holds the table and column names that DataProvider and
 * Utility use to build queries.
 */
package com.elberio.myanmarproverb.utility;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DBOpenHelper extends SQLiteAssetHelper {

    public static final String TABLE_PROVERB = "proverb";
    public static final String TABLE_PROVERB_TRANS = "proverb_trans";

    public static final String COL_TITLE_INDEX = "titleIndex";
    public static final String COL_TITLE = "title";
    public static final String COL_ARTICLE = "article";
    public static final String COL_FAVOURITE = "favourite";
    public static final String COL_HISTORY = "history";

    public static final String COL_MM = "mm";
    public static final String COL_EN = "en";


    private static final String DATABASE_NAME = "proverb";
    private static final int DATABASE_VERSION = 1;

    public DBOpenHelper(Context context) {
        // A null cursor factory selects the platform default.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
