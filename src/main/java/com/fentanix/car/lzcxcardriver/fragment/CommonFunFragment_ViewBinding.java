/*
 * Connects CommonFunFragment to the views of its layout: each field is looked up by id under
 * source and cast to its type. Three views get click listeners that all call target.onClick.
 * unbind reverses this by nulling the fields and removing the listeners, and it may run only once.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;
import com.galrifen.trip.driver.R;

public class CommonFunFragment_ViewBinding implements Unbinder {
  public CommonFunFragment target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  public View viewOrderQuestionMore;

  public View viewOtherQuestionMore;

  public View viewTokefu;

  public CommonFunFragment_ViewBinding(final CommonFunFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is missing under source, so
    // the layout must contain every bound id.
    target.mvOrderMore = Utils.findRequiredView(source, R.id.mv_order_more, "field 'mvOrderMore'");
    target.mrlList1 = Utils.findRequiredViewAsType(source, R.id.mrl_list1, "field 'mrlList1'", RecyclerView.class);
    target.mvOtherMore = Utils.findRequiredView(source, R.id.mv_other_more, "field 'mvOtherMore'");
    target.mrlList2 = Utils.findRequiredViewAsType(source, R.id.mrl_list2, "field 'mrlList2'", RecyclerView.class);
    target.mcl1 = Utils.findRequiredViewAsType(source, R.id.mcl1, "field 'mcl1'", ConstraintLayout.class);
    target.mcl2 = Utils.findRequiredViewAsType(source, R.id.mcl2, "field 'mcl2'", ConstraintLayout.class);
    // mrl_list comes from com.belletor.im.R, which matches the @BindView on mrlList.
    target.mrlList = Utils.findRequiredViewAsType(source, com.belletor.im.R.id.mrl_list, "field 'mrlList'", RecyclerView.class);
    target.mllquestions = Utils.findRequiredViewAsType(source, R.id.mllquestions, "field 'mllquestions'", LinearLayout.class);
    target.metinput = Utils.findRequiredViewAsType(source, R.id.metinput, "field 'metinput'", ClearableEditTextWithIcon.class);
    target.mrlSearch = Utils.findRequiredViewAsType(source, R.id.mrl_search, "field 'mrlSearch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mll_order_questiong_more, "method 'onClick'");
    viewOrderQuestionMore = view;
    // DebouncingOnClickListener filters repeated clicks before handing the view to target.onClick,
    // which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mll_other_questiong_more, "method 'onClick'");
    viewOtherQuestionMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mrl_tokefu, "method 'onClick'");
    viewTokefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommonFunFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mvOrderMore = null;
    target.mrlList1 = null;
    target.mvOtherMore = null;
    target.mrlList2 = null;
    target.mcl1 = null;
    target.mcl2 = null;
    target.mrlList = null;
    target.mllquestions = null;
    target.metinput = null;
    target.mrlSearch = null;

    // Removing the listeners drops the references these views hold to the fragment through them.
    viewOrderQuestionMore.setOnClickListener(null);
    viewOrderQuestionMore = null;
    viewOtherQuestionMore.setOnClickListener(null);
    viewOtherQuestionMore = null;
    viewTokefu.setOnClickListener(null);
    viewTokefu = null;
  }
}
