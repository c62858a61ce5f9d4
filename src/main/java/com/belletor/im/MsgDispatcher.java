/*
 * Holds one listener set through setOnEventListener; receivedMsg returns early while no listener
 * is set.
 */
package com.belletor.im;

import com.belletor.im.listener.OnEventListener;
import com.belletor.im.protobuf.BaseMessagePro;

public class MsgDispatcher {

    private OnEventListener mOnEventListener;

    public void receivedMsg(BaseMessagePro.BaseMessage baseMessage) {
        if (mOnEventListener == null) {
            return;
        }
    }

    public void setOnEventListener(OnEventListener onEventListener) {
        mOnEventListener = onEventListener;
    }
}
