/*
 * Drives the driver's in-progress order screen through its stages: heading to the pickup, waiting
 * for the passenger, carrying the passenger, and sending the bill. The current stage lives in
 * nowDriverType and the order's status string lives in the shared OrderAssignDTO. initView loads
 * the order, picks the stage from its status and shows the matching panel; after that, the slide
 * bar's label decides which server status update or screen comes next. Route planning uses the
 * Baidu navigation SDK, whose progress messages reach the main-thread handler, while EventBus
 * events on the main thread bring remaining distance and time, cancellation, the return from
 * navigation and stage changes. Billing queries the tracked distance, prices the trip, posts
 * driver and passenger fee breakdowns, and clears the trip state only after the server accepts the
 * bill.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.obdator.mylibrary.utils.basebean.OrderAssignDTO;
import com.obdator.mylibrary.utils.basebean.OrderHistoryDTO;
import com.obdator.mylibrary.utils.basebean.OrderStatusRetrun;
import com.obdator.mylibrary.utils.db.bean.OrderInfo;
import com.obdator.mylibrary.utils.db.bean.WaitingPayRequest;
import com.obdator.mylibrary.utils.db.bean.dto.OrderPriceDto;
import com.fentanix.car.lzcxcardriver.APP;
import com.fentanix.car.lzcxcardriver.utlis.AppService;
import com.fentanix.car.lzcxcardriver.view.DriveringStart1View;
import com.fentanix.car.lzcxcardriver.view.DriveringStart2View;
import com.fentanix.car.lzcxcardriver.view.DriveringStart3View;
import com.fentanix.car.lzcxcardriver.view.OrderInfoTimeView;
import com.fentanix.car.lzcxcardriver.view.SlideControlView;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import app.common.util.ConfigFormatter;
import app.util.DensityUtils;
import app.order.AppLog;
import app.order.event.EventMessage;
import app.order.util.DelayTask;
import app.driver.base.common.util.ProgressHelper;
import app.order.base.core.util.ClipboardUtils;
import app.order.util.OrderPriceUtil;
import app.order.util.AppPrefs;
import app.order.util.ThrottledClickListener;
import app.order.util.MessageUtils;
import app.navi.listener.NaviListenerAdapter;
import app.navi.listener.NaviViewListenerAdapter;
import app.navi.fragment.NavigationFragment;
import app.navi.fragment.map.NaviMapFragment;
import app.record.AudioRecorder;
import app.misc.RoutePlanner;
import app.misc.TrackService;
import app.widget.OrderMoreMenuPopup;
import app.rx.lifecycle.AutoDisposeUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Uses mapContainer, mBaiduMap, mContext, mContextWR, unbinder, openGroup and finishActivity from
 * MapBaseNavFragment. All stage switching in this class goes through nowDriverType together with
 * the slide bar's label.
 */
public class DriveringNavFragment extends MapBaseNavFragment {
    @BindView(R.id.mtitlebar)
    public TitleBar mtitlebar;

    @BindView(R.id.mf_mapview)
    public FrameLayout mf_mapview;

    @BindView(R.id.mll_order_driverinfo)
    public LinearLayout mllOrderDriverinfo;

    @BindView(R.id.start1)
    public DriveringStart1View start1;

    @BindView(R.id.start2)
    public DriveringStart2View start2;

    @BindView(R.id.start3)
    public DriveringStart3View start3;

    @BindView(R.id.start4)
    public OrderInfoTimeView start4;

    /**
     * Its info label also acts as the stage selector for onSlideAction, so any state method that
     * changes the stage must also set the matching label.
     */
    @BindView(R.id.iv_slide_bar)
    public SlideControlView mIVSlideBar;
    /**
     * Created in initOrderView with zoom 19 and applied once to mBaiduMap, but only when the map
     * already exists.
     */
    public MapStatus.Builder builder;
    /**
     * The order in progress. It may be null until initOrderView or onViewStateRestored fills it,
     * so read it through getOrderAssign, which falls back to the persisted copy.
     */
    public OrderAssignDTO orderAssignDTO;
    public double layuan;
    public double lnyuan;
    /**
     * Stage index, taken from the status mapping in initOrderView: 0 heading to pickup
     * (ON_THE_WAY), 1 waiting for passenger, 2 carrying passenger, 3 bill already sent. It is set
     * again by each show...State method and read by events 31 and 50 and by the recording check.
     */
    private int nowDriverType;
    /**
     * Set to true by handler message 8000 when the full-screen NavigationFragment replaces the
     * map, and back to false when event 31 restores the NaviMapFragment.
     */
    public boolean isNav;

    public static DriveringNavFragment newInstance() {
        return new DriveringNavFragment();
    }

