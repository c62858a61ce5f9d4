/*
 * Connects InputCarInfoFragment's fields to views found in an inflated layout and routes taps on
 * thirteen of those views to the fragment's onClick. The constructor walks the layout ids in a
 * fixed order. Plain lookups fill display and input fields, while each clickable view is also
 * cast, kept in a field of this class and given a listener that forwards the tapped view. unbind
 * reverses this once: it clears every fragment field it set, then detaches the thirteen listeners
 * through the kept references, and a second call throws.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * It implements ButterKnife's Unbinder, so the fragment can release every binding through one
 * unbind call.
 */
public class InputCarInfoFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears this first, and a null value here makes a repeated unbind throw instead of
   * clearing the fields twice.
   */
  public InputCarInfoFragment target;

  /**
   * Each of the thirteen fields ending in View holds a clickable view as it was found, so unbind
   * can remove its listener without relying on the fragment's own field.
   */
  public View mllOnlineTypeView;

  public View mllChoose1View;

  public View mllChoose2View;

  public View mllChoose3View;

  public View mtvNextView;

  public View mrlIdCard1View;

  public View mrlIdCard2View;

  public View mrlDriveId1View;

  public View mrlOnlineDriveIdView;

  public View mrlInsuranceView;

  public View mllChooseUsertypeView;

  public View mllChoosecarRegisterDateView;

  public View mllChooseOnlinecardstarttimeView;

  /**
   * Lookups run in layout order, and a missing id or a wrong type throws, which stops the
   * constructor at that view while fields and listeners set before the failure stay in place.
   */
  public InputCarInfoFragment_ViewBinding(final InputCarInfoFragment target, View source) {
    this.target = target;

    View view;
    // mtitlebar uses the project's TitleBar class; findRequiredViewAsType finds it and checks its
    // type in one step.
    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.mtv2 = Utils.findRequiredViewAsType(source, R.id.mtv_2, "field 'mtv2'", TextView.class);
    target.mtv3 = Utils.findRequiredViewAsType(source, R.id.mtv_3, "field 'mtv3'", TextView.class);
    // The line views are taken as plain View, so no type check is made on them.
    target.mline1 = Utils.findRequiredView(source, R.id.mline1, "field 'mline1'");
    target.mivIdCard1 = Utils.findRequiredViewAsType(source, R.id.miv_IdCard1, "field 'mivIdCard1'", ImageView.class);
    target.mivIdCard2 = Utils.findRequiredViewAsType(source, R.id.miv_IdCard2, "field 'mivIdCard2'", ImageView.class);
    target.mtv4 = Utils.findRequiredViewAsType(source, R.id.mtv_4, "field 'mtv4'", TextView.class);
    target.mtv5 = Utils.findRequiredViewAsType(source, R.id.mtv_5, "field 'mtv5'", TextView.class);
    target.mline2 = Utils.findRequiredView(source, R.id.mline2, "field 'mline2'");
    target.mivMrlDriveId1 = Utils.findRequiredViewAsType(source, R.id.miv_mrl_driveId1, "field 'mivMrlDriveId1'", ImageView.class);
    target.mtv6 = Utils.findRequiredViewAsType(source, R.id.mtv_6, "field 'mtv6'", TextView.class);
    // This is the first clickable view: the raw view is looked up, then cast for the fragment
    // field, then kept here and given a listener. The remaining twelve clickable views follow the
    // same three steps.
    view = Utils.findRequiredView(source, R.id.mll_online_type, "field 'mllOnlineType' and method 'onClick'");
    target.mllOnlineType = Utils.castView(view, R.id.mll_online_type, "field 'mllOnlineType'", LinearLayout.class);
    mllOnlineTypeView = view;
    // Every listener forwards the tapped view to the same onClick, so that method must tell the
    // thirteen sources apart by view id. Debouncing ignores a click that arrives before the
    // previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mline3 = Utils.findRequiredView(source, R.id.mline3, "field 'mline3'");
    target.mivOnlineDriveId = Utils.findRequiredViewAsType(source, R.id.miv_onlineDriveId, "field 'mivOnlineDriveId'", ImageView.class);
    target.mtv8 = Utils.findRequiredViewAsType(source, R.id.mtv_8, "field 'mtv8'", TextView.class);
    target.mivInsurance = Utils.findRequiredViewAsType(source, R.id.miv_insurance, "field 'mivInsurance'", ImageView.class);
    // mll8, like the other row LinearLayouts without a listener, is only looked up and typed.
    target.mll8 = Utils.findRequiredViewAsType(source, R.id.mll_8, "field 'mll8'", LinearLayout.class);
    // The editable fields use ClearableEditTextWithIcon, and the lookup throws if the layout
    // declares a different class for this id.
    target.metMllCarNo = Utils.findRequiredViewAsType(source, R.id.met_mll_CarNo, "field 'metMllCarNo'", ClearableEditTextWithIcon.class);
    target.mllCarNo = Utils.findRequiredViewAsType(source, R.id.mll_CarNo, "field 'mllCarNo'", LinearLayout.class);
    // metCarType is bound as a TextView, not as the clearable editable type, so only TextView
    // methods are reachable through it.
    target.metCarType = Utils.findRequiredViewAsType(source, R.id.met_carType, "field 'metCarType'", TextView.class);
    // mll_choose1, mll_choose2 and mll_choose3 each get a fragment field and a listener, and all
    // their clicks reach the shared onClick.
    view = Utils.findRequiredView(source, R.id.mll_choose1, "field 'mllChoose1' and method 'onClick'");
    target.mllChoose1 = Utils.castView(view, R.id.mll_choose1, "field 'mllChoose1'", LinearLayout.class);
    mllChoose1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mllCarType = Utils.findRequiredViewAsType(source, R.id.mll_carType, "field 'mllCarType'", LinearLayout.class);
    // metCardid is likewise a plain TextView, while metMllCarNo above is the clearable editable
    // type.
    target.metCardid = Utils.findRequiredViewAsType(source, R.id.met_cardid, "field 'metCardid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mll_choose2, "field 'mllChoose2' and method 'onClick'");
    target.mllChoose2 = Utils.castView(view, R.id.mll_choose2, "field 'mllChoose2'", LinearLayout.class);
    mllChoose2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mllCardColor = Utils.findRequiredViewAsType(source, R.id.mll_cardColor, "field 'mllCardColor'", LinearLayout.class);
    target.mtvCarPtype = Utils.findRequiredViewAsType(source, R.id.mtv_carPtype, "field 'mtvCarPtype'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mll_choose3, "field 'mllChoose3' and method 'onClick'");
    target.mllChoose3 = Utils.castView(view, R.id.mll_choose3, "field 'mllChoose3'", LinearLayout.class);
    mllChoose3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mllCarPtype = Utils.findRequiredViewAsType(source, R.id.mll_carPtype, "field 'mllCarPtype'", LinearLayout.class);
    // mtvOnlineno is checked against ClearableEditTextWithIcon despite its mtv prefix; the class
    // passed here, not the name, decides the check.
    target.mtvOnlineno = Utils.findRequiredViewAsType(source, R.id.mtv_onlineno, "field 'mtvOnlineno'", ClearableEditTextWithIcon.class);
    // mtvNext is a TextView that is also a click source, so it is both cast for the fragment and
    // kept in mtvNextView.
    view = Utils.findRequiredView(source, R.id.mtv_next, "field 'mtvNext' and method 'onClick'");
    target.mtvNext = Utils.castView(view, R.id.mtv_next, "field 'mtvNext'", TextView.class);
    mtvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of the five card groups is bound as a preview ImageView, then a FrameLayout, then the
    // clickable CardView. The same pattern repeats for mrlIdCard2, mrlDriveId1, mrlOnlineDriveId
    // and mrlInsurance.
    target.mivIdCard1show = Utils.findRequiredViewAsType(source, R.id.miv_IdCard1show, "field 'mivIdCard1show'", ImageView.class);
    target.mfShow1 = Utils.findRequiredViewAsType(source, R.id.mf_show1, "field 'mfShow1'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.mrl_IdCard1, "field 'mrlIdCard1' and method 'onClick'");
    // The clickable cards are cast to CardView, so a layout that gives these ids another container
    // type fails here.
    target.mrlIdCard1 = Utils.castView(view, R.id.mrl_IdCard1, "field 'mrlIdCard1'", CardView.class);
    mrlIdCard1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mivIdCard2show = Utils.findRequiredViewAsType(source, R.id.miv_IdCard2show, "field 'mivIdCard2show'", ImageView.class);
    target.mfShow2 = Utils.findRequiredViewAsType(source, R.id.mf_show2, "field 'mfShow2'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.mrl_IdCard2, "field 'mrlIdCard2' and method 'onClick'");
    target.mrlIdCard2 = Utils.castView(view, R.id.mrl_IdCard2, "field 'mrlIdCard2'", CardView.class);
    mrlIdCard2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ConstraintLayout containers are bound between the card groups and get no listeners.
    target.mclXingshicard = Utils.findRequiredViewAsType(source, R.id.mcl_xingshicard, "field 'mclXingshicard'", ConstraintLayout.class);
    target.mrlDriveId1show = Utils.findRequiredViewAsType(source, R.id.mrl_driveId1show, "field 'mrlDriveId1show'", ImageView.class);
    target.mfShow3 = Utils.findRequiredViewAsType(source, R.id.mf_show3, "field 'mfShow3'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.mrl_driveId1, "field 'mrlDriveId1' and method 'onClick'");
    target.mrlDriveId1 = Utils.castView(view, R.id.mrl_driveId1, "field 'mrlDriveId1'", CardView.class);
    mrlDriveId1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mclCarinfo = Utils.findRequiredViewAsType(source, R.id.mcl_carinfo, "field 'mclCarinfo'", ConstraintLayout.class);
    target.mrlOnlineDriveIdshow = Utils.findRequiredViewAsType(source, R.id.mrl_onlineDriveIdshow, "field 'mrlOnlineDriveIdshow'", ImageView.class);
    target.mfShow4 = Utils.findRequiredViewAsType(source, R.id.mf_show4, "field 'mfShow4'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.mrl_onlineDriveId, "field 'mrlOnlineDriveId' and method 'onClick'");
    target.mrlOnlineDriveId = Utils.castView(view, R.id.mrl_onlineDriveId, "field 'mrlOnlineDriveId'", CardView.class);
    mrlOnlineDriveIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mclOnlinecard = Utils.findRequiredViewAsType(source, R.id.mcl_onlinecard, "field 'mclOnlinecard'", ConstraintLayout.class);
    target.mline4 = Utils.findRequiredView(source, R.id.mline4, "field 'mline4'");
    target.mrlInsuranceshow = Utils.findRequiredViewAsType(source, R.id.mrl_insuranceshow, "field 'mrlInsuranceshow'", ImageView.class);
    target.mfShow5 = Utils.findRequiredViewAsType(source, R.id.mf_show5, "field 'mfShow5'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.mrl_insurance, "field 'mrlInsurance' and method 'onClick'");
    target.mrlInsurance = Utils.castView(view, R.id.mrl_insurance, "field 'mrlInsurance'", CardView.class);
    mrlInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mclJiaoqiang = Utils.findRequiredViewAsType(source, R.id.mcl_jiaoqiang, "field 'mclJiaoqiang'", ConstraintLayout.class);
    // mvShow1 to mvShow5 are plain views with no type check, bound after all five cards.
    target.mvShow1 = Utils.findRequiredView(source, R.id.mv_show1, "field 'mvShow1'");
    target.mvShow2 = Utils.findRequiredView(source, R.id.mv_show2, "field 'mvShow2'");
    target.mvShow3 = Utils.findRequiredView(source, R.id.mv_show3, "field 'mvShow3'");
    target.mvShow4 = Utils.findRequiredView(source, R.id.mv_show4, "field 'mvShow4'");
    target.mvShow5 = Utils.findRequiredView(source, R.id.mv_show5, "field 'mvShow5'");
    // The five TextViews mtv11 to mtv55 are only looked up and typed; nothing here attaches
    // behavior to them.
    target.mtv11 = Utils.findRequiredViewAsType(source, R.id.mtv11, "field 'mtv11'", TextView.class);
    target.mtv22 = Utils.findRequiredViewAsType(source, R.id.mtv22, "field 'mtv22'", TextView.class);
    target.mtv33 = Utils.findRequiredViewAsType(source, R.id.mtv33, "field 'mtv33'", TextView.class);
    target.mtv44 = Utils.findRequiredViewAsType(source, R.id.mtv44, "field 'mtv44'", TextView.class);
    target.mtv55 = Utils.findRequiredViewAsType(source, R.id.mtv55, "field 'mtv55'", TextView.class);
    // metCarPerson and metPcmVin are ClearableEditTextWithIcon fields with no click handling.
    target.metCarPerson = Utils.findRequiredViewAsType(source, R.id.met_car_person, "field 'metCarPerson'", ClearableEditTextWithIcon.class);
    target.metPcmVin = Utils.findRequiredViewAsType(source, R.id.met_pcm_vin, "field 'metPcmVin'", ClearableEditTextWithIcon.class);
    target.mtvUsertype = Utils.findRequiredViewAsType(source, R.id.mtv_usertype, "field 'mtvUsertype'", TextView.class);
    // mllChooseUsertype, mllChoosecarRegisterDate and mllChooseOnlinecardstarttime are the last
    // three click sources, and each follows the TextView bound just before it.
    view = Utils.findRequiredView(source, R.id.mll_choose_usertype, "field 'mllChooseUsertype' and method 'onClick'");
    target.mllChooseUsertype = Utils.castView(view, R.id.mll_choose_usertype, "field 'mllChooseUsertype'", LinearLayout.class);
    mllChooseUsertypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mtvCarRegisterDate = Utils.findRequiredViewAsType(source, R.id.mtv_carRegisterDate, "field 'mtvCarRegisterDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mll_choosecarRegisterDate, "field 'mllChoosecarRegisterDate' and method 'onClick'");
    target.mllChoosecarRegisterDate = Utils.castView(view, R.id.mll_choosecarRegisterDate, "field 'mllChoosecarRegisterDate'", LinearLayout.class);
    mllChoosecarRegisterDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mllCarRegisterDate = Utils.findRequiredViewAsType(source, R.id.mll_carRegisterDate, "field 'mllCarRegisterDate'", LinearLayout.class);
    // metInsuranceNum and metInsuranceMoney are bound as ClearableEditTextWithIcon; this class
    // only assigns them and reads nothing from them.
    target.metInsuranceNum = Utils.findRequiredViewAsType(source, R.id.met_insuranceNum, "field 'metInsuranceNum'", ClearableEditTextWithIcon.class);
    target.metInsuranceMoney = Utils.findRequiredViewAsType(source, R.id.met_insuranceMoney, "field 'metInsuranceMoney'", ClearableEditTextWithIcon.class);
    target.mtvOnlinecardstarttime = Utils.findRequiredViewAsType(source, R.id.mtv_Onlinecardstarttime, "field 'mtvOnlinecardstarttime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mll_chooseOnlinecardstarttime, "field 'mllChooseOnlinecardstarttime' and method 'onClick'");
    target.mllChooseOnlinecardstarttime = Utils.castView(view, R.id.mll_chooseOnlinecardstarttime, "field 'mllChooseOnlinecardstarttime'", LinearLayout.class);
    mllChooseOnlinecardstarttimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mtvSendcardadr is another ClearableEditTextWithIcon despite its mtv prefix.
    target.mtvSendcardadr = Utils.findRequiredViewAsType(source, R.id.mtv_sendcardadr, "field 'mtvSendcardadr'", ClearableEditTextWithIcon.class);
    target.mll11 = Utils.findRequiredViewAsType(source, R.id.mll_11, "field 'mll11'", LinearLayout.class);
    target.mllOnlineno = Utils.findRequiredViewAsType(source, R.id.mll_onlineno, "field 'mllOnlineno'", LinearLayout.class);
    target.mllOnlinetime = Utils.findRequiredViewAsType(source, R.id.mll_onlinetime, "field 'mllOnlinetime'", LinearLayout.class);
    // The four trailing LinearLayouts have no listeners, and this is the last lookup, so reaching
    // the end of the constructor means every required id was found.
    target.mllOnlineAdr = Utils.findRequiredViewAsType(source, R.id.mll_onlineAdr, "field 'mllOnlineAdr'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the clearing below still
    // reaches the fragment.
    InputCarInfoFragment target = this.target;
    // For example, after bind, unbind and a second unbind, the second call finds target null and
    // throws IllegalStateException without touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set on the fragment is cleared here in the same order, so the
    // fragment holds no view after unbinding.
    target.mtitlebar = null;
    target.mtv2 = null;
    target.mtv3 = null;
    target.mline1 = null;
    target.mivIdCard1 = null;
    target.mivIdCard2 = null;
    target.mtv4 = null;
    target.mtv5 = null;
    target.mline2 = null;
    target.mivMrlDriveId1 = null;
    target.mtv6 = null;
    target.mllOnlineType = null;
    target.mline3 = null;
    target.mivOnlineDriveId = null;
    target.mtv8 = null;
    target.mivInsurance = null;
    target.mll8 = null;
    target.metMllCarNo = null;
    target.mllCarNo = null;
    target.metCarType = null;
    target.mllChoose1 = null;
    target.mllCarType = null;
    target.metCardid = null;
    target.mllChoose2 = null;
    target.mllCardColor = null;
    target.mtvCarPtype = null;
    target.mllChoose3 = null;
    target.mllCarPtype = null;
    target.mtvOnlineno = null;
    target.mtvNext = null;
    target.mivIdCard1show = null;
    target.mfShow1 = null;
    target.mrlIdCard1 = null;
    target.mivIdCard2show = null;
    target.mfShow2 = null;
    target.mrlIdCard2 = null;
    target.mclXingshicard = null;
    target.mrlDriveId1show = null;
    target.mfShow3 = null;
    target.mrlDriveId1 = null;
    target.mclCarinfo = null;
    target.mrlOnlineDriveIdshow = null;
    target.mfShow4 = null;
    target.mrlOnlineDriveId = null;
    target.mclOnlinecard = null;
    target.mline4 = null;
    target.mrlInsuranceshow = null;
    target.mfShow5 = null;
    target.mrlInsurance = null;
    target.mclJiaoqiang = null;
    // Plain View fields, such as mvShow1 to mvShow5 and the line views, are cleared the same way
    // as the typed ones.
    target.mvShow1 = null;
    target.mvShow2 = null;
    target.mvShow3 = null;
    target.mvShow4 = null;
    target.mvShow5 = null;
    target.mtv11 = null;
    target.mtv22 = null;
    target.mtv33 = null;
    target.mtv44 = null;
    target.mtv55 = null;
    target.metCarPerson = null;
    target.metPcmVin = null;
    target.mtvUsertype = null;
    target.mllChooseUsertype = null;
    target.mtvCarRegisterDate = null;
    target.mllChoosecarRegisterDate = null;
    target.mllCarRegisterDate = null;
    target.metInsuranceNum = null;
    target.metInsuranceMoney = null;
    target.mtvOnlinecardstarttime = null;
    target.mllChooseOnlinecardstarttime = null;
    target.mtvSendcardadr = null;
    target.mll11 = null;
    target.mllOnlineno = null;
    target.mllOnlinetime = null;
    target.mllOnlineAdr = null;

    // Listeners are detached through this class's references after the fragment fields are gone,
    // and each reference is nulled right after its listener is removed.
    mllOnlineTypeView.setOnClickListener(null);
    mllOnlineTypeView = null;
    mllChoose1View.setOnClickListener(null);
    mllChoose1View = null;
    mllChoose2View.setOnClickListener(null);
    mllChoose2View = null;
    mllChoose3View.setOnClickListener(null);
    mllChoose3View = null;
    mtvNextView.setOnClickListener(null);
    mtvNextView = null;
    mrlIdCard1View.setOnClickListener(null);
    mrlIdCard1View = null;
    mrlIdCard2View.setOnClickListener(null);
    mrlIdCard2View = null;
    mrlDriveId1View.setOnClickListener(null);
    mrlDriveId1View = null;
    mrlOnlineDriveIdView.setOnClickListener(null);
    mrlOnlineDriveIdView = null;
    mrlInsuranceView.setOnClickListener(null);
    mrlInsuranceView = null;
    mllChooseUsertypeView.setOnClickListener(null);
    mllChooseUsertypeView = null;
    mllChoosecarRegisterDateView.setOnClickListener(null);
    mllChoosecarRegisterDateView = null;
    mllChooseOnlinecardstarttimeView.setOnClickListener(null);
    // Once this last reference is cleared, the binding holds neither the fragment nor any view.
    mllChooseOnlinecardstarttimeView = null;
  }
}
