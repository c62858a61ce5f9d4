// Stand-in for EaseUI's EaseChatFragment (com.hyphenate.easeui, Hyphenate's chat UI kit, which needs the
// served chat SDK's native code): the chat with one other user, whom the arguments name ("userId"), over
// the Hyphenate chat stand-in (EMClient). It lists the conversation's text messages, oldest first, the
// other user's under his nickname (the message's "nick" attribute, else his name) and the own under 我,
// and marks them read while it shows them; messages that arrive for it are added as they come. The text
// typed into its field (android:id/edit) goes out with 发送 (android:id/button1); an empty text is not
// sent. Before a message goes out, onSetMessageAttributes may add to it. onBackPressed closes the screen.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.List;

public class EaseChatFragment extends Fragment implements EMMessageListener {
    /** The other user of this chat. */
    protected String toChatUsername;

    private LinearLayout messageList;
    private ScrollView scroll;
    private EditText inputView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        toChatUsername = getArguments() == null ? null : getArguments().getString("userId");
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        messageList = new LinearLayout(getContext());
        messageList.setOrientation(LinearLayout.VERTICAL);
        messageList.setId(android.R.id.list);
        scroll = new ScrollView(getContext());
        scroll.addView(messageList);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputRow = new LinearLayout(getContext());
        inputView = new EditText(getContext());
        inputView.setId(android.R.id.edit);
        inputView.setHint("输入消息");
        inputRow.addView(inputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getContext());
        send.setId(android.R.id.button1);
        send.setText("发送");
        send.setOnClickListener(view -> sendTextMessage(inputView.getText().toString()));
        inputRow.addView(send);
        root.addView(inputRow);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EMClient.getInstance().chatManager().addMessageListener(this);
        showMessages();
    }

    @Override
    public void onDestroyView() {
        EMClient.getInstance().chatManager().removeMessageListener(this);
        super.onDestroyView();
    }

    /** Sends the text (trimmed; nothing when empty) to the other user. */
    protected void sendTextMessage(String text) {
        if (text == null || text.trim().isEmpty() || toChatUsername == null) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(text.trim(), toChatUsername);
        onSetMessageAttributes(message);
        EMClient.getInstance().chatManager().sendMessage(message);
        inputView.setText("");
        showMessages();
    }

    /** What goes along with each message sent; nothing here. */
    protected void onSetMessageAttributes(EMMessage message) {
    }

    /** Closes the chat. */
    public void onBackPressed() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void showMessages() {
        if (messageList == null) {
            return;
        }
        messageList.removeAllViews();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation == null) {
            return;
        }
        for (EMMessage message : conversation.getAllMessages()) {
            TextView row = new TextView(getContext());
            String who = message.direct() == EMMessage.Direct.SEND ? "我" : message.getStringAttribute("nick", message.getFrom());
            row.setText(who + "：" + message.getBody().getMessage());
            messageList.addView(row);
        }
        conversation.markAllMessagesAsRead();
        scroll.post(() -> scroll.fullScroll(View.FOCUS_DOWN));
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            if (message.conversationId() != null && message.conversationId().equals(toChatUsername) && getView() != null) {
                getView().post(this::showMessages);
                return;
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }
}
