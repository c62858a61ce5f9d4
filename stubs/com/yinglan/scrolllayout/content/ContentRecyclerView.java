// Stand-in for ScrollLayout's ContentRecyclerView (com.yinglan.scrolllayout.content, served by no
// registry): the RecyclerView placed inside a ScrollLayout; ScrollLayout lets it scroll its rows only
// while the panel is fully open, and takes over a pull-down once the list is at its top.
package com.yinglan.scrolllayout.content;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class ContentRecyclerView extends RecyclerView {
    public ContentRecyclerView(Context context) {
        super(context);
    }

    public ContentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
