/*
 * Drives the driver's home screen: it asks a presenter for home data and shows either a joined
 * view (car, duty toggle, today's figures) or a join-in form with city and style pickers. setUp
 * creates and attaches the presenter, starts the first load and wires every click handler. The
 * presenter then reports back through the view methods, such as updateHomeData, showLoading,
 * onCityChanged and onStyleChanged. Ads come from the list cached on TApp, or are fetched when
 * that cache is null, and are split by type into a popup dialog, an activity row and spoken items.
 * Picking a city fetches a city list, shows a picker and posts the choice as an event-bus Message;
 * onDestroy detaches the fragment from the presenter.
 */
package com.galrifen.trip.driver.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.location.CurrentLocationHolder;
import com.galrifen.trip.driver.manager.location.GpsSettingsHelper;
import com.galrifen.trip.driver.model.bean.AdBeanResponse;
import com.galrifen.trip.driver.model.bean.CityBean;
import com.galrifen.trip.driver.model.bean.HomeDataBean;
import com.galrifen.trip.driver.model.bean.MessageBean;
import com.galrifen.trip.driver.model.bean.NewCityResponseBean;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.join.HomePresenter;
import com.galrifen.trip.driver.presenter.manager.EventBusManager;
import com.galrifen.trip.driver.presenter.manager.baidu.AnalyticsManager;
import app.order.util.MessageUtils;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.presenter.utils.ScreenUtils;
import com.galrifen.trip.driver.presenter.view.HomeView;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.activity.MainActivity;
import com.galrifen.trip.driver.ui.activity.ModeActivity;
import com.galrifen.trip.driver.ui.custom.CommonLoadingView;
import com.galrifen.trip.driver.ui.custom.dragView.DragView;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;
import com.squareup.okhttp.Request;
import com.squareup.otto.Subscribe;
import com.galrifen.trip.driver.ui.activity.BrowserActivity;
import com.galrifen.trip.driver.ui.activity.OrderListActivity;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.uuch.adlibrary.AdManager;
import com.uuch.adlibrary.bean.AdBean;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements HomeView so the presenter can push data and state into the widgets, and
 * LoadingRetryListener so the status view can hand retries back to it.
 */