    /**
     * Receives route-planning progress from routePlanToNavi in planRoute. It is bound to the main
     * looper, so the fragment transaction and view changes in the 8000 branch run on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1003://算路失败
                    AppLog.e("开始导航算路失败");
                    break;
                case 1002://算路成功
                    AppLog.e("开始导航算路成功");
                    // The 1002 payload may be absent, so the optional traffic-limit text is logged
                    // only when a Bundle came with the message.
                    Bundle bundle = (Bundle) msg.obj;
                    if (bundle != null) {
                        String s = bundle.getString("traffic_limit_info");
                        AppLog.e("开始导航躲避限行消息info = " + s);
                    }
                    break;
                case 1000://开始算路
                    AppLog.e("开始导航算路开始");
                    break;
                case 8000:
                    AppLog.e("开始导航算路成功准备进入导航");
                    //算路结束
                    ProgressHelper.getInstance().dismissLoading();
                    // 初始化导航
                    BaiduNaviManagerFactory.getMapManager().attach(mapContainer);
                    // The SDK map is attached to mapContainer before mf_mapview is swapped to
                    // NavigationFragment. attachNavMap and event 31 use the same pairing with
                    // NaviMapFragment.
                    NavigationFragment navigationFragment = NavigationFragment.newInstance();
                    mContext.getSupportFragmentManager().beginTransaction().replace(R.id.mf_mapview, navigationFragment).commit();

                    // Gives the map frame a 75 dp bottom margin while hideAllViews clears every
                    // panel and only the slide bar is shown again. Event 31 sets this margin back
                    // to 0.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mf_mapview.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, DensityUtils.dp2px(75f));
                    hideAllViews();
                    mIVSlideBar.setVisibility(View.VISIBLE);
                    isNav = true;
                    break;
            }
        }
    };

    /**
     * Dispatches on the slide bar's current label, not on nowDriverType. "接到乘客" opens
     * ConfirmCustomerFragment with the order, "到达约定地点" reports WAITING_PASSENGER to the server,
     * and "到达目的地" starts billing; any other label does nothing. The labels are set in
     * initOrderView, showWaitingPassengerState and showInTripState.
     */
    private void onSlideAction() {
        if (mIVSlideBar.getInfo().equals("接到乘客")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", getOrderAssign());
            openGroup(bundle, ConfirmCustomerFragment.class);

        } else if (mIVSlideBar.getInfo().equals("到达约定地点")) {
            updateOrderStatus("WAITING_PASSENGER");
        } else if (mIVSlideBar.getInfo().equals("到达目的地")) {
            updateOrderStatus("WAITING_SEND_BILLING");
        }
    }

    /**
     * Plans a route to the pickup (mode 0) when the navigation SDK is ready. Otherwise it starts
     * SDK initialisation and retries once after 1.5 s through routeToStart; if init still hasn't
     * finished by then, the request is dropped silently.
     */
    private void onStartClick(View view) {
        if (BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
            planRoute(null, 0);
        } else {
            MessageUtils.showShortToast("导航规划中，请稍等。。。");
            APP.getInstance().initNavi();
            DelayTask.postDelayed(this::routeToStart, 1500);
        }
    }

    /**
     * Same pattern as onStartClick, but for the destination (mode 1), with routeToEnd as the
     * single delayed retry.
     */
    private void onArriveClick(View view) {
        if (BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
            planRoute(null, 1);
        } else {
            MessageUtils.showShortToast("导航规划中，请稍等。。。");
            APP.getInstance().initNavi();
            DelayTask.postDelayed(this::routeToEnd, 1500);
        }
    }

