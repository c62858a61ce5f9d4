// Stand-in for AgentWeb's WebLifeCycle (see AgentWeb): the web view follows its screen's lifecycle.
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    /** Stops the page and releases the web view. */
    void onDestroy();
}
