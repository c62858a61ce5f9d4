// Stand-in for the Baidu Trace SDK's FenceListResponse (not served by any registry): the fences of a
// service.
package com.baidu.trace.api.fence;

import com.baidu.trace.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class FenceListResponse extends BaseResponse {
    private final List<FenceInfo> fenceInfos;

    public FenceListResponse(int tag, int status, String message, List<FenceInfo> fenceInfos) {
        super(tag, status, message);
        this.fenceInfos = fenceInfos == null ? new ArrayList<>() : fenceInfos;
    }

    public List<FenceInfo> getFenceInfos() {
        return fenceInfos;
    }
}
