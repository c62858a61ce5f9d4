package com.galrifen.trip.driver.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.common.CommonLinearLayout;
import com.galrifen.trip.common.CommonRelationLayout;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.GrabOrderBean;
import com.galrifen.trip.driver.model.bean.ShareResponse;
import com.galrifen.trip.driver.manager.navi.NaviManager;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.view.OrderView;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.emum.OrderState;
import com.galrifen.trip.driver.presenter.join.GoDirectionPresenter;
import com.galrifen.trip.driver.presenter.manager.AppStateManager;
import com.galrifen.trip.driver.presenter.manager.ImageLoader;
import com.galrifen.trip.driver.presenter.manager.LanguageManager;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.presenter.service.DaemonService;
import com.galrifen.trip.driver.presenter.utils.AssetCopier;
import app.common.util.DateUtils;
import com.galrifen.trip.driver.presenter.utils.LocaleUtil;
import com.galrifen.trip.driver.presenter.utils.UrlUtils;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.custom.CommonLoadingView;
import com.galrifen.trip.driver.ui.custom.StrongSlideView;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.dialog.ConfirmDialog;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for one order from "待出发" through pickup to the trip itself. It shows the route on the
 * map, an unread-chat badge and a bottom slider that advances the order. The title bar menu offers
 * sharing, cancelling and, for waiting orders, requesting reassignment.
 */
public class GoDirectionActivity extends AppCompatActivity implements AMap.OnMapClickListener, AMap.OnMarkerClickListener, EMMessageListener, OrderView, CommonLoadingView.LoadingRetryListener, TitleBar.MenuListener, TitleBar.TitleBarClickListener {

    public static final String TAG = "GoDirectionActivity";

    private AMap map;

    private LoadingDialog loadingDialog;

    @BindView(R.id.go_direction_mapview)
    public MapView mMapView;

    @BindView(R.id.go_direction_start_position)
    public TextView mStartPositionView;

    @BindView(R.id.go_direction_end_position)
    public TextView mEndPositionView;

    @BindView(R.id.go_direction_phone)
    public TextView mPhoneView;

    @BindView(R.id.go_direction_end)
    public TextView mEndView;

    @BindView(R.id.go_direction_message)
    public ImageView mMessageView;

    @BindView(R.id.go_direction_telephone)
    public ImageView mTelephoneView;

    @BindView(R.id.go_direction_loading)
    public CommonLoadingView mCommonLoadingView;

    @BindView(R.id.go_direction_bottom_container)
    public LinearLayout mBottomContainerView;

    @BindView(R.id.go_direction_bottom_container_yue)
    public LinearLayout mBottomContainerViewYue;

    @BindView(R.id.go_direction_button)
    public CommonLinearLayout mBottomView;

    @BindView(R.id.go_direction_head)
    public ImageView mHeadView;

    @BindView(R.id.go_direction_submit)
    public StrongSlideView mSlideView;

    @BindView(R.id.go_direction_wait_time)
    public TextView mWaitTimeView;

    @BindView(R.id.go_direction_wait_time_left)
    public TextView mWaitTimeLeftView;

    @BindView(R.id.go_direction_bottom_container_all)
    public RelativeLayout mBottomViewAll;

    @BindView(R.id.go_direction_end_time_yue)
    public TextView mTimeViewYue;

    @BindView(R.id.go_direction_title)
    public TitleBar mTitleBar;

    @BindView(R.id.go_direction_bottom_container_line)
    public View mLineView;

    @BindView(R.id.go_direction_top)
    public CommonRelationLayout mTopView;

    @BindView(R.id.go_direction_tips)
    public CommonRelationLayout mTipsView;

    @BindView(R.id.go_direction_line)
    public ImageView mNaviLineView;

    @BindView(R.id.go_direction_guide)
    public RelativeLayout mGuideView;

    private GoDirectionPresenter presenter;

    private GrabOrderBean order;

    private NaviManager.NaviListener naviListener;

