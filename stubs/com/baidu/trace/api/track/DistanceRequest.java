// Stand-in for the Baidu Trace SDK's DistanceRequest (not served by any registry): distance an entity
// covered between two times (Unix seconds).
package com.baidu.trace.api.track;

import com.baidu.trace.model.BaseRequest;
import com.baidu.trace.model.ProcessOption;

public class DistanceRequest extends BaseRequest {
    private String entityName;
    private long startTime;
    private long endTime;
    private boolean isProcessed;
    private ProcessOption processOption;
    private SupplementMode supplementMode = SupplementMode.no_supplement;

    public DistanceRequest() {
    }

    public DistanceRequest(int tag, long serviceId, String entityName) {
        super(tag, serviceId);
        this.entityName = entityName;
    }

    public String getEntityName() { return entityName; }
    public void setEntityName(String entityName) { this.entityName = entityName; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
    public boolean isProcessed() { return isProcessed; }
    public void setProcessed(boolean processed) { isProcessed = processed; }
    public ProcessOption getProcessOption() { return processOption; }
    public void setProcessOption(ProcessOption processOption) { this.processOption = processOption; }
    public SupplementMode getSupplementMode() { return supplementMode; }
    public void setSupplementMode(SupplementMode supplementMode) { if (supplementMode != null) this.supplementMode = supplementMode; }
}