    /**
     * Opens the dialer prefilled with the passenger's virtual number. ACTION_DIAL lets the driver
     * confirm before calling, and any exception from startActivity, such as no app handling the
     * intent, is swallowed. An empty number only shows a toast.
     */
    private void onCallClick(View view) {
        if (view.getId() == R.id.mll_call) {
            if (!TextUtils.isEmpty(getOrderAssign().getPassengerVirtualNo())) {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri uri = Uri.parse("tel:" + getOrderAssign().getPassengerVirtualNo()); // 传号码
                    intent.setData(uri);
                    startActivity(intent);
                } catch (Exception e) {
                }
            } else {
                MessageUtils.showShortToast("暂时没有电话");
            }
        }
    }

    /**
     * Delayed retry targets for the click handlers and searchButtonProcess. Each one plans only if
     * the SDK has become ready by the time it runs; routeWhenReady takes the mode so either leg
     * can be retried.
     */
    private void routeToEnd() {
        if (BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
            planRoute(null, 1);
        }
    }

    private void routeToStart() {
        if (BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
            planRoute(null, 0);
        }
    }

    private void routeWhenReady(int mode) {
        if (BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
            planRoute(null, mode);
        }
    }

    /**
     * Used when full navigation is not forced. Posts EventBus code 29 for the pickup leg or 30 for
     * the destination leg, with the order as payload; any other mode posts nothing.
     */
    private void sendOrderEvent(int mode) {
        switch (mode) {
            case 0:
                EventBus.getDefault().post(new EventMessage<>(29, getOrderAssign()));
                break;
            case 1:
                EventBus.getDefault().post(new EventMessage<>(30, getOrderAssign()));
                break;
        }
    }

    /**
     * Must run after ButterKnife binding in onCreateView, since it writes to the bound panels and
     * the slide bar. Arguments, when present, overwrite the order field. The status string then
     * picks nowDriverType; an empty or unrecognised status leaves it at its current value, which
     * is 0 for a fresh fragment.
     */
    private void initOrderView() {
        if (getArguments() != null) {
            orderAssignDTO = (OrderAssignDTO) getArguments().getSerializable("info");
        }
        start1.setInfo(getOrderAssign());
        start2.setInfo(getOrderAssign());
        start3.setInfo(getOrderAssign());
        start4.setInfo(getOrderAssign());
        start4.setTime(getOrderAssign().getPublish_time());
        AppService.setIsForeground(true);//接了订单以后  打开前台服务
        // Registration has to happen here so that distance updates, cancellation, the return from
        // navigation and stage changes can reach Event.
        eventBusRegister();
        builder = new MapStatus.Builder();
        builder.zoom(19f);
        if (mBaiduMap != null)
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        // Only orders whose nowOrderType is 1 get a title on start4; hideAllViews repeats the same
        // check.
        if (getOrderAssign() != null) {
            if (getOrderAssign().getNowOrderType() == 1) {
                start4.setTitle(getOrderAssign().getOrderType());
            }
        }
        // Initial label for the pickup leg. showOnTheWayState never sets a label, so stage 0
        // depends on this line, while stages 1 and 2 overwrite it.
        mIVSlideBar.setInfo("到达约定地点");
        mIVSlideBar.setOnSlideListener(() -> onSlideAction());
        if (!TextUtils.isEmpty(getOrderAssign().getOrderStatus()))
            switch (getOrderAssign().getOrderStatus()) {
                case "ON_THE_WAY":
                    nowDriverType = 0;
                    break;
                case "WAITING_PASSENGER":
                    nowDriverType = 1;
                    break;
                case "TAKING_PASSENGER":
                    nowDriverType = 2;
                    break;
                case "WAITING_SEND_BILLING":
                    nowDriverType = 3;
                    break;
            }

        // Stages 0 and 1 both plan, or schedule, the pickup leg. Stage 2 shows the trip panel and
        // re-plans to the destination. Stage 3 skips this screen: OrderOKFragment opens and the
        // activity finishes, although the rest of this method still runs.
        switch (nowDriverType) {
            case 0:
                searchButtonProcess(0);

                showOnTheWayState();
                break;
            case 1:
                searchButtonProcess(0);
                showWaitingPassengerState();
                break;
            case 2:
                showInTripState(false);
                break;
            case 3:
                AppLog.e("进入OrderOKFragment");
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", getOrderAssign());
                openGroup(bundle, OrderOKFragment.class);
                finishActivity();
                break;
        }
        // Listeners are attached after the stage switch: start1 routes to the pickup, start2
        // routes to the destination, and start3 calls the passenger.
        start1.setOnClickListener(this::onStartClick);
        start2.setOnClickListener(this::onArriveClick);
        start3.setOnClickListener(this::onCallClick);
        APP.getInstance().startTraceIfLoggedIn();
        // The trip is recorded until its bill is sent; an order already billed only passes through.
        if (nowDriverType != 3) {
            AudioRecorder.getInstance().startRecording(getOrderAssign().getOrder_no());
        }
        // The recording notice is shown in every stage, including stage 3, where recording was not
        // started.
        MessageUtils.showLongToast("请注意，行程过程中将处于录音环境");
    }


    /**
     * Runs the base setup first, then loads the order and shows its stage through initOrderView.
     */
    @Override
    public void initView() {
        super.initView();
        initOrderView();
    }

    @Override
    public View createContentView() {
        // Inflated with a null root, so the root element's layout params are not resolved against
        // a parent at this point.
        return LayoutInflater.from(getContext()).inflate(R.layout.drivering_nav_order_layout, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before anything else uses them. A NaviMapFragment is attached only when
        // full navigation is not forced and the SDK is already initialised; otherwise nothing is
        // attached here.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        AppLog.e("行程页面打开");
        //检测导航引擎是否初始化成功
        if (!AppPrefs.toDriveNav(null) && BaiduNaviManagerFactory.getBaiduNaviManager().isInited())
            // 初始化导航
            attachNavMap();
        //设置监听器
        setupNaviListeners();
        return view;
    }

    /**
     * Saves the order under the same "info" key the arguments use, so a recreated fragment can
     * read it back in onViewStateRestored.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("info", getOrderAssign());
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Only a non-null saved order replaces the field, so a missing entry keeps whatever was
        // there before.
        if (savedInstanceState != null && savedInstanceState.getSerializable("info") != null) {
            orderAssignDTO = (OrderAssignDTO) savedInstanceState.getSerializable("info");
        }
    }

    /**
     * Attaches the SDK map manager to mapContainer, then puts a fresh NaviMapFragment into
     * mf_mapview. onCreateView uses this when the SDK is ready and full navigation is off.
     */
    public final void attachNavMap() {
        // 初始化导航
        BaiduNaviManagerFactory.getMapManager().attach(mapContainer);
        NaviMapFragment naviMapFragment = NaviMapFragment.newInstance();
        mContext.getSupportFragmentManager().beginTransaction().replace(R.id.mf_mapview, naviMapFragment).commit();
    }


    /**
     * When the field is null, it falls back to AppPrefs.orderAssign(null) and caches the result in
     * the field. The result can still be null if that call returns null, which is why hideAllViews
     * and events 12 and 31 check before using it.
     */
    public final OrderAssignDTO getOrderAssign() {
        if (orderAssignDTO == null)
            orderAssignDTO = AppPrefs.orderAssign(null);
        return orderAssignDTO;
    }

    /**
     * Sets every panel and the slide bar to GONE. Each state method calls this first and then
     * shows only its own views, so any new panel must also be hidden here.
     */
    public final void hideAllViews() {
        if (getOrderAssign() != null) {
            if (getOrderAssign().getNowOrderType() == 1) {
                start4.setTitle(getOrderAssign().getOrderType());
            }
        }
        mIVSlideBar.setVisibility(View.GONE);
        mllOrderDriverinfo.setVisibility(View.GONE);

        start1.setVisibility(View.GONE);
        start2.setVisibility(View.GONE);
        start3.setVisibility(View.GONE);
        start4.setVisibility(View.GONE);
    }

    /**
     * When AppPrefs.toDriveNav is set, it starts full route planning, with one delayed retry if
     * the SDK is still initialising. Otherwise no route is planned here; event 29 or 30 is posted
     * after 1 s through scheduleOrderEvent.
     */
    public void searchButtonProcess(int mode) {
        if (AppPrefs.toDriveNav(null)) {//如果强制导航地图
            if (BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
                planRoute(null, mode);
            } else {
                MessageUtils.showShortToast("导航规划中，请稍等。。。");
                APP.getInstance().initNavi();
                DelayTask.postDelayed(() -> routeWhenReady(mode), 1500);
            }
        } else {
            scheduleOrderEvent(mode);
        }
    }

    /**
     * Installs listeners on the route guide manager: yaw starts are ignored, the end of guidance
     * is only logged, and view events go to a plain NaviViewListenerAdapter.
     */
    public final void setupNaviListeners() {
        BaiduNaviManagerFactory.getRouteGuideManager().setNaviListener(new NaviListenerAdapter() {
            @Override
            public void onStartYawing(String routeGuideString) {
            }

            @Override
            public void onNaviGuideEnd() {
                AppLog.e("轻导航关闭");
            }
        });
        //界面点击事件监听
        BaiduNaviManagerFactory.getRouteGuideManager().setNaviViewListener(new NaviViewListenerAdapter());
    }

    // mode 0: 从当前位置到上车点；mode 1: 从当前位置到目的地
    public final void planRoute(Bundle bundle, int mode) {
        // Shows the loading dialog, which handler message 8000 dismisses. Both modes start at
        // APP.updateLocation(null) and return with a toast when there is no location; mode 0 ends
        // at the order's pickup coordinates and mode 1 at its destination. A running cruiser is
        // stopped before routePlanToNavi, whose progress messages go to handler.
        ProgressHelper.getInstance().showLoading(mContextWR);
        List<BNRoutePlanNode> list = new ArrayList<>();
        switch (mode) {
            case 0:
                if (APP.updateLocation(null) == null) {
                    MessageUtils.showShortToast("请检查手机定位");
                    return;
                }
                list.add(RoutePlanner.getInstance().createStartNode(APP.updateLocation(null).getLatitude(), APP.updateLocation(null).getLongitude()));
                list.add(RoutePlanner.getInstance().createEndNode(orderAssignDTO.getStart_lat(), orderAssignDTO.getStart_lng()));
                break;
            case 1:
                if (APP.updateLocation(null) == null) {
                    MessageUtils.showShortToast("请检查手机定位");
                    return;
                }
                list.add(RoutePlanner.getInstance().createStartNode(APP.updateLocation(null).getLatitude(), APP.updateLocation(null).getLongitude()));
                list.add(RoutePlanner.getInstance().createEndNode(orderAssignDTO.getEnd_lat(), orderAssignDTO.getEnd_lng()));
                break;
        }
        if (BaiduNaviManagerFactory.getCruiserManager().isCruiserStarted()) {
            BaiduNaviManagerFactory.getCruiserManager().stopCruise();
        }
        BaiduNaviManagerFactory.getRoutePlanManager().routePlanToNavi(list, 1, bundle, handler);
    }

    /**
     * Runs on the main thread, so it may update views directly. Each case is keyed on the event
     * code, and codes not listed here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage message) {
        switch (message.getCode()) {
            case 12: {
                // 订单被取消
                if (getOrderAssign() != null && message.getMessage().equals(getOrderAssign().getOrder_no())) {
                    // Acts only when the cancellation text equals the current order number. For
                    // nowOrderType 1 it also posts code 39, then stops the audio recording before
                    // finishing the activity.
                    if (getOrderAssign().getNowOrderType() == 1) {
                        EventBus.getDefault().post(new EventMessage<>(39));
                    }
                    AudioRecorder.getInstance().stopRecording();
                    finishActivity();
                }
                break;
            }
            case 31: {
                // Return from full navigation, ignored when there is no order. Otherwise the map
                // frame gets a NaviMapFragment back with no bottom margin, and the current stage's
                // panel is redrawn.
                if (getOrderAssign() == null) return;
                isNav = false;
                // 初始化导航
                BaiduNaviManagerFactory.getMapManager().attach(mapContainer);
                NaviMapFragment naviMapFragment = NaviMapFragment.newInstance();
                mContext.getSupportFragmentManager().beginTransaction().replace(R.id.mf_mapview, naviMapFragment).commit();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mf_mapview.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                // Stage 1 only redraws its panel. Stages 0 and 2 also post their routing event
                // after 1 s; stage 2 passes true so that showInTripState does not start a second
                // route plan.
                switch (nowDriverType) {
                    case 0:
                        scheduleOrderEvent(0);
                        showOnTheWayState();
                        break;
                    case 1:
                        showWaitingPassengerState();
                        break;
                    case 2:
                        showInTripState(true);
                        scheduleOrderEvent(1);
                        break;
                }
                break;
            }
            case 35: {
                // 剩余距离（米，Double）和剩余时间文本
                List<Serializable> serializables = (List) message.getData();
                // Formats metres. Above 1000, the value is divided by 1000 and truncated to one
                // decimal: 2350.0 gives 2.3 and "2.3公里". At 1000 or below, the double is printed
                // as-is: 850.0 gives "850.0米". The second list entry is the remaining-time text.
                String s = null;
                if ((double) serializables.get(0) > 1000) {
                    double i = ((double) serializables.get(0)) / 1000;
                    BigDecimal bigDecimal = new BigDecimal(i).setScale(1, BigDecimal.ROUND_DOWN);
                    s = bigDecimal.doubleValue() + "公里";
                } else {
                    s = serializables.get(0) + "米";
                }
                // Both panels get the same text, because start1 (pickup leg) or start2 (trip leg)
                // is visible depending on the stage.
                start1.setRemainInfo(s, (String) serializables.get(1));

                start2.setInfoText(s, (String) serializables.get(1));
                break;
            }
            case 32: {
                // 剩余距离（米，Integer）和剩余时间（秒）
                List<Integer> values = (List) message.getData();

                AppLog.e("距离1    " + values.get(0));
                // Integer variant of the same formatting: 1500 becomes 1.5 and "1.5公里", while 1000
                // stays "1000米". The seconds in the second entry go through
                // OrderPriceUtil.formatDuration, and only start1 is updated.
                String s = null;
                if ((int) values.get(0) > 1000) {
                    double i = ((int) values.get(0)) / 1000.0;
                    BigDecimal bigDecimal = new BigDecimal(i).setScale(1, BigDecimal.ROUND_DOWN);
                    s = bigDecimal.doubleValue() + "公里";
                } else {
                    s = values.get(0) + "米";
                }

                start1.setRemainInfo(s, OrderPriceUtil.formatDuration((int) values.get(1)));
                break;
            }
            case 20:
                // Moves to the trip stage and re-plans to the destination, because fromReentry is
                // false.
                showInTripState(false);
                break;
            case 27:
                finishActivity();
                break;
            case 50:
                // Re-plans to the destination only while the trip stage is active; any other stage
                // ignores the event.
                if (nowDriverType == 2)
                    searchButtonProcess(1);
                break;
        }
    }

    public final void scheduleOrderEvent(int mode) {
        // Runs sendOrderEvent(mode) on DelayTask after 1000 ms.
        DelayTask.postDelayed(() -> sendOrderEvent(mode), 1000);
    }

    /**
     * Stage 0. Records ON_THE_WAY on the order and passes the DTO to AppPrefs.orderAssign, the
     * same accessor getOrderAssign reads from when its field is null. It then shows the pickup
     * route panel, the call panel, the slide bar and a trip-details button.
     */
    public final void showOnTheWayState() {
        nowDriverType = 0;
        getOrderAssign().setOrderStatus("ON_THE_WAY");
        AppPrefs.orderAssign(orderAssignDTO);
        hideAllViews();
        AppLog.f("驾驶流程", "接乘客");
        start1.setVisibility(View.VISIBLE);
        start3.setVisibility(View.VISIBLE);
        mIVSlideBar.setVisibility(View.VISIBLE);
        mtitlebar.setRightText("行程详情");
        // The throttled listener reads the order through getOrderAssignOf at click time, so
        // DriveringInfoFragment receives the DTO as it is then, not as it was when the listener
        // was created.
        mtitlebar.setRightClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", getOrderAssignOf(DriveringNavFragment.this));
                openGroup(bundle, DriveringInfoFragment.class);
            }
        });
    }

    /**
     * Stage 1. Uses the same persistence step with WAITING_PASSENGER. The label becomes "接到乘客", so
     * the next slide opens ConfirmCustomerFragment. hideAllViews runs after the label is set, but
     * it only changes visibility, not text.
     */
    public final void showWaitingPassengerState() {
        nowDriverType = 1;
        getOrderAssign().setOrderStatus("WAITING_PASSENGER");
        AppPrefs.orderAssign(orderAssignDTO);
        AppLog.f("驾驶流程", "等待乘客上车");
        mIVSlideBar.setInfo("接到乘客");
        mtitlebar.setTitlText("等待乘客上车");
        hideAllViews();
        start3.setVisibility(View.VISIBLE);
        mIVSlideBar.setVisibility(View.VISIBLE);

        mtitlebar.setRightText("行程详情");
        mtitlebar.setRightClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", getOrderAssignOf(DriveringNavFragment.this));
                openGroup(bundle, DriveringInfoFragment.class);

            }
        });
    }

    /**
     * Stage 2. Clears the wait-fee flag that updateOrderStatus set on arrival, calls
     * AppPrefs.enableOrderPrice, and shows the destination route and timer panels; the next slide
     * sends the bill. Callers pass fromReentry as true when they plan or post the route
     * themselves, which skips the re-planning below.
     */
    public final void showInTripState(boolean fromReentry) {
        AppPrefs.waitFeeKey(false);
        nowDriverType = 2;
        getOrderAssign().setOrderStatus("TAKING_PASSENGER");
        AppPrefs.orderAssign(orderAssignDTO);
        AppLog.f("驾驶流程", "行程中");
        hideAllViews();
        AppPrefs.enableOrderPrice();
        mIVSlideBar.setPriceShow(0);
        mtitlebar.setTitlText("行程中");
        mIVSlideBar.setInfo("到达目的地");
        start2.setVisibility(View.VISIBLE);
        start4.setVisibility(View.VISIBLE);
        mIVSlideBar.setVisibility(View.VISIBLE);
        if (!fromReentry)
        searchButtonProcess(1);//重新算路
        mtitlebar.setRightText("更多");

        mtitlebar.setRightClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // Popup items are told apart by their view tag. Tag 1 calls the hotline; tag 2
                // opens ReportedDriveFragment with the order number, both addresses and the
                // publish time; tag 3 copies the order number to the clipboard, but only when it
                // is non-empty.
                OrderMoreMenuPopup orderMoreMenuPopup = new OrderMoreMenuPopup(mContext, false);
                orderMoreMenuPopup.toggle(mtitlebar.rightTextView);
                orderMoreMenuPopup.setClickedListener(v -> {
                    switch ((int) v.getTag()) {
                        case 1:
                            OrderPriceUtil.callHotline(mContextWR);
                            break;
                        case 2:
                            OrderHistoryDTO bean = new OrderHistoryDTO();
                            bean.setOrderNo(getOrderAssignOf(DriveringNavFragment.this).getOrder_no());
                            bean.setStartAddress(getOrderAssignOf(DriveringNavFragment.this).getStart_addr());
                            bean.setDestinationAddress(getOrderAssignOf(DriveringNavFragment.this).getEnd_addr());
                            bean.setOrderDate(getOrderAssignOf(DriveringNavFragment.this).getPublish_time());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", bean);
                            openGroup(bundle, ReportedDriveFragment.class);
                            break;
                        case 3:
                            if (!TextUtils.isEmpty(getOrderAssignOf(DriveringNavFragment.this).getOrder_no())) {
                                ClipboardUtils.copyToClipboard(mContext, getOrderAssignOf(DriveringNavFragment.this).getOrder_no());
                                MessageUtils.showShortToast("订单号已复制到剪贴板");
                            }
                            break;
                    }
                });
            }
        });
    }

    /**
     * Does nothing when AppPrefs.orderStart returns 0. Fills a missing price rule on the order
     * from prefs, then asks TrackService for the distance between the stored start s and now,
     * where time is currentTimeMillis / 1000. The bill is sent only if a price rule exists when
     * the distance arrives; onError does nothing.
     */
    public final void sendBilling() {
        OrderInfo orderInfo = AppPrefs.orderInfo(null);

        long s = AppPrefs.orderStart(null);
        if (s == 0) return;
        if (getOrderAssign().getPrice_cal_rule() == null)
            getOrderAssign().setPrice_cal_rule(AppPrefs.priceCalRule(null, false));
        long time = System.currentTimeMillis() / 1000;
        TrackService.queryDistance2(s, time, new TrackService.DistanceCallback() {
            @Override
            public void onDistance(double distanceMeters) {
                // Outside the official push setting, the tracked and locally computed distances
                // are logged and toasted for comparison. Any failure in this diagnostic step, such
                // as a null orderInfo, is ignored.
                if (!MyConverter.isOfficialPush) {
                    try {
                        AppLog.e("鹰眼获取的修正距离" + distanceMeters + "   本地计算距离" + orderInfo.getDisMetre());
                        MessageUtils.showShortToast("鹰眼获取的修正距离" + distanceMeters + "   本地计算距离" + orderInfo.getDisMetre());
                    } catch (Exception ignored) {
                    }
                }
                OrderAssignDTO.PriceCalRule rule = AppPrefs.priceCalRule(null, false);
                if (rule != null) {
                    // The elapsed value time - s feeds both calcPrice and setDriverMinute: s =
                    // 1000 and time = 2800 give 1800. The distance is truncated to whole metres in
                    // both places.
                    double total = OrderPriceUtil.calcPrice(time - s, (long) distanceMeters, rule);
                    WaitingPayRequest request = new WaitingPayRequest();
                    request.setLat(APP.updateLocation(null).getLatitude());
                    request.setLng(APP.updateLocation(null).getLongitude());
                    request.setAddr(APP.updateLocation(null).getAddrStr());
                    request.setDriverMetre((int) distanceMeters);
                    request.setDriverMinute((int) (time - s));
                    request.setDriverNo(AppPrefs.driverNo());
                    request.setOrderNo(getOrderAssignOf(DriveringNavFragment.this).getOrder_no());

                    // All OrderPriceUtil static fields below are read after calcPrice has run in
                    // this callback.
                    double distanceFee = OrderPriceUtil.distanceFee;
                    // The driver breakdown uses the shown* fee fields. Cap, discount, time-rate
                    // and urgent fees are always 0. Package distance is the rule value × 1000 (3.0
                    // gives 3000) and package time is the rule value × 60 (10 gives 600).
                    WaitingPayRequest.DriverFeeDtoDTO driverFeeDto = new WaitingPayRequest.DriverFeeDtoDTO();
                    driverFeeDto.setCapPrice(new BigDecimal(0));
                    driverFeeDto.setDiscountFee(new BigDecimal(0));
                    driverFeeDto.setEmptyDistance(Integer.parseInt(OrderPriceUtil.farDistance + ""));
                    driverFeeDto.setLimitFee(OrderPriceUtil.toScaledDecimal(OrderPriceUtil.shownBaseFee));
                    driverFeeDto.setLimitPay(OrderPriceUtil.toScaledDecimal(OrderPriceUtil.shownSupplementFee));
                    driverFeeDto.setNormalDistance(Integer.parseInt(OrderPriceUtil.overDistance + ""));
                    driverFeeDto.setNormalFee(OrderPriceUtil.toScaledDecimal(OrderPriceUtil.shownDistanceFee));
                    driverFeeDto.setNormalTime(OrderPriceUtil.overTimeSeconds);
                    driverFeeDto.setStartFee(OrderPriceUtil.toScaledDecimal(OrderPriceUtil.shownStartFee));
                    driverFeeDto.setStartPackageDistance((int) (getOrderAssignOf(DriveringNavFragment.this).getPrice_cal_rule().getStartPackageDistance() * 1000d));
                    driverFeeDto.setStartPackageTime(getOrderAssignOf(DriveringNavFragment.this).getPrice_cal_rule().getStartPackageTime() * 60);
                    driverFeeDto.setTimeFee(OrderPriceUtil.toScaledDecimal(OrderPriceUtil.shownTimeFee));
                    driverFeeDto.setTimeRateFee(new BigDecimal(0));
                    driverFeeDto.setTotalFee(OrderPriceUtil.toScaledDecimal(OrderPriceUtil.shownTotal));
                    driverFeeDto.setUrgentFee(new BigDecimal(0));
                    driverFeeDto.setWaitFee(OrderPriceUtil.toScaledDecimal(OrderPriceUtil.shownWaitFee));
                    driverFeeDto.setEmptyFee(OrderPriceUtil.toScaledDecimal(OrderPriceUtil.shownFarFee));
                    driverFeeDto.setWaitTime(OrderPriceUtil.waitOverSeconds);
                    request.setDriverFeeDto(driverFeeDto);
                    // Differs from the driver breakdown: limit and start fees come from the
                    // order's price rule, the normal, time, far, wait and supplement fees come
                    // from the non-shown fields, and the total is this call's calcPrice result.
                    WaitingPayRequest.PassengerFeeDtoDTO passengerFeeDto = new WaitingPayRequest.PassengerFeeDtoDTO();
                    passengerFeeDto.setCapPrice(new BigDecimal(0));
                    passengerFeeDto.setDiscountFee(new BigDecimal(0));
                    passengerFeeDto.setEmptyDistance(Integer.parseInt(OrderPriceUtil.farDistance + ""));
                    passengerFeeDto.setLimitFee(OrderPriceUtil.toScaledDecimal(getOrderAssignOf(DriveringNavFragment.this).getPrice_cal_rule().getLimitFee()));
                    passengerFeeDto.setLimitPay(OrderPriceUtil.toScaledDecimal(OrderPriceUtil.supplementFee));
                    passengerFeeDto.setNormalDistance(Integer.parseInt(OrderPriceUtil.overDistance + ""));
                    passengerFeeDto.setNormalFee(OrderPriceUtil.toScaledDecimal(distanceFee));
                    passengerFeeDto.setNormalTime(OrderPriceUtil.overTimeSeconds);
                    passengerFeeDto.setStartFee(OrderPriceUtil.toScaledDecimal(getOrderAssignOf(DriveringNavFragment.this).getPrice_cal_rule().getStartFee()));
                    passengerFeeDto.setStartPackageDistance((int) (getOrderAssignOf(DriveringNavFragment.this).getPrice_cal_rule().getStartPackageDistance() * 1000d));
                    passengerFeeDto.setStartPackageTime(getOrderAssignOf(DriveringNavFragment.this).getPrice_cal_rule().getStartPackageTime() * 60);
                    passengerFeeDto.setTimeFee(OrderPriceUtil.toScaledDecimal(OrderPriceUtil.timeFee));
                    passengerFeeDto.setTimeRateFee(new BigDecimal(0));
                    passengerFeeDto.setTotalFee(OrderPriceUtil.toScaledDecimal(total));
                    passengerFeeDto.setUrgentFee(new BigDecimal(0));
                    passengerFeeDto.setEmptyFee(OrderPriceUtil.toScaledDecimal(OrderPriceUtil.farFee));
                    passengerFeeDto.setWaitTime(OrderPriceUtil.waitOverSeconds);
                    passengerFeeDto.setWaitFee(OrderPriceUtil.toScaledDecimal(OrderPriceUtil.waitFee));
                    request.setPassengerFeeDto(passengerFeeDto);
                    MyConverter.getInstacne().waitingSendBilling(request).as(AutoDisposeUtils.bind(DriveringNavFragment.this)).subscribe(new RxObserver<Optional>(mContext) {
                        @Override
                        public void onSuccess(Optional it) {
                            OrderPriceDto price = ((OrderPriceDto) it.get());
                            AppLog.e("获得的结果" + ConfigFormatter.toJson(price));
                            // Only after the server accepts the bill are the price cache and
                            // foreground service cleared, the trip's recording finished and the
                            // result screen opened with the returned fee detail.
                            getOrderAssignOf(DriveringNavFragment.this).setOrderStatus("WAITING_SEND_BILLING");
                            AppPrefs.clearOrderPrice();
                            AppService.setIsForeground(false);
                            AudioRecorder.getInstance().stopRecording();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("info", getOrderAssignOf(DriveringNavFragment.this));
                            // The result screen receives the fee detail returned by the server,
                            // not the breakdown computed locally.
                            bundle.putSerializable("priceInfo", price.getFeeDetail());
                            openGroup(bundle, OrderOKFragment.class);
                            finishActivityOf(DriveringNavFragment.this);
                        }
                    });
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * WAITING_SEND_BILLING goes straight to sendBilling, skipping the order and location checks.
     * Any other status needs an order and a location whose longitude is not exactly 0, and is
     * posted with the current address and coordinates.
     */
    public final void updateOrderStatus(String status) {

        if (status.equals("WAITING_SEND_BILLING")) {
            sendBilling();
        } else {
            if (getOrderAssign() == null) {
                MessageUtils.showShortToast("数据为空");
                return;
            }
            if (APP.updateLocation(null) == null
                    || APP.updateLocation(null).getLongitude() == 0) {
                MessageUtils.showShortToast("手机定位失败！");
            } else {
                MyConverter.getInstacne()
                        .updateStatus(getOrderAssign().getOrder_no(),
                                APP.updateLocation(null).getAddrStr(),
                                APP.updateLocation(null).getLatitude(),
                                APP.updateLocation(null).getLongitude(), status)
                        .as(AutoDisposeUtils.bind(DriveringNavFragment.this))
                        .subscribe(new RxObserver<Optional>(mContextWR) {
                            @Override
                            public void onSuccess(Optional it) {
                                OrderStatusRetrun data = (OrderStatusRetrun) it.get();
                                // The status is stored after every successful update, but only
                                // WAITING_PASSENGER has follow-up work here; other statuses change
                                // nothing else.
                                AppPrefs.orderStatus(status);
                                switch (status) {
                                    case "WAITING_PASSENGER":
                                        getOrderAssignOf(DriveringNavFragment.this).setOrderStatus(status);

                                        APP.getInstance().speak2("已到达约定用车地点，请耐心等待乘客上车。");
                                        ConcurrentHashMap<String, Long> ccc = new ConcurrentHashMap<>();
                                        // The wait start is keyed by the stored order number and
                                        // set to the server timestamp divided by 1000, so 123456
                                        // becomes 123. Setting waitFeeKey to true marks waiting as
                                        // started until showInTripState clears it.
                                        ccc.put(AppPrefs.orderNo(null), data.getTimestamp() / 1000);
                                        AppPrefs.waitTimeStart(ccc);
                                        AppPrefs.waitFeeKey(true);
                                        // Reaches the outer fragment through the static helper,
                                        // because this code runs inside the anonymous observer.
                                        showWaitingStateOf(DriveringNavFragment.this);
                                        break;
                                }
                            }
                        });
            }
        }
    }

    /**
     * Static forwarders that take the fragment as an argument. The anonymous listeners and
     * observers above use getOrderAssignOf, showWaitingStateOf and finishActivityOf to reach this
     * instance.
     */
    public static void hideAllViewsOf(DriveringNavFragment fragment) {
        fragment.hideAllViews();
    }

    public static OrderAssignDTO getOrderAssignOf(DriveringNavFragment of) {

        return of.getOrderAssign();
    }

    public static void showWaitingStateOf(DriveringNavFragment fragment) {
        fragment.showWaitingPassengerState();
    }

    public static void finishActivityOf(DriveringNavFragment fragment) {
        fragment.finishActivity();
    }
}
