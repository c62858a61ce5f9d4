/*
 * Binds PersonalCenterActivity's twelve views. The constructor finds each id under the root view,
 * checks its type and writes it into the matching activity field, and unbind() clears them again.
 * The ids here, including the personal_cneter spelling of two of them, must stay in step with the
 * @BindView annotations on the activity.
 */
package com.galrifen.trip.driver.ui.activity;

import androidx.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.common.CommonButton;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is nulled on unbind, so a second unbind throws instead of running
   * twice.
   */
  private PersonalCenterActivity target;

  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target, View source) {
    this.target = target;

    // Each call fails with an error citing the quoted field if the id is missing under source or
    // the view is of another class. The activity's initViews relies on all twelve fields being
    // set.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.personal_center_title, "field 'mTitleBar'", TitleBar.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.personal_cneter_head_icon, "field 'mHeadView'", ImageView.class);
    target.mNickNameView = Utils.findRequiredViewAsType(source, R.id.personal_cneter_nickname, "field 'mNickNameView'", TextView.class);
    target.mWalletView = Utils.findRequiredViewAsType(source, R.id.personal_center_wallet, "field 'mWalletView'", RelativeLayout.class);
    target.mJourneyView = Utils.findRequiredViewAsType(source, R.id.personal_center_my_journey, "field 'mJourneyView'", RelativeLayout.class);
    target.mHelpView = Utils.findRequiredViewAsType(source, R.id.personal_center_help, "field 'mHelpView'", RelativeLayout.class);
    target.mPersonalDataView = Utils.findRequiredViewAsType(source, R.id.personal_center_personal_data, "field 'mPersonalDataView'", LinearLayout.class);
    target.mLogoutView = Utils.findRequiredViewAsType(source, R.id.personal_center_logout, "field 'mLogoutView'", CommonButton.class);
    target.heguiView = Utils.findRequiredViewAsType(source, R.id.personal_center_hegui, "field 'heguiView'", RelativeLayout.class);
    target.anquanView = Utils.findRequiredViewAsType(source, R.id.personal_center_anquan, "field 'anquanView'", RelativeLayout.class);
    target.tingdanView = Utils.findRequiredViewAsType(source, R.id.personal_center_tingdan, "field 'tingdanView'", RelativeLayout.class);
    target.wanshanView = Utils.findRequiredViewAsType(source, R.id.personal_center_wanshan, "field 'wanshanView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterActivity target = this.target;
    // Clearing target before the fields makes unbind one-shot, and the nulling below lets the
    // activity drop its view references. The method is marked @CallSuper, so an override must call
    // it to keep this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mHeadView = null;
    target.mNickNameView = null;
    target.mWalletView = null;
    target.mJourneyView = null;
    target.mHelpView = null;
    target.mPersonalDataView = null;
    target.mLogoutView = null;
    target.heguiView = null;
    target.anquanView = null;
    target.tingdanView = null;
    target.wanshanView = null;
  }
}
