/*
 * Binds PersonalDataActivity's title bar, avatar and four text views by id in the constructor, and
 * clears them in unbind() under Butter Knife's Unbinder contract.
 */
package com.galrifen.trip.driver.ui.activity;

import androidx.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class PersonalDataActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second call throw.
   */
  private PersonalDataActivity target;

  public PersonalDataActivity_ViewBinding(PersonalDataActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, fails with an error citing the quoted field, so
    // the layout must contain all six views.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.personal_data_title, "field 'mTitleBar'", TitleBar.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.personal_data_head, "field 'mHeadView'", ImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.personal_data_name, "field 'mNameView'", TextView.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.personal_data_phone, "field 'mPhoneView'", TextView.class);
    target.mIdCardView = Utils.findRequiredViewAsType(source, R.id.personal_data_id_card, "field 'mIdCardView'", TextView.class);
    target.mCarNoView = Utils.findRequiredViewAsType(source, R.id.personal_data_car_no, "field 'mCarNoView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalDataActivity target = this.target;
    // Target is cleared before the fields, which makes unbind one-shot. @CallSuper requires any
    // override to call this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mHeadView = null;
    target.mNameView = null;
    target.mPhoneView = null;
    target.mIdCardView = null;
    target.mCarNoView = null;
  }
}
