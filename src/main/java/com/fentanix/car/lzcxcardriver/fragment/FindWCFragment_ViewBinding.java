/*
 * Wires the views of FindWCFragment's layout into the fragment's fields and routes clicks on the
 * mcd_guiwei card to the fragment's no-argument onClick. It is built on
 * BaiDuMapBaseFragment_ViewBinding, so the parent binds its own views first. On unbind, this class
 * clears its fields and listener and then hands off to the parent.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentanix.car.lzcxcardriver.base.BaiDuMapBaseFragment_ViewBinding;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

public class FindWCFragment_ViewBinding extends BaiDuMapBaseFragment_ViewBinding {
  public FindWCFragment target;

  public View mcdGuiweiView;

  public FindWCFragment_ViewBinding(final FindWCFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.mllGuiwei = Utils.findRequiredViewAsType(source, R.id.mll_guiwei, "field 'mllGuiwei'", LinearLayout.class);
    // One lookup serves both the mcdGuiwei field and the click listener. The raw view is kept in
    // mcdGuiweiView so unbind can detach the listener later.
    view = Utils.findRequiredView(source, R.id.mcd_guiwei, "field 'mcdGuiwei' and method 'onClick'");
    target.mcdGuiwei = Utils.castView(view, R.id.mcd_guiwei, "field 'mcdGuiwei'", CardView.class);
    mcdGuiweiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClick_p0) {
        target.onClick();
      }
    });
    target.mrlList = Utils.findRequiredViewAsType(source, com.belletor.im.R.id.mrl_list, "field 'mrlList'", RecyclerView.class);
    target.mclTakephoto = Utils.findRequiredViewAsType(source, R.id.mcl_takephoto, "field 'mclTakephoto'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    FindWCFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitlebar = null;
    target.mllGuiwei = null;
    target.mcdGuiwei = null;
    target.mrlList = null;
    target.mclTakephoto = null;

    mcdGuiweiView.setOnClickListener(null);
    mcdGuiweiView = null;

    // Calling the parent last releases the base fragment's bindings only after this class's own
    // bindings are gone.
    super.unbind();
  }
}
