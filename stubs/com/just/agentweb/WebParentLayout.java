// Stand-in for AgentWeb's WebParentLayout (see AgentWeb): holds the web view with the progress
// indicator along its top, and shows the main-frame error page over it.
package com.just.agentweb;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class WebParentLayout extends FrameLayout {
    private final WebView webView;
    private final ProgressBar indicator;
    private final int errorLayout;
    private final int errorClickId;
    private View errorView;

    WebParentLayout(Context context, WebView webView, int indicatorColor, int errorLayout, int errorClickId) {
        super(context);
        this.webView = webView;
        this.errorLayout = errorLayout;
        this.errorClickId = errorClickId;
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        indicator.setMax(100);
        indicator.setProgressTintList(ColorStateList.valueOf(indicatorColor));
        indicator.setVisibility(GONE);
        int height = Math.round(2 * context.getResources().getDisplayMetrics().density);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    /** Shows how far the page has loaded; the bar goes away once it has. */
    void setProgress(int progress) {
        indicator.setProgress(progress);
        indicator.setVisibility(progress >= 100 ? GONE : VISIBLE);
    }

    /** Shows the error page over the web view (none without an error layout). */
    public void showPageMainFrameError() {
        if (errorLayout == 0) {
            return;
        }
        if (errorView == null) {
            errorView = LayoutInflater.from(getContext()).inflate(errorLayout, this, false);
            View reload = errorClickId == -1 ? errorView : errorView.findViewById(errorClickId);
            (reload == null ? errorView : reload).setOnClickListener(v -> {
                hideErrorLayout();
                webView.reload();
            });
            addView(errorView);
        }
        errorView.setVisibility(VISIBLE);
        webView.setVisibility(INVISIBLE);
    }

    public void hideErrorLayout() {
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
        webView.setVisibility(VISIBLE);
    }
}
