/*
 * Runs a series of readiness checks and then passes the outcome to TestOrderResultActivity as
 * boolean intent extras. initViews first checks the network and the coarse location permission.
 * Only when both pass does requestTestOrder look for a current location and ask the server for
 * account, duty and hot-area status; otherwise a 2000 ms timer jumps to the result page. The
 * boolean fields collect each answer and are read by whichever result method fires. The pending
 * navigation runnables sit in static fields next to static handlers, and onDestroy removes and
 * clears them.
 */
package com.galrifen.trip.driver.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.manager.location.GpsSettingsHelper;
import com.galrifen.trip.driver.model.bean.TestOrderResponse;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.manager.ImageLoader;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.presenter.utils.NetworkUtil;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.squareup.okhttp.Request;

public class TestOrderActivity extends BaseActivity implements TitleBar.TitleBarClickListener {
    /**
     * Class-wide handlers, each used for one kind of delayed navigation whose runnable onDestroy
     * removes.
     */
    private static Handler mainHandler = new Handler();
    private static Handler resultHandler = new Handler();
    private static Handler fallbackHandler = new Handler();
    /**
     * The static runnables keep the latest scheduled navigation so onDestroy can cancel it, even
     * though the handlers are shared by all instances.
     */
    private static Runnable resultRunnable;
    private static Runnable finishRunnable;
    private static Runnable fallbackRunnable;
    @BindView(R.id.test_order_title)
    TitleBar mTitleBar;
    @BindView(R.id.test_order_animation)
    ImageView animationView;
    @BindView(R.id.test_order_net)
    TextView netView;
    @BindView(R.id.test_order_net_status)
    ImageView netStatusView;
    @BindView(R.id.test_order_net_status_text)
    TextView netStatusTextView;
    @BindView(R.id.test_order_location)
    TextView locationView;
    @BindView(R.id.test_order_location_status)
    ImageView locationStatusView;
    @BindView(R.id.test_order_location_status_text)
    TextView locationStatusTextView;
    @BindView(R.id.test_order_account)
    TextView accountView;
    @BindView(R.id.test_order_account_status)
    ImageView accountStatusView;
    @BindView(R.id.test_order_account_status_text)
    TextView accountStatusTextView;
    @BindView(R.id.test_order_order)
    TextView orderView;
    @BindView(R.id.test_order_order_status)
    ImageView orderStatusView;
    @BindView(R.id.test_order_order_status_text)
    TextView orderStatusTextView;
    @BindView(R.id.test_order_hot)
    TextView hotView;
    @BindView(R.id.test_order_hot_status)
    ImageView hotStatusView;
    @BindView(R.id.test_order_hot_status_text)
    TextView hotStatusTextView;
    /**
     * Filled in as checks complete; goToResult and goToResultWithoutOrder send only net and
     * location, while goToResultWithStatus sends all five.
     */
    private boolean netAvailable;
    private boolean locationAvailable;
    private boolean accountNormal;
    private boolean dutyOn;
    private boolean atHotArea;

