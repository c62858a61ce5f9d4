/*
 * Connects FeeItemizationsFragment's 28 annotated fields to views in the inflated layout and
 * clears them again. The constructor looks each one up by id and type in the source view, and
 * unbind drops the fragment reference and nulls every field. It implements Unbinder directly, so
 * neither method has a base binding to call.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

public class FeeItemizationsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  public FeeItemizationsFragment target;

  /**
   * source is the root view searched for each id; every lookup must succeed, or construction fails
   * with an exception.
   */
  public FeeItemizationsFragment_ViewBinding(FeeItemizationsFragment target, View source) {
    this.target = target;

    // The quoted text is used only in the error message when the view is missing or has another
    // type.
    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.mtvSr = Utils.findRequiredViewAsType(source, R.id.mtv_sr, "field 'mtvSr'", TextView.class);
    // The only lookup checked against LinearLayout; a TextView with this id would fail the type
    // check.
    target.mllShouru = Utils.findRequiredViewAsType(source, R.id.mll_shouru, "field 'mllShouru'", LinearLayout.class);
    target.mtvSsdd = Utils.findRequiredViewAsType(source, R.id.mtv_ssdd, "field 'mtvSsdd'", TextView.class);
    target.mtvQbj = Utils.findRequiredViewAsType(source, R.id.mtv_qbj, "field 'mtvQbj'", TextView.class);
    target.mtvQbjinfo = Utils.findRequiredViewAsType(source, R.id.mtv_qbjinfo, "field 'mtvQbjinfo'", TextView.class);
    target.mtvQbPrice = Utils.findRequiredViewAsType(source, R.id.mtv_qb_price, "field 'mtvQbPrice'", TextView.class);
    target.mtvLcf = Utils.findRequiredViewAsType(source, R.id.mtv_lcf, "field 'mtvLcf'", TextView.class);
    target.mtvLcfinfo = Utils.findRequiredViewAsType(source, R.id.mtv_lcfinfo, "field 'mtvLcfinfo'", TextView.class);
    target.mtvLcfPrice = Utils.findRequiredViewAsType(source, R.id.mtv_lcf_price, "field 'mtvLcfPrice'", TextView.class);
    target.mtvScf = Utils.findRequiredViewAsType(source, R.id.mtv_scf, "field 'mtvScf'", TextView.class);
    target.mtvScfinfo = Utils.findRequiredViewAsType(source, R.id.mtv_scfinfo, "field 'mtvScfinfo'", TextView.class);
    target.mtvScfPrice = Utils.findRequiredViewAsType(source, R.id.mtv_scf_price, "field 'mtvScfPrice'", TextView.class);
    target.mtvYtf = Utils.findRequiredViewAsType(source, R.id.mtv_ytf, "field 'mtvYtf'", TextView.class);
    target.mtvYtfinfo = Utils.findRequiredViewAsType(source, R.id.mtv_ytfinfo, "field 'mtvYtfinfo'", TextView.class);
    target.mtvYtfPrice = Utils.findRequiredViewAsType(source, R.id.mtv_ytf_price, "field 'mtvYtfPrice'", TextView.class);
    // These three pairs each bind an info view and a price view; initView writes only to the price
    // views.
    target.mtvFjlqinfo = Utils.findRequiredViewAsType(source, R.id.mtv_fjlqinfo, "field 'mtvFjlqinfo'", TextView.class);
    target.mtvFjlqPrice = Utils.findRequiredViewAsType(source, R.id.mtv_fjlq_price, "field 'mtvFjlqPrice'", TextView.class);
    target.mtvFjgsinfo = Utils.findRequiredViewAsType(source, R.id.mtv_fjgsinfo, "field 'mtvFjgsinfo'", TextView.class);
    target.mtvFjgsPrice = Utils.findRequiredViewAsType(source, R.id.mtv_fjgs_price, "field 'mtvFjgsPrice'", TextView.class);
    target.mtvFjtcinfo = Utils.findRequiredViewAsType(source, R.id.mtv_fjtcinfo, "field 'mtvFjtcinfo'", TextView.class);
    target.mtvFjtcPrice = Utils.findRequiredViewAsType(source, R.id.mtv_fjtc_price, "field 'mtvFjtcPrice'", TextView.class);
    // Filled in initView from getTotalFee with a 元 suffix.
    target.mtvTotalMoney = Utils.findRequiredViewAsType(source, R.id.mtv_totalMoney, "field 'mtvTotalMoney'", TextView.class);
    // These two views are hidden together in initView under start-fee billing.
    target.mtvBasebz = Utils.findRequiredViewAsType(source, R.id.mtv_basebz, "field 'mtvBasebz'", TextView.class);
    target.mtvBasebzPrice = Utils.findRequiredViewAsType(source, R.id.mtv_basebz_price, "field 'mtvBasebzPrice'", TextView.class);
    target.mtvWaitfeeinfo = Utils.findRequiredViewAsType(source, R.id.mtv_waitfeeinfo, "field 'mtvWaitfeeinfo'", TextView.class);
    target.mtvWaitfeePrice = Utils.findRequiredViewAsType(source, R.id.mtv_waitfee_price, "field 'mtvWaitfeePrice'", TextView.class);
    target.mtvWaitetime = Utils.findRequiredViewAsType(source, R.id.mtv_waitetime, "field 'mtvWaitetime'", TextView.class);
  }

  /**
   * Runs at most once per binding; afterwards the fragment's fields no longer point into the old
   * view tree.
   */
  @Override
  public void unbind() {
    FeeItemizationsFragment target = this.target;
    // A second unbind throws rather than silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any later call.
    this.target = null;

    // Every field bound in the constructor is nulled here in the same order; a field added to one
    // list must be added to the other.
    target.mtitlebar = null;
    target.mtvSr = null;
    target.mllShouru = null;
    target.mtvSsdd = null;
    target.mtvQbj = null;
    target.mtvQbjinfo = null;
    target.mtvQbPrice = null;
    target.mtvLcf = null;
    target.mtvLcfinfo = null;
    target.mtvLcfPrice = null;
    target.mtvScf = null;
    target.mtvScfinfo = null;
    target.mtvScfPrice = null;
    target.mtvYtf = null;
    target.mtvYtfinfo = null;
    target.mtvYtfPrice = null;
    target.mtvFjlqinfo = null;
    target.mtvFjlqPrice = null;
    target.mtvFjgsinfo = null;
    target.mtvFjgsPrice = null;
    target.mtvFjtcinfo = null;
    target.mtvFjtcPrice = null;
    target.mtvTotalMoney = null;
    target.mtvBasebz = null;
    target.mtvBasebzPrice = null;
    target.mtvWaitfeeinfo = null;
    target.mtvWaitfeePrice = null;
    target.mtvWaitetime = null;
  }
}
