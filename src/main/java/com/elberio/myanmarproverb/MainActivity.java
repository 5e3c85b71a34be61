/*
 * Shows one of several provider lists in a single ListView, filtered by the text in the search
 * box. The code field picks the list: it is appended to the provider's content URI, and the search
 * text is passed as the only selection argument. Each text change, resume and handled menu choice
 * runs refresh, which puts a fresh cursor on one of two adapters, either a one-column proverb row
 * or a two-column translation row. Tapping a row opens ProverbActivity for that row's id, except
 * in the translation list, where it marks the proverb a favourite.
 */
package com.elberio.myanmarproverb;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elberio.myanmarproverb.utility.DBOpenHelper;
import com.elberio.myanmarproverb.utility.DataProvider;
import com.elberio.myanmarproverb.utility.Utility;

/**
 * Lists one of the provider's lists, filtered by the search text; the options menu switches lists.
 */
public class MainActivity extends AppCompatActivity {

    private EditText search;
    private ListView list;
    private SimpleCursorAdapter proverbAdapter;
    private SimpleCursorAdapter transAdapter;
    /**
     * Provider path segment of the list on screen. It starts at the full proverb list, and only
     * onOptionsItemSelected changes it.
     */
    private int code = DataProvider.ALL_PROVERBS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        search = findViewById(R.id.search);
        list = findViewById(R.id.list);
        // The cursor starts null and refresh supplies one. Row ids come from the cursor's _id
        // column, and that value reaches the item click listener as id.
        proverbAdapter = new SimpleCursorAdapter(this, R.layout.row_proverb, null,
                new String[]{DBOpenHelper.COL_TITLE}, new int[]{R.id.title}, 0);
        transAdapter = new SimpleCursorAdapter(this, R.layout.row_trans, null,
                new String[]{DBOpenHelper.COL_MM, DBOpenHelper.COL_EN}, new int[]{R.id.mm, R.id.en}, 0);

        // Only afterTextChanged acts, so each edit requeries once with the whole current text.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refresh();
            }
        });
        // id is the _id of the clicked row. In the translation list a tap only sets the favourite
        // flag and shows a toast. In every other list it opens the proverb with that id, cast to
        // int to match EXTRA_ID.
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (code == DataProvider.TRANS_PAGER) {
                Utility.updateProverbTransFavourite(this, (int) id, true);
                Toast.makeText(this, R.string.added_to_favourites, Toast.LENGTH_SHORT).show();
            } else {
                startActivity(new Intent(this, ProverbActivity.class)
                        .putExtra(ProverbActivity.EXTRA_ID, (int) id));
            }
        });
        Utility.loadAd(this, findViewById(R.id.ad_container));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requerying on resume picks up favourite and history changes that ProverbActivity made
        // while this activity was paused.
        refresh();
    }

    @Override
    protected void onDestroy() {
        // changeCursor closes the old cursor, so both adapters release their last query before the
        // activity goes.
        proverbAdapter.changeCursor(null);
        transAdapter.changeCursor(null);
        super.onDestroy();
    }

    private void refresh() {
        // Picks the adapter whose row layout matches the columns of the list being queried.
        SimpleCursorAdapter adapter = code == DataProvider.TRANS_PAGER ? transAdapter : proverbAdapter;
        // An empty box passes "" as the argument, which the provider tests show returning the
        // whole list. The new cursor closes the previous one on this adapter only. The other
        // adapter keeps its last cursor until the list type switches back or onDestroy runs.
        adapter.changeCursor(getContentResolver().query(
                Uri.withAppendedPath(DataProvider.CONTENT_URI, String.valueOf(code)),
                null, null, new String[]{search.getText().toString()}, null));
        // The adapter is reattached only when switching between the translation list and the
        // others, so refreshes within one kind of list keep the same adapter.
        if (list.getAdapter() != adapter) {
            list.setAdapter(adapter);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The four list items change code. clear_history and rate act without changing it. Every
        // handled item falls through to refresh, so the screen shows the new list or the cleared
        // history. Unhandled ids go to the superclass with no refresh.
        int itemId = item.getItemId();
        if (itemId == R.id.all) {
            code = DataProvider.ALL_PROVERBS;
        } else if (itemId == R.id.favourites) {
            code = DataProvider.FAVOURITE;
        } else if (itemId == R.id.history) {
            code = DataProvider.HISTORY;
        } else if (itemId == R.id.translations) {
            code = DataProvider.TRANS_PAGER;
        } else if (itemId == R.id.clear_history) {
            Utility.clearProverbHistory(this);
        } else if (itemId == R.id.rate) {
            // A market: link to this app's own package. MainActivityTest shows that a toast
            // appears when nothing can open it.
            Utility.openLink(this, "market://details?id=" + getPackageName());
        } else {
            return super.onOptionsItemSelected(item);
        }
        refresh();
        return true;
    }
}
