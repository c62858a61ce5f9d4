/*
 * Wires the four view fields of a brand row holder to views inside an inflated row, and releases
 * them on unbind. The constructor looks up each view by id and throws if one is missing or of the
 * wrong type, so the row layout must contain all four ids. unbind drops its holder reference
 * before nulling the fields, so a second call throws.
 */
package com.fentanix.car.lzcxcardriver.adp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galrifen.trip.driver.R;

import butterknife.internal.Utils;

public class BrandChooseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public BrandChooseListAdapter.ViewHolder target;

  public BrandChooseListAdapter$ViewHolder_ViewBinding(BrandChooseListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvPinyin = Utils.findRequiredViewAsType(source, R.id.tv_pinyin, "field 'tvPinyin'", TextView.class);
    // tv_title comes from com.belletor.im.R, not the app's own R class.
    target.tv_title = Utils.findRequiredViewAsType(source, com.belletor.im.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mv_line = Utils.findRequiredView(source, R.id.mv_line, "field 'mv_line'");
    target.miv_brand = Utils.findRequiredViewAsType(source, R.id.miv_brand, "field 'miv_brand'", ImageView.class);
  }

  @Override
  public void unbind() {
    BrandChooseListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPinyin = null;
    target.tv_title = null;
    target.mv_line = null;
    target.miv_brand = null;
  }
}
