/*
 * Binds the views of a ListenOrderSetFragment layout into that fragment's fields and sends taps on
 * seven of them to its onClick method. The constructor looks up every id in the source view,
 * casting where a type is given, and keeps each clickable view in a field of its own. unbind then
 * nulls the fragment's fields and detaches those listeners. Bind once per inflated view, and call
 * unbind only once after that, because a second call finds target already null and throws.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements ButterKnife's Unbinder so the fragment can release all of these bindings through one
 * unbind call.
 */
public class ListenOrderSetFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is set in the constructor and cleared first in unbind, which relies
   * on its null state to detect a repeated unbind.
   */
  public ListenOrderSetFragment target;

  /**
   * Each clickable view is kept here only so unbind can remove the listener it was given. The
   * fragment's own fields can't serve, because unbind nulls them before it detaches listeners.
   */
  public View viewMlltoset1;

  public View viewMlltoset2;

  public View viewMlltoset3;

  public View viewMlltoset4;

  public View viewMlltoset6;

  public View viewMlltoset5;

  public View viewMtvNext;

  /**
   * source is the root searched for each id. ButterKnife's Utils throws IllegalStateException with
   * the quoted description when an id is absent, so the first missing view stops binding and
   * leaves the fragment with only the fields assigned so far.
   */
  public ListenOrderSetFragment_ViewBinding(final ListenOrderSetFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts the found view, so a layout element of another class fails
    // here, with a message naming the field, instead of later inside the fragment.
    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.mvCheckIcon = Utils.findRequiredViewAsType(source, R.id.mv_check_icon, "field 'mvCheckIcon'", ImageView.class);
    target.mtvLoading = Utils.findRequiredViewAsType(source, R.id.mtv_loading, "field 'mtvLoading'", TextView.class);
    // mv1 and the other mv and tips entries are stored as plain View because no narrower type is
    // requested.
    target.mv1 = Utils.findRequiredView(source, com.belletor.im.R.id.mv1, "field 'mv1'");
    target.mtv1 = Utils.findRequiredViewAsType(source, R.id.mtv1, "field 'mtv1'", TextView.class);
    target.mll1 = Utils.findRequiredViewAsType(source, R.id.mll1, "field 'mll1'", LinearLayout.class);
    target.tips1 = Utils.findRequiredView(source, R.id.tips1, "field 'tips1'");
    target.mtverrortitle1 = Utils.findRequiredViewAsType(source, R.id.mtverrortitle1, "field 'mtverrortitle1'", TextView.class);
    target.mtverrorinfo1 = Utils.findRequiredViewAsType(source, R.id.mtverrorinfo1, "field 'mtverrorinfo1'", TextView.class);
    // The description names both the field and onClick because this single lookup serves the field
    // assignment and the click handler. The same pattern repeats for every mlltoset row and for
    // mtvNext.
    view = Utils.findRequiredView(source, R.id.mlltoset1, "field 'mlltoset1' and method 'onClick'");
    // castView checks the view already found instead of searching source a second time.
    target.mlltoset1 = Utils.castView(view, R.id.mlltoset1, "field 'mlltoset1'", LinearLayout.class);
    viewMlltoset1 = view;
    // DebouncingOnClickListener calls doClick only when no other such listener has fired since the
    // main thread last re-enabled them. A quick double tap, even across two different rows,
    // therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six rows and the next button share the fragment's single onClick, which has to tell
        // them apart by view id.
        target.onClick(v);
      }
    });
    target.mclError1 = Utils.findRequiredViewAsType(source, R.id.mcl_error1, "field 'mclError1'", ConstraintLayout.class);
    target.mv2 = Utils.findRequiredView(source, R.id.mv2, "field 'mv2'");
    target.mtv2 = Utils.findRequiredViewAsType(source, R.id.mtv2, "field 'mtv2'", TextView.class);
    target.mll2 = Utils.findRequiredViewAsType(source, R.id.mll2, "field 'mll2'", LinearLayout.class);
    target.tips2 = Utils.findRequiredView(source, R.id.tips2, "field 'tips2'");
    target.mtverrortitle2 = Utils.findRequiredViewAsType(source, R.id.mtverrortitle2, "field 'mtverrortitle2'", TextView.class);
    target.mtverrorinfo2 = Utils.findRequiredViewAsType(source, R.id.mtverrorinfo2, "field 'mtverrorinfo2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mlltoset2, "field 'mlltoset2' and method 'onClick'");
    target.mlltoset2 = Utils.castView(view, R.id.mlltoset2, "field 'mlltoset2'", LinearLayout.class);
    viewMlltoset2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mclError2 = Utils.findRequiredViewAsType(source, R.id.mcl_error2, "field 'mclError2'", ConstraintLayout.class);
    target.mv3 = Utils.findRequiredView(source, R.id.mv3, "field 'mv3'");
    target.mtv3 = Utils.findRequiredViewAsType(source, R.id.mtv3, "field 'mtv3'", TextView.class);
    target.mll3 = Utils.findRequiredViewAsType(source, R.id.mll3, "field 'mll3'", LinearLayout.class);
    target.tips3 = Utils.findRequiredView(source, R.id.tips3, "field 'tips3'");
    target.mtverrortitle3 = Utils.findRequiredViewAsType(source, R.id.mtverrortitle3, "field 'mtverrortitle3'", TextView.class);
    target.mtverrorinfo3 = Utils.findRequiredViewAsType(source, R.id.mtverrorinfo3, "field 'mtverrorinfo3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mlltoset3, "field 'mlltoset3' and method 'onClick'");
    target.mlltoset3 = Utils.castView(view, R.id.mlltoset3, "field 'mlltoset3'", LinearLayout.class);
    viewMlltoset3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mclError3 = Utils.findRequiredViewAsType(source, R.id.mcl_error3, "field 'mclError3'", ConstraintLayout.class);
    target.mv4 = Utils.findRequiredView(source, R.id.mv4, "field 'mv4'");
    target.mtv4 = Utils.findRequiredViewAsType(source, R.id.mtv4, "field 'mtv4'", TextView.class);
    target.mll4 = Utils.findRequiredViewAsType(source, R.id.mll4, "field 'mll4'", LinearLayout.class);
    target.tips4 = Utils.findRequiredView(source, R.id.tips4, "field 'tips4'");
    target.mtverrortitle4 = Utils.findRequiredViewAsType(source, R.id.mtverrortitle4, "field 'mtverrortitle4'", TextView.class);
    target.mtverrorinfo4 = Utils.findRequiredViewAsType(source, R.id.mtverrorinfo4, "field 'mtverrorinfo4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mlltoset4, "field 'mlltoset4' and method 'onClick'");
    target.mlltoset4 = Utils.castView(view, R.id.mlltoset4, "field 'mlltoset4'", LinearLayout.class);
    viewMlltoset4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mclError4 = Utils.findRequiredViewAsType(source, R.id.mcl_error4, "field 'mclError4'", ConstraintLayout.class);
    target.mv5 = Utils.findRequiredView(source, R.id.mv5, "field 'mv5'");
    target.mtv5 = Utils.findRequiredViewAsType(source, R.id.mtv5, "field 'mtv5'", TextView.class);
    target.mll5 = Utils.findRequiredViewAsType(source, R.id.mll5, "field 'mll5'", LinearLayout.class);
    target.tips5 = Utils.findRequiredView(source, R.id.tips5, "field 'tips5'");
    target.mtverrortitle5 = Utils.findRequiredViewAsType(source, R.id.mtverrortitle5, "field 'mtverrortitle5'", TextView.class);
    target.mtverrorinfo6 = Utils.findRequiredViewAsType(source, R.id.mtverrorinfo6, "field 'mtverrorinfo6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mlltoset6, "field 'mlltoset6' and method 'onClick'");
    target.mlltoset6 = Utils.castView(view, R.id.mlltoset6, "field 'mlltoset6'", LinearLayout.class);
    viewMlltoset6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // viewNorecored and ondutystatus are standalone containers bound between the numbered groups.
    // Where they sit in this sequence only changes which missing id would be reported first.
    target.viewNorecored = Utils.findRequiredViewAsType(source, R.id.view_norecored, "field 'viewNorecored'", ConstraintLayout.class);
    target.mtverrorinfo5 = Utils.findRequiredViewAsType(source, R.id.mtverrorinfo5, "field 'mtverrorinfo5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mlltoset5, "field 'mlltoset5' and method 'onClick'");
    target.mlltoset5 = Utils.castView(view, R.id.mlltoset5, "field 'mlltoset5'", LinearLayout.class);
    viewMlltoset5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ondutystatus = Utils.findRequiredViewAsType(source, R.id.ondutystatus, "field 'ondutystatus'", ConstraintLayout.class);
    target.mclError5 = Utils.findRequiredViewAsType(source, R.id.mcl_error5, "field 'mclError5'", ConstraintLayout.class);
    // mtvNext is bound like the rows: a field plus onClick, with its view kept in viewMtvNext for
    // unbind.
    view = Utils.findRequiredView(source, R.id.mtv_next, "field 'mtvNext' and method 'onClick'");
    target.mtvNext = Utils.castView(view, R.id.mtv_next, "field 'mtvNext'", TextView.class);
    viewMtvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mv6 = Utils.findRequiredView(source, R.id.mv6, "field 'mv6'");
    target.mtv6 = Utils.findRequiredViewAsType(source, R.id.mtv6, "field 'mtv6'", TextView.class);
    target.mll6 = Utils.findRequiredViewAsType(source, R.id.mll6, "field 'mll6'", LinearLayout.class);
    target.tips6 = Utils.findRequiredView(source, R.id.tips6, "field 'tips6'");
    target.mtverrortitle6 = Utils.findRequiredViewAsType(source, R.id.mtverrortitle6, "field 'mtverrortitle6'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is cleared, so the rest of the method can still
    // null the fragment's members.
    ListenOrderSetFragment target = this.target;
    // Calling unbind twice throws here instead of reaching the already-nulled listener views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the view tree, so the views can be
    // collected while the fragment instance lives on. Any fragment code that reads them after this
    // point sees null.
    target.mtitlebar = null;
    target.mvCheckIcon = null;
    target.mtvLoading = null;
    target.mv1 = null;
    target.mtv1 = null;
    target.mll1 = null;
    target.tips1 = null;
    target.mtverrortitle1 = null;
    target.mtverrorinfo1 = null;
    target.mlltoset1 = null;
    target.mclError1 = null;
    target.mv2 = null;
    target.mtv2 = null;
    target.mll2 = null;
    target.tips2 = null;
    target.mtverrortitle2 = null;
    target.mtverrorinfo2 = null;
    target.mlltoset2 = null;
    target.mclError2 = null;
    target.mv3 = null;
    target.mtv3 = null;
    target.mll3 = null;
    target.tips3 = null;
    target.mtverrortitle3 = null;
    target.mtverrorinfo3 = null;
    target.mlltoset3 = null;
    target.mclError3 = null;
    target.mv4 = null;
    target.mtv4 = null;
    target.mll4 = null;
    target.tips4 = null;
    target.mtverrortitle4 = null;
    target.mtverrorinfo4 = null;
    target.mlltoset4 = null;
    target.mclError4 = null;
    target.mv5 = null;
    target.mtv5 = null;
    target.mll5 = null;
    target.tips5 = null;
    target.mtverrortitle5 = null;
    target.mtverrorinfo6 = null;
    target.mlltoset6 = null;
    target.viewNorecored = null;
    target.mtverrorinfo5 = null;
    target.mlltoset5 = null;
    target.ondutystatus = null;
    target.mclError5 = null;
    target.mtvNext = null;
    target.mv6 = null;
    target.mtv6 = null;
    target.mll6 = null;
    target.tips6 = null;
    target.mtverrortitle6 = null;

    // Each anonymous listener holds the fragment, so the listeners are removed from the kept
    // views. Without this, those views would keep the fragment reachable.
    viewMlltoset1.setOnClickListener(null);
    viewMlltoset1 = null;
    viewMlltoset2.setOnClickListener(null);
    viewMlltoset2 = null;
    viewMlltoset3.setOnClickListener(null);
    viewMlltoset3 = null;
    viewMlltoset4.setOnClickListener(null);
    viewMlltoset4 = null;
    viewMlltoset6.setOnClickListener(null);
    viewMlltoset6 = null;
    viewMlltoset5.setOnClickListener(null);
    viewMlltoset5 = null;
    viewMtvNext.setOnClickListener(null);
    viewMtvNext = null;
  }
}
