// Stand-in for the Baidu Trace SDK's DeleteFenceResponse (not served by any registry): an answer of the fence API, only a
// parameter type of OnFenceListener here.
package com.baidu.trace.api.fence;

import com.baidu.trace.model.BaseResponse;

public class DeleteFenceResponse extends BaseResponse {
    public DeleteFenceResponse(int tag, int status, String message) {
        super(tag, status, message);
    }
}
