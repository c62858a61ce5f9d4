// Stand-in for XRecyclerView's default refresh header (com.jcodecraeer.xrecyclerview, served by no
// registry): the first row of an XRecyclerView with pull-to-refresh. It is as tall as it is pulled out;
// its text tells the state (pull, release, refreshing, done), a plain ProgressBar turns while refreshing,
// and with setRefreshTimeVisible(true) a second line gives the time of the last finished refresh.
package com.jcodecraeer.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Sizes itself through its layout height, which onMove, animateTo and refreshComplete set, while
 * setState picks the text and whether the progress bar shows; unlike XRecyclerView's
 * ArrowRefreshHeader, it draws no arrow image, so nothing turns when a pull passes the refresh
 * height.
 */
public class ArrowRefreshHeader extends LinearLayout {
    static final int STATE_NORMAL = 0;
    static final int STATE_RELEASE_TO_REFRESH = 1;
    static final int STATE_REFRESHING = 2;
    static final int STATE_DONE = 3;

    /** Height of the header while it refreshes; pulled past it, a release refreshes. */
    final int contentHeight;
    private final TextView statusView;
    private final TextView timeView;
    private final ProgressBar progressBar;
    private boolean refreshTimeVisible;
    private Date lastRefresh;
    private int state = STATE_NORMAL;
    private ValueAnimator animator;

    public ArrowRefreshHeader(Context context) {
        super(context);
        // Fixed at 60 dp in this stub, whereas XRecyclerView's header takes this height from
        // measuring its own wrapped layout.
        contentHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        row.addView(progressBar);
        statusView = new TextView(context);
        row.addView(statusView);
        addView(row);
        timeView = new TextView(context);
        timeView.setVisibility(GONE);
        addView(timeView);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setState(STATE_NORMAL);
    }

    public void setRefreshTimeVisible(boolean show) {
        refreshTimeVisible = show;
        showTime();
    }

    int getState() {
        return state;
    }

    void setState(int newState) {
        state = newState;
        progressBar.setVisibility(newState == STATE_REFRESHING ? VISIBLE : GONE);
        switch (newState) {
            case STATE_RELEASE_TO_REFRESH:
                statusView.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                statusView.setText("正在刷新...");
                break;
            case STATE_DONE:
                statusView.setText("刷新完成");
                break;
            default:
                statusView.setText("下拉刷新");
        }
    }

    private void showTime() {
        timeView.setVisibility(refreshTimeVisible && lastRefresh != null ? VISIBLE : GONE);
        if (lastRefresh != null) {
            timeView.setText("上次更新：" + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(lastRefresh));
        }
    }

    int getVisibleHeight() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        return lp == null ? 0 : lp.height;
    }

    void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        lp.height = Math.max(0, height);
        setLayoutParams(lp);
    }

    /** Follows a pull by delta px (down positive) unless it is refreshing or done. */
    void onMove(float delta) {
        if (state >= STATE_REFRESHING || (getVisibleHeight() <= 0 && delta <= 0)) {
            return;
        }
        stopAnimation();
        setVisibleHeight(getVisibleHeight() + (int) delta);
        setState(getVisibleHeight() > contentHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
    }

    /** At the end of a pull: true when it starts refreshing (pulled past contentHeight). */
    boolean releaseAction() {
        boolean refresh = state == STATE_RELEASE_TO_REFRESH;
        if (refresh) {
            setState(STATE_REFRESHING);
        }
        if (state != STATE_DONE) {
            animateTo(state == STATE_REFRESHING ? contentHeight : 0, null);
        }
        return refresh;
    }

    void refreshComplete() {
        if (state != STATE_REFRESHING) {
            return;
        }
        lastRefresh = new Date();
        showTime();
        setState(STATE_DONE);
        postDelayed(() -> animateTo(0, () -> setState(STATE_NORMAL)), 200);
    }

    private void animateTo(int height, Runnable end) {
        stopAnimation();
        animator = ValueAnimator.ofInt(getVisibleHeight(), height).setDuration(300);
        animator.addUpdateListener(a -> setVisibleHeight((Integer) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator a) {
                if (end != null && getVisibleHeight() == height) {
                    end.run();
                }
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (state == STATE_DONE) {
            stopAnimation();
            setVisibleHeight(0);
            setState(STATE_NORMAL);
        }
    }
}
