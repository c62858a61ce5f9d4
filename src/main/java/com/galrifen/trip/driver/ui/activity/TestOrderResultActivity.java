/*
 * Shows the result of a listening pre-check from five boolean extras on the launching Intent.
 * initViews reads the extras once, then makes one of three layouts visible: the shared
 * network/location error block, the order-error block, or the success text. The error block's
 * button opens the matching system settings screen. In the order-error case, a listening failure
 * also lets the button open MainActivity.
 */
package com.galrifen.trip.driver.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class TestOrderResultActivity extends BaseActivity implements TitleBar.TitleBarClickListener{

    @BindView(R.id.test_order_result_title)
    TitleBar mTitleBar;
    @BindView(R.id.test_order_result_success)
    TextView resultSuccessView;
    // 网络出错布局
    @BindView(R.id.test_order_result_net_container)
    LinearLayout resultNetContainerView;
    @BindView(R.id.test_order_result_net_error)
    TextView resultNetErrorView;
    @BindView(R.id.test_order_result_net_error_reson)
    TextView resultNetErrorResonView;
    @BindView(R.id.test_order_result_net_error_set)
    TextView resultNetErrorSetView;
    // 抢单出错布局
    @BindView(R.id.test_order_result_order_container)
    LinearLayout resultOrderContainerView;
    /**
     * closeCarView and hotContainerView are shown individually in the order-error case, one for
     * each failing check.
     */
    @BindView(R.id.close_car)
	RelativeLayout closeCarView;
    @BindView(R.id.hot_container)
	LinearLayout hotContainerView;

    @BindView(R.id.test_order_result_order_error_set)
    TextView resultOrderErrorSet;

    // 预检结果参数
    private boolean netAvailable; // 网络是否正常
    private boolean locationAvailable; // 定位权限是否开启
    private boolean accountAvailable; // 账户是否正常
    private boolean listenAvailable; // 听单是否正常
    private boolean hotAvailable; // 热点是否打开


    @Override
    public void initViews() {
        mTitleBar.configure(true, "\u542c\u5355\u68c0\u6d4b", TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
                .setLeftIconBackground(R.mipmap.fanhui)
                .setTitleColor(Color.parseColor("#333333"))
                .setBackgroundRes(R.color.white_ffffff);

        // A missing extra reads as false, so a launch with no extras at all shows the network
        // error.
        netAvailable = getIntent().getBooleanExtra("net", false);
        locationAvailable = getIntent().getBooleanExtra("location", false);
        accountAvailable = getIntent().getBooleanExtra("account", false);
        // Read under the key "liten"; the launching code must put the flag under that exact key.
        listenAvailable = getIntent().getBooleanExtra("liten", false);
        hotAvailable = getIntent().getBooleanExtra("hot", false);

        // Checks are ranked: network first, then location, then account, listening and hotspot. A failure
        // earlier in the chain hides every later one.
        if(!netAvailable) { // 网络异常
			// The network case keeps whatever texts the layout gives this container; only the
			// location branch overwrites them.
			resultNetContainerView.setVisibility(View.VISIBLE);
            resultNetErrorSetView.setOnClickListener(this::showWirelessSettings);
	    } else if(!locationAvailable) { // 定位权限异常
			resultNetContainerView.setVisibility(View.VISIBLE);
			// Same container as the network error, relabelled with a location-specific title and
			// reason.
			resultNetErrorView.setText("\u5b9a\u4f4d\u6743\u9650\u5f02\u5e38");
			resultNetErrorResonView.setText("\u65e0\u5b9a\u4f4d\u6743\u9650");
            resultNetErrorSetView.setOnClickListener(this::showLocationSettings);
	    } else if(!accountAvailable || !listenAvailable || !hotAvailable){ // 账户/监听/热点异常
			resultOrderContainerView.setVisibility(View.VISIBLE);
			// Only a listening failure wires resultOrderErrorSet; if only the account or hotspot
			// check fails, the button has no click listener.
			if(!listenAvailable){
                closeCarView.setVisibility(View.VISIBLE);
                resultOrderErrorSet.setOnClickListener(this::goToMain);
            }
			if(!hotAvailable){
				hotContainerView.setVisibility(View.VISIBLE);
        	}
	    } else { // 检测结果成功
			resultSuccessView.setVisibility(View.VISIBLE);
	    }
    }

    /**
     * Takes the clicked View only because it is used as an OnClickListener method reference.
     */
    private void showWirelessSettings(View view){
        startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    private void showLocationSettings(View view){
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * Starts MainActivity with no flags and without finishing this screen.
     */
    private void goToMain(View view){
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_order_result;
    }

    @Override
    public String getPageTitle() {
        // The visible title is set on mTitleBar in initViews instead.
        return null;
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void initPage() {
        // initPage only closes this screen.
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
