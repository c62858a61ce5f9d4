// Stand-in for the AMap 3D map SDK's heat-map Gradient (the served jar needs native libraries): colours
// and the start points (0..1, ascending) at which each colour begins.
package com.amap.api.maps.model;

public class Gradient {
    private final int[] colors;
    private final float[] startPoints;

    public Gradient(int[] colors, float[] startPoints) {
        if (colors == null || startPoints == null || colors.length == 0 || colors.length != startPoints.length) {
            throw new IllegalArgumentException("colors and startPoints should be the same length and not empty");
        }
        for (int i = 1; i < startPoints.length; i++) {
            if (startPoints[i] < startPoints[i - 1]) throw new IllegalArgumentException("startPoints should be in increasing order");
        }
        this.colors = colors.clone();
        this.startPoints = startPoints.clone();
    }

    public int[] getColors() {
        return colors.clone();
    }

    public float[] getStartPoints() {
        return startPoints.clone();
    }

    /** The colour for an intensity fraction (0..1): the last colour whose start point it has reached. */
    public int colorAt(float fraction) {
        int color = colors[0];
        for (int i = 0; i < startPoints.length; i++) {
            if (fraction >= startPoints[i]) color = colors[i];
        }
        return color;
    }
}
