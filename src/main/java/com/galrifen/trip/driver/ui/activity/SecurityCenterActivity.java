/*
 * Security center menu whose rows open the police screen, the contact screen and a protocol page
 * in BrowserActivity, with a label that shows whether any contacts exist. The label is set from an
 * asynchronous CONTACT_LIST request started in initViews, and again from a Message with what 1043
 * received on the event bus. The activity registers on EventBusManager in initViews and
 * unregisters in onDestroy, so handleMessage can be called in between. SecurityCenterPresenter is
 * attached with an ActivityCallback, and initPage closes the screen.
 */
package com.galrifen.trip.driver.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.ContactResponse;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.view.SecurityCenterView;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.join.SecurityCenterPresenter;
import com.galrifen.trip.driver.presenter.manager.EventBusManager;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.squareup.otto.Subscribe;
import com.squareup.okhttp.Request;

public class SecurityCenterActivity extends BaseActivity implements SecurityCenterView, TitleBar.TitleBarClickListener {

    public static final String TAG = "SecurityCenterActivity";

    private SecurityCenterPresenter presenter;

    @BindView(R.id.security_center_title)
    TitleBar mTitleBar;

    @BindView(R.id.security_center_police)
    RelativeLayout policeView;
    @BindView(R.id.security_center_share)
    RelativeLayout shareView;
    @BindView(R.id.security_center_contact)
    RelativeLayout contactView;
    @BindView(R.id.security_center_position)
    RelativeLayout positionView;
    @BindView(R.id.security_center_protect)
    RelativeLayout protectView;
    @BindView(R.id.security_center_renzheng)
    RelativeLayout renzhengView;

    @BindView(R.id.security_center_contact_set)
    TextView contactSetView;

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void initViews() {
        // Registering here pairs with the unregister in onDestroy; dropping either would leave the
        // bus holding this activity or stop the contact update from arriving.
        EventBusManager.getInstance().register(this);
        mTitleBar.configure(true, "安全中心", TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
                .setLeftIconBackground(R.mipmap.fanhui)
                .setTitleColor(Color.parseColor("#333333"))
                .setBackgroundRes(R.color.white_ffffff);

        presenter = new SecurityCenterPresenter();
        presenter.setActivityCallback(new ActivityCallback(this));
        presenter.attachView(this);

        policeView.setOnClickListener(this::onPoliceClick);
        // The share, position and renzheng rows get static handlers with empty bodies, so pressing
        // them does nothing.
        shareView.setOnClickListener(SecurityCenterActivity::onShareClick);
        contactView.setOnClickListener(this::onContactClick);
        positionView.setOnClickListener(SecurityCenterActivity::onPositionClick);
        protectView.setOnClickListener(this::onProtectClick);
        renzhengView.setOnClickListener(SecurityCenterActivity::onRenzhengClick);

        loadContactStatus();
    }

    private static void onRenzhengClick(View view) {
    }

    /**
     * The police and contact rows start their screens with plain intents that carry no extras.
     */
    private void onPoliceClick(View view) {
        startActivity(new Intent(this, PoliceActivity.class));
    }

    private static void onShareClick(View view) {
    }

    private void onContactClick(View view) {
        startActivity(new Intent(this, ContactActivity.class));
    }

    private static void onPositionClick(View view) {
    }

    private void onProtectClick(View view) {
        Intent intent = new Intent(this, BrowserActivity.class);
        // The page address is HOST plus a fixed path, passed as the url extra.
        intent.putExtra("url", ApiUrls.HOST + "/quantum/recordingProtocol");
        startActivity(intent);
    }

    private void loadContactStatus(){
        OkHttpManager.getAsync(ApiUrls.CONTACT_LIST, new OkHttpManager.ResponseCallback<ContactResponse>() {
            @Override
            public void onSuccess(ContactResponse response) {
                // A null body or a null list leaves the label as the layout set it.
                if (response == null || response.getData() == null){
                    return;
                }
                // Any non-empty list, even a single contact, marks contacts as set; an empty list
                // marks them as not set.
                if (response.getData().size() > 0){
                    contactSetView.setText("已设置");
                } else {
                    contactSetView.setText("未设置");
                }
            }

            // Failures are ignored, so the label keeps its previous text.
            @Override
            public void onFailure(Request request, Exception e) {

            }
        }, SecurityCenterActivity.class.getSimpleName());
    }

    @Override
    public void initPage() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onNetStateChanged(NetState currentState) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    /**
     * Any other what value is ignored. Whichever of this event and the contact request is handled
     * last decides the label.
     */
    @Subscribe
    public void handleMessage(Message message) {
        // 1043: contacts have been set
        if (message.what == 1043){
            contactSetView.setText("已设置");
        }
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_security_center;
    }
}
