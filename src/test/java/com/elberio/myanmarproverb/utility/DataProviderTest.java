/*
 * Robolectric tests that query DataProvider through a ContentResolver, using the path segments the
 * activities use: 1 for all proverbs, 2 for favourites, 3 for history, 4/<id> for one proverb and
 * 5 for translations. Each result is reduced to its ordered list of _id values, so both which rows
 * match and their order are checked. Utility calls set favourites and history between queries.
 */
package com.elberio.myanmarproverb.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();

    /**
     * path is appended to CONTENT_URI, direction goes in as the selection and args as the
     * selection arguments, the same way the activities call query.
     */
    private List<Integer> ids(String path, String direction, String... args) {
        List<Integer> ids = new ArrayList<>();
        try (Cursor cursor = resolver.query(Uri.withAppendedPath(DataProvider.CONTENT_URI, path),
                null, direction, args, null)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
            }
        }
        return ids;
    }

    @Test
    public void searchListsProverbsInTitleIndexOrder() {
        // Rows come in title index order, not id order: 2, 4, 3, 1.
        assertEquals(List.of(2, 4, 3, 1), ids("1", null, ""));
        assertEquals(List.of(4, 3), ids("1", null, "ငါး"));
    }

    @Test
    public void favouriteAndHistoryFollowUtilityUpdates() {
        Utility.updateProverbFavourite(context, 3, true);
        Utility.updateProverbFavourite(context, 1, true);
        // Setting false after true removes id 1, leaving only 3 as a favourite.
        Utility.updateProverbFavourite(context, 1, false);
        Utility.updateProverbHistory(context, 1, true);
        Utility.updateProverbHistory(context, 4, true);
        assertEquals(List.of(3), ids("2", null, ""));
        assertEquals(List.of(4, 1), ids("3", null, ""));
        // The search argument filters history too, keeping only the row whose text matches.
        assertEquals(List.of(4), ids("3", null, "ငါး"));
        // Favourite id 3 does not match this text, so the filtered favourites are empty.
        assertEquals(List.of(), ids("2", null, "ငါးကြီး"));

        Utility.clearProverbHistory(context);
        assertEquals(List.of(), ids("3", null, ""));
    }

    @Test
    public void singleProverbPagesByIdAndIsEmptyPastTheEnds() {
        // From id 2, "n" gives 3, "p" gives 1 and "" gives 2 itself.
        assertEquals(List.of(3), ids("4/2", "n"));
        assertEquals(List.of(1), ids("4/2", "p"));
        assertEquals(List.of(2), ids("4/2", ""));
        // Past either end the cursor is empty rather than wrapping around; ProverbActivity relies
        // on that to stay put.
        assertEquals(List.of(), ids("4/4", "n"));
        assertEquals(List.of(), ids("4/1", "p"));
    }

    @Test
    public void translationsSearchMmOrEnAndFavouriteTheProverb() {
        assertEquals(List.of(2, 4, 3, 1), ids("5", null, ""));
        assertEquals(List.of(2), ids("5", null, "egg"));
        assertEquals(List.of(3), ids("5", null, "ရေ"));

        // Marking translation row 1 makes proverb 1 a favourite, so translation rows share the
        // proverb ids.
        Utility.updateProverbTransFavourite(context, 1, true);
        assertEquals(List.of(1), ids("2", null, ""));
    }

    @Test
    public void unmatchedUriAnswersNullAndUpdatesNothing() {
        Uri uri = Uri.withAppendedPath(DataProvider.CONTENT_URI, "9");
        // For the unmatched path 9, query returns null and update reports 0 rows, so the
        // favourites stay empty.
        assertNull(resolver.query(uri, null, null, new String[]{""}, null));
        ContentValues values = new ContentValues();
        values.put(DBOpenHelper.COL_FAVOURITE, 1);
        assertEquals(0, resolver.update(uri, values, null, null));
        assertEquals(List.of(), ids("2", null, ""));
    }
}
