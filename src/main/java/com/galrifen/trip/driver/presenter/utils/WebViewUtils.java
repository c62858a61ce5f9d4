package com.galrifen.trip.driver.presenter.utils;

import com.just.agentweb.AgentWeb;

/**
 * What the version's web screens do when a page fails to load: the page's place shows the error
 * page their AgentWeb was given (agentweb_error_tip; a tap on it loads the page again). The four
 * names are the ones the screens call.
 */
public class WebViewUtils {

    public static void showErrorPage(AgentWeb agentWeb) {
        if (agentWeb != null) {
            agentWeb.getWebCreator().getWebParentLayout().showPageMainFrameError();
        }
    }

    public static void handleError(AgentWeb agentWeb) {
        showErrorPage(agentWeb);
    }

    public static void handleLoadError(AgentWeb agentWeb) {
        showErrorPage(agentWeb);
    }

    public static void onLoadError(AgentWeb agentWeb) {
        showErrorPage(agentWeb);
    }
}
