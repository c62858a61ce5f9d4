package com.galrifen.trip.driver.ui.custom.stickyListView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A list whose items stand under section headers, the header of the top section kept at the top
 * while scrolling: the StickyListHeaders library's list, under the name the screens use.
 */
public class StickyListHeadersListView extends se.emilsjolander.stickylistheaders.StickyListHeadersListView {

    public StickyListHeadersListView(Context context) {
        super(context);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
