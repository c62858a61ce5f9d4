// Stand-in for AgentWeb's IUrlLoader (see AgentWeb): loads pages into the web view; a load takes the
// error page away.
package com.just.agentweb;

import java.util.Map;

public interface IUrlLoader {
    void loadUrl(String url);

    void loadUrl(String url, Map<String, String> headers);

    void reload();
}
