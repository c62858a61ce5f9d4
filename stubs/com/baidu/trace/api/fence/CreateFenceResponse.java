// Stand-in for the Baidu Trace SDK's CreateFenceResponse (not served by any registry): the id of a created
// fence.
package com.baidu.trace.api.fence;

import com.baidu.trace.model.BaseResponse;

public class CreateFenceResponse extends BaseResponse {
    private final long fenceId;

    public CreateFenceResponse(int tag, int status, String message, long fenceId) {
        super(tag, status, message);
        this.fenceId = fenceId;
    }

    public long getFenceId() {
        return fenceId;
    }
}
