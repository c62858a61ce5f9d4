// Stand-in for the Baidu Trace SDK's DistanceResponse (not served by any registry): metres covered.
package com.baidu.trace.api.track;

import com.baidu.trace.model.BaseResponse;

public class DistanceResponse extends BaseResponse {
    private String entityName;
    private double distance;

    public DistanceResponse(int tag, int status, String message, String entityName, double distance) {
        super(tag, status, message);
        this.entityName = entityName;
        this.distance = distance;
    }

    public String getEntityName() { return entityName; }
    public double getDistance() { return distance; }
}
