package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;
import com.fentanix.car.lzcxcardriver.view.SettingBar;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import d.c.b_2;
import d.c.c_2;

/**
 * Binds eleven views and sends clicks on mset_yinsi and mtv_next to onClick. Those two views are
 * kept in fields so unbind can remove their listeners.
 */
public class ReportedDriveFragment_ViewBinding implements Unbinder {
  public ReportedDriveFragment target;

  public View msetYinsiView;
  public View mtvNextView;

  public ReportedDriveFragment_ViewBinding(final ReportedDriveFragment target, View source) {
    this.target = target;

    View view;
    target.mtitlebar = c_2.c(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.mtvOrderno = c_2.c(source, R.id.mtvOrderno, "field 'mtvOrderno'", TextView.class);
    target.mtvOrderTime = c_2.c(source, R.id.mtvOrderTime, "field 'mtvOrderTime'", TextView.class);
    target.mv3 = c_2.b(source, R.id.mv_3, "field 'mv3'");
    target.mtvStartAdr = c_2.c(source, R.id.mtv_start_adr, "field 'mtvStartAdr'", TextView.class);
    target.mv4 = c_2.b(source, R.id.mv_4, "field 'mv4'");
    target.mtvEndAdr = c_2.c(source, R.id.mtv_end_adr, "field 'mtvEndAdr'", TextView.class);
    view = source;
    // The same view is looked up, cast into the field and saved, so the listener and the field
    // refer to one object.
    view = c_2.b(view, R.id.mset_yinsi, "field 'msetYinsi' and method 'onClick'");
    target.msetYinsi = c_2.a(view, R.id.mset_yinsi, "field 'msetYinsi'", SettingBar.class);
    msetYinsiView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = source;
    view = c_2.b(view, R.id.mtv_next, "field 'mtvNext' and method 'onClick'");
    target.mtvNext = c_2.a(view, R.id.mtv_next, "field 'mtvNext'", TextView.class);
    mtvNextView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    target.metinput = c_2.c(source, R.id.metinput, "field 'metinput'", ClearableEditTextWithIcon.class);
    target.mfList = c_2.c(source, R.id.mf_list, "field 'mfList'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ReportedDriveFragment target = this.target;
    // A second unbind throws instead of clearing twice.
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

    // The listeners are removed through the saved views, because the target's fields have already
    // been set to null above.
    msetYinsiView.setOnClickListener(null);
    msetYinsiView = null;
    mtvNextView.setOnClickListener(null);
    mtvNextView = null;
  }
}
