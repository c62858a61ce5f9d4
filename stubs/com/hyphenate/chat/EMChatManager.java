// Stand-in for the Hyphenate chat SDK's EMChatManager (the served SDK needs native code and a chat server):
// the conversations of this device, one per other user, kept in memory. A sent message is filed in its
// conversation and, there being no server between, reaches the other side at once (listeners are told
// onMessageDelivered); an incoming message (receiveMessage, the hook that stands in for the server's push,
// used by tests and the start command for what a passenger writes) is filed unread and the listeners are
// told onMessageReceived.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EMChatManager {
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** The conversation with that user, or null while no message was sent to or received from him. */
    public synchronized EMConversation getConversation(String username) {
        return username == null ? null : conversations.get(username);
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    public void sendMessage(EMMessage message) {
        file(message);
        message.setStatus(EMMessage.Status.SUCCESS);
        List<EMMessage> delivered = Collections.singletonList(message);
        for (EMMessageListener l : listeners) l.onMessageDelivered(delivered);
    }

    /** The hook for what the chat server would push: a message from another user arrives. */
    public void receiveMessage(EMMessage message) {
        file(message);
        List<EMMessage> received = Collections.singletonList(message);
        for (EMMessageListener l : listeners) l.onMessageReceived(received);
    }

    /** Shorthand of receiveMessage for a text from that user. */
    public EMMessage receiveText(String from, String text) {
        EMMessage message = EMMessage.createTxtReceiveMessage(text, from);
        receiveMessage(message);
        return message;
    }

    private synchronized void file(EMMessage message) {
        String id = message.conversationId();
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id);
            conversations.put(id, conversation);
        }
        conversation.add(message);
    }

    synchronized void clear() {
        conversations.clear();
    }
}
