// Stand-in for the Baidu Trace SDK's FenceInfo (not served by any registry): one fence of a fence list.
package com.baidu.trace.api.fence;

public class FenceInfo {
    private final long fenceId;
    private final String fenceName;

    public FenceInfo(long fenceId, String fenceName) {
        this.fenceId = fenceId;
        this.fenceName = fenceName;
    }

    public long getFenceId() { return fenceId; }
    public String getFenceName() { return fenceName; }
}
