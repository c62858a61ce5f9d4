/*
 * Runs the driver sign-up start screen. The driver picks a city and continues to
 * InputUserInfoFragment, or opens the recruitment conditions, calls the hotline, goes to
 * RegisterActivity from the title bar, or jumps straight home. The chosen city comes back through
 * onBaseFragmentResult with request code 11 and is held in cityId, and the next step refuses to
 * proceed while cityId is -1. Leaving for registration or home finishes the host activity, and so
 * does an EventMessage with code 36.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.belletor.im.R;
import com.fentanix.car.lzcxcardriver.HomeMainActivity;
import com.fentanix.car.lzcxcardriver.activity.RegisterActivity;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.TitleBar;

import app.rx.lifecycle.AutoDisposeUtils;
import app.order.AppLog;
import app.order.event.EventMessage;
import app.order.util.ActivityStack;
import app.order.util.AppPrefs;
import app.order.util.ClickUtils;
import app.order.util.OrderPriceUtil;
import app.order.util.ThrottledClickListener;
import app.order.util.MessageUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*司机加盟*/
public class DriverJoinFragment extends BaseFragment {

    /**
     * These ids come from com.galrifen.trip.driver.R. The bare R imported here is com.belletor.im.R
     * and is used only for the black text colour.
     */
    @BindView(com.galrifen.trip.driver.R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(com.galrifen.trip.driver.R.id.mll_choosecity)
    public LinearLayout mllChoosecity;
    @BindView(com.galrifen.trip.driver.R.id.mtv_next)
    public TextView mtvNext;
    @BindView(com.galrifen.trip.driver.R.id.mtv_cityname)
    public TextView mtvCityname;
    /**
     * -1 means no city has been chosen yet; it is set from the picker result and checked before
     * the next step.
     */
    private int cityId = -1;
    @BindView(com.galrifen.trip.driver.R.id.mtv_driverType)
    public TextView mtvDriverType;
    @BindView(com.galrifen.trip.driver.R.id.mll_driverType)
    public LinearLayout mllDriverType;
    private String driverType;//司机类型，带车加盟(JOIN_WITH_CAR)

    @Override
    public void initView() {
        super.initView();
        driverType = "JOIN_WITH_CAR";
        // The title bar's right action starts RegisterActivity and then finishes this host
        // activity.
        mtitlebar.setRightClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                Intent intent = new Intent(mContext, RegisterActivity.class);
                startActivity(intent);
                closeAfterRegister(DriverJoinFragment.this);
            }
        });
        // Needed for the Event handler below to receive code 36.
        eventBusRegister();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage message) {
        // Only code 36 is handled, and it closes the host activity.
        switch (message.getCode()) {
            case 36:
                finishActivity();
                break;
        }
    }

    /**
     * Both static helpers just finish the host activity; anonymous listeners call them after
     * starting the next activity.
     */
    public static void closeAfterRegister(DriverJoinFragment baseFragment) {
        baseFragment.finishActivity();
    }

    public static void closeAfterHome(DriverJoinFragment baseFragment) {
        baseFragment.finishActivity();
    }


    @Override
    public void onBaseFragmentResult(int requestCode, Bundle bundle) {
        super.onBaseFragmentResult(requestCode, bundle);
        // Only request code 11 is handled; a null bundle leaves cityId and the label unchanged.
        if (requestCode == 11) {
            if (bundle != null) {
                // getInt returns 0 when the key is absent, so a bundle without cityId yields 0,
                // which passes the -1 checks. Only a value other than -1 is written to AppPrefs.
                cityId = bundle.getInt("cityId");

                AppLog.logError("选择的cityid" + cityId);
                if (cityId != -1) {
                    AppPrefs.cityId(cityId);
                }
                // The city name replaces the hint and is drawn at 20 sp in black, so the field
                // reads as filled.
                mtvCityname.setText(bundle.getString("city"));
                mtvCityname.setHint("");
                mtvCityname.setTextSize(20);
                mtvCityname.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(com.galrifen.trip.driver.R.layout.driver_join_layout, null);
    }

    @OnClick({com.galrifen.trip.driver.R.id.mll_choosecity, com.galrifen.trip.driver.R.id.mtv_next, com.galrifen.trip.driver.R.id.mll_driverType, com.galrifen.trip.driver.R.id.mtv_callkefu, com.galrifen.trip.driver.R.id.mtv_conditions,com.galrifen.trip.driver.R.id.mtv_lastnext})
    public void onClick(View view) {
        // ClickUtils.isFastClick drops rapid repeated taps before any branch runs.
        if (ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case com.galrifen.trip.driver.R.id.mll_choosecity://选择区域
                openFragment(CityChooseFragment.class);
                break;
            case com.galrifen.trip.driver.R.id.mtv_next://下一步
                // A toast blocks this step until a city is chosen; after that, the id and the
                // label text are passed on in the bundle.
                if (cityId == -1) {
                    MessageUtils.showShortToast("请选择城市");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("cityId", cityId);
                bundle.putString("cityName", mtvCityname.getText().toString());
                openGroup(bundle, InputUserInfoFragment.class);
                break;
            case com.galrifen.trip.driver.R.id.mtv_callkefu://联系客服
                OrderPriceUtil.callHotline(mContext);
                break;
            case com.galrifen.trip.driver.R.id.mtv_conditions://招聘条件
                openGroup(RecruitmentConditionsFragment.class);
                break;
            case com.galrifen.trip.driver.R.id.mtv_lastnext:
                // Fetches driver info. On success every activity on the stack is finished, the
                // no-register flag is cleared, HomeMainActivity starts and this host activity is
                // finished too. Errors get the default RxObserver handling.
                MyConverter.getInstacne().getdriverinfo().as(AutoDisposeUtils.bindLifecycle(DriverJoinFragment.this))
                        .subscribe(new RxObserver<Optional>() {
                            @Override
                            public void onSuccess(Optional optional) {
                                super.onSuccess(optional);
                                ActivityStack.getInstance().finishAll();
                                AppPrefs.userNoRegister(false);
                                Intent intent = new Intent(mContext, HomeMainActivity.class);
                                // NEW_TASK together with CLEAR_TASK makes HomeMainActivity the
                                // root of a new, empty task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                closeAfterHome(DriverJoinFragment.this);

                            }
                        });
                break;
        }
    }
}
