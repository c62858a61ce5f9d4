/*
 * Confirms a pickup: the driver enters the passenger's phone tail digits, the server checks them
 * against the order, and a match moves the order to TAKING_PASSENGER with the current location.
 * The order comes from the "info" Serializable argument read in initView, and both network calls
 * use its order number. A successful status update saves the status and timestamps to AppPrefs,
 * announces the pickup by speech, posts an EventMessage and finishes the host activity. An
 * EventMessage with code 12 also finishes it.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.obdator.mylibrary.utils.basebean.OrderAssignDTO;
import com.obdator.mylibrary.utils.basebean.OrderStatusRetrun;
import com.fentanix.car.lzcxcardriver.APP;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.PhoneEndNumCode;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import app.rx.lifecycle.AutoDisposeUtils;
import app.order.event.EventMessage;
import app.order.util.AppPrefs;
import app.order.util.DelayTask;
import app.order.util.KeyboardUtils;
import app.order.util.MessageUtils;

import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmCustomerFragment extends BaseFragment {

    @BindView(R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(R.id.pc_input_code)
    public PhoneEndNumCode pcInputCode;
    @BindView(R.id.mtv_error)
    public TextView mtvError;
    /**
     * Set from the "info" argument in initView and null without arguments; the digit check and
     * sendOrderStatus both dereference it, so that argument must be supplied.
     */
    public OrderAssignDTO orderAssignDTO;

    public static ConfirmCustomerFragment newInstance() {
        ConfirmCustomerFragment confirmCustomerFragment = new ConfirmCustomerFragment();
        return confirmCustomerFragment;
    }

    /**
     * Runs on the main thread; only code 12 is handled, by finishing the host activity, and every
     * other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage message) {
        switch (message.getCode()){
            case 12:
                finishActivity();
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        if(getArguments()!=null){
            orderAssignDTO =(OrderAssignDTO)getArguments().getSerializable("info");
        }

        // Opens the soft keyboard on the code field right away; initView uses the bound views, so
        // it relies on ButterKnife.bind in onCreateView having run first.
        KeyboardUtils.showKeyboard(pcInputCode.getEt_code(),mContext);
        pcInputCode.setOnInputListener(new PhoneEndNumCode.OnInputListener() {
            @Override
            public void onSuccess(String phone) {
                // Sends the order number and the entered digits to phoneLastNumberCheck;
                // AutoDispose ties the subscription to this fragment's lifecycle, so its callbacks
                // are dropped along with the fragment.
                MyConverter.getInstacne().phoneLastNumberCheck(orderAssignDTO.getOrder_no(),phone).as(AutoDisposeUtils.bindLifecycle(ConfirmCustomerFragment.this))
                        .subscribe(new RxObserver<Optional>(mContextWR) {
                            @Override
                            public void onError(String code, String message) {
                                if (code.equals("0118009")) {// show the error hint for three seconds
                                    mtvError.setVisibility(View.VISIBLE);
                                    DelayTask.postDelayed(()->clearError(),3000);

                                }else {
                                    // Any other error code gets the default RxObserver handling.
                                    super.onError(code,message);
                                }
                            }

                            // Runs 3000 ms later, when the view may already be unbound and
                            // mtvError nulled by the view binding, hence the null check; INVISIBLE
                            // keeps the error row's space in the layout.
                            private void clearError() {
                                try{
                                    if(mtvError!=null) {
                                        mtvError.setVisibility(View.INVISIBLE);
                                    }
                                }catch (Exception e){}
                            }

                            @Override
                            public void onSuccess(Optional optional) {
                                // A match moves the order to TAKING_PASSENGER and passes the
                                // digits on for the spoken announcement.
                                ConfirmCustomerFragment.updateOrderStatus(ConfirmCustomerFragment.this, "TAKING_PASSENGER",phone);
                            }
                        });
            }

            @Override
            public void onCleared() {

            }
        });
        // Without this registration, code 12 never reaches the Event handler.
        eventBusRegister();
    }

    /**
     * Static forwarder from the anonymous observer to sendOrderStatus.
     */
    public static void updateOrderStatus(ConfirmCustomerFragment baseFragment, String taking_passenger,String phone) {
           baseFragment.sendOrderStatus(taking_passenger,phone);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.confircustomer_layout, null);
    }

    public static void finishFragment(ConfirmCustomerFragment baseFragment) {
        baseFragment.finishActivity();
    }

    /**
     * A null location or a longitude of exactly 0 counts as no fix: only a short toast is shown
     * and no request is sent. Otherwise the order number, address, latitude, longitude and status
     * go to updateStatus.
     */
    public final void sendOrderStatus(String status, String phone) {
        if(APP.updateLocation(null)==null||APP.updateLocation(null).getLongitude()==0){
            MessageUtils.showShortToast("手机定位失败！");
        }else{
            MyConverter.getInstacne().updateStatus(orderAssignDTO.getOrder_no(), APP.updateLocation(null).getAddrStr(),
                    APP.updateLocation(null).getLatitude(), APP.updateLocation(null).getLongitude(), status).as(AutoDisposeUtils.bindLifecycle(ConfirmCustomerFragment.this))
                    .subscribe(new RxObserver<Optional>(mContextWR) {
                        @Override
                        public void onSuccess(Optional optional) {
                            OrderStatusRetrun bean = (OrderStatusRetrun) optional.get();
                            // Only TAKING_PASSENGER has follow-up work (the status is kept, as
                            // the position uploads report it); any other status finishes silently.
                            switch (status) {
                                case "TAKING_PASSENGER":
                                    AppPrefs.orderStatus(status);
                                    APP.getInstance().speak2(String.format("已接到尾号%s的乘客，提醒乘客系好安全带，为保证司乘安全，已全程开启录音。",phone));
                                    ConcurrentHashMap<String,Long> map = new ConcurrentHashMap<>();
                                    // The response timestamp is cut by integer division, so
                                    // 1234567 becomes 1234. The same value is saved both as the
                                    // waitTimeEnd entry keyed by AppPrefs.orderNo(null) and as
                                    // orderStart.
                                    map.put(AppPrefs.orderNo(null),bean.getTimestamp()/1000);
                                    AppPrefs.waitTimeEnd(map);
                                    AppPrefs.orderStart(bean.getTimestamp()/1000);

                                    // Code 20 is posted before the activity finishes, so other
                                    // subscribers receive it on each successful pickup.
                                    EventBus.getDefault().post(new EventMessage(20));

                                    finishFragment(ConfirmCustomerFragment.this);
                                    break;
                            }
                        }
                    });
        }
    }
}
