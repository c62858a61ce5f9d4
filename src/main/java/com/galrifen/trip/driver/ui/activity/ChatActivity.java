/*
 * Hosts a ChatFragment for one conversation, giving it the intent extras plus the current user's
 * avatar and nickname as arguments. The static instance points at the live activity between
 * onCreate and onDestroy. onNewIntent keeps one conversation per activity by restarting when the
 * userId differs. Back is handed to the fragment, and when this is the only activity MainActivity
 * is started. Permission results are forwarded to PermissionManager.
 */
package com.galrifen.trip.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;

import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.util.EasyUtils;
import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.UserBean;
import com.galrifen.trip.driver.presenter.hx_im.HxImManager;
import com.galrifen.trip.driver.presenter.hx_runtimepermissions.PermissionManager;
import com.galrifen.trip.driver.presenter.manager.UserManager;
import com.galrifen.trip.driver.ui.fragment.ChatFragment;

public class ChatActivity extends BaseActivity {

    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no chat activity exists.
     */
    public static ChatActivity instance;

    private EaseChatFragment chatFragment;
    String userId;


    @Override
    public int getLayoutId() {
        return R.layout.em_activity_chat;
    }

    @Override
    public String getPageName() {
        return "聊天";
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;
        //get user id
        userId = getIntent().getExtras().getString("userId");
        // Requires a logged-in user; its photo URL and names become the fragment's avatar and nick
        // arguments.
        UserBean userBean = UserManager.getInstance().getUser();
        Bundle args = getIntent().getExtras();
        String avatar = userBean.getPhotoUrl();
        String nick = userBean.getLastName() + userBean.getFirstName();
        // "avatar" and "nick" are added to the extras Bundle before it becomes the fragment's
        // arguments. The nickname is the name in its order, surname (last name) first, with no separator.
        args.putString("avatar", avatar);
        args.putString("nick", nick);
        chatFragment = new ChatFragment();
        //pass parameters to chat fragment
        chatFragment.setArguments(args);
        // The notifier is reset before the fragment is added.
        HxImManager.getInstance().getNotifier().reset();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, chatFragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // make sure only one chat activity is opened
        String username = intent.getStringExtra("userId");
        // A null current userId or a different one finishes this activity and starts a fresh one
        // with the new intent.
        if (userId != null && userId.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so closing is left to the fragment.
        chatFragment.onBackPressed();
        if (EasyUtils.isSingleActivity(this)) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionManager.getInstance().onPermissionsResult(permissions, grantResults);
    }
}
