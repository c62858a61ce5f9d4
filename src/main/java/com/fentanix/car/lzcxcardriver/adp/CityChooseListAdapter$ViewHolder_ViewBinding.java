/*
 * Attaches the header, title and divider views of a city row holder by id, and nulls them on
 * unbind. A lookup throws if its view is missing or of the wrong type. unbind clears its holder
 * reference first, so calling it twice throws IllegalStateException.
 */
package com.fentanix.car.lzcxcardriver.adp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galrifen.trip.driver.R;

import butterknife.internal.Utils;

public class CityChooseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CityChooseListAdapter.ViewHolder target;

  public CityChooseListAdapter$ViewHolder_ViewBinding(CityChooseListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvPinyin = Utils.findRequiredViewAsType(source, R.id.tv_pinyin, "field 'tvPinyin'", TextView.class);
    // tv_title comes from com.belletor.im.R rather than the app's R class.
    target.tv_title = Utils.findRequiredViewAsType(source, com.belletor.im.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mv_line = Utils.findRequiredView(source, R.id.mv_line, "field 'mv_line'");
  }

  @Override
  public void unbind() {
    CityChooseListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPinyin = null;
    target.tv_title = null;
    target.mv_line = null;
  }
}
