// Stand-in for the OkSocket library's ISendable (com.xuhao.android.libsocket), which no registry serves:
// a message that gives the bytes it is sent as.
package com.xuhao.android.libsocket.sdk.bean;

public interface ISendable {
    byte[] parse();
}
