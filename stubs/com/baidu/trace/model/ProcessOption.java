// Stand-in for the Baidu Trace SDK's ProcessOption (not served by any registry): how queried tracks are
// cleaned. Denoising is done by the stand-in; map matching needs a road network it does not have and is
// only recorded.
package com.baidu.trace.model;

public class ProcessOption {
    private boolean needDenoise;
    private boolean needMapMatch;
    private TransportMode transportMode = TransportMode.driving;

    public boolean isNeedDenoise() { return needDenoise; }
    public void setNeedDenoise(boolean needDenoise) { this.needDenoise = needDenoise; }
    public boolean isNeedMapMatch() { return needMapMatch; }
    public void setNeedMapMatch(boolean needMapMatch) { this.needMapMatch = needMapMatch; }
    public TransportMode getTransportMode() { return transportMode; }
    public void setTransportMode(TransportMode transportMode) { if (transportMode != null) this.transportMode = transportMode; }
}
