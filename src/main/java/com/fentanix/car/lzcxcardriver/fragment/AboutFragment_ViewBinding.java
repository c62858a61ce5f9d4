/*
 * Binds the About fragment's title bar, three setting rows and version text, and connects each of
 * the three rows to the fragment's onClick. The clickable rows are also kept in fields of their
 * own so unbind can remove their listeners. unbind nulls the fragment's fields and detaches those
 * listeners. A second unbind throws. The class implements Unbinder directly, so there is no base
 * binding to call.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fentanix.car.lzcxcardriver.view.SettingBar;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import app.binding.ClickListener;
import app.binding.ViewFinder;

public class AboutFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  public AboutFragment target;

  /**
   * Only the three clickable rows are kept; the title bar and the version text get no listener and
   * need no cleanup beyond nulling.
   */
  public View msetAccountView;

  public View msetYinsiView;

  public View msetUpdateView;

  public AboutFragment_ViewBinding(final AboutFragment fragment, View source) {
    this.target = fragment;
    // Unlike the send-order binding, the title bar here is bound as a field only, with no click
    // listener.
    fragment.mtitlebar = ViewFinder.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    View view;
    view = ViewFinder.findRequiredView(source, R.id.mset_account, "field 'msetAccount' and method 'onClick'");
    fragment.msetAccount = ViewFinder.castView(view, R.id.mset_account, "field 'msetAccount'", SettingBar.class);
    msetAccountView = view;
    // All three rows call the same onClick, which chooses its action by view id.
    view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View clickedView) {
            fragment.onClick(clickedView);
        }
    });
    view = ViewFinder.findRequiredView(source, R.id.mset_yinsi, "field 'msetYinsi' and method 'onClick'");
    fragment.msetYinsi = ViewFinder.castView(view, R.id.mset_yinsi, "field 'msetYinsi'", SettingBar.class);
    msetYinsiView = view;
    view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View clickedView) {
            fragment.onClick(clickedView);
        }
    });
    view = ViewFinder.findRequiredView(source, R.id.mset_update, "field 'msetUpdate' and method 'onClick'");
    fragment.msetUpdate = ViewFinder.castView(view, R.id.mset_update, "field 'msetUpdate'", SettingBar.class);
    msetUpdateView = view;
    view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View clickedView) {
            fragment.onClick(clickedView);
        }
    });
    fragment.mtvVersioninfo = ViewFinder.findRequiredViewAsType(source, R.id.mtv_versioninfo, "field 'mtvVersioninfo'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutFragment son = this.target;
    // A second unbind fails here, before any field is touched.
    if (son == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    son.mtitlebar = null;
    son.msetAccount = null;
    son.msetYinsi = null;
    son.msetUpdate = null;
    son.mtvVersioninfo = null;
    // Detaching the listeners drops the references from the views to the anonymous listeners that
    // capture the fragment.
    this.msetAccountView.setOnClickListener(null);
    this.msetAccountView = null;
    this.msetYinsiView.setOnClickListener(null);
    this.msetYinsiView = null;
    this.msetUpdateView.setOnClickListener(null);
    this.msetUpdateView = null;
  }
}
