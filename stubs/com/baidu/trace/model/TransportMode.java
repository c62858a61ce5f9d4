// Stand-in for the Baidu Trace SDK's TransportMode (not served by any registry): how the tracked entity
// moves; the stand-in's denoising drops points implying a speed above the mode's limit.
package com.baidu.trace.model;

public enum TransportMode {
    driving(200),
    riding(60),
    walking(20);

    /** Highest plausible speed in km/h. */
    public final double maxSpeedKmh;

    TransportMode(double maxSpeedKmh) {
        this.maxSpeedKmh = maxSpeedKmh;
    }
}
