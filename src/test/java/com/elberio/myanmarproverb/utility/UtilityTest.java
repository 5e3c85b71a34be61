/*
 * Robolectric tests for Utility.openLink and for the fonts of two custom text views. The link test
 * registers an activity for the market link with the shadow package manager, then checks that
 * openLink starts an intent carrying that link. The font test reads the asset path each view's
 * typeface was built from.
 */
package com.elberio.myanmarproverb.utility;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.elberio.myanmarproverb.view.MMTextView;
import com.elberio.myanmarproverb.view.MMUTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same market link MainActivity builds for this package.
     */
    private static final String LINK = "market://details?id=com.elberio.myanmarproverb";

    @Test
    public void openLinkStartsTheActivityThatHandlesTheLink() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "Store";
        // Without this registration nothing resolves the link, and openLink shows a toast instead,
        // as MainActivityTest checks.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)), store);
        Utility.openLink(activity, LINK);
        // Only the data URI is compared; the action and the target component are not checked.
        assertEquals(Uri.parse(LINK), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void textViewsUseTheirFontAssets() {
        // The shadow typeface records the asset path it was loaded from as its family name.
        assertEquals("fonts/zawgyi.ttf",
                shadowOf(new MMTextView(app).getTypeface()).getFontDescription().getFamilyName());
        assertEquals("fonts/ayarOo.ttf",
                shadowOf(new MMUTextView(app).getTypeface()).getFontDescription().getFamilyName());
    }
}
