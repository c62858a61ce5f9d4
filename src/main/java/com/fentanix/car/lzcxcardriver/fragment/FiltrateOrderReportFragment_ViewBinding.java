/*
 * Connects the order-report filter fragment's layout to that fragment in the ButterKnife binding
 * style. The constructor finds each view by id in the given root, stores it in the matching
 * fragment field, and for clickable views sends every click to the one target.onClick(View).
 * Clickable views are also kept in this object's own fields so that unbind() can take their
 * listeners off again. unbind() clears every fragment field and listener and can run only once per
 * binding.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

public class FiltrateOrderReportFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind() sets it to null, and the null check there is what catches a
   * second unbind.
   */
  public FiltrateOrderReportFragment target;

  /**
   * Each View field in this class holds a view that got a click listener, so unbind() can remove
   * it; views bound without a listener (title bar, choose layout, order list) have no field here.
   */
  public View startTimeView;

  public View endTimeView;

  public View okView;

  public View cancelView;

  public View ssView;

  public View yyView;

  public View jiejiView;

  public View reportView;

  public View noreportView;

  public View viewCancelView;

  public View resetView;

  public View setOkView;

  public View payedView;

  public View readypayView;

  /**
   * findRequiredView throws if source has no view with the id, and castView throws if the view is
   * not a TextView; the quoted string names the field and method in that error. The same
   * onClick(View) handles every button, so the fragment must tell them apart by the view it is
   * passed.
   */
  public FiltrateOrderReportFragment_ViewBinding(final FiltrateOrderReportFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mtv_start_time, "field 'mtvStartTime' and method 'onClick'");
    target.mtvStartTime = Utils.castView(view, R.id.mtv_start_time, "field 'mtvStartTime'", TextView.class);
    startTimeView = view;
    // DebouncingOnClickListener blocks further clicks on all bound views until a re-enable posted
    // to the main thread runs, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtv_end_time, "field 'mtvEndTime' and method 'onClick'");
    target.mtvEndTime = Utils.castView(view, R.id.mtv_end_time, "field 'mtvEndTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtv_ok, "field 'mtvOk' and method 'onClick'");
    target.mtvOk = Utils.castView(view, R.id.mtv_ok, "field 'mtvOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtv_cancel, "field 'mtvCancel' and method 'onClick'");
    target.mtvCancel = Utils.castView(view, R.id.mtv_cancel, "field 'mtvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtv_ss, "field 'mtvSs' and method 'onClick'");
    target.mtvSs = Utils.castView(view, R.id.mtv_ss, "field 'mtvSs'", TextView.class);
    ssView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtv_yy, "field 'mtvYy' and method 'onClick'");
    target.mtvYy = Utils.castView(view, R.id.mtv_yy, "field 'mtvYy'", TextView.class);
    yyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtv_jieji, "field 'mtvJieji' and method 'onClick'");
    target.mtvJieji = Utils.castView(view, R.id.mtv_jieji, "field 'mtvJieji'", TextView.class);
    jiejiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtv_report, "field 'mtvReport' and method 'onClick'");
    target.mtvReport = Utils.castView(view, R.id.mtv_report, "field 'mtvReport'", TextView.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtv_noreport, "field 'mtvNoreport' and method 'onClick'");
    target.mtvNoreport = Utils.castView(view, R.id.mtv_noreport, "field 'mtvNoreport'", TextView.class);
    noreportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title bar, mllChoose and mrlOrderflow are only looked up and cast; they get no listener,
    // so unbind() only nulls their fragment fields.
    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.mview_cancel, "field 'mviewCancel' and method 'onClick'");
    // mviewCancel is kept as a plain View with no cast, so any widget type may carry this id.
    target.mviewCancel = view;
    viewCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtv_reset, "field 'mtvReset' and method 'onClick'");
    target.mtvReset = Utils.castView(view, R.id.mtv_reset, "field 'mtvReset'", TextView.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtv_setOK, "field 'mtvSetOK' and method 'onClick'");
    target.mtvSetOK = Utils.castView(view, R.id.mtv_setOK, "field 'mtvSetOK'", TextView.class);
    setOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mllChoose = Utils.findRequiredViewAsType(source, R.id.mll_choose, "field 'mllChoose'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mtv_payed, "field 'mtvPayed' and method 'onClick'");
    target.mtvPayed = Utils.castView(view, R.id.mtv_payed, "field 'mtvPayed'", TextView.class);
    payedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtv_readypay, "field 'mtvReadypay' and method 'onClick'");
    target.mtvReadypay = Utils.castView(view, R.id.mtv_readypay, "field 'mtvReadypay'", TextView.class);
    readypayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mrlOrderflow = Utils.findRequiredViewAsType(source, R.id.mrl_orderflow, "field 'mrlOrderflow'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FiltrateOrderReportFragment target = this.target;
    // A second call lands here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the fragment's fields means that if a later line throws, a retry
    // still reports the bindings as cleared.
    this.target = null;

    target.mtvStartTime = null;
    target.mtvEndTime = null;
    target.mtvOk = null;
    target.mtvCancel = null;
    target.mtvSs = null;
    target.mtvYy = null;
    target.mtvJieji = null;
    target.mtvReport = null;
    target.mtvNoreport = null;
    target.mtitlebar = null;
    target.mviewCancel = null;
    target.mtvReset = null;
    target.mtvSetOK = null;
    target.mllChoose = null;
    target.mtvPayed = null;
    target.mtvReadypay = null;
    target.mrlOrderflow = null;

    // Every anonymous listener captured target, so removing them stops the views from keeping the
    // fragment reachable after unbind.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    ssView.setOnClickListener(null);
    ssView = null;
    yyView.setOnClickListener(null);
    yyView = null;
    jiejiView.setOnClickListener(null);
    jiejiView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    noreportView.setOnClickListener(null);
    noreportView = null;
    viewCancelView.setOnClickListener(null);
    viewCancelView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    setOkView.setOnClickListener(null);
    setOkView = null;
    payedView.setOnClickListener(null);
    payedView = null;
    readypayView.setOnClickListener(null);
    readypayView = null;
  }
}
