// Stand-in for the Baidu Trace SDK's HistoryTrackRequest (not served by any registry): the track of an
// entity between two times (Unix seconds), one page at a time (pageIndex from 1).
package com.baidu.trace.api.track;

import com.baidu.trace.model.BaseRequest;
import com.baidu.trace.model.ProcessOption;

/**
 * Holds the settings of one history-track query for an entity: time window, cleaning options,
 * supplement mode and paging; unset values stay at the defaults given here.
 */
public class HistoryTrackRequest extends BaseRequest {
    private String entityName;
    private long startTime;
    private long endTime;
    private boolean isProcessed;
    private ProcessOption processOption;
    private SupplementMode supplementMode = SupplementMode.no_supplement;
    private int pageIndex = 1;
    private int pageSize = 100;

    public HistoryTrackRequest() {
    }

    public HistoryTrackRequest(int tag, long serviceId, String entityName) {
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
    public int getPageIndex() { return pageIndex; }
    public void setPageIndex(int pageIndex) { this.pageIndex = pageIndex; }
    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
}
