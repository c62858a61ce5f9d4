/*
 * Binds the indexable list and the title bar of ChooseCountryCodeActivity from the source view,
 * failing if either is missing or has the wrong type. unbind nulls both fields and throws on a
 * second call.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

import me.yokeyword.indexablerv.IndexableLayout;

public class ChooseCountryCodeActivity_ViewBinding implements Unbinder {
  private ChooseCountryCodeActivity target;

  public ChooseCountryCodeActivity_ViewBinding(ChooseCountryCodeActivity target, View source) {
    this.target = target;

    target.mIndexableLayout = Utils.findRequiredViewAsType(source, R.id.indexable_layout, "field 'mIndexableLayout'", IndexableLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.choose_country_title, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    ChooseCountryCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mIndexableLayout = null;
    target.mTitleBar = null;
  }
}
