/*
 * Binds the send-order fragment's views to its fields and sends taps on the title bar, the start
 * and end address texts and five buttons to the fragment's single onClick. The constructor calls
 * the base map binding first, then looks up each of this layout's views in the same source view.
 * Each clickable view is kept in a field of its own. unbind nulls the fragment's fields, removes
 * the listeners through those kept views, and hands over to the base unbind last.
 */
package com.fentanix.car.lzcxcardriver.base;

import android.view.View;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import app.binding.ClickListener;
import app.binding.ViewFinder;

public class SendOrderFragment_ViewBinding extends BaiDuMapBaseFragment_ViewBinding {
  /**
   * The fragment whose fields this binding fills; unbind sets it to null, and a second unbind call
   * checks for that null.
   */
  public SendOrderFragment target;

  /**
   * Each *View field keeps the clickable view apart from the fragment's typed field, so unbind can
   * still reach it to remove its listener after the fragment's fields are nulled.
   */
  public View mtitlebarView;

  public View mtvStartadrView;

  public View mtvEndadrView;

  public View mbtn1View;

  public View mbtn2View;

  public View mbtn3View;

  public View mbtn4View;

  public View mbtn5View;

  public SendOrderFragment_ViewBinding(final SendOrderFragment fragment, View source) {
    // The base binding runs against the same source before any of this layout's views are looked
    // up.
    super(fragment, source);
    this.target = fragment;
    View view;
    view = ViewFinder.findRequiredView(source, R.id.mtitlebar, "field 'mtitlebar' and method 'onClick'");
    fragment.mtitlebar = ViewFinder.castView(view, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    mtitlebarView = view;
    // Every listener here calls the same fragment.onClick, so that method must tell the sources
    // apart by the clicked view's id.
    view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View clickedView) {
            fragment.onClick(clickedView);
        }
    });
    // This id comes from com.belletor.im.R, not the app's R, so that module's id must be present in
    // this layout.
    fragment.center = ViewFinder.findRequiredViewAsType(source, com.belletor.im.R.id.center, "field 'center'", Space.class);
    // mvTag is bound as a plain View, with no cast and no click listener.
    fragment.mvTag = ViewFinder.findRequiredView(source, R.id.mv_tag, "field 'mvTag'");
    view = ViewFinder.findRequiredView(source, R.id.mtv_startadr, "field 'mtvStartadr' and method 'onClick'");
    fragment.mtvStartadr = ViewFinder.castView(view, R.id.mtv_startadr, "field 'mtvStartadr'", TextView.class);
    mtvStartadrView = view;
    view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View clickedView) {
            fragment.onClick(clickedView);
        }
    });
    view = ViewFinder.findRequiredView(source, R.id.mtv_endadr, "field 'mtvEndadr' and method 'onClick'");
    fragment.mtvEndadr = ViewFinder.castView(view, R.id.mtv_endadr, "field 'mtvEndadr'", TextView.class);
    mtvEndadrView = view;
    view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View clickedView) {
            fragment.onClick(clickedView);
        }
    });
    // The five buttons follow the same find, cast, keep and listen steps as the address texts.
    view = ViewFinder.findRequiredView(source, R.id.mbtn1, "field 'mbtn1' and method 'onClick'");
    fragment.mbtn1 = ViewFinder.castView(view, R.id.mbtn1, "field 'mbtn1'", Button.class);
    mbtn1View = view;
    view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View clickedView) {
            fragment.onClick(clickedView);
        }
    });
    view = ViewFinder.findRequiredView(source, R.id.mbtn2, "field 'mbtn2' and method 'onClick'");
    fragment.mbtn2 = ViewFinder.castView(view, R.id.mbtn2, "field 'mbtn2'", Button.class);
    mbtn2View = view;
    view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View clickedView) {
            fragment.onClick(clickedView);
        }
    });
    view = ViewFinder.findRequiredView(source, R.id.mbtn3, "field 'mbtn3' and method 'onClick'");
    fragment.mbtn3 = ViewFinder.castView(view, R.id.mbtn3, "field 'mbtn3'", Button.class);
    mbtn3View = view;
    view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View clickedView) {
            fragment.onClick(clickedView);
        }
    });
    view = ViewFinder.findRequiredView(source, R.id.mbtn4, "field 'mbtn4' and method 'onClick'");
    fragment.mbtn4 = ViewFinder.castView(view, R.id.mbtn4, "field 'mbtn4'", Button.class);
    mbtn4View = view;
    view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View clickedView) {
            fragment.onClick(clickedView);
        }
    });
    view = ViewFinder.findRequiredView(source, R.id.mbtn5, "field 'mbtn5' and method 'onClick'");
    fragment.mbtn5 = ViewFinder.castView(view, R.id.mbtn5, "field 'mbtn5'", Button.class);
    mbtn5View = view;
    view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View clickedView) {
            fragment.onClick(clickedView);
        }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is nulled, so the fragment's fields can
    // still be cleared through it below.
    SendOrderFragment son = this.target;
    if (son == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    // center and mvTag have no kept view, because nothing listens to them; nulling the fragment
    // field is all they need.
    son.mtitlebar = null;
    son.center = null;
    son.mvTag = null;
    son.mtvStartadr = null;
    son.mtvEndadr = null;
    son.mbtn1 = null;
    son.mbtn2 = null;
    son.mbtn3 = null;
    son.mbtn4 = null;
    son.mbtn5 = null;
    // Removing each listener stops the view from holding the anonymous listener, which captures
    // the fragment.
    this.mtitlebarView.setOnClickListener(null);
    this.mtitlebarView = null;
    this.mtvStartadrView.setOnClickListener(null);
    this.mtvStartadrView = null;
    this.mtvEndadrView.setOnClickListener(null);
    this.mtvEndadrView = null;
    this.mbtn1View.setOnClickListener(null);
    this.mbtn1View = null;
    this.mbtn2View.setOnClickListener(null);
    this.mbtn2View = null;
    this.mbtn3View.setOnClickListener(null);
    this.mbtn3View = null;
    this.mbtn4View.setOnClickListener(null);
    this.mbtn4View = null;
    this.mbtn5View.setOnClickListener(null);
    this.mbtn5View = null;
    // The base binding is cleared only after this class's own fields and listeners.
    super.unbind();
  }
}
