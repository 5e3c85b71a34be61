/*
 * Static helpers shared by the app's screens: a cached font loader for the Myanmar text views, an
 * intent launcher for external links, writers that set the history and favourite flags through
 * DataProvider, and a banner ad loader. The flag writers address DataProvider by its numeric URI
 * codes, so the notification on that URI refreshes any cursor the provider registered for it.
 */
package com.elberio.myanmarproverb.utility;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.BaseColumns;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.Hashtable;

public class Utility {

    public static final String MM_ZG_FONT_NAME = "zawgyi.ttf";
    public static final String MM_UNI_FONT_NAME = "ayarOo.ttf";
    /**
     * Keyed by font file name; each Typeface is created once and then reused by every text view.
     */
    private static final Hashtable<String, Typeface> cache = new Hashtable<>();

    public static final String ADMOB_TEST_UNIT_ID = "ca-app-pub-3940256099942544/6300978111";
    public static final String ADMOB_BANNER_UNIT_ID = "YOUR_ADMOB_BANNER_UNIT_ID";

    public static final String FAN_BANNER_UNIT_ID = "YOUR_FAN_BANNER_UNIT_ID";

    public static Typeface getTypeface(Context c, String name) {
        // The lock makes the check and the put one step, so two threads asking for a new name at
        // once do not each load the asset.
        synchronized (cache) {
            if (!cache.containsKey(name)) {
                Typeface tf = Typeface.createFromAsset(c.getAssets(),
                        String.format("fonts/%s", name));
                cache.put(name, tf);
            }
            return cache.get(name);
        }
    }

    public static void openLink(Context context, String link) {
        Intent market = new Intent(Intent.ACTION_VIEW,
                Uri.parse(link));
        // Checking for a handler first avoids the exception startActivity throws when nothing can
        // open the link; a toast is shown instead.
        if(market.resolveActivity(context.getPackageManager()) != null)
            context.startActivity(market);
        else
            Toast.makeText(context,"Can not open application store!!",Toast.LENGTH_SHORT)
                    .show();
    }

    public static void updateProverbHistory(Context context, int rowId, boolean history) {
        ContentValues values = new ContentValues();
        values.put(DBOpenHelper.COL_HISTORY, history?1:0);
        // URI .../3 routes to DataProvider's history branch; the row is picked by _id, so a rowId
        // with no row updates nothing.
        context.getContentResolver().update(Uri.withAppendedPath(DataProvider.CONTENT_URI,
                String.valueOf(DataProvider.HISTORY))
                , values, BaseColumns._ID + "=?",
                new String[]{String.valueOf(rowId)});
    }

    public static void clearProverbHistory(Context context) {
        ContentValues values = new ContentValues();
        values.put(DBOpenHelper.COL_HISTORY, 0);
        // Resets every row whose history flag is 1 in one update.
        context.getContentResolver().update(Uri.withAppendedPath(DataProvider.CONTENT_URI,
                String.valueOf(DataProvider.HISTORY))
                , values, DBOpenHelper.COL_HISTORY + "=?",
                new String[]{"1"});
    }

    public static void updateProverbFavourite(Context context, int rowId, boolean favourite) {
        ContentValues values = new ContentValues();
        values.put(DBOpenHelper.COL_FAVOURITE, favourite?1:0);
        context.getContentResolver().update(Uri.withAppendedPath(DataProvider.CONTENT_URI,
                String.valueOf(DataProvider.FAVOURITE))
                , values, BaseColumns._ID + "=?",
                new String[]{String.valueOf(rowId)});
    }

    /**
     * Same as updateProverbFavourite but sent to the translation URI .../5, so observers of that
     * URI are notified.
     */
    public static void updateProverbTransFavourite(Context context, int rowId, boolean favourite) {
        ContentValues values = new ContentValues();
        values.put(DBOpenHelper.COL_FAVOURITE, favourite?1:0);
        context.getContentResolver().update(Uri.withAppendedPath(DataProvider.CONTENT_URI,
                String.valueOf(DataProvider.TRANS_PAGER))
                , values, BaseColumns._ID + "=?",
                new String[]{String.valueOf(rowId)});
    }

    /**
     * Creates a 50dp-high banner, starts loading it and adds it to adContainer at once; the
     * listener makes the container visible when an ad arrives and logs errors with their code.
     * adContainer must not be null, since addView is called on it directly.
     */
    public static AdView loadAd(final Context context, final FrameLayout adContainer) {

        AdView adView = new AdView(context, FAN_BANNER_UNIT_ID, AdSize.BANNER_HEIGHT_50);
        // Set the listeners
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("BaseActivity", "FAN : onError : " + adError.getErrorMessage() + ", Code : " + adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (adContainer != null) {
                    adContainer.setVisibility(View.VISIBLE);
                }

                Log.e("BaseActivity", "FAN : onAdLoaded : ");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("BaseActivity", "FAN : onAdClicked : ");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("BaseActivity", "FAN : onLoggingImpression : ");
            }
        });
        // Initiate a request to load an ad.
        adView.loadAd();

        // Add the ad view to the container
        adContainer.addView(adView);

        return adView;
    }
}
