/*
 * Shows an invitation screen whose share view opens the Umeng share panel. initViews creates an
 * InvitationPresenter, gives it an ActivityCallback, attaches this activity as its view, and then
 * wires the click that calls shareInvitation. onDestroy releases the Umeng share API that was
 * obtained for this activity.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.presenter.impl.InvitationPresenter;
import com.galrifen.trip.driver.presenter.view.InvitationView;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class InvitationActivity extends BaseActivity implements InvitationView {

    public static final String TAG = "InvitationActivity";
    @BindView(R.id.invitation_title)
    public TitleBar mTitleBar;

    private InvitationPresenter invitationPresenter;

    @BindView(R.id.invitaion_share)
    public TextView mShareView;

    @Override
    public int getLayoutId() {
        return R.layout.invitation_main;
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public void setStatusBarColor() {

    }

    @Override
    public void initViews() {
        invitationPresenter = new InvitationPresenter();
        invitationPresenter.setCallback(new ActivityCallback(this));
        invitationPresenter.attachView(this);

        mShareView.setOnClickListener(view -> shareInvitation(view));
    }

    /**
     * Opens the share panel with the fixed text "hello" and offers Facebook, Twitter and WeChat.
     * The listener bodies do nothing, so start, result, error and cancel all leave this screen as
     * it is.
     */
    private void shareInvitation(View v) {
            new ShareAction(this)
                    .withText("hello")
                    .setDisplayList(SHARE_MEDIA.FACEBOOK, SHARE_MEDIA.TWITTER, SHARE_MEDIA.WEIXIN)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    })
                    .open();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, which ties the release of the Umeng share API to this
        // activity going away.
        UMShareAPI.get(this).release();
    }

    @Override
    public void onNetStateChanged(NetState state) {

    }
}
