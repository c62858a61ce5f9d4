/*
 * Connects an order-detail activity's view fields to the views in its layout and later releases
 * them. The constructor looks up each view under the given root by resource id and stores it in
 * the matching field of the activity, and unbind sets every one of those fields back to null. One
 * binding object serves one bind and one unbind: once unbind has run, the stored activity is gone
 * and a second call throws.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.common.CommonLinearLayout;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.CommonLoadingView;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class OrderDetailFromJourneyActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it stays set from construction until unbind, and null
   * afterwards marks the bindings as cleared.
   */
  private OrderDetailFromJourneyActivity target;

  /**
   * Each lookup uses Butter Knife's required-view helper, which throws when the id is absent under
   * source or the view found is not of the given class; the quoted field name only feeds that
   * error message. So the layout passed as source must contain all twenty-six ids, or construction
   * fails part way with the earlier fields already set.
   */
  public OrderDetailFromJourneyActivity_ViewBinding(OrderDetailFromJourneyActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.order_detail_title, "field 'mTitleBar'", TitleBar.class);
    target.mCoinView = Utils.findRequiredViewAsType(source, R.id.order_detail_coin, "field 'mCoinView'", TextView.class);
    target.mCoinUnitView = Utils.findRequiredViewAsType(source, R.id.order_detail_coin_unit, "field 'mCoinUnitView'", TextView.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.order_detail_order_state, "field 'mStateView'", TextView.class);
    target.mJudgePassengerView = Utils.findRequiredViewAsType(source, R.id.order_detail_please_judge_passenger, "field 'mJudgePassengerView'", TextView.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.order_detail_head, "field 'mHeadView'", ImageView.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.order_detail_phone, "field 'mPhoneView'", TextView.class);
    target.mStartPositionView = Utils.findRequiredViewAsType(source, R.id.order_detail_start_position, "field 'mStartPositionView'", TextView.class);
    target.mEndPositionView = Utils.findRequiredViewAsType(source, R.id.order_detail_end_position, "field 'mEndPositionView'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.order_detail_judge_rating, "field 'mRatingBar'", RatingBar.class);
    target.mBottomContainerView = Utils.findRequiredViewAsType(source, R.id.order_detail_bottom_container, "field 'mBottomContainerView'", LinearLayout.class);
    target.mCloseCarView = Utils.findRequiredViewAsType(source, R.id.order_detail_close_car, "field 'mCloseCarView'", TextView.class);
    target.mContinueGrabView = Utils.findRequiredViewAsType(source, R.id.order_detail_continue_grab, "field 'mContinueGrabView'", TextView.class);
    target.mDetailView = Utils.findRequiredViewAsType(source, R.id.order_detail_detail, "field 'mDetailView'", LinearLayout.class);
    target.mPriceContentView = Utils.findRequiredViewAsType(source, R.id.order_detail_price_content, "field 'mPriceContentView'", LinearLayout.class);
    target.mCancelContentView = Utils.findRequiredViewAsType(source, R.id.order_detail_cancel_content, "field 'mCancelContentView'", LinearLayout.class);
    target.mCancelTitleView = Utils.findRequiredViewAsType(source, R.id.order_detail_cancel_title, "field 'mCancelTitleView'", TextView.class);
    target.mCancelDescView = Utils.findRequiredViewAsType(source, R.id.order_detail_cancel_desc, "field 'mCancelDescView'", TextView.class);
    target.mJudgeContentView = Utils.findRequiredViewAsType(source, R.id.order_detail_judge_content, "field 'mJudgeContentView'", LinearLayout.class);
    // This line and the contact line further down use the untyped lookup, so any view class is
    // accepted for these two fields.
    target.mBottomLineView = Utils.findRequiredView(source, R.id.order_detail_bottom_line, "field 'mBottomLineView'");
    target.mCommonLoadingView = Utils.findRequiredViewAsType(source, R.id.order_detail_loading, "field 'mCommonLoadingView'", CommonLoadingView.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.order_detail_top, "field 'mTopView'", CommonLinearLayout.class);
    target.mMessageView = Utils.findRequiredViewAsType(source, R.id.order_detail_message, "field 'mMessageView'", ImageButton.class);
    target.mTelephoneView = Utils.findRequiredViewAsType(source, R.id.order_detail_telephone, "field 'mTelephoneView'", ImageButton.class);
    target.mLineView = Utils.findRequiredView(source, R.id.order_detail_contact_line, "field 'mLineView'");
    target.mContactView = Utils.findRequiredViewAsType(source, R.id.order_detail_contact_container, "field 'mContactView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The activity is copied to a local and the field is cleared before any view field is touched,
    // so a repeated call hits the exception instead of clearing twice.
    OrderDetailFromJourneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the activity from holding the old views after unbinding; the
    // list must match the fields set in the constructor.
    target.mTitleBar = null;
    target.mCoinView = null;
    target.mCoinUnitView = null;
    target.mStateView = null;
    target.mJudgePassengerView = null;
    target.mHeadView = null;
    target.mPhoneView = null;
    target.mStartPositionView = null;
    target.mEndPositionView = null;
    target.mRatingBar = null;
    target.mBottomContainerView = null;
    target.mCloseCarView = null;
    target.mContinueGrabView = null;
    target.mDetailView = null;
    target.mPriceContentView = null;
    target.mCancelContentView = null;
    target.mCancelTitleView = null;
    target.mCancelDescView = null;
    target.mJudgeContentView = null;
    target.mBottomLineView = null;
    target.mCommonLoadingView = null;
    target.mTopView = null;
    target.mMessageView = null;
    target.mTelephoneView = null;
    target.mLineView = null;
    target.mContactView = null;
  }
}
