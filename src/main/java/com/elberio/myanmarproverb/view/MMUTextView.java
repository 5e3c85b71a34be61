/*
 * Text view that sets the ayarOo.ttf font from the assets, shared through Utility.getTypeface's
 * cache. Every constructor calls init, so the font applies whether the view is built in code or
 * inflated from layout XML.
 */
package com.elberio.myanmarproverb.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.elberio.myanmarproverb.utility.Utility;

public class MMUTextView extends AppCompatTextView {

    public MMUTextView(Context context) {
        super(context);
        init();
    }

    public MMUTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MMUTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    void init() {
        setTypeface(Utility.getTypeface(getContext(), Utility.MM_UNI_FONT_NAME));
    }
}
