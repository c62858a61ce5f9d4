/*
 * Binds ReportedDriveFragment's views by id. It routes clicks on the reason bar and on Next to
 * target.onClick through ButterKnife's debouncing listener. unbind nulls each field and removes
 * both click listeners, and it may run only once.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;
import com.fentanix.car.lzcxcardriver.view.SettingBar;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReportedDriveFragment_ViewBinding implements Unbinder {
  public ReportedDriveFragment target;

  /**
   * These two views are kept so that unbind can detach their click listeners.
   */
  public View msetYinsiView;
  public View mtvNextView;

  public ReportedDriveFragment_ViewBinding(final ReportedDriveFragment target, View source) {
    this.target = target;

    View view;
    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.mtvOrderno = Utils.findRequiredViewAsType(source, R.id.mtvOrderno, "field 'mtvOrderno'", TextView.class);
    target.mtvOrderTime = Utils.findRequiredViewAsType(source, R.id.mtvOrderTime, "field 'mtvOrderTime'", TextView.class);
    target.mv3 = Utils.findRequiredView(source, R.id.mv_3, "field 'mv3'");
    target.mtvStartAdr = Utils.findRequiredViewAsType(source, R.id.mtv_start_adr, "field 'mtvStartAdr'", TextView.class);
    target.mv4 = Utils.findRequiredView(source, R.id.mv_4, "field 'mv4'");
    target.mtvEndAdr = Utils.findRequiredViewAsType(source, R.id.mtv_end_adr, "field 'mtvEndAdr'", TextView.class);
    // view is reset to source before each lookup, so every id is searched from the root layout.
    view = source;
    view = Utils.findRequiredView(view, R.id.mset_yinsi, "field 'msetYinsi' and method 'onClick'");
    target.msetYinsi = Utils.castView(view, R.id.mset_yinsi, "field 'msetYinsi'", SettingBar.class);
    msetYinsiView = view;
    // DebouncingOnClickListener drops clicks that follow too soon after another. onClick then
    // applies ClickUtils.isFastClick as a second filter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = source;
    view = Utils.findRequiredView(view, R.id.mtv_next, "field 'mtvNext' and method 'onClick'");
    target.mtvNext = Utils.castView(view, R.id.mtv_next, "field 'mtvNext'", TextView.class);
    mtvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.metinput = Utils.findRequiredViewAsType(source, R.id.metinput, "field 'metinput'", ClearableEditTextWithIcon.class);
    target.mfList = Utils.findRequiredViewAsType(source, R.id.mf_list, "field 'mfList'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ReportedDriveFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitlebar = null;
    target.mtvOrderno = null;
    target.mtvOrderTime = null;
    target.mv3 = null;
    target.mtvStartAdr = null;
    target.mv4 = null;
    target.mtvEndAdr = null;
    target.msetYinsi = null;
    target.mtvNext = null;
    target.metinput = null;
    target.mfList = null;

    // Clearing the listeners drops their references to the fragment.
    msetYinsiView.setOnClickListener(null);
    msetYinsiView = null;
    mtvNextView.setOnClickListener(null);
    mtvNextView = null;
  }
}
