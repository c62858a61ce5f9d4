/*
 * Looks up ReportReasonFragment's four views in the inflated layout and assigns them to its public
 * fields. unbind later nulls those fields, and it may run only once per binding.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import butterknife.internal.Utils;

public class ReportReasonFragment_ViewBinding implements Unbinder {
  public ReportReasonFragment target;

  public ReportReasonFragment_ViewBinding(ReportReasonFragment target, View source) {
    this.target = target;

    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    // The list's id comes from the R class of another module, not the app's own R.
    target.mrlList = Utils.findRequiredViewAsType(source, com.belletor.im.R.id.mrl_list, "field 'mrlList'", RecyclerView.class);
    target.mtvNext = Utils.findRequiredViewAsType(source, R.id.mtv_next, "field 'mtvNext'", TextView.class);
    target.metinput = Utils.findRequiredViewAsType(source, R.id.metinput, "field 'metinput'", ClearableEditTextWithIcon.class);
  }

  @Override
  public void unbind() {
    ReportReasonFragment target = this.target;
    // A second unbind call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitlebar = null;
    target.mrlList = null;
    target.mtvNext = null;
    target.metinput = null;
  }
}
