package com.galrifen.trip.driver.listener;

import android.view.View;

/**
 * A click listener that hands each click to onViewClick.
 */
public abstract class ClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
