// Stand-in for AgentWeb's PermissionInterceptor (see AgentWeb): asked when a page requests a device
// permission; true keeps it from the page.
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
