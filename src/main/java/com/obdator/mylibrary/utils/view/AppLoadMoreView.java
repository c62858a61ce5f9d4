/*
 * A footer for tkrefreshlayout's pull-up-to-load gesture that feeds pull progress and loading
 * state into a DYLoadingView. The view inflates its layout on first attach. Until then loadingView
 * is null and every callback that uses it returns early.
 */
package com.obdator.mylibrary.utils.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.obdator.mylibrary.R;

import com.lcodecore.tkrefreshlayout.IBottomView;

public class AppLoadMoreView extends FrameLayout implements IBottomView {

    public View loadMoreLayout;
    public DYLoadingView loadingView ;

    public AppLoadMoreView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void startAnim(float progress, float maxY) {
        if (loadingView == null)
            return;
        loadingView.startLoading();
    }

    @Override
    public void onPullReleasing(float progress, float maxY, float loadingHeight) {
        // Acts only while the released footer is still short of full height. Halving progress maps
        // a full pull to a fraction of 0.5, so progress 0.6 gives 0.3.
        if (progress < 1)
        {
            if (loadingView == null)
                return;
            loadingView.setFraction(Math.abs(progress/2));
        }
    }

    @Override
    public void onPullingUp(float progress, float maxY, float loadingHeight) {
        if (loadingView == null)
            return;
        // abs keeps the fraction non-negative if progress arrives negative.
        loadingView.setFraction(Math.abs(progress/2));
    }

    @Override
    public void onFinish() {
        if (loadingView == null)
            return;
        loadingView.cancelAnimator();
    }

    @Override
    public void reset() {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Keeps a reattached view from inflating and adding a second copy of the layout.
        if (loadMoreLayout == null) {
            loadMoreLayout = inflate(getContext(), R.layout.view_loadmore_layout, null);
            loadingView = loadMoreLayout.findViewById(R.id.loading_Progress);
            addView(loadMoreLayout);
        }
    }

}
