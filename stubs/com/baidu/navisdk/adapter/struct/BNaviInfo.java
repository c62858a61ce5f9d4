// Stand-in for the Baidu Navi SDK's BNaviInfo (not served by any registry): the guidance shown for the
// next manoeuvre, as the stand-in route guide computes it.
package com.baidu.navisdk.adapter.struct;

public class BNaviInfo {
    private final String nextName;
    private final int distanceToNext;
    private final int direction;

    public BNaviInfo(String nextName, int distanceToNext, int direction) {
        this.nextName = nextName;
        this.distanceToNext = distanceToNext;
        this.direction = direction;
    }

    /** Name of the next route node ("终点" for the destination). */
    public String getNextName() { return nextName; }
    /** Metres to the next route node. */
    public int getDistanceToNext() { return distanceToNext; }
    /** Heading to the next node, degrees clockwise from north. */
    public int getDirection() { return direction; }

    @Override
    public String toString() {
        return "BNaviInfo{next=" + nextName + ", distance=" + distanceToNext + ", direction=" + direction + "}";
    }
}
