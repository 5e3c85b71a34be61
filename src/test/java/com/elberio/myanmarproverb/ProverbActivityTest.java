/*
 * Robolectric tests that open ProverbActivity on proverb id 3 and drive it with synthetic touch
 * events and check-box clicks. Paging is checked by reading the title view, and favourites by
 * counting rows of the provider's favourite list.
 */
package com.elberio.myanmarproverb;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elberio.myanmarproverb.utility.DataProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProverbActivityTest {

    /**
     * Id 3 sits between 2 and 4, and DataProviderTest shows 4 as the last id, so one forward page
     * reaches the end.
     */
    private final ProverbActivity activity = Robolectric.buildActivity(ProverbActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), ProverbActivity.class)
                    .putExtra(ProverbActivity.EXTRA_ID, 3)).setup().get();

    private String title() {
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    /** A sideways fling. */
    private void fling(float dx) {
        // Down, halfway move and up at 0, 10 and 20 ms, with y fixed, form a sideways fling. A
        // negative dx goes left, which maps to moveLeft and the next proverb.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 300 + dx / 2, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 300 + dx, 300, 0));
    }

    private int favourites() {
        try (Cursor cursor = activity.getContentResolver().query(Uri.withAppendedPath(DataProvider.CONTENT_URI,
                String.valueOf(DataProvider.FAVOURITE)), null, null, new String[]{""}, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void flingsPageToNextAndPreviousAndKeepThePastTheLast() {
        assertEquals("ရေလိုက် ငါးလိုက်", title());
        fling(-200);
        assertEquals("ငါးကြီး ငါးငယ်ကို စား", title());
        // Id 4 is the last, so the empty result leaves the title unchanged.
        fling(-200);
        assertEquals("ငါးကြီး ငါးငယ်ကို စား", title());
        fling(200);
        // Two right flings step back from 4 to 3 to 2.
        fling(200);
        assertEquals("ကြက်ဥနဲ့ ကျောက်ခဲ", title());
    }

    @Test
    public void boxAddsAndRemovesTheFavourite() {
        CheckBox box = activity.findViewById(R.id.favourite);
        box.performClick();
        assertEquals(1, favourites());
        // The second click unchecks the box and writes false, removing the favourite.
        box.performClick();
        assertEquals(0, favourites());
    }
}
