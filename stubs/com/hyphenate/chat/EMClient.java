// Stand-in for the Hyphenate chat SDK's EMClient (the served SDK needs native code and a chat server):
// the chat client of this device. Its chat manager keeps the conversations in memory; logging out ends
// the chat session and drops them.
package com.hyphenate.chat;

public final class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    /** Ends the chat session: its conversations are dropped. There is no push token to unbind here. */
    public void logout(boolean unbindToken) {
        chatManager.clear();
    }
}
