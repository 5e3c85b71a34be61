/*
 * Displays one proverb's title, article and favourite flag, loaded by id from the provider's
 * single-proverb path. id starts as the EXTRA_ID extra and is replaced by whichever row the
 * provider returns, so each swipe pages from the proverb on screen. Every touch goes to a
 * GestureDetector whose SwipeGestureDetector calls the move methods: up and left go forward, down
 * and right go back. Each proverb shown is written to history, and the check box writes the
 * favourite flag for the current id.
 */
package com.elberio.myanmarproverb;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elberio.myanmarproverb.utility.DBOpenHelper;
import com.elberio.myanmarproverb.utility.DataProvider;
import com.elberio.myanmarproverb.utility.SwipeGestureDetector;
import com.elberio.myanmarproverb.utility.Utility;

/**
 * Shows one proverb; swipes page to the next or previous one and the box marks it a favourite.
 */
public class ProverbActivity extends AppCompatActivity implements SwipeGestureDetector.OnMoveListener {

    /**
     * Intent extra key carrying the proverb _id. MainActivity sets it from the clicked row.
     */
    public static final String EXTRA_ID = "id";

    private TextView title;
    private TextView article;
    private CheckBox favourite;
    private GestureDetector gestureDetector;
    /**
     * _id of the proverb on screen. The favourite listener and each show call read it, so it must
     * be current before either runs.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proverb);
        title = findViewById(R.id.title);
        article = findViewById(R.id.article);
        favourite = findViewById(R.id.favourite);
        // Reads id when clicked, not at setup, so after paging the box writes to the proverb now
        // shown.
        favourite.setOnClickListener(v -> Utility.updateProverbFavourite(this, id, favourite.isChecked()));
        gestureDetector = new GestureDetector(this, new SwipeGestureDetector(this));
        // Must be set before show, which builds the query URI from it. A missing extra gives 0.
        id = getIntent().getIntExtra(EXTRA_ID, 0);
        show("");
    }

    /** Shows the current ("") next ("n") or previous ("p") proverb; past either end it stays. */
    private void show(String direction) {
        // The direction goes in as the selection. DataProviderTest shows that from id 2, "n"
        // returns 3, "p" returns 1 and "" returns 2.
        try (Cursor cursor = getContentResolver().query(Uri.withAppendedPath(DataProvider.CONTENT_URI,
                DataProvider.SINGLE_PROVERB_PAGER + "/" + id), null, direction, null, null)) {
            // An empty cursor means there is no proverb that way. Returning here leaves id, the
            // views and the history unchanged.
            if (!cursor.moveToFirst()) {
                return;
            }
            // Taking id from the returned row makes the next swipe page from the new proverb.
            id = cursor.getInt(cursor.getColumnIndexOrThrow(BaseColumns._ID));
            title.setText(cursor.getString(cursor.getColumnIndexOrThrow(DBOpenHelper.COL_TITLE)));
            article.setText(cursor.getString(cursor.getColumnIndexOrThrow(DBOpenHelper.COL_ARTICLE)));
            // The column holds 1 for a favourite; any other value leaves the box unchecked.
            favourite.setChecked(cursor.getInt(cursor.getColumnIndexOrThrow(DBOpenHelper.COL_FAVOURITE)) == 1);
        }
        // Runs after the cursor is closed, and only when a row was found.
        Utility.updateProverbHistory(this, id, true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch reaches the detector before normal dispatch, so swipes over the text views
        // are seen. Its result is ignored, so taps still reach the check box.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void moveTop() {
        show("n");
    }

    @Override
    public void moveLeft() {
        show("n");
    }

    @Override
    public void moveDown() {
        show("p");
    }

    @Override
    public void moveRight() {
        show("p");
    }
}
