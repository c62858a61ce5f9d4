/*
 * Shows a finished order: route addresses and price from the arguments, a rating bar for the
 * passenger and a button that dials the passenger's phone. The two action buttons each end in
 * submitRating, after first changing duty status when needed. The off-duty button (mtv_model) goes
 * off duty only if currently on duty. The resume button (mtv_start) calls continueDuty and then
 * goes on duty only if not already on duty. submitRating sends the chosen star count and then
 * finishes the screen. finishActivity and onDestroy post EventBus messages.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import app.order.event.EventMessage;
import app.order.util.AppPrefs;
import app.order.util.ClickUtils;
import app.order.util.MessageUtils;
import app.order.util.OrderPriceUtil;
import com.belletor.im.R;
import com.obdator.mylibrary.utils.basebean.OrderAssignDTO;
import com.fentanix.car.lzcxcardriver.APP;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import app.rx.lifecycle.AutoDisposeUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述:完成订单
 */
public class OverOrderFragment extends BaseFragment {


    @BindView(com.galrifen.trip.driver.R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(com.galrifen.trip.driver.R.id.mtv_start)
    public TextView mtvStart;
    @BindView(com.galrifen.trip.driver.R.id.mv3)
    public View mv3;
    @BindView(com.galrifen.trip.driver.R.id.mtv_tag)
    public TextView mtvTag;
    @BindView(com.galrifen.trip.driver.R.id.mtv_start_adr)
    public TextView mtvStartAdr;
    @BindView(com.galrifen.trip.driver.R.id.mtv_end_adr)
    public TextView mtvEndAdr;
    @BindView(com.galrifen.trip.driver.R.id.mtv_price)
    public TextView mtvPrice;
    @BindView(com.galrifen.trip.driver.R.id.mtv_model)
    public TextView mtvModel;
    @BindView(com.galrifen.trip.driver.R.id.ratingbar)
    public RatingBar ratingbar;
    @BindView(com.galrifen.trip.driver.R.id.mll_price)
    public LinearLayout mllPrice;
    @BindView(com.galrifen.trip.driver.R.id.mv4)
    public View mv4;
    @BindView(com.galrifen.trip.driver.R.id.mll_call)
    public LinearLayout mllCall;
    /**
     * Pixel height of the grey star image, used as the rating bar's height.
     */
    public int starsImgHeight;
    /**
     * Last rating from the bar; 0 means nothing was chosen and makes submitRating finish without a
     * request.
     */
    public float ChooseStars;
    /**
     * Taken from the info argument. It supplies the addresses, the order number used for rating,
     * and the order type checked in onDestroy.
     */
    public OrderAssignDTO orderAssignDTO;
    public String phone;

    public OverOrderFragment() {
        // Required empty public constructor
    }

    public static OverOrderFragment newInstance() {
        OverOrderFragment fragment = new OverOrderFragment();
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        // When arguments exist they must carry an OrderAssignDTO under info, because its addresses
        // are read without a null check. A missing price defaults to 0.0 before rounding.
        if (getArguments() != null) {
            orderAssignDTO = (OrderAssignDTO) getArguments().getSerializable("info");
            mtvPrice.setText(String.valueOf(OrderPriceUtil.round2(getArguments().getDouble("price", 0.0))));
            mtvStartAdr.setText(String.format("出发地点:%s", orderAssignDTO.getStart_addr()));
            mtvEndAdr.setText(String.format("目的地点:%s", orderAssignDTO.getEnd_addr()));
            phone = getArguments().getString("phone");

        }
        // The star bitmap is decoded only to read its height. The bar is then sized to one star's
        // height with wrap-content width.
        starsImgHeight = BitmapFactory.decodeResource(getResources(), R.mipmap.star_gray).getHeight();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ratingbar.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = starsImgHeight;
        ratingbar.setLayoutParams(layoutParams);
        // Every change is recorded, whether it comes from the user or from code.
        ratingbar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onStarsChanged(ratingBar, rating, fromUser));
    }

