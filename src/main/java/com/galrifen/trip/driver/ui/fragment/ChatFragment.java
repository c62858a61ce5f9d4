package com.galrifen.trip.driver.ui.fragment;

import android.os.Bundle;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;

/**
 * The driver's chat with a passenger (EaseUI's chat screen): every message he sends carries his
 * avatar and nickname (the arguments "avatar" and "nick" that ChatActivity adds), so that the other
 * side shows who wrote.
 */
public class ChatFragment extends EaseChatFragment {

    @Override
    protected void onSetMessageAttributes(EMMessage message) {
        Bundle args = getArguments();
        if (args != null) {
            message.setAttribute("avatar", args.getString("avatar"));
            message.setAttribute("nick", args.getString("nick"));
        }
    }
}
