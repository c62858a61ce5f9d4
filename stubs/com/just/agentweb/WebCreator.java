// Stand-in for AgentWeb's WebCreator (see AgentWeb): the web view and the layout holding it.
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();

    WebParentLayout getWebParentLayout();
}
