// Stand-in for AgentWeb's DefaultWebClient (see AgentWeb): how links that only another app opens
// (tel:, a shop's app scheme, ...) are followed; AgentWeb's WebViewClient follows them this way.
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        /** The user is asked before the other app opens. */
        ASK
    }
}
