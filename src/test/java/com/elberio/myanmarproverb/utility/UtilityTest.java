package com.elberio.myanmarproverb.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import com.elberio.myanmarproverb.view.MMTextView;
import com.elberio.myanmarproverb.view.MMUTextView;
import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private static final String LINK = "market://details?id=com.elberio.myanmarproverb";

    @Test
    public void openLinkToastsWithoutAHandlerAndStartsOneWithIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        Utility.openLink(activity, LINK);
        assertEquals("Can not open application store!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "Store";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)), store);
        Utility.openLink(activity, LINK);
        assertEquals(Uri.parse(LINK), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void loadAdShowsTheContainerWithTheAd() {
        FrameLayout container = new FrameLayout(app);
        container.setVisibility(View.GONE);
        AdView ad = Utility.loadAd(app, container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertSame(ad, container.getChildAt(0));
    }

    @Test
    public void textViewsUseTheirFontAssets() {
        assertEquals("fonts/zawgyi.ttf",
                shadowOf(new MMTextView(app).getTypeface()).getFontDescription().getFamilyName());
        assertEquals("fonts/ayarOo.ttf",
                shadowOf(new MMUTextView(app).getTypeface()).getFontDescription().getFamilyName());
    }
}