    @Override
    public void initViews() {
        mTitleBar.configure(true, "听单检测", TitleBar.FUNCTION_TYPE.FUNCTION_GONE
                , this)
                .setLeftIconBackground(R.mipmap.fanhui)
                .setTitleColor(Color.parseColor("#333333"))
                .setBackgroundRes(R.color.white_ffffff);
        ImageLoader.getInstance().loadGif(animationView, R.mipmap.tingdanjiancegif);

        // Both branches show the status icon; only the failing branch swaps its background to
        // R.mipmap.jingshi.
        if (NetworkUtil.isNetworkAvailable()) {
            netStatusTextView.setVisibility(View.GONE);
            netStatusView.setVisibility(View.VISIBLE);
            netAvailable = true;
        } else {
            netStatusTextView.setVisibility(View.GONE);
            netStatusView.setVisibility(View.VISIBLE);
            netStatusView.setBackgroundResource(R.mipmap.jingshi);
            netAvailable = false;
        }
        // Only the coarse location permission is checked here; whether a location fix exists is
        // tested later in requestTestOrder.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION")
                == PackageManager.PERMISSION_GRANTED) {
            locationStatusTextView.setVisibility(View.GONE);
            locationStatusView.setVisibility(View.VISIBLE);
            locationAvailable = true;
        } else {
            locationStatusTextView.setVisibility(View.GONE);
            locationStatusView.setVisibility(View.VISIBLE);
            locationStatusView.setBackgroundResource(R.mipmap.jingshi);
            locationAvailable = false;
        }
        // The account, order and hot rows get the in-progress text only when the server request
        // will be attempted.
        if (netAvailable && locationAvailable) {
            accountStatusTextView.setText("检测中");
            orderStatusTextView.setText("检测中");
            hotStatusTextView.setText("检测中");
            requestTestOrder();
        } else {
            // If either check failed, the result page opens after 2000 ms with just the net and
            // location flags.
            resultRunnable = () -> goToResult();
            mainHandler.postDelayed(resultRunnable, 2000);
        }
    }

    private void goToResult() {
        Intent intent = new Intent(TestOrderActivity.this, TestOrderResultActivity.class);
        intent.putExtra("net", netAvailable);
        intent.putExtra("location", locationAvailable);
        startActivity(intent);
        finish();
    }

    private void requestTestOrder() {
        // Without a cached location there are no coordinates to send, so location is marked
        // failed, the result page is scheduled after 2000 ms and a new location request starts.
        if (com.galrifen.trip.driver.location.CurrentLocationHolder.getInstance().location == null) {
            locationStatusTextView.setVisibility(View.GONE);
            locationStatusView.setVisibility(View.VISIBLE);
            locationStatusView.setBackgroundResource(R.mipmap.jingshi);
            locationAvailable = false;
            fallbackRunnable = () -> goToResultWithoutOrder();
            fallbackHandler.postDelayed(fallbackRunnable, 2000);
            GpsSettingsHelper.requestLocation();
            return;
        }
        // The request is tagged with this class's simple name, the same tag onLeftClick cancels,
        // and sends the current longitude and latitude as strings.
        OkHttpManager.request(ApiUrls.TEST_ORDER,
                new OkHttpManager.ResponseCallback<TestOrderResponse>() {
                    @Override
                    public void onFailure(Request request,
                                          Exception e) {
                        // A failed request only shows a toast; nothing further is scheduled from
                        // here.
                        Toast.makeText(TApp.getInstance(), "请求出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(TestOrderResponse response) {
                        // A response that arrives after the activity has begun finishing is
                        // ignored.
                        if (TestOrderActivity.this.isFinishing()) return;
                        if (response == null || response.getData() == null) {
                            Toast.makeText(TApp.getInstance(), "请求出错", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        atHotArea = response.getData().isAtHotArea();
                        // Only a status of exactly 1 counts as normal or on duty; any other value
                        // fails that check.
                        accountNormal = response.getData().getAccountStatus() == 1;
                        dutyOn = response.getData().getDutyStatus() == 1;
                        // Reveal the results one by one, then open the result page.
                        new Handler().postDelayed(this::showAccountStatus, 1000);
                        new Handler().postDelayed(this::showDutyStatus, 2000);
                        new Handler().postDelayed(this::showHotStatus, 3000);
                        // Only this last step is kept in a static field, so it is the one
                        // onDestroy can cancel; the three reveal posts use fresh Handlers.
                        finishRunnable = () -> goToResultWithStatus();
                        resultHandler.postDelayed(finishRunnable, 4000);
                    }

                    private void showAccountStatus() {
                        if (accountNormal) {
                            accountStatusTextView.setVisibility(View.GONE);
                            accountStatusView.setVisibility(View.VISIBLE);
                        } else {
                            accountStatusTextView.setVisibility(View.GONE);
                            accountStatusView.setVisibility(View.VISIBLE);
                            accountStatusView.setBackgroundResource(R.mipmap.jingshi);
                        }
                    }

                    private void showDutyStatus() {
                        if (dutyOn) {
                            orderStatusTextView.setVisibility(View.GONE);
                            orderStatusView.setVisibility(View.VISIBLE);
                        } else {
                            orderStatusTextView.setVisibility(View.GONE);
                            orderStatusView.setVisibility(View.VISIBLE);
                            orderStatusView.setBackgroundResource(R.mipmap.jingshi);
                        }
                    }

                    private void showHotStatus() {
                        if (atHotArea) {
                            hotStatusTextView.setVisibility(View.GONE);
                            hotStatusView.setVisibility(View.VISIBLE);
                        } else {
                            hotStatusTextView.setVisibility(View.GONE);
                            hotStatusView.setVisibility(View.VISIBLE);
                            hotStatusView.setBackgroundResource(R.mipmap.jingshi);
                        }
                    }

                    // The extra keys, including liten for the duty flag, are what
                    // TestOrderResultActivity receives.
                    private void goToResultWithStatus() {
                        Intent intent = new Intent(TestOrderActivity.this,
                                TestOrderResultActivity.class);
                        intent.putExtra("net", netAvailable);
                        intent.putExtra("location", locationAvailable);
                        intent.putExtra("hot", atHotArea);
                        intent.putExtra("account", accountNormal);
                        intent.putExtra("liten", dutyOn);
                        startActivity(intent);
                        finish();
                    }
                },
                TestOrderActivity.class.getSimpleName(),
                new OkHttpManager.RequestParam("currentPointLng",
                        com.galrifen.trip.driver.location.CurrentLocationHolder.getInstance().location.getLongitude() + ""),
                new OkHttpManager.RequestParam("currentPointLat",
                        com.galrifen.trip.driver.location.CurrentLocationHolder.getInstance().location.getLatitude() + ""));
    }

    /**
     * Sends only net and location, so on this path the result page gets no flags from the server.
     */
    private void goToResultWithoutOrder() {
        Intent intent = new Intent(TestOrderActivity.this, TestOrderResultActivity.class);
        intent.putExtra("net", netAvailable);
        intent.putExtra("location", locationAvailable);
        startActivity(intent);
        finish();
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void onLeftClick() {
        // Cancels any pending test request, using the tag it was sent with, before leaving.
        OkHttpManager.cancel(TestOrderActivity.class.getSimpleName());
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_order;
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TApp.getInstance().removeActivity(this);
        // Removing the runnables stops any pending jump to the result page, and nulling the static
        // fields drops their capture of this activity.
        mainHandler.removeCallbacks(resultRunnable);
        resultHandler.removeCallbacks(finishRunnable);
        fallbackHandler.removeCallbacks(fallbackRunnable);
        resultRunnable = null;
        finishRunnable = null;
        fallbackRunnable = null;
    }

    @Override
    public void onRightClick() {

    }
}
