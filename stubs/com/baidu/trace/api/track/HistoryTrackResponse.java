// Stand-in for the Baidu Trace SDK's HistoryTrackResponse (not served by any registry): one page of an
// entity's track, the number of points in the whole time range and its length in metres.
package com.baidu.trace.api.track;

import com.baidu.trace.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class HistoryTrackResponse extends BaseResponse {
    private String entityName;
    private int total;
    private int size;
    private double distance;
    private List<TrackPoint> trackPoints = new ArrayList<>();
    private TrackPoint startPoint;
    private TrackPoint endPoint;

    public HistoryTrackResponse(int tag, int status, String message) {
        super(tag, status, message);
    }

    public String getEntityName() { return entityName; }
    public void setEntityName(String entityName) { this.entityName = entityName; }
    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
    public int getSize() { return size; }
    public void setSize(int size) { this.size = size; }
    public double getDistance() { return distance; }
    public void setDistance(double distance) { this.distance = distance; }
    public List<TrackPoint> getTrackPoints() { return trackPoints; }
    public void setTrackPoints(List<TrackPoint> trackPoints) { this.trackPoints = trackPoints; }
    public TrackPoint getStartPoint() { return startPoint; }
    public void setStartPoint(TrackPoint startPoint) { this.startPoint = startPoint; }
    public TrackPoint getEndPoint() { return endPoint; }
    public void setEndPoint(TrackPoint endPoint) { this.endPoint = endPoint; }
}
