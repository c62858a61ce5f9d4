/*
 * Implements the IM connection status callback with empty handlers, so connecting, connected and
 * failed events are ignored.
 */
package app.im.status;

import com.belletor.im.listener.IMSConnectStatusCallback;

public class ConnectStatusListener implements IMSConnectStatusCallback {
    @Override
    public void onConnecting() {
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onConnectFailed() {
    }

}
