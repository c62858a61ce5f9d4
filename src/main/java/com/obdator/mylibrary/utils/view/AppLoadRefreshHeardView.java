/*
 * A header for tkrefreshlayout's pull-down refresh. It turns a LoadingViewApp as the user pulls,
 * spins it while refreshing, and stops it when refreshing ends. The indicator exists only after
 * onAttachedToWindow inflates the layout, so callbacks made earlier do nothing.
 */
package com.obdator.mylibrary.utils.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.obdator.mylibrary.R;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

public class AppLoadRefreshHeardView extends FrameLayout implements IHeaderView {

    public View headerView;
    public LoadingViewApp loadingView;
    public Context context;

    public AppLoadRefreshHeardView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView() {
        return this;
    }


    @Override
    public void onPullingDown(float progress, float maxY, float loadingHeight) {
        if (loadingView == null)
            return;
        // The angle follows the pulled distance relative to maxY. For example, progress 1,
        // loadingHeight 100 and maxY 200 gives 90 degrees.
        loadingView.setRotation(progress * loadingHeight / maxY * 180);
    }

    @Override
    public void startAnim(float progress, float maxY) {
        if (loadingView == null)
            return;
        loadingView.startSpinning();
    }

    @Override
    public void onPullReleasing(float progress, float maxY, float loadingHeight) {
        if (progress < 1)
        {
            if (loadingView == null)
                return;
            loadingView.setRotation(progress * loadingHeight / maxY * 180);
        }
    }

    @Override
    public void onFinish(OnAnimEndListener l) {
        // The listener is told the animation has ended before the spinner stops, even when
        // loadingView is still null.
        l.onAnimEnd();
        if (loadingView == null)
            return;
        loadingView.stopSpinning();
    }

    @Override
    public void reset() {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This runs on every attach, so each attach inflates and adds another header layout and
        // points loadingView at the newest one.
        headerView = View.inflate(context, R.layout.loadrefresh, null);
        loadingView = headerView.findViewById(R.id.loading_Progress);
        addView(headerView);
    }
}
