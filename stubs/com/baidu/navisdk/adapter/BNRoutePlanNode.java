// Stand-in for the Baidu Navi SDK's BNRoutePlanNode (not served by any registry): a start, pass-by or end
// point for IBNRoutePlanManager.routePlanToNavi, in BD09LL like the rest of the app.
package com.baidu.navisdk.adapter;

public class BNRoutePlanNode {
    private final double latitude;
    private final double longitude;

    private BNRoutePlanNode(Builder b) {
        latitude = b.latitude;
        longitude = b.longitude;
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }

    @Override
    public String toString() {
        return "BNRoutePlanNode{" + latitude + "," + longitude + "}";
    }

    public static class Builder {
        private double latitude;
        private double longitude;

        public Builder latitude(double latitude) { this.latitude = latitude; return this; }
        public Builder longitude(double longitude) { this.longitude = longitude; return this; }

        public BNRoutePlanNode build() {
            return new BNRoutePlanNode(this);
        }
    }
}
