/*
 * Handles the last step of a trip: it shows the fare total and collects highway, road-and-bridge
 * and parking fees from three decimal-filtered fields. When the driver slides the bar, the fees
 * are sent to the waiting-payment request together with the current location and the order number.
 * initView fills in the order and price info from the arguments, wires the slide bar to
 * submitPayment and speaks an arrival reminder. getAssignOrder falls back to the stored order when
 * none was passed in. On a successful reply, the returned total goes to openOverOrderPage, which
 * opens the next page and finishes the current activity.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.obdator.mylibrary.utils.basebean.OrderAssignDTO;
import com.obdator.mylibrary.utils.db.bean.dto.OrderPriceDto;
import com.obdator.mylibrary.utils.db.bean.dto.OrderTotalPrice;
import com.fentanix.car.lzcxcardriver.APP;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.SlideControlView;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import app.misc.DialogHelper;
import app.order.util.AppPrefs;
import app.order.util.ClickUtils;
import app.order.util.DecimalInputFilter;
import app.order.util.DelayTask;
import app.order.util.MessageUtils;

import app.common.util.ConfigFormatter;
import app.order.AppLog;
import app.order.event.EventMessage;
import app.rx.lifecycle.AutoDisposeUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.TreeMap;

/**
 * 完成订单页
 */

public class OrderOKFragment extends BaseFragment {


    @BindView(R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(R.id.mtv_check_all)
    public TextView mtvCheckAll;
    @BindView(R.id.met1)
    public EditText met1;
    @BindView(R.id.met2)
    public EditText met2;
    @BindView(R.id.met3)
    public EditText met3;
    @BindView(R.id.mSlideBar)
    public SlideControlView mSlideBar;

    public static OrderOKFragment newInstance() {
        return new OrderOKFragment();
    }

    @BindView(R.id.mtv_price)
    public TextView mtvPrice;

    /**
     * Order passed in under the "info" argument; it can stay null until getAssignOrder loads it
     * from AppPrefs.
     */
    public OrderAssignDTO orderAssignDTO;
    /**
     * Price breakdown from the "priceInfo" argument; it fills the total text and the fee detail
     * dialog, and the dialog is skipped while this is null.
     */
    public OrderPriceDto.Price orderPriceDto;

    /**
     * Runs when the driver completes the slide on mSlideBar; all validation and the request happen
     * in submitPayment.
     */
    private void onSlideConfirm() {
        submitPayment();
    }

    // 编辑款项打开下一页
    public static void openOverOrderPageFrom(OrderOKFragment fragment, double price) {
        fragment.openOverOrderPage(price);
    }

    /**
     * Builds the arguments for OverOrderFragment: the order under "info", the passenger virtual
     * number under "phone" only when it is non-empty, and the total from the server reply under
     * "price". The current activity is finished right after the page is opened.
     */
    public final void openOverOrderPage(double price) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", getAssignOrder());
        if (orderAssignDTO != null) {
            String passengerCall = orderAssignDTO.getPassengerVirtualNo();
            if (!TextUtils.isEmpty(passengerCall)) {
                bundle.putString("phone", orderAssignDTO.getPassengerVirtualNo());
            }
        }
        bundle.putDouble("price", price);
        openGroup(bundle, OverOrderFragment.class);
        finishActivity();
    }

    /**
     * Parsed fee values for the current submission; each submitPayment resets them to 0, so a
     * blank field is sent as 0.
     */
    private double pay1num, pay2num, pay3num;