public class HomeFragment extends BaseFragment implements HomeView,
        CommonLoadingView.LoadingRetryListener {
    /**
     * Passed as the request tag to OkHttpManager.get when the city list is fetched.
     */
    public static final String TAG = MainActivity.class.getSimpleName();

    /**
     * A draggable view: its click handler acts only when the view was not dragged.
     */
    @BindView(R.id.home_anquan)
    DragView anquanView;

    @BindView(R.id.home_join_city)
    TextView cityView;
    @BindView(R.id.home_option)
    TextView optionView;
    @BindView(R.id.home_car_brand)
    TextView carBrandView;
    @BindView(R.id.home_car_number)
    TextView carNumberView;
    @BindView(R.id.home_car_number_color)
    RelativeLayout carNumberColorView;
    @BindView(R.id.home_join_style)
    TextView styleTextView;
    @BindView(R.id.home_mode)
    TextView modeView;
    @BindView(R.id.home_orders_container)
    RelativeLayout ordersContainerView;
    @BindView(R.id.home_times_container)
    RelativeLayout timesContainerView;
    @BindView(R.id.home_grow_container)
    RelativeLayout growContainerView;
    @BindView(R.id.home_orders)
    TextView todayOrders;
    @BindView(R.id.home_times)
    TextView todayTimes;
    @BindView(R.id.home_grow)
    TextView todayGrows;
    @BindView(R.id.home_income_container)
    RelativeLayout incomeContainerView;
    @BindView(R.id.home_income)
    TextView todayIncome;
    @BindView(R.id.home_relative_need_service)
    RelativeLayout needServiceView;
    @BindView(R.id.home_relative_need_service_text)
    TextView needServiceTextView;
    @BindView(R.id.home_join_style_select)
    RelativeLayout styleView;
    @BindView(R.id.home_car_container)
    RelativeLayout carContainer;
    @BindView(R.id.home_status)
    CommonLoadingView mCommonLoadingView;
    @BindView(R.id.home_join_submit)
    TextView joinSubmitView;
    @BindView(R.id.join_in_container)
    ScrollView mjoinInContainer;
    @BindView(R.id.home_join_city_select)
    RelativeLayout citySelectView;
    @BindView(R.id.home_join_ed)
    LinearLayout joinEdView;
    @BindView(R.id.home_join_status_container)
    LinearLayout joinStatusContainer;
    @BindView(R.id.home_join_title)
    TextView joinTitleView;
    @BindView(R.id.home_join_intro)
    TextView joinIntroView;

    @BindView(R.id.home_relative_activity_text)
    TextView activityTextView;

    @BindView(R.id.home_relative_activity)
    RelativeLayout activityView;

    /**
     * Created anew in setUp, which must run before any handler or hidden-state change that calls
     * it.
     */
    private HomePresenter presenter;

    /**
     * Created lazily on the first showLoading and reused after that.
     */
    private LoadingDialog loadingDialog;
    /**
     * The number shown in the "待服务行程(n)" label: updateHomeData sets it and onNeedServiceAdded adds
     * to it.
     */
    private int waitServiceCount;

    /**
     * The three ad lists are rebuilt on every showAds call; onActivityClick later reads
     * activityAds.
     */
    private List<AdBean> speakAds;
    private List<AdBean> popupAds;
    private List<AdBean> activityAds;

    @Override
    public View createView() {
        // Inflated with a null parent, so the fragment's container does not apply layout params
        // here.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home, null);
    }

    @Override
    public void setUp() {
        presenter = new HomePresenter();
        // The callback and the view are both attached before loadHomeData, so the first result
        // already has a view to update.
        presenter.setCallback(new ActivityCallback(getContext()));
        presenter.attachView(this);

        // The status view stays in LOADING until the presenter reports a state through
        // showLoadingState.
        mCommonLoadingView.setVisibility(View.VISIBLE);
        mCommonLoadingView.setState(NetState.LOADING).setRetryListener(this);

        presenter.loadHomeData();

        joinSubmitView.setOnClickListener(this::onJoinSubmitClick);
        // Submit starts inert; only enableJoinSubmit or league status 3 or 4 in updateHomeData
        // makes it clickable again.
        joinSubmitView.setClickable(false);
        anquanView.setOnClickListener(this::onSafetyClick);
        needServiceView.setOnClickListener(this::onNeedServiceClick);
        styleView.setOnClickListener(this::onStyleClick);
        citySelectView.setOnClickListener(this::onCitySelectClick);
        incomeContainerView.setOnClickListener(this::onIncomeClick);
        ordersContainerView.setOnClickListener(this::onOrdersClick);
        timesContainerView.setOnClickListener(this::onTimesClick);
        growContainerView.setOnClickListener(this::onGrowClick);
        modeView.setOnClickListener(this::onModeClick);
        optionView.setOnClickListener(this::onOptionClick);

        // A cached ad list is shown directly without a request; loadAds runs only while the cache
        // is still null.
        if (TApp.getInstance().adList != null) {
            showAds();
        } else {
            loadAds();
        }
    }

    private void onJoinSubmitClick(View view) {
        presenter.submitJoin();
    }

    private void onSafetyClick(View view) {
        // A drag ends with a click event too, so isDragged keeps a drag from also opening the
        // presenter's screen.
        if (!anquanView.isDragged()) {
            presenter.openSafety();
        }
    }

    private void onNeedServiceClick(View view) {
        Intent intent = new Intent(getContext(), OrderListActivity.class);
        // Flags the order list as opened from this screen, unlike onOrdersClick, which sends no
        // extra.
        intent.putExtra("fromHome", true);
        startActivity(intent);
    }

    private void onStyleClick(View view) {
        presenter.selectStyle();
    }

    /**
     * 选择城市
     */
    private void onCitySelectClick(View view) {
        // The dialog is shown before the request, and both callbacks hide it, so a failure or a
        // rejected response does not leave it up.
        showLoading();
        OkHttpManager.get(ApiUrls.CITY_LIST, new OkHttpManager.ResponseCallback<NewCityResponseBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
                hideLoading();
            }

            @Override
            public void onSuccess(NewCityResponseBean response) {
                hideLoading();
                // The picker opens only for a code of 0 with a data block; any other answer just
                // closes the dialog.
                if (response != null && response.getCode() == 0 && response.getData() != null) {
                    // The groups are appended in order A through Z, and onPick indexes this same
                    // list. Example: with 2 cities under A and 3 under B, picker position 3 maps
                    // to index 2, the first B city.
                    List<CityBean> cities = new ArrayList<>();
                    if (response.getData().getA() != null) {
                        cities.addAll(response.getData().getA());
                    }
                    if (response.getData().getB() != null) {
                        cities.addAll(response.getData().getB());
                    }
                    if (response.getData().getC() != null) {
                        cities.addAll(response.getData().getC());
                    }
                    if (response.getData().getD() != null) {
                        cities.addAll(response.getData().getD());
                    }
                    if (response.getData().getE() != null) {
                        cities.addAll(response.getData().getE());
                    }
                    if (response.getData().getF() != null) {
                        cities.addAll(response.getData().getF());
                    }
                    if (response.getData().getG() != null) {
                        cities.addAll(response.getData().getG());
                    }
                    if (response.getData().getH() != null) {
                        cities.addAll(response.getData().getH());
                    }
                    if (response.getData().getI() != null) {
                        cities.addAll(response.getData().getI());
                    }
                    if (response.getData().getJ() != null) {
                        cities.addAll(response.getData().getJ());
                    }
                    if (response.getData().getK() != null) {
                        cities.addAll(response.getData().getK());
                    }
                    if (response.getData().getL() != null) {
                        cities.addAll(response.getData().getL());
                    }
                    if (response.getData().getM() != null) {
                        cities.addAll(response.getData().getM());
                    }
                    if (response.getData().getN() != null) {
                        cities.addAll(response.getData().getN());
                    }
                    if (response.getData().getO() != null) {
                        cities.addAll(response.getData().getO());
                    }
                    if (response.getData().getP() != null) {
                        cities.addAll(response.getData().getP());
                    }
                    if (response.getData().getQ() != null) {
                        cities.addAll(response.getData().getQ());
                    }
                    if (response.getData().getR() != null) {
                        cities.addAll(response.getData().getR());
                    }
                    if (response.getData().getS() != null) {
                        cities.addAll(response.getData().getS());
                    }
                    if (response.getData().getT() != null) {
                        cities.addAll(response.getData().getT());
                    }
                    if (response.getData().getU() != null) {
                        cities.addAll(response.getData().getU());
                    }
                    if (response.getData().getV() != null) {
                        cities.addAll(response.getData().getV());
                    }
                    if (response.getData().getW() != null) {
                        cities.addAll(response.getData().getW());
                    }
                    if (response.getData().getX() != null) {
                        cities.addAll(response.getData().getX());
                    }
                    if (response.getData().getY() != null) {
                        cities.addAll(response.getData().getY());
                    }
                    if (response.getData().getZ() != null) {
                        cities.addAll(response.getData().getZ());
                    }

                    // The mapping keeps list order, so each picker entry lines up with the city at
                    // the same index in cities.
                    List<City> cityList =
                            Stream.of(cities).map(this::toCityItem).collect(Collectors.toList());

                    // The flat list goes in as the picker's hot cities, and the listener below
                    // turns a pick into an event.
                    CityPicker.from(getActivity())
                            .enableAnimation(true)
                            .setHotCities(cityList)
                            .setOnPickListener(new OnPickListener() {

                                @Override
                                public void onPick(int position, City data) {
                                    // position 0 is the located city, the list entries start at 1
                                    if (position > 0) {
                                        // A status of 0 stops with a toast, so no event is posted
                                        // for that city.
                                        if (cities.get(position - 1).getStatus() == 0) {
                                            Toast.makeText(getContext(), "该城市暂未开通", Toast.LENGTH_SHORT).show();
                                            return;
                                        }

                                        // A pooled Message with code 1037 carries the city id,
                                        // turned into a string by concatenation, and the name to
                                        // event-bus subscribers.
                                        Message messageNew = Message.obtain();
                                        messageNew.what = 1037;
                                        Bundle bundleTemp = new Bundle();
                                        bundleTemp.putString("cityId", cities.get(position - 1).getCityId() + "");
                                        bundleTemp.putString("cityName", cities.get(position - 1).getCityName());
                                        messageNew.setData(bundleTemp);
                                        EventBusManager.getInstance().post(messageNew);
                                    } else {
                                        // The located entry still has the picker's placeholder
                                        // name, so there is no real city to send.
                                        if (data.getName().equals("正在定位…")) {
                                            Toast.makeText(TApp.getInstance(), "定位失败", Toast.LENGTH_SHORT).show();
                                            return;
                                        }

                                        // For the located entry, the id and name come from the
                                        // picker's City object rather than from the fetched list.
                                        Message messageNew = Message.obtain();
                                        messageNew.what = 1037;
                                        Bundle bundleTemp = new Bundle();
                                        bundleTemp.putString("cityId", data.getCityId() + "");
                                        bundleTemp.putString("cityName", data.getName());
                                        messageNew.setData(bundleTemp);
                                        EventBusManager.getInstance().post(messageNew);
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onLocate() {
                                    // The located entry is filled in only when both a location fix
                                    // and a location city id exist; with a fix but an empty id,
                                    // nothing happens.
                                    if (CurrentLocationHolder.getInstance().location != null) {
                                        if (!TextUtils.isEmpty(TApp.getInstance().locationCityId)) {
                                            // The id is read with Integer.parseInt, so
                                            // locationCityId must hold only digits; the empty
                                            // check above guards against the empty case alone.
                                            CityPicker.from(getActivity()).locateComplete(
                                                    new City(0, CurrentLocationHolder.getInstance().location.getCityCode(),
                                                            CurrentLocationHolder.getInstance().location.getCity(), "当前定位城市",
                                                            CurrentLocationHolder.getInstance().location.getProvince(),
                                                            CurrentLocationHolder.getInstance().location.getAdCode(),
                                                            CurrentLocationHolder.getInstance().location.getLatitude(),
                                                            CurrentLocationHolder.getInstance().location.getLongitude(),
                                                            Integer.parseInt(TApp.getInstance().locationCityId)), 132);
                                        }
                                    } else {
                                        // With no fix yet, the user is sent to check GPS settings
                                        // and told to wait, and the picker stays unlocated.
                                        GpsSettingsHelper.checkGpsSettings();
                                        MessageUtils.showToast(TApp.getInstance(), TApp.getInstance().getResources().getString(R.string.location_waiting));
                                    }
                                }
                            }).show();
                }
            }

            // Copies the bean's fields into the picker's City; the bean's first letter goes into
            // the pinyin field.
            private City toCityItem(CityBean bean) {
                City cityItem = new City();
                cityItem.setAdCode(bean.getAdcode());
                cityItem.setName(bean.getCityName());
                cityItem.setId(bean.getId());
                cityItem.setPinyin(bean.getFirstLetter());
                cityItem.setCityId(bean.getCityId());
                return cityItem;
            }
        }, TAG);
    }

    private void onIncomeClick(View view) {
        Intent intent = new Intent(getContext(), BrowserActivity.class);
        // Opens the in-app browser on a page under the API base URL; the times and grow handlers
        // do the same with other paths.
        intent.putExtra("url", ApiUrls.BASE_URL + "/quantum/waterBills");
        startActivity(intent);
    }

    private void onOrdersClick(View view) {
        startActivity(new Intent(getContext(), OrderListActivity.class));
    }

    private void onTimesClick(View view) {
        Intent intent = new Intent(getContext(), BrowserActivity.class);
        intent.putExtra("url", ApiUrls.BASE_URL + "/quantum/billingTime");
        startActivity(intent);
    }

    private void onGrowClick(View view) {
        Intent intent = new Intent(getContext(), BrowserActivity.class);
        intent.putExtra("url", ApiUrls.BASE_URL + "/quantum/servicePoints");
        startActivity(intent);
    }

    private void onModeClick(View view) {
        // Speaks a fixed phrase before opening ModeActivity.
        AnalyticsManager.getInstance().speak("设置模式", 1, true);
        startActivity(new Intent(getContext(), ModeActivity.class));
    }

    private void onOptionClick(View view) {
        // The presenter answers the toggle through showCollectOption or showStartOption.
        presenter.toggleDuty();
    }

    private void loadAds() {
        // Posts with user_type "1"; a failure is dropped silently, so no ads appear and the cache
        // stays null.
        OkHttpManager.post(ApiUrls.AD_LIST,
                new OkHttpManager.ResponseCallback<AdBeanResponse>() {
                    @Override
                    public void onSuccess(AdBeanResponse response) {
                        // Only a non-empty list is cached and shown; an empty reply leaves adList
                        // null, so the next setUp fetches again.
                        if (response != null && response.getData() != null && response.getData().size() > 0) {
                            TApp.getInstance().adList = response.getData();
                            showAds();
                        }
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {

                    }
                }, HomeFragment.class.getSimpleName(), new OkHttpManager.RequestParam("user_type", "1"));
    }

    /**
     * Each ad type number puts an ad in one list only; types other than 2, 3 and 4 are never
     * shown.
     */
    private static boolean isPopupAd(AdBean bean) {
        return bean.getAdType() == 2;
    }

    private static boolean isActivityAd(AdBean bean) {
        return bean.getAdType() == 3;
    }

    private static boolean isSpeakAd(AdBean bean) {
        return bean.getAdType() == 4;
    }

    private void showAds() {
        // Each filter walks the whole cached list.
        popupAds = Stream.of(TApp.getInstance().adList).filter(HomeFragment::isPopupAd).collect(Collectors.toList());
        activityAds = Stream.of(TApp.getInstance().adList).filter(HomeFragment::isActivityAd).collect(Collectors.toList());
        speakAds = Stream.of(TApp.getInstance().adList).filter(HomeFragment::isSpeakAd).collect(Collectors.toList());

        if (popupAds != null && popupAds.size() > 0) {
            // A new AdManager is built on every call, and the click lambda captures it so
            // onAdClick can dismiss that same dialog.
            AdManager adBanner = new AdManager(getActivity(), popupAds);
            adBanner.setOverScreen(true);
            adBanner.setOnImageClickListener((view, data) -> onAdClick(adBanner, view, data));
            adBanner.showAdDialog(-11);
        }

        if (activityAds != null && activityAds.size() > 0) {
            // Only the first activity ad is shown, and onActivityClick opens the link of that same
            // entry.
            activityTextView.setText(activityAds.get(0).getContent());
            activityView.setOnClickListener(this::onActivityClick);
            activityView.setVisibility(View.VISIBLE);
        } else {
            activityView.setVisibility(View.GONE);
        }

        if (speakAds != null && speakAds.size() > 0) {
            // Each speak ad is passed to speak in list order.
            for (int i = 0; i < speakAds.size(); i++) {
                AnalyticsManager.getInstance().speak(speakAds.get(i).getContent(), 3, false);
            }
        }
    }

    /**
     * Opens the ad's link first, then dismisses the popup that held it.
     */
    private void onAdClick(AdManager adBanner, View view, AdBean data) {
        Intent intent = new Intent(getContext(), BrowserActivity.class);
        intent.putExtra("url", data.getLink());
        startActivity(intent);
        adBanner.dismissAdDialog();
    }

    private void onActivityClick(View view) {
        Intent intent = new Intent(getContext(), BrowserActivity.class);
        intent.putExtra("url", activityAds.get(0).getLink());
        startActivity(intent);
    }

    @Override
    public void updateHomeData(HomeDataBean data) {
        // League status 5 takes the joined branch; the cast assumes the host activity is
        // MainActivity.
        if (data.getLeagueStatus() == 5) {
            ((MainActivity) getActivity()).setJoined(true);
            mjoinInContainer.setVisibility(View.GONE);
            carContainer.setVisibility(View.VISIBLE);
            // A duty status of 1 shows "收车" on gray; anything else shows "出车" on black, matching
            // showCollectOption and showStartOption.
            if (data.getDutyStatus() == 1) {
                optionView.setText("收车");
                optionView.setBackgroundResource(R.drawable.shape_submit_gray_height);
            } else {
                optionView.setText("出车");
                optionView.setBackgroundResource(R.drawable.shape_submit_black_height);
            }
            // Plate color 1 uses lanse with white text, and 2 uses lvse. Any other value uses
            // huangse with gray text. Color 2 leaves the text colors as an earlier call set them.
            if (data.getPlateColor() == 1) {
                carNumberColorView.setBackgroundResource(R.mipmap.lanse);
                carNumberView.setTextColor(getResources().getColor(R.color.white_ffffff));
                carBrandView.setTextColor(getResources().getColor(R.color.white_ffffff));
            } else if (data.getPlateColor() == 2) {
                carNumberColorView.setBackgroundResource(R.mipmap.lvse);
            } else {
                carNumberColorView.setBackgroundResource(R.mipmap.huangse);
                carNumberView.setTextColor(getResources().getColor(R.color.gray_333333));
                carBrandView.setTextColor(getResources().getColor(R.color.gray_333333));
            }
            carNumberView.setText(data.getLicensePlates());
        } else {
            ((MainActivity) getActivity()).setJoined(false);
            mjoinInContainer.setVisibility(View.VISIBLE);
            carContainer.setVisibility(View.GONE);
            // Status 0 shows a gray submit button that stays non-clickable until both city and
            // style are chosen.
            if (data.getLeagueStatus() == 0) {
                joinTitleView.setVisibility(View.GONE);
                joinIntroView.setVisibility(View.GONE);
                joinSubmitView.setVisibility(View.VISIBLE);
                joinSubmitView.setBackgroundResource(R.drawable.shape_button_gray);
            } else if (data.getLeagueStatus() == 1 || data.getLeagueStatus() == 2) {
                joinEdView.setVisibility(View.VISIBLE);
                joinStatusContainer.setVisibility(View.GONE);
            } else if (data.getLeagueStatus() == 3 || data.getLeagueStatus() == 4) {
                // Statuses 3 and 4 fill the form from the league info, store the group id on TApp
                // and show the reason text. The submit button becomes "去修改", red and clickable
                // without waiting for onCityChanged or onStyleChanged.
                cityView.setText(data.getLeagueInfo().getCityName());
                styleTextView.setText(data.getLeagueInfo().getGroupName());
                TApp.getInstance().groupId = data.getLeagueInfo().getGroupId();

                joinEdView.setVisibility(View.GONE);
                joinStatusContainer.setVisibility(View.VISIBLE);
                joinTitleView.setVisibility(View.VISIBLE);
                joinIntroView.setVisibility(View.VISIBLE);
                joinIntroView.setText(data.getLeagueInfo().getReviewdReason());

                joinSubmitView.setVisibility(View.VISIBLE);
                joinSubmitView.setText("去修改");
                joinSubmitView.setClickable(true);
                joinSubmitView.setBackgroundResource(R.drawable.shape_button_red);
            }
        }

        if (data.getLeagueStatus() == 5) {
            // Joins the fields with no separators. Example: brand "A", model "B", color "C" and
            // group "G" give "AB(C)G".
            carBrandView.setText(data.getCarBrandName() + data.getCarModelName()
                    + "(" + data.getCarColorName() + ")" + data.getGroupName());

            // formatMoney always returns a value with two decimals, such as "12.50".
            todayIncome.setText(formatMoney(data.getIncome()));

            // An empty or null count shows as "0"; the times and grow fields below follow the same
            // rule.
            if (TextUtils.isEmpty(data.getReceipt())) {
                todayOrders.setText("0");
            } else {
                todayOrders.setText(data.getReceipt());
            }

            if (TextUtils.isEmpty(data.getOnlineHours())) {
                todayTimes.setText("0");
            } else {
                todayTimes.setText(data.getOnlineHours());
            }

            if (TextUtils.isEmpty(data.getServicePoints())) {
                todayGrows.setText("0");
            } else {
                todayGrows.setText(data.getServicePoints());
            }
        }

        // The count is taken from the list size so that onNeedServiceAdded increments from this
        // value. An empty list hides the row and resets the count to zero.
        if (data.getWaitServiceOrders() != null && data.getWaitServiceOrders().size() > 0) {
            needServiceView.setVisibility(View.VISIBLE);
            needServiceTextView.setText("待服务行程(" + data.getWaitServiceOrders().size() + ")");
            waitServiceCount = data.getWaitServiceOrders().size();
        } else {
            needServiceView.setVisibility(View.GONE);
            waitServiceCount = 0;
        }
    }

    @Override
    public void showLoadingState(NetState state) {
        // The presenter drives the status view's loading, error and done states through this
        // method.
        mCommonLoadingView.setState(state);
    }

    @Override
    public void showCollectOption(boolean on) {
        // Sets the same label and gray background as updateHomeData uses for duty status 1.
        optionView.setText("收车");
        optionView.setBackgroundResource(R.drawable.shape_submit_gray_height);
    }

    @Override
    public void showStartOption(boolean on) {
        // Sets the same label and black background as updateHomeData uses for any duty status
        // other than 1.
        optionView.setText("出车");
        optionView.setBackgroundResource(R.drawable.shape_submit_black_height);
    }

    @Override
    public void onNetStateUpdated(NetState state) {

    }

    @Override
    public void reload() {
        // Puts the status view back into LOADING and requests the data again, as setUp does.
        mCommonLoadingView.setState(NetState.LOADING);
        presenter.loadHomeData();
    }

    @Override
    public void showLoading() {
        // The text and outside-touch flag are set again on each call to the reused dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.setLoadingText(getString(R.string.loading_data));
        loadingDialog.setCanceledOnTouchOutside(false);
        // The dialog is not shown on a finishing activity, and a second call while it is showing
        // adds nothing.
        if (getActivity().isFinishing() == false && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing when the dialog was never created, is not showing, or the activity is
        // finishing.
        if (loadingDialog != null && getActivity().isFinishing() == false) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    private String formatMoney(String money) {
        // "#.00" always gives two decimals but may drop the integer part; the code below puts a
        // leading zero back.
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        // The span marks the decimal point and two digits in the builder; only the builder's text
        // is returned.
        int textSize = ScreenUtils.dp2px(14, getContext());
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textSize);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Examples: "12.34" already has two decimals and is used as it is; "12.5" is reformatted
        // to "12.50"; "12" takes the branch below.
        if (money.contains(".")) {
            String[] moneys = money.split("\\.");
            if (moneys[1].length() == 2) {
                builder.append(money);
                builder.setSpan(ass, moneys[0].length(), moneys[0].length() + 3,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                // Example: "0.5" formats to ".50", its integer part is empty, so "0" is prepended
                // to give "0.50".
                String formatMoney = decimalFormat.format(Double.parseDouble(money));
                String money1 = formatMoney.split("\\.")[0];
                if (TextUtils.isEmpty(money1)) {
                    formatMoney = "0" + formatMoney;
                }
                builder.append(formatMoney);

                builder.setSpan(ass, moneys[0].length(), moneys[0].length() + 3,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        } else {
            // Input with no point gets ".00" appended, so "12" becomes "12.00".
            builder.append(money + ".00");
            builder.setSpan(ass, money.length(), money.length() + 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return builder.toString();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1013:
                // Empty arrays mean the request was interrupted, so there are no results to check.
                if (permissions.length == 0) {
                    return;
                }
                for (int i = 0; i < permissions.length; i++) {
                    // Shows the settings toast for each denied coarse-location entry; other
                    // permissions in the result are ignored.
                    if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[i])
                            && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(TApp.getInstance(), "请到设置开启位置权限", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check covers a destroy before setUp assigned the presenter; detachView pairs
        // with attachView in setUp.
        if (presenter != null) {
            presenter.detachView(this);
        }
    }

    @Override
    public void onCityChanged(String cityName) {
        cityView.setText(cityName);

        // Submit is enabled only when a style is already set; onStyleChanged checks the city, so
        // whichever of the two arrives second enables the button.
        if (!TextUtils.isEmpty(styleTextView.getText())) {
            enableJoinSubmit();
        }
    }

    @Subscribe
    public void handleMessage(android.os.Message eventMessage) {
        switch (eventMessage.what) {

        }
    }

    @Override
    public void onStyleChanged(String groupName) {
        styleTextView.setText(groupName);

        // The mirror of onCityChanged: a style enables submit only once a city is present.
        if (!TextUtils.isEmpty(cityView.getText())) {
            enableJoinSubmit();
        }
    }

    private void enableJoinSubmit() {
        // Gives the button its orange background and makes it clickable, so onJoinSubmitClick can
        // reach submitJoin.
        joinSubmitView.setBackgroundResource(R.drawable.shape_button_orange_new);
        joinSubmitView.setClickable(true);
    }

    @Override
    public void onViewResumed() {

    }

    @Override
    public void onViewPaused() {

    }

    @Override
    public void onNeedServiceAdded() {
        // Shows the row even if updateHomeData hid it, and counts up from the value that call set.
        // Example: 2 orders loaded, then one added, shows "待服务行程(3)".
        needServiceView.setVisibility(View.VISIBLE);
        waitServiceCount++;
        needServiceTextView.setText("待服务行程(" + waitServiceCount + ")");
    }

    @Override
    public void onFlagChanged(boolean b) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the home data each time the fragment is shown again, so returning to this tab
        // refreshes the figures.
        if (!hidden) {
            presenter.loadHomeData();
        }
    }

    @Override
    public void onCleared() {

    }

    @Override
    public void onNetStateChanged(NetState state) {

    }

    @Override
    public String getCityName2() {
        return null;
    }

    @Override
    public void onMessagesLoaded(List<MessageBean> messages) {

    }
}
