/*
 * Presents one order offered to the driver for grabbing, in a two-page pager that holds the
 * addresses and a map. onCreate inflates both pages and the map before the base class runs, and
 * initViews attaches the presenter, which then calls showOrder and onOrderStateChanged. showOrder
 * fills the tips by service type, places start and end markers and starts an asynchronous
 * driving-route search, whose result onDriveRouteSearched draws. A back press while the title bar
 * is shown, and initPage, post the same cancel message through the event bus, and the map view
 * receives the activity's create, resume, pause and destroy calls.
 */
package com.galrifen.trip.driver.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.GrabOrderBean;
import com.galrifen.trip.driver.presenter.view.OrderShowView;
import com.galrifen.trip.driver.presenter.emum.GrabOrderState;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.manager.EventBusManager;
import com.galrifen.trip.driver.presenter.manager.baidu.AnalyticsManager;
import com.galrifen.trip.driver.presenter.manager.gaode.DrivingRouteOverlay;
import app.common.util.DateUtils;
import com.galrifen.trip.driver.presenter.utils.DistanceUtils;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.adapter.PageViewAdapter;
import com.galrifen.trip.driver.ui.custom.GpsPointEnd;
import com.galrifen.trip.driver.ui.custom.GpsPointStart;
import com.galrifen.trip.driver.ui.custom.GrabOrderViewCustomView;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.custom.ViewPageCustomView;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderShowActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener, OrderShowView, TitleBar.TitleBarClickListener {

    public final static String CLASS_NAME = "OrderShowActivity";
    @BindView(R.id.grab_title)
    public TitleBar titleBar;
    @BindView(R.id.get_order_state)
    public GrabOrderViewCustomView grabOrderViewCustomView;
    @BindView(R.id.vp_position_map_content)
    public ViewPageCustomView viewPageCustomView;
    @BindView(R.id.grab_data_to_map)
    public RelativeLayout changeButton;
    @BindView(R.id.grab_map_to_data)
    public RelativeLayout changeToButton;
    @BindView(R.id.grab_journey_price)
    public TextView mJourneyPriceView;
    @BindView(R.id.grab_tip_content)
    public TextView mTipContentView;
    @BindView(R.id.grab_tip_left)
    public TextView mTipLeftView;
    @BindView(R.id.grab_tip_right)
    public TextView mRightTipView;
    /**
     * Taken from the map page inflated in onCreate, not bound by Butter Knife, because it lives in
     * a page inflated here.
     */
    public MapView mapView;
    private TextView startPositionView;
    private TextView endPositionView;
    /**
     * Index 0 is the address page and index 1 the map page; the button handlers and the page
     * listener rely on this order.
     */
    private List<View> pageViews;
    private com.galrifen.trip.driver.presenter.impl.OrderShowPresenter presenter;
    private PageViewAdapter pageAdapter;
    private RouteSearch routeSearch;
    /**
     * Holds the last result that had at least one path.
     */
    private DriveRouteResult driveRouteResult;
    private AMap aMap;
    private LoadingDialog loadingDialog;

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features are requested before super.onCreate, because Android only accepts them
        // before content is set.
        this.requestWindowFeature(1);
        this.getWindow().setFlags(1024, 1024);
        this.pageViews = new ArrayList<>();
        View positionView = LayoutInflater.from(this).inflate(R.layout.get_order_position_item, null);
        this.startPositionView = (TextView) positionView.findViewById(R.id.grab_start_position);
        this.endPositionView = (TextView) positionView.findViewById(R.id.grab_end_position);
        View mapItemView = LayoutInflater.from(this).inflate(R.layout.get_order_map_item, null);
        this.mapView = (MapView) mapItemView.findViewById(R.id.get_order_map);
        // The map view needs the saved state passed to its own onCreate before getMap is used.
        this.mapView.onCreate(savedInstanceState);
        if (this.aMap == null) {
            this.aMap = this.mapView.getMap();
        }

        this.pageViews.add(positionView);
        this.pageViews.add(mapItemView);
        // The adapter and pages are ready before super.onCreate, so the pager adapter already
        // exists whatever the base class calls during its onCreate.
        this.pageAdapter = new PageViewAdapter(this.pageViews);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        this.titleBar.configure(true, "", TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this).setLeftIconBackground(R.mipmap.fanhui).setTitleColor(Color.parseColor("#333333")).setBackgroundRes(R.color.white_ffffff);
        this.presenter = new com.galrifen.trip.driver.presenter.impl.OrderShowPresenter();
        this.presenter.setActivityCallback(new ActivityCallback(this));
        this.presenter.attachView(this);
        this.viewPageCustomView.setAdapter(this.pageAdapter);
        this.changeButton.setOnClickListener(this::onChangeButtonClick);
        this.changeToButton.setOnClickListener(this::onChangeToButtonClick);
        // Swipes change the page without touching the buttons, so this listener keeps the visible
        // button in step with the page.
        this.viewPageCustomView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On the map page changeToButton shows; on the address page changeButton shows.
                if (position == 1) {
                    changeButton.setVisibility(View.GONE);
                    changeToButton.setVisibility(View.VISIBLE);
                } else {
                    changeButton.setVisibility(View.VISIBLE);
                    changeToButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Flips between page 0 and page 1 and swaps the two buttons; onChangeToButtonClick below does
     * exactly the same, so either button toggles.
     */
    private void onChangeButtonClick(View v) {
        if (this.viewPageCustomView.getCurrentItem() == 0) {
            this.viewPageCustomView.setCurrentItem(1);
            this.changeButton.setVisibility(View.GONE);
            this.changeToButton.setVisibility(View.VISIBLE);
        } else {
            this.viewPageCustomView.setCurrentItem(0);
            this.changeButton.setVisibility(View.VISIBLE);
            this.changeToButton.setVisibility(View.GONE);
        }
    }

    private void onChangeToButtonClick(View v) {
        if (this.viewPageCustomView.getCurrentItem() == 0) {
            this.viewPageCustomView.setCurrentItem(1);
            this.changeButton.setVisibility(View.GONE);
            this.changeToButton.setVisibility(View.VISIBLE);
        } else {
            this.viewPageCustomView.setCurrentItem(0);
            this.changeButton.setVisibility(View.VISIBLE);
            this.changeToButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void initPage() {
        // Posts a message with what 1001 and the CANCEL state code, the same message a back press
        // sends.
        Message message = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putString("state", GrabOrderState.CANCEL.getCode());
        message.setData(bundle);
        message.what = 1001;
        EventBusManager.getInstance().sendMessage(message);
    }

    @Override
    public void showOrder(GrabOrderBean order) {
        // Service 1 shows the distance and is titled as a real-time order; 2 (booked) and 3
        // (airport pickup) show the booking day and time. Any other id leaves the tips and title
        // unchanged but still sets the price, addresses, map and route.
        if (order.getServiceId() == 1) {
            this.mTipLeftView.setText(this.getString(R.string.distance_you));
            // The distance is cast to int first, so a value such as 1234.9 reaches the formatter
            // as 1234.
            this.mTipContentView.setText(DistanceUtils.format(this, (int) order.getDistance()));
            AnalyticsManager.getInstance().broadcast(order.getBroadcastContent(), 1, true);
            this.titleBar.setTitle("实时订单");
        } else if (order.getServiceId() == 2) {
            AnalyticsManager.getInstance().broadcast(order.getBroadcastContent(), 1, true);
            this.mTipLeftView.setText(DateUtils.formatDayLabel(this, order.getBookingDate()));
            this.mTipContentView.setText(DateUtils.formatTime(order.getBookingDate()));
            this.mRightTipView.setText(this.getString(R.string.use_car));
            this.titleBar.setTitle("预约订单");
        } else if (order.getServiceId() == 3) {
            AnalyticsManager.getInstance().broadcast(order.getBroadcastContent(), 1, true);
            this.mTipLeftView.setText(DateUtils.formatDayLabel(this, order.getBookingDate()));
            this.mTipContentView.setText(DateUtils.formatTime(order.getBookingDate()));
            this.mRightTipView.setText(this.getString(R.string.use_car));
            this.titleBar.setTitle("接机订单");
        }
        // The estimated amount is shown as Java prints it, followed by 元.
        this.mJourneyPriceView.setText(order.getEstimatedAmount() + "元");

        this.startPositionView.setText(order.getBookingStartAddr());
        this.endPositionView.setText(order.getBookingEndAddr());
        this.setupLocation();

        // A new route search is made on every showOrder, with this activity as its listener.
        this.routeSearch = new RouteSearch(this);
        this.routeSearch.setRouteSearchListener(this);
        // points are given as "longitude,latitude"
        String[] startPoints = order.getBookingStartPoint().split(",");
        // For example "116.4,39.9" gives longitude 116.4 and latitude 39.9; a value without a
        // comma, or with non-numeric parts, throws here.
        double startLatitude = Double.parseDouble(startPoints[1]);
        double startLongitude = Double.parseDouble(startPoints[0]);
        LatLng startLatLng = new LatLng(startLatitude, startLongitude);

        String[] endPoints = order.getBookingEndPoint().split(",");
        double endLatitude = Double.parseDouble(endPoints[1]);
        double endLongitude = Double.parseDouble(endPoints[0]);
        LatLng endLatLng = new LatLng(endLatitude, endLongitude);
        // The markers go on first; the route search is asynchronous, and its line is drawn later
        // in onDriveRouteSearched.
        this.addMarkers(startLatLng, endLatLng);
        this.searchRoute(startLatLng, endLatLng);

        // Each new order resets the grab view to PREPARE and shows the back icon.
        this.grabOrderViewCustomView.setGrabState(GrabOrderState.PREPARE);
        this.titleBar.setLeftIconVisibility(View.VISIBLE);
    }

    /**
     * The back icon stays visible only in the PREPARE, FAILURE and WAIT_GRAB states and is hidden
     * in every other; FAILURE also switches the grab view to its failure state.
     */
    public void updateState(String state) {
        if (state.equals(GrabOrderState.PREPARE.getCode()) || state.equals(GrabOrderState.FAILURE.getCode()) || state.equals(GrabOrderState.WAIT_GRAB.getCode())) {
            this.titleBar.setLeftIconVisibility(View.VISIBLE);
        } else {
            this.titleBar.setLeftIconVisibility(View.INVISIBLE);
        }
        if (state.equals(GrabOrderState.FAILURE.getCode())) {
            this.grabOrderViewCustomView.setGrabState(GrabOrderState.FAILURE);
        }
    }

    /**
     * Turns on the map's own location marker with the car icon and the green_00b968 outline, and
     * hides the zoom controls; it runs on each showOrder.
     */
    private void setupLocation() {
        //自定义系统定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Location updates are requested every 2000 ms, that is, every two seconds.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(5);
        // 设置小蓝点的图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.pic_che));
        // 设置圆形的边框颜色
        myLocationStyle.strokeColor(ContextCompat.getColor(this, R.color.green_00b968));
        // The style is applied before location display is switched on.
        this.aMap.setMyLocationStyle(myLocationStyle);
        this.aMap.setMyLocationEnabled(true);
        this.aMap.getUiSettings().setZoomControlsEnabled(false);
    }

    private void addMarkers(LatLng startLatLng, LatLng endLatLng) {
        // The start and end icons are rendered from these custom views into marker bitmaps.
        GpsPointStart gpsPointStart = new GpsPointStart(this);
        GpsPointEnd gpsPointEnd = new GpsPointEnd(this);
        this.aMap.addMarker((new MarkerOptions())
                .position(startLatLng)
                .icon(BitmapDescriptorFactory.fromView(gpsPointStart)));

        this.aMap.addMarker((new MarkerOptions())
                .position(endLatLng)
                .icon(BitmapDescriptorFactory.fromView(gpsPointEnd)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guards the lifecycle forwarding in case onCreate did not get to set the map view.
        if (this.mapView == null) {
            return;
        }

        this.mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.mapView == null) {
            return;
        }

        this.mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.mapView != null) {
            this.mapView.onDestroy();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.get_order_custom_view;
    }

    @Override
    public String getPageTitle() {
        return "抢单";
    }

    @Override
    public void onRightClick() {

    }

    public void searchRoute(LatLng startLatLng, LatLng endLatLng) {
        // Builds the search endpoints from the same coordinates and frames both points before the
        // route is known.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(startLatLng.latitude, startLatLng.longitude), new LatLonPoint(endLatLng.latitude, endLatLng.longitude));
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        boundsBuilder.include(new LatLng(startLatLng.latitude, startLatLng.longitude));
        boundsBuilder.include(new LatLng(endLatLng.latitude, endLatLng.longitude));
        LatLngBounds bounds = boundsBuilder.build();
        // The camera fits both points with 50 pixels of padding; onDriveRouteSearched later
        // reframes it to the drawn route.
        this.aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
        // Default driving mode, with no waypoints, no avoid areas and an empty avoid road.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null, null, "");
        this.routeSearch.calculateDriveRouteAsyn(query);
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        // Only a call with code 1000 and a non-null path list draws anything; every other reply is
        // ignored.
        if (rCode == 1000 && result != null && result.getPaths() != null) {
            if (result.getPaths().size() > 0) {
                this.driveRouteResult = result;
                // Only the first path is drawn; the result is stored before the null check on that
                // path.
                DrivePath drivePath = this.driveRouteResult.getPaths().get(0);
                if (drivePath == null) {
                    return;
                }

                DrivingRouteOverlay overlay = new DrivingRouteOverlay(this, this.aMap, drivePath, this.driveRouteResult.getStartPos(), this.driveRouteResult.getTargetPos(), null);
                overlay.setNodeIconVisible(false);
                overlay.setColorfulLine(true);
                overlay.removeFromMap();
                overlay.addToMap();
                // Reframes the camera to the drawn route, replacing the bounds set in searchRoute.
                overlay.zoomToSpan();
                float dis = drivePath.getDistance();
                long dur = drivePath.getDuration();
            } else if (result != null) {
                List<DrivePath> paths = result.getPaths();
            }
        }
    }

    /**
     * Only driving routes are requested in this class, so the other route callbacks do nothing.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int rCode) {
    }

    @Override
    public void onOrderStateChanged(String state) {
        // Presenter state changes go straight to updateState.
        this.updateState(state);
    }

    @Override
    public void closePage() {
        this.finish();
    }

    @Override
    public void finish() {
        // The presenter is detached in finish rather than in onDestroy, so closePage and any other
        // finish call also detach it.
        super.finish();
        if (this.presenter != null) {
            this.presenter.detachView(this);
        }
    }

    @Override
    public void dismissLoading() {
        // Dismisses only while the dialog is showing and the activity is not finishing.
        if ((this.loadingDialog != null) && !this.isFinishing() && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling is never called, so back never closes the page directly; with
        // the title bar shown it posts the cancel message, and otherwise it does nothing. This
        // checks the whole title bar, not the left icon that updateState toggles.
        if (this.titleBar.getVisibility() == View.VISIBLE) {
            Message message = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putString("state", GrabOrderState.CANCEL.getCode());
            message.setData(bundle);
            message.what = 1001;
            EventBusManager.getInstance().sendMessage(message);
        }
    }

    /**
     * Network states from the presenter are not shown on this page.
     */
    @Override
    public void updateNetState(NetState state) {

    }
}
