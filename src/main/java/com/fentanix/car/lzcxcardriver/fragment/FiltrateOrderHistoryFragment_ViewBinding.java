/*
 * Binds the views of the fragment's layout to FiltrateOrderHistoryFragment's fields and sends
 * clicks on thirteen of them to that fragment's single onClick method. The constructor finds each
 * view by id, casts it where the field is typed, and stores each clickable view in its own field.
 * unbind later uses those fields to remove the listeners. unbind may run only once, after the
 * constructor, and it clears both the fragment's fields and this object's references.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the fragment and every view that got a click listener, so that unbind can undo exactly
 * what the constructor set up.
 */
public class FiltrateOrderHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  public FiltrateOrderHistoryFragment target;

  /**
   * Each of these View fields keeps the same object that was stored into the fragment, so unbind
   * can detach its listener.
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

  public View cancelMaskView;

  public View resetView;

  public View setOkView;

  public View payedView;

  /**
   * Any id missing from source makes the constructor throw, so source must be the inflated root of
   * the matching layout.
   */
  public FiltrateOrderHistoryFragment_ViewBinding(final FiltrateOrderHistoryFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted description is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.mtv_start_time, "field 'mtvStartTime' and method 'onClick'");
    // castView checks that the found view is a TextView, so a layout that changes the widget type
    // fails here with that description.
    target.mtvStartTime = Utils.castView(view, R.id.mtv_start_time, "field 'mtvStartTime'", TextView.class);
    startTimeView = view;
    // The debouncing listener drops a repeat click that arrives before the first has been handled,
    // so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All thirteen listeners call the same onClick, which must tell the sources apart by view
        // id.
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
    // The title bar gets no listener, so no View field keeps it and unbind only nulls the fragment
    // field.
    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    // This view is stored without a cast because the fragment field is a plain View.
    view = Utils.findRequiredView(source, R.id.mview_cancel, "field 'mviewCancel' and method 'onClick'");
    target.mviewCancel = view;
    cancelMaskView = view;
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
    // The layout container and the RecyclerView below are bound by type only, with no click
    // handling.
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
    target.mrlOrderflow = Utils.findRequiredViewAsType(source, R.id.mrl_orderflow, "field 'mrlOrderflow'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local first and the field is then nulled, so a second unbind call
    // hits the null check and throws.
    FiltrateOrderHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the views be released even if the fragment outlives its
    // layout.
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
    target.mrlOrderflow = null;

    // Each listener is removed before its reference is dropped, so a view that is still alive no
    // longer calls into the fragment.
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
    cancelMaskView.setOnClickListener(null);
    cancelMaskView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    setOkView.setOnClickListener(null);
    setOkView = null;
    payedView.setOnClickListener(null);
    payedView = null;
  }
}
