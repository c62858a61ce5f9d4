// Stand-in for the Baidu Location SDK's BDAbstractLocationListener (not served by any registry): receives
// fixes from LocationClient on the main thread; onLocDiagnosticMessage tells why no fix could be made.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public static final int DIAGNOSTIC_NO_PERMISSION = 1;
    public static final int DIAGNOSTIC_LOCATION_OFF = 2;

    public abstract void onReceiveLocation(BDLocation location);

    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
