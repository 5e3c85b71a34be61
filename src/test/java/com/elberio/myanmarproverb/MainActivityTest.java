/*
 * Robolectric tests that drive MainActivity through its menu, search box and list against the
 * bundled four proverbs. They check the row count of each list, that opening a proverb and
 * clicking its box fill the history and favourite lists, that a tap in the translation list adds a
 * favourite, and that rate shows a toast when no store app resolves the link.
 */
package com.elberio.myanmarproverb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Each test gets a new activity taken through setup, which runs onCreate and onResume, so the
     * list already holds the full proverb query.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final ListView list = activity.findViewById(R.id.list);

    private void select(int itemId) {
        // The click runs onOptionsItemSelected, which calls refresh.
        shadowOf(activity).clickMenuItem(itemId);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void startsWithEveryProverbAndTheAd() {
        assertEquals(4, list.getCount());
        FrameLayout ad = activity.findViewById(R.id.ad_container);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(1, ad.getChildCount());
    }

    @Test
    public void searchTextNarrowsTheList() {
        ((EditText) activity.findViewById(R.id.search)).setText("ငါး");
        // Two of the four titles contain the search text; DataProviderTest gives them as ids 4 and
        // 3.
        assertEquals(2, list.getCount());
    }

    @Test
    public void favouritesAndHistoryShowWhatProverbActivityMarked() {
        // Position 0 in title index order is id 2, so the started intent carries EXTRA_ID 2.
        shadowOf(list).performItemClick(0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Setting up ProverbActivity runs show, which writes id 2 to history; the box click then
        // makes it a favourite.
        ProverbActivity proverb = Robolectric.buildActivity(ProverbActivity.class, intent).setup().get();
        assertEquals("ကြက်ဥနဲ့ ကျောက်ခဲ", text(proverb.getWindow().getDecorView(), R.id.title));
        proverb.findViewById(R.id.favourite).performClick();

        select(R.id.favourites);
        assertEquals(1, list.getCount());
        assertEquals(2, list.getItemIdAtPosition(0));
        select(R.id.history);
        assertEquals(1, list.getCount());
        assertEquals(2, list.getItemIdAtPosition(0));
        // The history list is still selected when it is cleared, so the refresh shows no rows.
        select(R.id.clear_history);
        assertEquals(0, list.getCount());
    }

    @Test
    public void translationsListBothLanguagesAndATapFavouritesTheProverb() {
        select(R.id.translations);
        // In title index order position 2 is id 3, which the favourites check below confirms.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("ရေလိုက် ငါးလိုက်", text(row, R.id.mm));
        assertEquals("Follow the water, follow the fish", text(row, R.id.en));

        // The click passes row id 3 to updateProverbTransFavourite, so the favourites list then
        // starts with id 3.
        shadowOf(list).performItemClick(2);
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        select(R.id.favourites);
        assertEquals(3, list.getItemIdAtPosition(0));
    }

    @Test
    public void rateWithoutAStoreAppToasts() {
        // Nothing in the test environment resolves the market link, so the toast text appears.
        select(R.id.rate);
        assertEquals("Can not open application store!!", ShadowToast.getTextOfLatestToast());
    }
}