    /**
     * Checks the three fee fields in order (highway, road and bridge, parking) against the limits
     * in the order's price rule. It stops at the first field over its limit, shows a toast and
     * sends nothing. A limit of 0 means that field has no cap. Example: with a highway limit of
     * 50, the input "60." becomes "60"; since 60 > 50, the toast shows and the method returns.
     */
    public final void submitPayment() {
        String pay1 = met1.getText().toString().trim();
        String pay2 = met2.getText().toString().trim();
        String pay3 = met3.getText().toString().trim();
        pay1num = 0;
        pay2num = 0;
        pay3num = 0;

        // An order without a price rule gets one from AppPrefs here, before any limit is read from
        // the rule.
        if (getAssignOrder().getPrice_cal_rule() == null) {
            getAssignOrder().setPrice_cal_rule(AppPrefs.priceCalRule(null, false));
        }

        if (!TextUtils.isEmpty(pay1)) {
            // 去掉末尾的小数点
            if (pay1.endsWith(".")) {
                // A trailing dot is removed by keeping the text before it, e.g. "12." becomes
                // "12", and only then is the value parsed.
                pay1 = pay1.split("[.]")[0];
            }
            double highwayFee = getAssignOrder().getPrice_cal_rule().getHighwayFee();
            if (highwayFee != 0) {
                if (Double.parseDouble(pay1) > highwayFee) {
                    MessageUtils.showShortToast("高速费输入超过限额，限额为：" + highwayFee + "元");
                    return;
                }
            }
            pay1num = Double.parseDouble(pay1);
        }
        if (!TextUtils.isEmpty(pay2)) {
            if (pay2.endsWith(".")) {
                pay2 = pay2.split("[.]")[0];
            }
            double pontageFee = getAssignOrder().getPrice_cal_rule().getPontageFee();
            if (pontageFee != 0) {
                if (Double.parseDouble(pay2) > pontageFee) {
                    MessageUtils.showShortToast("路桥费输入超过限额，限额为：" + pontageFee + "元");
                    return;
                }
            }
            pay2num = Double.parseDouble(pay2);
        }
        if (!TextUtils.isEmpty(pay3)) {
            if (pay3.endsWith(".")) {
                pay3 = pay3.split("[.]")[0];
            }
            double parkFee = getAssignOrder().getPrice_cal_rule().getParkFee();
            if (parkFee != 0) {
                if (Double.parseDouble(pay3) > parkFee) {
                    MessageUtils.showShortToast("停车费输入超过限额，限额为：" + parkFee + "元");
                    return;
                }
            }
            pay3num = Double.parseDouble(pay3);
        }

        // The request needs a location; without one, the driver is asked to check positioning and
        // nothing is sent.
        if (APP.updateLocation(null) == null) {
            MessageUtils.showShortToast("请检查手机定位");
            return;
        }

        // TreeMap keeps the request parameters ordered by key name.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("adr", APP.updateLocation(null).getAddrStr());
        treeMap.put("driverNo", AppPrefs.driverNo());
        treeMap.put("highwayFee", pay1num);
        treeMap.put("pontageFee", pay2num);
        treeMap.put("parkFee", pay3num);
        treeMap.put("orderNo", AppPrefs.orderNo(null));
        treeMap.put("lat", APP.updateLocation(null).getLatitude());
        treeMap.put("lng", APP.updateLocation(null).getLongitude());

        MyConverter.getInstacne()
                .waitingPayment(treeMap)
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new RxObserver<Optional>(mContext) {
                    @Override
                    public void onSuccess(Optional o) {
                        // The reply payload is cast to OrderTotalPrice; the next page receives its
                        // total fee, not a sum of the fees typed here.
                        OrderTotalPrice d = (OrderTotalPrice) o.get();
                        AppLog.info("提交的总价是", ConfigFormatter.toJson(d));
                        // 打开下一页面传入数据
                        openOverOrderPageFrom(OrderOKFragment.this, d.getTotalFee());
                    }
                });
    }

    /**
     * Returns the order from the arguments; if none was passed, the first call loads it from
     * AppPrefs and keeps it for later calls.
     */
    public final OrderAssignDTO getAssignOrder() {
        if (orderAssignDTO == null) {
            orderAssignDTO = AppPrefs.orderAssign(null);
        }
        return orderAssignDTO;
    }

    @Override
    public void initView() {
        super.initView();

        // Without arguments, the order is loaded later through getAssignOrder and the price text
        // is left as the layout sets it.
        if (getArguments() != null) {
            orderAssignDTO = (OrderAssignDTO) getArguments().getSerializable("info");
            orderPriceDto = (OrderPriceDto.Price) getArguments().getSerializable("priceInfo");
            mtvPrice.setText(String.valueOf(orderPriceDto.getTotalFee()));
        }

        met1.setFilters(new InputFilter[]{new DecimalInputFilter()});
        met2.setFilters(new InputFilter[]{new DecimalInputFilter()});
        met3.setFilters(new InputFilter[]{new DecimalInputFilter()});

        mSlideBar.setInfo("发起收款");
        mSlideBar.setOnSlideListener(this::onSlideConfirm);

        // Posts event code 26 to subscribers, then after 3.5 seconds speaks a reminder to confirm
        // arrival and to remind the passenger of their belongings.
        EventBus.getDefault().post(new EventMessage(Integer.valueOf(26)));
        DelayTask.postDelayed(() -> APP.getInstance().speak2("请确认已到达乘客目的地，并提醒乘客带好随身物品"), 3500L);
    }

    @OnClick(R.id.mtv_check_all)
    public void onClick() {
        // Repeated fast taps are ignored, and the fee detail dialog opens only when price info was
        // passed in.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (orderPriceDto != null) {
            DialogHelper.showFeeDetailDialog(mContext, orderPriceDto);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound against the view returned by the base class, and the returned unbinder
        // is stored in the inherited field.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.order_ok_layout, null);
    }
}
