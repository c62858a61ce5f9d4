// Stand-in for the Hyphenate chat SDK's EMMessageListener (the served SDK needs native code): what a
// listener added to EMClient.getInstance().chatManager() is told about the messages of the chat stand-in.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    /** Messages that arrived from another user (on the thread that delivered them). */
    void onMessageReceived(List<EMMessage> messages);

    /** Command messages; the stand-in carries none. */
    void onCmdMessageReceived(List<EMMessage> messages);

    /** Sent messages the other side has read. */
    void onMessageRead(List<EMMessage> messages);

    /** Sent messages that reached the other side. */
    void onMessageDelivered(List<EMMessage> messages);

    /** Messages taken back by their sender; the stand-in recalls none. */
    void onMessageRecalled(List<EMMessage> messages);

    /** A message whose state changed, with what changed. */
    void onMessageChanged(EMMessage message, Object change);
}
