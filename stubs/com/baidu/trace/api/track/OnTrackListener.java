// Stand-in for the Baidu Trace SDK's OnTrackListener (not served by any registry): answers of the track
// queries of LBSTraceClient, on the main thread. Override the ones you ask for.
package com.baidu.trace.api.track;

public abstract class OnTrackListener {
    public void onHistoryTrackCallback(HistoryTrackResponse response) {
    }

    public void onDistanceCallback(DistanceResponse response) {
    }
}
