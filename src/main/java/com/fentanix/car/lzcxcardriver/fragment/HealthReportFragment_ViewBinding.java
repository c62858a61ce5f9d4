/*
 * Connects HealthReportFragment to its layout by finding views by ID and attaching debounced click
 * listeners to six of them, all of which forward to the fragment's single onClick, which tells
 * them apart by view ID. The three image views serve as both fields and click targets. The status
 * row, vaccination row and next button are only click targets and are kept only in this class.
 * unbind nulls the fragment's fields, then detaches and drops each stored listener view; calling
 * it twice throws IllegalStateException.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;

public class HealthReportFragment_ViewBinding implements Unbinder {
  public HealthReportFragment target;

  /**
   * Each of the six ...View fields holds a clickable view so unbind can remove its listener; all
   * of them are set in the constructor.
   */
  public View mivPhotoView;

  public View mivHeathCodeView;

  public View mivHeathJiezhongView;

  public View mllChooseHealthStatusView;

  public View mllVaccinationView;

  public View mtvNextView;

  public HealthReportFragment_ViewBinding(final HealthReportFragment target, View source) {
    this.target = target;

    View view;
    // Finding the view once and then casting it lets one lookup serve both the ImageView field and
    // the listener. The description names both uses, so a missing ID produces an error that says
    // what needed it.
    view = Utils.findRequiredView(source, R.id.miv_photo, "field 'mivPhoto' and method 'onClick'");
    target.mivPhoto = Utils.castView(view, R.id.miv_photo, "field 'mivPhoto'", ImageView.class);
    mivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_heath_code, "field 'mivHeathCode' and method 'onClick'");
    target.mivHeathCode = Utils.castView(view, R.id.miv_heath_code, "field 'mivHeathCode'", ImageView.class);
    mivHeathCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mtvHealthStatus = Utils.findRequiredViewAsType(source, R.id.mtv_health_status, "field 'mtvHealthStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.miv_heath_jiezhong, "field 'mivHeathJiezhong' and method 'onClick'");
    target.mivHeathJiezhong = Utils.castView(view, R.id.miv_heath_jiezhong, "field 'mivHeathJiezhong'", ImageView.class);
    mivHeathJiezhongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mtvVaccination = Utils.findRequiredViewAsType(source, R.id.mtv_vaccination, "field 'mtvVaccination'", TextView.class);
    target.metBodyTemperature = Utils.findRequiredViewAsType(source, R.id.met_body_temperature, "field 'metBodyTemperature'", EditText.class);
    // The fragment has no field for these three views, so they are found only to receive the
    // listener.
    view = Utils.findRequiredView(source, R.id.mll_choose_health_status, "method 'onClick'");
    mllChooseHealthStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mll_vaccination, "method 'onClick'");
    mllVaccinationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtv_next, "method 'onClick'");
    mtvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HealthReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything makes any later unbind fail at the check above
    // instead of touching the views again.
    this.target = null;

    target.mivPhoto = null;
    target.mivHeathCode = null;
    target.mtvHealthStatus = null;
    target.mivHeathJiezhong = null;
    target.mtvVaccination = null;
    target.metBodyTemperature = null;

    // Listeners are removed through the views stored here, which are still set even though the
    // fragment's fields were already nulled.
    mivPhotoView.setOnClickListener(null);
    mivPhotoView = null;
    mivHeathCodeView.setOnClickListener(null);
    mivHeathCodeView = null;
    mivHeathJiezhongView.setOnClickListener(null);
    mivHeathJiezhongView = null;
    mllChooseHealthStatusView.setOnClickListener(null);
    mllChooseHealthStatusView = null;
    mllVaccinationView.setOnClickListener(null);
    mllVaccinationView = null;
    mtvNextView.setOnClickListener(null);
    mtvNextView = null;
  }
}