    /**
     * 评分
     */
    private void onStarsChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Kept as a float; submitRating truncates it, so 3.5 is sent as 3.
        ChooseStars = rating;
    }


    @OnClick({com.galrifen.trip.driver.R.id.mtv_start, com.galrifen.trip.driver.R.id.mtv_model, com.galrifen.trip.driver.R.id.mll_call})
    public void onClick(View v) {
        // Drops taps that arrive too soon after the previous one.
        if (ClickUtils.isFastClick())
            return;

        switch (v.getId()) {
            case com.galrifen.trip.driver.R.id.mtv_model:
                // When on duty, going off duty comes first and submitRating runs from that
                // request's success. Otherwise the rating is sent at once.
                if (AppPrefs.onDutyStatus(null)) {
                    setDutyStatus(false);
                } else {
                    submitRating();
                }
                break;
            case com.galrifen.trip.driver.R.id.mtv_start:
                resumeDuty();
                break;
            case com.galrifen.trip.driver.R.id.mll_call:
                // ACTION_DIAL only opens the dialer with the number filled in. Failures such as no
                // dialer app are swallowed without a message.
                if (!TextUtils.isEmpty(phone)) {
                    try {// 开始拨号
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        startActivity(intent);
                    } catch (Exception ex) {
                    }
                } else {
                    MessageUtils.showShortToast("暂时没有电话");
                }
                break;
        }
    }

    public final void setDutyStatus(boolean duty) {
        // Without a location nothing is sent, and the screen neither rates nor finishes.
        if (APP.updateLocation(null) == null) {
            MessageUtils.showShortToast("请检查手机定位");
            return;
        }
        // Sends the new duty state with latitude, longitude and address. The subscription is
        // scoped to this fragment through AutoDisposeUtils, and the rating follows only on
        // success.
        MyConverter.getInstacne().ondutyStatus(duty, APP.updateLocation(null).getLatitude(), APP.updateLocation(null).getLongitude(), APP.updateLocation(null).getAddrStr(), false)
                .as(AutoDisposeUtils.autoDispose(this))
                .subscribe(new RxObserver<Optional>(mContextWR) {
                    @Override
                    public void onSuccess(Optional baseResult) {
                        submitRating();
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        this.unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Posts message 39 before the base teardown, only for orders whose current type is 1.
        if (orderAssignDTO != null && orderAssignDTO.getNowOrderType() == 1) {
            EventMessage message = new EventMessage<>(39);
            EventBus.getDefault().post(message);
        }

        super.onDestroy();
    }

    @Override
    public void finishActivity() {
        // Message 70 goes out on every path that finishes through this method, including both
        // rating outcomes.
        EventBus.getDefault().post(new EventMessage<>(70));
        super.finishActivity();
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(com.galrifen.trip.driver.R.layout.over_order_layout, null);
    }

    /**
     * 提交评分
     */
    public final void submitRating() {
        // No stars chosen: finish directly without sending a rating.
        if (ChooseStars == 0) {
            finishActivity();
            return;
        }
        // Sends the order number, a null second argument, and the stars truncated to an int.
        MyConverter.getInstacne().passengerComment(orderAssignDTO.getOrder_no(), null, (int) ChooseStars)
                .as(AutoDisposeUtils.autoDispose(this))
                .subscribe(new RxObserver<Optional>(mContext, false) {
                    @Override
                    public void onSuccess(Optional baseResult) {
                        MessageUtils.showShortToast("评价成功");
                    }

                    // The screen is closed here rather than in onSuccess. Under the RxJava
                    // contract onComplete does not follow an error, so a failed request leaves the
                    // screen open.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        finishActivity();
                    }
                });
    }

    /**
     * 重新上班接单
     */
    public final void resumeDuty() {
        // After continueDuty succeeds, a driver who is off duty is first put on duty, which then
        // submits the rating. Otherwise the rating is submitted directly.
        MyConverter.getInstacne().continueDuty().as(AutoDisposeUtils.autoDispose(this)).subscribe(new RxObserver<Optional>() {
            @Override
            public void onSuccess(Optional baseResult) {
                if (!AppPrefs.onDutyStatus(null)) {
                    setDutyStatus(true);
                } else {
                    submitRating();
                }
            }
        });
    }

}
