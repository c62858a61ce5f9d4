package com.galrifen.trip.driver.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.presenter.emum.NetState;

/**
 * The overlay over a list or page while it loads: a spinner while LOADING, "no data" for NO_DATA,
 * "failed, tap to retry" for ERROR (a tap asks the retry listener to load again); gone on SUCCESS.
 */
public class CommonLoadingView extends LinearLayout {

    /**
     * Asked to load again. A screen overrides the one of these it names its reload by; each one it
     * does not override hands on to the next (reload, onRetry, retryLoad, onReload).
     */
    public interface LoadingRetryListener {
        default void reload() {
            onRetry();
        }

        default void onRetry() {
            retryLoad();
        }

        default void retryLoad() {
            onReload();
        }

        default void onReload() {
            reloadData();
        }

        /** The last name of the chain (OrderListActivity's). */
        default void reloadData() {
        }
    }

    private final ProgressBar progressView;
    private final TextView textView;
    private NetState state = NetState.SUCCESS;
    private LoadingRetryListener retryListener;

    public CommonLoadingView(Context context) {
        this(context, null);
    }

    public CommonLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        progressView = new ProgressBar(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.color_666666));
        addView(progressView);
        addView(textView);
        setOnClickListener(this::onClick);
        setState(NetState.SUCCESS);
    }

    private void onClick(View view) {
        if (state == NetState.ERROR && retryListener != null) {
            setState(NetState.LOADING);
            retryListener.reload();
        }
    }

    public CommonLoadingView setState(NetState state) {
        this.state = state;
        setVisibility(state == NetState.SUCCESS ? GONE : VISIBLE);
        progressView.setVisibility(state == NetState.LOADING ? VISIBLE : GONE);
        if (state == NetState.ERROR) {
            textView.setText(R.string.load_failed_retry);
        } else if (state == NetState.NO_DATA) {
            textView.setText(R.string.no_data);
        } else if (state == NetState.LOADING) {
            textView.setText(R.string.loading_data);
        } else {
            textView.setText("");
        }
        return this;
    }

    public CommonLoadingView setNetState(NetState state) {
        return setState(state);
    }

    public NetState getState() {
        return state;
    }

    public CommonLoadingView setRetryListener(LoadingRetryListener listener) {
        this.retryListener = listener;
        return this;
    }

    public CommonLoadingView setOnRetryListener(LoadingRetryListener listener) {
        return setRetryListener(listener);
    }

    public CommonLoadingView setLoadingRetryListener(LoadingRetryListener listener) {
        return setRetryListener(listener);
    }
}
