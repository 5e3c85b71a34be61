/*
 * Answers the app's content resolver queries on the proverb and proverb_trans tables, choosing a
 * query by the number in the URI path. All queries go through one writable database opened lazily
 * by getDatabase. List queries read a search string from selectionArgs[0], while the pager reads a
 * direction from the selection argument. Favourite, history and translation cursors register their
 * URI, and update notifies the URI it was given, so those lists re-query after Utility writes a
 * flag.
 */
package com.elberio.myanmarproverb.utility;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DataProvider extends ContentProvider {

    private SQLiteDatabase db;
    static final String PROVIDER_NAME = "com.elberio.mmproverb";
    static final String URL = "content://" + PROVIDER_NAME + "/";
    public static final Uri CONTENT_URI = Uri.parse(URL);

    public static final int ALL_PROVERBS = 1;
    public static final int FAVOURITE = 2;
    public static final int HISTORY = 3;
    public static final int SINGLE_PROVERB_PAGER = 4;
    public static final int TRANS_PAGER = 5;

     /**
      * Path 4 also needs a numeric segment, e.g. .../4/10, which the pager uses as the current
      * _id; any other path gives NO_MATCH.
      */
     static final UriMatcher uriMatcher;
    static{
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(PROVIDER_NAME, "1",ALL_PROVERBS);
        uriMatcher.addURI(PROVIDER_NAME, "2",FAVOURITE);
        uriMatcher.addURI(PROVIDER_NAME, "3",HISTORY);
        uriMatcher.addURI(PROVIDER_NAME, "4/#",SINGLE_PROVERB_PAGER);
        uriMatcher.addURI(PROVIDER_NAME, "5",TRANS_PAGER);
    }
    private DBOpenHelper dbOpenHelper;

    @Override
    public boolean onCreate() {
        dbOpenHelper = new DBOpenHelper(getContext());
        db = getDatabase();
        return true;
    }

    /**
     * Opened once and cached, so onCreate and every query share the same connection.
     */
    public SQLiteDatabase getDatabase() {
        if(db == null) {
            db = dbOpenHelper.getWritableDatabase();
        }
        return db;
    }

    /**
     * List queries return only these three columns, not the article or flags.
     */
    String[] getColumnSelection(){
        return new String[]{
                BaseColumns._ID,
                DBOpenHelper.COL_TITLE_INDEX,
                DBOpenHelper.COL_TITLE,
        };
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, String direction,
                        String[] selectionArgs,@Nullable String sortOrder) {

        if(uriMatcher.match(uri) == TRANS_PAGER){
            String selection = null;
            String[] trans = null;
            // selectionArgs needs at least one element. An empty string leaves selection and args
            // null, which returns every translation row; "ab" binds "%ab%" to both mm and en.
            String transQuery = selectionArgs[0];
            String transQueryKey = "%" + transQuery + "%";
            if( !transQuery.isEmpty())
            {
                trans = new String[]{transQueryKey, transQueryKey};
                selection = DBOpenHelper.COL_MM + " LIKE ? OR " +
                        DBOpenHelper.COL_EN + " LIKE ? ";
            }

            Cursor cursor = getDatabase().query(DBOpenHelper.TABLE_PROVERB_TRANS,null,
                    selection,trans,null,null, DBOpenHelper.COL_TITLE_INDEX + " ASC");

            cursor.setNotificationUri(getContext().getContentResolver(), uri);
            return cursor;
        }

        // The direction arrives in the selection slot and the current _id in the last path
        // segment. For .../4/10, "n" gives the row with the smallest _id above 10, "p" the largest
        // below 10, and anything else row 10; direction must not be null.
        if(uriMatcher.match(uri) == SINGLE_PROVERB_PAGER){
            if(direction.equals("n"))
                return getDatabase().query(DBOpenHelper.TABLE_PROVERB,null,
                        BaseColumns._ID + "> ?",
                        new String[]{uri.getLastPathSegment()},null,null,
                        BaseColumns._ID + " ASC","1");
            else if(direction.equals("p"))
                return getDatabase().query(DBOpenHelper.TABLE_PROVERB,null,
                        BaseColumns._ID + "< ?",
                        new String[]{uri.getLastPathSegment()},null,null,
                        BaseColumns._ID + " DESC","1");
            else
                return getDatabase().query(DBOpenHelper.TABLE_PROVERB,null,
                        BaseColumns._ID + "=?",
                        new String[]{uri.getLastPathSegment()},null,null,null);
        }


        // Kept empty rather than null so the flag branches can test isEmpty before adding AND; an
        // empty selection adds no WHERE clause.
        String selection = "";
        String[] likeSearch = null;
        String searchString = selectionArgs[0];

        if( !searchString.isEmpty())
        {
            String searchKey = "%" + searchString + "%";
            likeSearch = new String[]{searchKey};
            selection = DBOpenHelper.COL_TITLE + " LIKE ?";
        }

        switch (uriMatcher.match(uri)) {
            // No notification URI is set, so this cursor is not refreshed by update.
            case ALL_PROVERBS:
                // Return all Proverbs
                return getDatabase().query(DBOpenHelper.TABLE_PROVERB,getColumnSelection(), selection,
                        likeSearch,null,null, DBOpenHelper.COL_TITLE_INDEX + " ASC");

            case FAVOURITE:
                // Return Only Favourite
                if( !selection.isEmpty())
                    selection = " AND " + selection;
                // Searching "ab" gives "favourite= 1  AND title LIKE ?" bound to "%ab%"; with no
                // search, only the flag is tested.
                Cursor cursor = getDatabase().query(DBOpenHelper.TABLE_PROVERB,getColumnSelection(),
                        DBOpenHelper.COL_FAVOURITE + "= 1 " +  selection,
                        likeSearch,null,null, DBOpenHelper.COL_TITLE_INDEX + " ASC");

                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                return cursor;

            case HISTORY:
                // Return Only History
                if( !selection.isEmpty())
                    selection = " AND " + selection;
                cursor = getDatabase().query(DBOpenHelper.TABLE_PROVERB,getColumnSelection(),
                        DBOpenHelper.COL_HISTORY + "= 1 " +  selection,
                        likeSearch,null,null, DBOpenHelper.COL_TITLE_INDEX + " ASC");

                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                return cursor;
        }
        // Reached only for URIs matching none of the codes.
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, String selection,
                      String[] selectionArgs) {

        // Only these three URIs write, each to the proverb table with the caller's selection;
        // notifying the same URI makes cursors registered for it re-query. Other URIs change
        // nothing and return 0.
        if(uriMatcher.match(uri) == FAVOURITE || uriMatcher.match(uri) == HISTORY
                || uriMatcher.match(uri) == TRANS_PAGER)
        {
            int result = getDatabase().update(DBOpenHelper.TABLE_PROVERB,
                    values, selection, selectionArgs);
            getContext().getContentResolver().notifyChange(uri, null);
            return result;
        }

        return 0;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, String[] selectionArgs) {
        return 0;
    }
}