    int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // State -1 sends the user to the splash screen. Only state 2 inflates the layout, binds
        // views and sets up the map. Any other state leaves every bound view and the map null.
        switch (AppStateManager.getInstance().getState()) {
            case -1:
                jumpToSplash();
                break;
            case 2:
                setContentView(getLayoutId());
                ButterKnife.bind(this);
                initStatusBar();
                initLanguage();
                // 设置地图
                if (mMapView != null) {
                    // The AMap MapView has to receive onCreate before getMap. The other lifecycle
                    // calls are forwarded below in onResume, onPause, onSaveInstanceState and
                    // onDestroy.
                    mMapView.onCreate(savedInstanceState);
                }
                map = mMapView.getMap();
                setMapStyle(map);
                map.setMapLanguage("zh_cn");
                map.getUiSettings().setZoomControlsEnabled(false);
                initView();
                break;
        }
        // This runs for every app state, not only state 2. It is removed in finish(), so chat
        // callbacks stop as soon as the page finishes, before onDestroy.
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    private void initLanguage() {
        // 设置语言
        LanguageManager.getInstance(this).setLanguage(1);
        switch (LanguageManager.getInstance(this).getLanguage()) {
            case 1:
                TApp.getInstance().language = "zh-cmn-hans";
                LocaleUtil.setLocale(this, LocaleUtil.getLocale("zh_CN"));
                break;
            case 2:
                TApp.getInstance().language = "en";
                LocaleUtil.setLocale(this, LocaleUtil.getLocale("en_US"));
                break;
            case 3:
                TApp.getInstance().language = "zh-cmn-hant";
                LocaleUtil.setLocale(this, LocaleUtil.getLocale("zh_TW"));
                break;
            default:
                TApp.getInstance().language = "en";
                LocaleUtil.setLocale(this, LocaleUtil.getLocale("en_US"));
                break;
        }

        // 屏幕保持常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The activity is registered with the app here and removed again in onDestroy.
        TApp.getInstance().addActivity(this);
    }

    public void initView() {
        mTitleBar.configure(true, "接乘客", TitleBar.FUNCTION_TYPE.FUNCTION_IMG, this).setFunctionImage(R.mipmap.message_black).initPopupMenu()
                .setMenuOneText("分享行程").setMenuTwoText("取消订单").setMenuListener(this).setLeftIconBackground(R.mipmap.fanhui)
                .setTitleColor(Color.parseColor("#333333")).setBackgroundRes(R.color.white_ffffff);
        // The presenter gets its callback, view and intent before loadOrder, and the loading view
        // is set to LOADING before the request starts.
        presenter = new GoDirectionPresenter();
        presenter.setActivityCallback(new ActivityCallback(this));
        presenter.attach(this);
        presenter.handleIntent(getIntent());
        mCommonLoadingView.setState(NetState.LOADING).setRetryListener(this);
        mMessageView.setOnClickListener(view -> onMessageClick(view));
        mTelephoneView.setOnClickListener(view -> onTelephoneClick(view));
        mGuideView.setOnClickListener(view -> onGuideClick(view));
        presenter.loadOrder();
        // The listener is kept in a field so onDestroy can remove this same instance. Each
        // navigation update advances the order exactly as completing the slider does.
        NaviManager.getInstance().addListener(naviListener = new NaviManager.NaviListener() {
            @Override
            public void onNaviUpdate(boolean success) {
                presenter.proceedOrder();
            }
        });
    }

    private void onMessageClick(View view){
        presenter.openChat();
    }

    private void onTelephoneClick(View view) {
        presenter.callPassenger();
    }

    private void onGuideClick(View view) {
        presenter.startNavigation();
    }

