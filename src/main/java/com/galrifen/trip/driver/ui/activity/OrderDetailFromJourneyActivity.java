/*
 * Shows one trip opened from the driver's journey list, read-only. initViews reads the order id
 * from the intent, hides the bottom buttons and the contact row, wires the cost-detail link and
 * the loading view's retry, then calls retryLoad. retryLoad asks OrderManager for the order under
 * this page's TAG, then either fills the page through showOrder or puts the loading view into its
 * error state with a toast. The same TAG goes to OkHttpManager.cancel in onDestroy. orderId is the
 * only state the steps share, so it must be read before the first load.
 */
package com.galrifen.trip.driver.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galrifen.trip.common.CommonLinearLayout;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.GrabOrderBean;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.emum.OrderState;
import com.galrifen.trip.driver.presenter.manager.ImageLoader;
import com.galrifen.trip.driver.presenter.manager.OrderManager;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.ui.custom.CommonLoadingView;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.jaeger.library.StatusBarUtil;

/**
 * One trip of the driver's journey list in detail (the extra orderId, loaded as the order's detail):
 * its fare, state, passenger, places, the driver's rating of the passenger, and for a cancelled trip
 * why it was cancelled; 费用明细 opens its cost detail. From the journey a trip is only looked at, so
 * the contact buttons and the after-trip buttons (收车, 继续接单) stay hidden.
 */
public class OrderDetailFromJourneyActivity extends BaseActivity implements TitleBar.TitleBarClickListener,
        CommonLoadingView.LoadingRetryListener {
    /**
     * Tag for the order request in retryLoad and for the cancel in onDestroy; the two uses must
     * stay equal.
     */
    public static final String TAG = "OrderDetailFromJourneyActivity";

    public TitleBar mTitleBar;
    public TextView mCoinView;
    public TextView mCoinUnitView;
    public TextView mStateView;
    public TextView mJudgePassengerView;
    public ImageView mHeadView;
    public TextView mPhoneView;
    public TextView mStartPositionView;
    public TextView mEndPositionView;
    public RatingBar mRatingBar;
    /**
     * mBottomContainerView, mBottomLineView, mContactView and mLineView are hidden once in
     * initViews, and nothing in this class shows them again.
     */
    public LinearLayout mBottomContainerView;
    public TextView mCloseCarView;
    public TextView mContinueGrabView;
    public LinearLayout mDetailView;
    public LinearLayout mPriceContentView;
    public LinearLayout mCancelContentView;
    public TextView mCancelTitleView;
    public TextView mCancelDescView;
    public LinearLayout mJudgeContentView;
    public View mBottomLineView;
    /**
     * Switches between the loading, content and error states; its retry calls retryLoad on this
     * page.
     */
    public CommonLoadingView mCommonLoadingView;
    public CommonLinearLayout mTopView;
    public ImageButton mMessageView;
    public ImageButton mTelephoneView;
    public View mLineView;
    public LinearLayout mContactView;

    /**
     * Read from the EXTRA_ORDER_ID extra in initViews, null when that extra is missing; every load
     * and the cost-detail link use it as it is.
     */
    private String orderId;

    @Override
    public int getLayoutId() {
        return R.layout.order_detail_from_journey;
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public String getPageTitle() {
        return "行程详情";
    }

    @Override
    public void initViews() {
        // Back icon on the left and FUNCTION_GONE on the right, so onRightClick has nothing to
        // answer.
        mTitleBar.configure(true, getString(R.string.order_detail), TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
                .setLeftIconBackground(R.mipmap.fanhui)
                .setTitleColor(Color.parseColor("#333333"))
                .setBackgroundRes(R.color.white_ffffff);
        // Must come before retryLoad below, which loads by this id.
        orderId = getIntent().getStringExtra(OrderManager.EXTRA_ORDER_ID);
        mBottomContainerView.setVisibility(View.GONE);
        mBottomLineView.setVisibility(View.GONE);
        mContactView.setVisibility(View.GONE);
        mLineView.setVisibility(View.GONE);
        // The cost detail is opened with the same order id, so it shows this trip's costs.
        mDetailView.setOnClickListener(v -> startActivity(new Intent(this, CostDetailActivity.class)
                .putExtra(OrderManager.EXTRA_ORDER_ID, orderId)));
        // Set before the first load, so a failure of that first load can already be retried.
        mCommonLoadingView.setRetryListener(this);
        retryLoad();
    }

    @Override
    public void retryLoad() {
        // Each attempt, the first and every retry, starts from LOADING; the callback then moves it
        // to SUCCESS or ERROR.
        mCommonLoadingView.setState(NetState.LOADING);
        OrderManager.loadOrder(orderId, TAG, new OrderManager.OrderCallback() {
            @Override
            public void onOrder(GrabOrderBean order) {
                mCommonLoadingView.setState(NetState.SUCCESS);
                showOrder(order);
            }

            @Override
            public void onError(String message) {
                mCommonLoadingView.setState(NetState.ERROR);
                // On ERROR the shown order fields are left as they were, and only the message is
                // toasted.
                showToast(message);
            }
        });
    }

    private void showOrder(GrabOrderBean order) {
        mTopView.setVisibility(View.VISIBLE);
        // The actual amount once it is set, else the estimate; for example, a null actual and an
        // estimate of "35" show 35 next to the yuan unit string.
        mCoinView.setText(order.getActualAmount() != null ? order.getActualAmount() : order.getEstimatedAmount());
        mCoinUnitView.setText(R.string.yuan);
        // An unknown status maps to null, which leaves the state text empty instead of failing.
        OrderState state = OrderState.of(order.getStatus());
        mStateView.setText(state == null ? "" : getString(state.getLabel()));
        ImageLoader.getInstance().display(mHeadView, order.getCustomerHeadPicture(), R.mipmap.heard_defvalue);
        mPhoneView.setText(getString(R.string.passenger_phone_suffix, order.getPassengerPhoneSuffix()));
        mStartPositionView.setText(order.getBookingStartAddr());
        mEndPositionView.setText(order.getBookingEndAddr());
        // A cancelled trip shows the cancel block in place of the price block, and any other state
        // shows the reverse; the cancel texts are filled either way.
        boolean cancelled = state == OrderState.CANCELLED;
        mCancelContentView.setVisibility(cancelled ? View.VISIBLE : View.GONE);
        mPriceContentView.setVisibility(cancelled ? View.GONE : View.VISIBLE);
        mCancelTitleView.setText(R.string.order_state_cancelled);
        mCancelDescView.setText(order.getCancelReason());
        // The rating block appears only for a star above 0, so a star of 0 hides it; the bar is
        // still set.
        mJudgeContentView.setVisibility(order.getStar() > 0 ? View.VISIBLE : View.GONE);
        mRatingBar.setRating(order.getStar());
    }

    @Override
    public void initPage() {
        // Ends this activity with finish.
        finish();
    }

    @Override
    public void onRightClick() {
    }

    @Override
    protected void onDestroy() {
        // Cancels through OkHttpManager by TAG, the tag that retryLoad loads under.
        super.onDestroy();
        OkHttpManager.cancel(TAG);
    }
}
