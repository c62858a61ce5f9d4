// Stand-in for the AMap navigation SDK's NaviInfo (the served navi SDK lacks classes the app uses and needs
// native code): where the navigation stands, as AMapNavi reports it on each position.
package com.amap.api.navi.model;

public class NaviInfo {
    private final int curStepRetainDistance;
    private final int pathRetainDistance;
    private final int pathRetainTime;
    private final String nextRoadName;
    private final int iconType;

    /** Metres to the end of this step and to the end of the route, seconds left, the next road, the turn icon. */
    public NaviInfo(int curStepRetainDistance, int pathRetainDistance, int pathRetainTime, String nextRoadName,
            int iconType) {
        this.curStepRetainDistance = curStepRetainDistance;
        this.pathRetainDistance = pathRetainDistance;
        this.pathRetainTime = pathRetainTime;
        this.nextRoadName = nextRoadName;
        this.iconType = iconType;
    }

    public int getCurStepRetainDistance() {
        return curStepRetainDistance;
    }

    public int getPathRetainDistance() {
        return pathRetainDistance;
    }

    public int getPathRetainTime() {
        return pathRetainTime;
    }

    public String getNextRoadName() {
        return nextRoadName;
    }

    public int getIconType() {
        return iconType;
    }
}