    public void initStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    protected void onResume() {
        super.onResume();
        TApp.getInstance().inForeground = false;
        // Same state gate as onCreate: -1 goes to the splash screen and only state 2 resumes the
        // map and refreshes the badge.
        switch (AppStateManager.getInstance().getState()) {
            case -1:
                jumpToSplash();
                break;
            case 2:
                UrlUtils urlUtils = new UrlUtils();
                if (urlUtils.isInBackground(this)) {
                    Intent startServiceIntent = new Intent(getApplicationContext(), DaemonService.class);
                    stopService(startServiceIntent);
                }
                if (mMapView != null) {
                    mMapView.onResume();
                }
                MobclickAgent.onPageStart("接乘客");
                MobclickAgent.onResume(this);
                // Until an order with a chat username is bound, the badge keeps its current image.
                if (order == null || TextUtils.isEmpty(order.getRingUsername())) return;
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(order.getRingUsername());
                if (conversation == null) return;
                if (conversation.getUnreadMsgCount() > 0) {
                    mMessageView.setBackgroundResource(R.mipmap.go_direction_message_select);
                } else {
                    mMessageView.setBackgroundResource(R.mipmap.go_direction_message);
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("接乘客");
        MobclickAgent.onPause(this);
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void finish() {
        // The presenter is detached here, so it stops calling back once the page finishes.
        // onDestroy covers destruction without finish.
        super.finish();
        if (presenter != null) {
            presenter.detach(this);
        }
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        TApp.getInstance().removeActivity(GoDirectionActivity.this);
        NaviManager.getInstance().removeListener(naviListener);
        if (!isFinishing()) {
            if (presenter != null) {
                presenter.detach(this);
            }
            EMClient.getInstance().chatManager().removeMessageListener(this);
        }
    }

    @Override
    public void onBackPressed() {
        presenter.onBack();
    }

    public int getLayoutId() {
        return R.layout.go_direction_main;
    }

    @Override
    public void showLoadingState(NetState state) {
        mCommonLoadingView.setState(state);
    }

    @Override
    public void onBackClick() {
        presenter.onBack();
    }

    @Override
    public void onRightClick() {
        mTitleBar.showPopupMenu();
    }

    @Override
    public void bindOrder(GrabOrderBean order) {
        // Status views are switched from the code alone, before this.order is replaced.
        // updateOrderStatus does not read the field.
        updateOrderStatus(order.getStatus());
        mSlideView.setSuccessListener(() -> onSlideComplete());
        this.order = order;
        // While driving to the passenger (waiting or set off), the title shows the pickup address.
        // In every later state it shows the destination.
        if (order.getStatus() == OrderState.SERVICE_WAITING.getCode() || order.getStatus() == OrderState.SET_OFF.getCode()) {
            mEndView.setText(order.getBookingStartAddr());
        } else {
            mEndView.setText(order.getBookingEndAddr());
        }
        if (order.getStatus() == OrderState.SERVICE_WAITING.getCode()) {
            mWaitTimeLeftView.setVisibility(View.GONE);
            // For waiting orders this line shows the booking date and day followed by "用车".
            // updateWaitTime returns early for that status, so later wait info never overwrites
            // it.
            mWaitTimeView.setText(DateUtils.formatDate(this, order.getBookingDate()) + DateUtils.formatDay(order.getBookingDate()) + "用车");
            mTitleBar.configure(true, "待出发", TitleBar.FUNCTION_TYPE.FUNCTION_IMG, this).setFunctionImage(R.mipmap.message_black).initPopupMenu()
                    .setMenuOneText("分享行程").setMenuTwoText("取消订单").setMenuThreeText("申请改派").showMenuThreeSpace()
                    .setMenuListener(this).setLeftIconBackground(R.mipmap.fanhui)
                    .setTitleColor(Color.parseColor("#333333")).setBackgroundRes(R.color.white_ffffff);
        } else {
            mWaitTimeLeftView.setVisibility(View.VISIBLE);
            mTitleBar.hideMenuThree();
        }
        // This relies on status codes being ordered: every state after SET_OFF closes the popup
        // menu.
        if (order.getStatus() > OrderState.SET_OFF.getCode()) {
            mTitleBar.onPopupDismissed();
        }
        if (order.getStatus() == OrderState.SET_OFF.getCode()) {
            // Only the title is reset here. Menu three is already hidden by the else branch above
            // and by updateOrderStatus.
            mTitleBar.configure(true, "接乘客", TitleBar.FUNCTION_TYPE.FUNCTION_IMG, this);
        }
        ImageLoader.getInstance().display(mHeadView, order.getCustomerHeadPicture(), R.mipmap.head38);
        mStartPositionView.setText(order.getBookingStartAddr());
        mEndPositionView.setText(order.getBookingEndAddr());
        // last_num is a format string filled with the passenger's phone suffix.
        mPhoneView.setText(String.format(getString(R.string.last_num), order.getPassengerPhoneSuffix()));
        // Same unread check as onResume, so the badge is correct as soon as an order arrives.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(order.getRingUsername());
        if (conversation == null) return;
        if (conversation.getUnreadMsgCount() > 0) {
            mMessageView.setBackgroundResource(R.mipmap.go_direction_message_select);
        } else {
            mMessageView.setBackgroundResource(R.mipmap.go_direction_message);
        }
    }

    private void onSlideComplete() {
        presenter.proceedOrder();
    }

    @Override
    public void updateOrderStatus(int orderState) {
        // One branch per state. Navigation line and guide are hidden only while waiting. Tips are
        // shown and the top view is hidden only on arrival; INVISIBLE keeps its layout space. The
        // slider type and colour follow the state. Unknown codes change nothing.
        if (orderState == OrderState.SERVICE_WAITING.getCode()) {//待服务
            mTitleBar.setLeftIconVisibility(View.VISIBLE);
            mTipsView.setVisibility(View.GONE);
            mTopView.setVisibility(View.VISIBLE);
            mSlideView.setSlideType(StrongSlideView.TYPE.GO);
            mNaviLineView.setVisibility(View.GONE);
            mGuideView.setVisibility(View.GONE);
            mSlideView.setBg("");
        } else if (orderState == OrderState.SET_OFF.getCode()){//出发
            mWaitTimeLeftView.setVisibility(View.VISIBLE);
            mNaviLineView.setVisibility(View.VISIBLE);
            mGuideView.setVisibility(View.VISIBLE);
            mTipsView.setVisibility(View.GONE);
            mTopView.setVisibility(View.VISIBLE);
            mSlideView.setSlideType(StrongSlideView.TYPE.GO_PASSENGER);
            mSlideView.setBg("yellow");
            mTitleBar.hideMenuThree();
        } else if (orderState == OrderState.ARRIVE.getCode()){//到达
            mWaitTimeLeftView.setVisibility(View.VISIBLE);
            mNaviLineView.setVisibility(View.VISIBLE);
            mGuideView.setVisibility(View.VISIBLE);
            mTipsView.setVisibility(View.VISIBLE);
            mTopView.setVisibility(View.INVISIBLE);
            mSlideView.setSlideType(StrongSlideView.TYPE.GET_PASSENGER);
            mSlideView.setBg("blue");
            mTitleBar.onPopupDismissed();
        } else if (orderState == OrderState.IN_SERVICE.getCode()){//行程
            mWaitTimeLeftView.setVisibility(View.VISIBLE);
            mNaviLineView.setVisibility(View.VISIBLE);
            mGuideView.setVisibility(View.VISIBLE);
            mTipsView.setVisibility(View.GONE);
            mTopView.setVisibility(View.VISIBLE);
            mSlideView.setSlideType(StrongSlideView.TYPE.ARRIVAL_DIRECTION);
            mSlideView.setBg("red");
            // Every bind or status update with IN_SERVICE starts navigation again.
            presenter.startNavigation();
        }
    }

    @Override
    public void showLoading() {
        mCommonLoadingView.setState(NetState.LOADING);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onLocationStart(LatLng end) {
        mTitleBar.hideMenuThree();
    }

    @Override
    public void onWaitPassenger(LatLng passenger) {
        mTitleBar.setTitle(getResources().getString(R.string.wait_passenger));
        mTitleBar.onPopupDismissed();
    }

    @Override
    public void onJourneying(LatLng end) {
        mTitleBar.setTitle(getResources().getString(R.string.journeying));
    }

    @Override
    public void onRouteEnd() {

    }

    @Override
    public void drawRoute(String points, LatLng driver, LatLng start, LatLng end) {
        //设置起点
        MarkerOptions startMarker = new MarkerOptions();
        startMarker.position(start);
        startMarker.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.start)));
        map.addMarker(startMarker);

        //设置终点
        MarkerOptions endMarker = new MarkerOptions();
        endMarker.position(end);
        endMarker.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.end)));
        map.addMarker(endMarker);

        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.pic_che));
        // Fully transparent stroke and fill hide the accuracy circle, so only the car icon is
        // drawn.
        locationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        locationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        // This type rotates the icon with the heading without recentring the camera, so the bounds
        // fitted below are not overridden by location updates.
        locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        // Location updates come every 2000 ms.
        locationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        map.setMyLocationStyle(locationStyle);
        map.setMyLocationEnabled(true);
        // The Handler posts to the calling thread's looper, so drawRoute must run on a thread that
        // has one. The camera is fitted 1.5 s after the location layer is enabled.
        new Handler().postDelayed(() -> fitThreePoints(driver, start, end), 1500);
    }

    @Override
    public void setEndAddress(String endAddress) {
        mEndView.setText(endAddress);
    }

    /**
     * The order of the points does not matter; all three are included in the bounds.
     */
    private void fitThreePoints(LatLng driver, LatLng start, LatLng end) {
        List<LatLng> latLngs = new ArrayList<>();
        latLngs.add(driver);
        latLngs.add(start);
        latLngs.add(end);
        fitBounds(latLngs);
    }

    @Override
    public void onCameraBounds(LatLngBounds bounds) {

    }

    /**
     * 根据自定义内容显示浏览路线
     */
    public void fitBounds(List<LatLng> points) {
        // An empty or null list, or a map that was never created (app state other than 2), leaves
        // the camera unchanged.
        if (points == null || points.size() <= 0) return;
        if (map == null) return;
        LatLngBounds bounds = buildBounds(points);
        // 200 px of padding on each side keeps the markers clear of the screen edges.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
    }

    /**
     * 建立缩放区域
     */
    private LatLngBounds buildBounds(List<LatLng> points) {
        // With a single point, the bounds shrink to that point.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < points.size(); i++) {
            builder.include(points.get(i));
        }
        return builder.build();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves marker clicks to the map's default handling.
        return false;
    }

    @Override
    public void showLoadingDialog() {
        // One dialog is created lazily and reused. The checks below avoid showing it on a
        // finishing activity or showing it twice.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(getString(R.string.loading_data));
        loadingDialog.setCanceledOnTouchOutside(false);
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null && !isFinishing() && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showWaitInfo(String info) {
        // May be called off the main thread, so the view update is posted to the UI thread.
        runOnUiThread(() -> updateWaitTime(info));
    }

    private void updateWaitTime(String info) {
        mBottomContainerView.setVisibility(View.VISIBLE);
        mLineView.setVisibility(View.VISIBLE);
        mBottomContainerViewYue.setVisibility(View.GONE);
        if (order.getStatus() == OrderState.SERVICE_WAITING.getCode()) return;
        mWaitTimeView.setText(info);
    }

    @Override
    public void hideBottomView() {
        mBottomViewAll.setVisibility(View.GONE);
        mLineView.setVisibility(View.GONE);
    }

    @Override
    public void showYueInfo(String info) {
        mBottomContainerView.setVisibility(View.GONE);
        mBottomContainerViewYue.setVisibility(View.VISIBLE);
        mTimeViewYue.setText(info);
    }

    @Override
    public void onMessageReceived(List<EMMessage> list) {
        // Chat callbacks are moved to the UI thread before the badge view is touched.
        runOnUiThread(() -> refreshMessageIcon());
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {

    }

    @Override
    public void onMessageRead(List<EMMessage> list) {

    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {

    }

    @Override
    public void onMessageRecalled(List<EMMessage> list) {

    }

    @Override
    public void onMessageChanged(EMMessage emMessage, Object o) {

    }

    private void refreshMessageIcon() {
        // Messages that arrive before an order is bound are ignored. The badge is refreshed again
        // in onResume and bindOrder.
        if (order == null) return;
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(order.getRingUsername());
        if (conversation == null) return;
        if (conversation.getUnreadMsgCount() > 0) {
            mMessageView.setBackgroundResource(R.mipmap.go_direction_message_select);
        } else {
            mMessageView.setBackgroundResource(R.mipmap.go_direction_message);
        }
    }

    protected void jumpToSplash() {
        Intent splashIntent = new Intent(this, SplashActivity.class);
        splashIntent.putExtra("key_home_action", 9);
        startActivity(splashIntent);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 加载地图自定义样式
     */
    public void setMapStyle(AMap map) {
        String styleName = "style.data";
        // 设置自定义地图的样式
        AssetCopier copy = new AssetCopier(this);
        try {
            File style = copy.copyAsset(styleName);
            map.setCustomMapStylePath(style.getAbsolutePath());
            map.setMapCustomEnable(true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 1013 is handled. Each grant result is matched to its permission by index,
        // and only coarse location is looked at.
        if (requestCode != 1013) {
            return;
        }
        if (permissions.length == 0) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            if ("android.permission.ACCESS_COARSE_LOCATION".equals(permissions[i])) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    presenter.startNavigation();
                } else {
                    Toast.makeText(TApp.getInstance(), "请到设置开启位置权限", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onMenuOne() {
        showLoadingDialog();
        // Share request for the current order. Both callbacks dismiss the loading dialog. Toasts
        // use the application context.
        OkHttpManager.get(ApiUrls.shareUrl, new OkHttpManager.ResponseCallback<ShareResponse>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
                Toast.makeText(TApp.getInstance(), "分享出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(ShareResponse response) {
                dismissLoadingDialog();
                // Code 0 means sent: the toast includes the data returned by the server after
                // "分享给" and ends the handling.
                if (response != null && response.getCode() == 0) {
                    Toast.makeText(TApp.getInstance(), "您的行程信息正在以短信形式分享给" + response.getData() + "尾号的紧急联系人", Toast.LENGTH_SHORT).show();
                    return;
                } else if (response != null) {
                    if (response.getCode() == 10091) {
                        Toast.makeText(TApp.getInstance(), "紧急联系人已经存在", Toast.LENGTH_SHORT).show();
                    } else if (response.getCode() == 10093) {
                        Toast.makeText(TApp.getInstance(), "该行程不能分享", Toast.LENGTH_SHORT).show();
                    } else if (response.getCode() == 10092) {
                        // 10092 offers a dialog that opens ContactActivity and closes itself on
                        // confirm.
                        ConfirmDialog confirmDialog = new ConfirmDialog(GoDirectionActivity.this);
                        confirmDialog.setMessage("未设置紧急联系人，是否去设置？");
                        confirmDialog.setConfirmListener(() -> openContactSettings(confirmDialog));
                        confirmDialog.show();
                    }
                }
                Toast.makeText(TApp.getInstance(), response != null ? response.getMsg() : "分享出错", Toast.LENGTH_SHORT).show();
            }

            private void openContactSettings(ConfirmDialog confirmDialog) {
                Intent contactIntent = new Intent(GoDirectionActivity.this, ContactActivity.class);
                startActivity(contactIntent);
                confirmDialog.dismiss();
            }
        }, GoDirectionActivity.class.getSimpleName(), new OkHttpManager.RequestParam("orderId", presenter.orderId));
        // The popup is dismissed right away, without waiting for the share response.
        mTitleBar.dismissPopupMenu();
    }

    @Override
    public void onMenuTwo() {
        presenter.cancelOrder();
        mTitleBar.dismissPopupMenu();
    }

    @Override
    public void onMenuThree() {
        Intent applyIntent = new Intent(this, BrowserActivity.class);
        // The presenter's orderId is appended as the orderId query parameter of the reassignment
        // page URL.
        applyIntent.putExtra("url", ApiUrls.baseUrl + "/quantum/reSendOrder?orderId=" + presenter.orderId);
        startActivity(applyIntent);
        mTitleBar.dismissPopupMenu();
    }

    @Override
    public void setCost(String cost) {
        mSlideView.setCost(cost);
    }

    @Override
    public void setSlideState(int visibility) {
        mSlideView.setCostVisibility(visibility);
    }
}
