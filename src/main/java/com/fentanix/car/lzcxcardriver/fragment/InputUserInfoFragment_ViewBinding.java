/*
 * Connects an InputUserInfoFragment to the widgets of a layout it has already inflated. The
 * constructor looks up each widget by resource id in the source view, casts it to the type of the
 * matching fragment field and stores it there. Fifteen of these widgets also get a debounced click
 * listener that forwards every tap to the fragment's single onClick method, and this class keeps
 * its own reference to each of them. Those references let unbind detach the listeners after it has
 * set each field the constructor assigned back to null. Construct once, before the fragment reads
 * any bound field, and call unbind at most once, when the fragment's view is torn down.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements ButterKnife's Unbinder, so the fragment can hold this object and call unbind to drop
 * every view reference the constructor stored.
 */
public class InputUserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call, and
   * clearing it also drops this object's hold on the fragment.
   */
  public InputUserInfoFragment target;

  /**
   * Holds the raw clickable view instead of reading the fragment field, because unbind nulls the
   * fragment fields before it clears listeners and still needs these references. The other
   * fourteen View fields below play the same role for their own clickable widgets.
   */
  public View idCard1View;

  public View idCard2View;

  public View idCard3View;

  public View driveId1View;

  public View driveId2View;

  public View onlineTypeView;

  public View onlineDriveIdView;

  public View choose1View;

  public View choose2View;

  public View choose3View;

  public View nextView;

  public View chooseSexView;

  public View chooseIdEndTimeView;

  public View chooseOnlineStartView;

  public View chooseOnlineEndTimeView;

  /**
   * source must be the root of a layout containing every id used below. Each lookup fails with an
   * exception naming the field if the id is absent or the widget has another type, so a partly
   * bound fragment is never returned.
   */
  public InputUserInfoFragment_ViewBinding(final InputUserInfoFragment target, View source) {
    this.target = target;

    // Reused scratch variable for each widget that is both assigned to a field and given a click
    // listener, so the same instance can be cast, stored here and wired up.
    View view;
    // The quoted text only labels the error raised when the lookup fails; it has no effect on a
    // successful bind.
    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.mtv1 = Utils.findRequiredViewAsType(source, R.id.mtv_1, "field 'mtv1'", TextView.class);
    target.mtvCity = Utils.findRequiredViewAsType(source, R.id.mtv_city, "field 'mtvCity'", TextView.class);
    target.mtv2 = Utils.findRequiredViewAsType(source, R.id.mtv_2, "field 'mtv2'", TextView.class);
    target.mtv3 = Utils.findRequiredViewAsType(source, R.id.mtv_3, "field 'mtv3'", TextView.class);
    // Plain View lookup with no cast, so any widget type at this id is accepted.
    target.mline1 = Utils.findRequiredView(source, R.id.mline1, "field 'mline1'");
    target.mivIdCard1 = Utils.findRequiredViewAsType(source, R.id.miv_IdCard1, "field 'mivIdCard1'", ImageView.class);
    // Clickable widgets take a two-step path: an untyped lookup first, whose error text mentions
    // both the field and onClick, then castView to check and narrow the type before it is stored.
    view = Utils.findRequiredView(source, R.id.mrl_IdCard1, "field 'mrlIdCard1' and method 'onClick'");
    target.mrlIdCard1 = Utils.castView(view, R.id.mrl_IdCard1, "field 'mrlIdCard1'", RelativeLayout.class);
    // Keeps the untyped reference so unbind can remove this listener later.
    idCard1View = view;
    // DebouncingOnClickListener passes a click on to doClick only when its shared enabled flag is
    // set, then re-enables it through a post to the main thread. A second tap on any debounced
    // view before that post runs is therefore dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Every clickable view forwards the tapped view to the same fragment method, so the
        // fragment must tell the fifteen sources apart, for example by view id. A new clickable id
        // in the layout needs its own case there as well as a listener here.
        target.onClick(view);
      }
    });
    // The image inside the second clickable container is bound as a plain field with no listener;
    // a tap on it reaches the handler only through the enclosing clickable container.
    target.mivIdCard2 = Utils.findRequiredViewAsType(source, R.id.miv_IdCard2, "field 'mivIdCard2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mrl_IdCard2, "field 'mrlIdCard2' and method 'onClick'");
    target.mrlIdCard2 = Utils.castView(view, R.id.mrl_IdCard2, "field 'mrlIdCard2'", RelativeLayout.class);
    idCard2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mivIdCard3 = Utils.findRequiredViewAsType(source, R.id.miv_IdCard3, "field 'mivIdCard3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mrl_IdCard3, "field 'mrlIdCard3' and method 'onClick'");
    target.mrlIdCard3 = Utils.castView(view, R.id.mrl_IdCard3, "field 'mrlIdCard3'", RelativeLayout.class);
    idCard3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Non-clickable labels are bound straight to their typed fields with findRequiredViewAsType,
    // which combines the lookup and the cast.
    target.mtv4 = Utils.findRequiredViewAsType(source, R.id.mtv_4, "field 'mtv4'", TextView.class);
    target.mtv5 = Utils.findRequiredViewAsType(source, R.id.mtv_5, "field 'mtv5'", TextView.class);
    target.mline2 = Utils.findRequiredView(source, R.id.mline2, "field 'mline2'");
    target.mivMrlDriveId1 = Utils.findRequiredViewAsType(source, R.id.miv_mrl_driveId1, "field 'mivMrlDriveId1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mrl_driveId1, "field 'mrlDriveId1' and method 'onClick'");
    target.mrlDriveId1 = Utils.castView(view, R.id.mrl_driveId1, "field 'mrlDriveId1'", RelativeLayout.class);
    driveId1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mivMrlDriveId2 = Utils.findRequiredViewAsType(source, R.id.miv_mrl_driveId2, "field 'mivMrlDriveId2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mrl_driveId2, "field 'mrlDriveId2' and method 'onClick'");
    target.mrlDriveId2 = Utils.castView(view, R.id.mrl_driveId2, "field 'mrlDriveId2'", RelativeLayout.class);
    driveId2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mtv6 = Utils.findRequiredViewAsType(source, R.id.mtv_6, "field 'mtv6'", TextView.class);
    // A LinearLayout receives clicks here, not a RelativeLayout, so castView checks the type
    // against LinearLayout for this id.
    view = Utils.findRequiredView(source, R.id.mll_online_type, "field 'mllOnlineType' and method 'onClick'");
    target.mllOnlineType = Utils.castView(view, R.id.mll_online_type, "field 'mllOnlineType'", LinearLayout.class);
    onlineTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mline3 = Utils.findRequiredView(source, R.id.mline3, "field 'mline3'");
    target.mivOnlineDriveId = Utils.findRequiredViewAsType(source, R.id.miv_onlineDriveId, "field 'mivOnlineDriveId'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mrl_onlineDriveId, "field 'mrlOnlineDriveId' and method 'onClick'");
    target.mrlOnlineDriveId = Utils.castView(view, R.id.mrl_onlineDriveId, "field 'mrlOnlineDriveId'", RelativeLayout.class);
    onlineDriveIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mtv7 = Utils.findRequiredViewAsType(source, R.id.mtv_7, "field 'mtv7'", TextView.class);
    target.mll8 = Utils.findRequiredViewAsType(source, R.id.mll_8, "field 'mll8'", LinearLayout.class);
    // Typed as the library's ClearableEditTextWithIcon; if the layout declares another widget
    // class at this id, the cast fails while binding.
    target.metName = Utils.findRequiredViewAsType(source, R.id.met_name, "field 'metName'", ClearableEditTextWithIcon.class);
    target.mllName = Utils.findRequiredViewAsType(source, R.id.mll_name, "field 'mllName'", LinearLayout.class);
    // Bound as a TextView, so this field is typed for text display, not as the clearable editor
    // used for the neighbouring name and card fields.
    target.metSex = Utils.findRequiredViewAsType(source, R.id.met_sex, "field 'metSex'", TextView.class);
    target.mllSex = Utils.findRequiredViewAsType(source, R.id.mll_sex, "field 'mllSex'", LinearLayout.class);
    target.metCardid = Utils.findRequiredViewAsType(source, R.id.met_cardid, "field 'metCardid'", ClearableEditTextWithIcon.class);
    target.mllCardID = Utils.findRequiredViewAsType(source, R.id.mll_cardID, "field 'mllCardID'", LinearLayout.class);
    target.mtvDrvieType = Utils.findRequiredViewAsType(source, R.id.mtv_drvieType, "field 'mtvDrvieType'", TextView.class);
    // Each of the three numbered choice rows becomes the clickable target, while its TextView is
    // bound separately as a plain field.
    view = Utils.findRequiredView(source, R.id.mll_choose1, "field 'mllChoose1' and method 'onClick'");
    target.mllChoose1 = Utils.castView(view, R.id.mll_choose1, "field 'mllChoose1'", LinearLayout.class);
    choose1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mllDrvieType = Utils.findRequiredViewAsType(source, R.id.mll_drvieType, "field 'mllDrvieType'", LinearLayout.class);
    target.mtvDriveStarttime = Utils.findRequiredViewAsType(source, R.id.mtv_driveStarttime, "field 'mtvDriveStarttime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mll_choose2, "field 'mllChoose2' and method 'onClick'");
    target.mllChoose2 = Utils.castView(view, R.id.mll_choose2, "field 'mllChoose2'", LinearLayout.class);
    choose2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mllDriveStarttime = Utils.findRequiredViewAsType(source, R.id.mll_driveStarttime, "field 'mllDriveStarttime'", LinearLayout.class);
    target.mtvDriveAllTime = Utils.findRequiredViewAsType(source, R.id.mtv_driveAllTime, "field 'mtvDriveAllTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mll_choose3, "field 'mllChoose3' and method 'onClick'");
    target.mllChoose3 = Utils.castView(view, R.id.mll_choose3, "field 'mllChoose3'", LinearLayout.class);
    choose3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mllDriveAllTime = Utils.findRequiredViewAsType(source, R.id.mll_driveAllTime, "field 'mllDriveAllTime'", LinearLayout.class);
    // Despite its prefix, this field is typed as the clearable editor, so layout and field type
    // must both stay ClearableEditTextWithIcon.
    target.mtvOnlineDriveNo = Utils.findRequiredViewAsType(source, R.id.mtv_onlineDriveNo, "field 'mtvOnlineDriveNo'", ClearableEditTextWithIcon.class);
    target.mllOnlineDriveNo = Utils.findRequiredViewAsType(source, R.id.mll_onlineDriveNo, "field 'mllOnlineDriveNo'", LinearLayout.class);
    // The forwarding button is bound like the other clickable views; the fragment's onClick
    // receives this view when the form is submitted.
    view = Utils.findRequiredView(source, R.id.mtv_next, "field 'mtvNext' and method 'onClick'");
    target.mtvNext = Utils.castView(view, R.id.mtv_next, "field 'mtvNext'", TextView.class);
    nextView = view;
    // Same shared debounce as the other listeners, so a fast double tap on this button delivers
    // only one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Next comes the display group for each document: an image, a FrameLayout, a plain View and a
    // TextView, followed by the ConstraintLayout that wraps the group. It repeats for six image
    // slots in three containers.
    target.mivIdCard1show = Utils.findRequiredViewAsType(source, R.id.miv_IdCard1show, "field 'mivIdCard1show'", ImageView.class);
    target.mfShow1 = Utils.findRequiredViewAsType(source, R.id.mf_show1, "field 'mfShow1'", FrameLayout.class);
    target.mvShow1 = Utils.findRequiredView(source, R.id.mv_show1, "field 'mvShow1'");
    // The id here has no underscore, which makes it distinct from the one already bound to mtv1;
    // the fields mtv22 through mtv66 pair with ids mtv2 through mtv6 in the same way.
    target.mtv11 = Utils.findRequiredViewAsType(source, R.id.mtv1, "field 'mtv11'", TextView.class);
    target.mivIdCard2show = Utils.findRequiredViewAsType(source, R.id.miv_IdCard2show, "field 'mivIdCard2show'", ImageView.class);
    target.mfShow2 = Utils.findRequiredViewAsType(source, R.id.mf_show2, "field 'mfShow2'", FrameLayout.class);
    target.mvShow2 = Utils.findRequiredView(source, R.id.mv_show2, "field 'mvShow2'");
    target.mtv22 = Utils.findRequiredViewAsType(source, R.id.mtv2, "field 'mtv22'", TextView.class);
    target.mivIdCard3show = Utils.findRequiredViewAsType(source, R.id.miv_IdCard3show, "field 'mivIdCard3show'", ImageView.class);
    target.mfShow3 = Utils.findRequiredViewAsType(source, R.id.mf_show3, "field 'mfShow3'", FrameLayout.class);
    target.mvShow3 = Utils.findRequiredView(source, R.id.mv_show3, "field 'mvShow3'");
    target.mtv33 = Utils.findRequiredViewAsType(source, R.id.mtv3, "field 'mtv33'", TextView.class);
    // Container for the first three display groups.
    target.mclCardid = Utils.findRequiredViewAsType(source, R.id.mcl_cardid, "field 'mclCardid'", ConstraintLayout.class);
    target.mivDriveId1show = Utils.findRequiredViewAsType(source, R.id.miv_driveId1show, "field 'mivDriveId1show'", ImageView.class);
    target.mfShow4 = Utils.findRequiredViewAsType(source, R.id.mf_show4, "field 'mfShow4'", FrameLayout.class);
    target.mvShow4 = Utils.findRequiredView(source, R.id.mv_show4, "field 'mvShow4'");
    target.mtv44 = Utils.findRequiredViewAsType(source, R.id.mtv4, "field 'mtv44'", TextView.class);
    target.mivDriveId2show = Utils.findRequiredViewAsType(source, R.id.miv_driveId2show, "field 'mivDriveId2show'", ImageView.class);
    target.mfShow5 = Utils.findRequiredViewAsType(source, R.id.mf_show5, "field 'mfShow5'", FrameLayout.class);
    target.mvShow5 = Utils.findRequiredView(source, R.id.mv_show5, "field 'mvShow5'");
    target.mtv55 = Utils.findRequiredViewAsType(source, R.id.mtv5, "field 'mtv55'", TextView.class);
    target.mclDriverCard = Utils.findRequiredViewAsType(source, R.id.mcl_driverCard, "field 'mclDriverCard'", ConstraintLayout.class);
    target.mivOnlineDriveIdshow = Utils.findRequiredViewAsType(source, R.id.miv_onlineDriveIdshow, "field 'mivOnlineDriveIdshow'", ImageView.class);
    target.mfShow6 = Utils.findRequiredViewAsType(source, R.id.mf_show6, "field 'mfShow6'", FrameLayout.class);
    target.mvShow6 = Utils.findRequiredView(source, R.id.mv_show6, "field 'mvShow6'");
    target.mtv66 = Utils.findRequiredViewAsType(source, R.id.mtv6, "field 'mtv66'", TextView.class);
    target.mclOnlinedriverCard = Utils.findRequiredViewAsType(source, R.id.mcl_onlinedriverCard, "field 'mclOnlinedriverCard'", ConstraintLayout.class);
    // The last four clickable rows are selectors; each stores its view reference in its own field
    // for unbind, just like the earlier ones.
    view = Utils.findRequiredView(source, R.id.mll_chooseSex, "field 'mllChooseSex' and method 'onClick'");
    target.mllChooseSex = Utils.castView(view, R.id.mll_chooseSex, "field 'mllChooseSex'", LinearLayout.class);
    chooseSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Holds the chosen ID end time; the clickable row that follows, not this TextView, receives
    // the taps.
    target.mtvIdendtime = Utils.findRequiredViewAsType(source, R.id.mtv_idendtime, "field 'mtvIdendtime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mll_chooseIdEndTime, "field 'mllChooseIdEndTime' and method 'onClick'");
    target.mllChooseIdEndTime = Utils.castView(view, R.id.mll_chooseIdEndTime, "field 'mllChooseIdEndTime'", LinearLayout.class);
    chooseIdEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Plain container fields such as this one and mll10 are bound only so the fragment can reach
    // them, for example to change visibility; they have no listener.
    target.mllEndtimecardid = Utils.findRequiredViewAsType(source, R.id.mll_endtimecardid, "field 'mllEndtimecardid'", LinearLayout.class);
    target.mll10 = Utils.findRequiredViewAsType(source, R.id.mll_10, "field 'mll10'", LinearLayout.class);
    target.mtvChooseonlinestart = Utils.findRequiredViewAsType(source, R.id.mtv_chooseonlinestart, "field 'mtvChooseonlinestart'", TextView.class);
    // The start and end selectors are bound in two parallel blocks: first the text field, then the
    // clickable row with its listener, then the wrapping LinearLayout.
    view = Utils.findRequiredView(source, R.id.mll_chooseonlinestart, "field 'mllChooseonlinestart' and method 'onClick'");
    target.mllChooseonlinestart = Utils.castView(view, R.id.mll_chooseonlinestart, "field 'mllChooseonlinestart'", LinearLayout.class);
    chooseOnlineStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mllOnlinestarttime = Utils.findRequiredViewAsType(source, R.id.mll_onlinestarttime, "field 'mllOnlinestarttime'", LinearLayout.class);
    target.mtvChooseonlineendtime = Utils.findRequiredViewAsType(source, R.id.mtv_chooseonlineendtime, "field 'mtvChooseonlineendtime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mll_chooseonlineendtime, "field 'mllChooseonlineendtime' and method 'onClick'");
    target.mllChooseonlineendtime = Utils.castView(view, R.id.mll_chooseonlineendtime, "field 'mllChooseonlineendtime'", LinearLayout.class);
    chooseOnlineEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mllOnlineendtime = Utils.findRequiredViewAsType(source, R.id.mll_onlineendtime, "field 'mllOnlineendtime'", LinearLayout.class);
    // The final lookup; if it throws, the fields assigned earlier on the fragment stay set and no
    // Unbinder is returned to clear them.
    target.mtvOnlinesendPrice = Utils.findRequiredViewAsType(source, R.id.mtv_onlinesendPrice, "field 'mtvOnlinesendPrice'", ClearableEditTextWithIcon.class);
    target.mllOnlinesendPrice = Utils.findRequiredViewAsType(source, R.id.mll_onlinesendPrice, "field 'mllOnlinesendPrice'", LinearLayout.class);
  }

  /**
   * Tear-down in three steps: guard against a repeat call, null every fragment field bound above,
   * then detach the fifteen listeners and drop their references.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared at once while the rest of the method still
    // reaches the fragment.
    InputUserInfoFragment target = this.target;
    // A second unbind finds target already null and throws instead of running into the view fields
    // already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Same order and set as the constructor assigned, so once this block ends the fragment holds
    // none of the layout's widgets; any fragment code that reads them afterwards sees null.
    target.mtitlebar = null;
    target.mtv1 = null;
    target.mtvCity = null;
    target.mtv2 = null;
    target.mtv3 = null;
    target.mline1 = null;
    target.mivIdCard1 = null;
    target.mrlIdCard1 = null;
    target.mivIdCard2 = null;
    target.mrlIdCard2 = null;
    target.mivIdCard3 = null;
    target.mrlIdCard3 = null;
    target.mtv4 = null;
    target.mtv5 = null;
    target.mline2 = null;
    target.mivMrlDriveId1 = null;
    target.mrlDriveId1 = null;
    target.mivMrlDriveId2 = null;
    target.mrlDriveId2 = null;
    target.mtv6 = null;
    target.mllOnlineType = null;
    target.mline3 = null;
    target.mivOnlineDriveId = null;
    target.mrlOnlineDriveId = null;
    target.mtv7 = null;
    target.mll8 = null;
    target.metName = null;
    target.mllName = null;
    target.metSex = null;
    target.mllSex = null;
    target.metCardid = null;
    target.mllCardID = null;
    target.mtvDrvieType = null;
    target.mllChoose1 = null;
    target.mllDrvieType = null;
    target.mtvDriveStarttime = null;
    target.mllChoose2 = null;
    target.mllDriveStarttime = null;
    target.mtvDriveAllTime = null;
    target.mllChoose3 = null;
    target.mllDriveAllTime = null;
    target.mtvOnlineDriveNo = null;
    target.mllOnlineDriveNo = null;
    target.mtvNext = null;
    target.mivIdCard1show = null;
    target.mfShow1 = null;
    target.mvShow1 = null;
    target.mtv11 = null;
    target.mivIdCard2show = null;
    target.mfShow2 = null;
    target.mvShow2 = null;
    target.mtv22 = null;
    target.mivIdCard3show = null;
    target.mfShow3 = null;
    target.mvShow3 = null;
    target.mtv33 = null;
    target.mclCardid = null;
    target.mivDriveId1show = null;
    target.mfShow4 = null;
    target.mvShow4 = null;
    target.mtv44 = null;
    target.mivDriveId2show = null;
    target.mfShow5 = null;
    target.mvShow5 = null;
    target.mtv55 = null;
    target.mclDriverCard = null;
    target.mivOnlineDriveIdshow = null;
    target.mfShow6 = null;
    target.mvShow6 = null;
    target.mtv66 = null;
    target.mclOnlinedriverCard = null;
    target.mllChooseSex = null;
    target.mtvIdendtime = null;
    target.mllChooseIdEndTime = null;
    target.mllEndtimecardid = null;
    target.mll10 = null;
    target.mtvChooseonlinestart = null;
    target.mllChooseonlinestart = null;
    target.mllOnlinestarttime = null;
    target.mtvChooseonlineendtime = null;
    target.mllChooseonlineendtime = null;
    target.mllOnlineendtime = null;
    target.mtvOnlinesendPrice = null;
    target.mllOnlinesendPrice = null;

    // Replacing the listener with null removes the anonymous DebouncingOnClickListener, which
    // holds the fragment; without this, a view that outlives the binding would keep the fragment
    // reachable and could still call onClick.
    idCard1View.setOnClickListener(null);
    idCard1View = null;
    idCard2View.setOnClickListener(null);
    idCard2View = null;
    idCard3View.setOnClickListener(null);
    idCard3View = null;
    driveId1View.setOnClickListener(null);
    driveId1View = null;
    driveId2View.setOnClickListener(null);
    driveId2View = null;
    onlineTypeView.setOnClickListener(null);
    onlineTypeView = null;
    onlineDriveIdView.setOnClickListener(null);
    onlineDriveIdView = null;
    choose1View.setOnClickListener(null);
    choose1View = null;
    choose2View.setOnClickListener(null);
    choose2View = null;
    choose3View.setOnClickListener(null);
    choose3View = null;
    nextView.setOnClickListener(null);
    nextView = null;
    chooseSexView.setOnClickListener(null);
    chooseSexView = null;
    chooseIdEndTimeView.setOnClickListener(null);
    chooseIdEndTimeView = null;
    chooseOnlineStartView.setOnClickListener(null);
    chooseOnlineStartView = null;
    // The last pair; once it runs, this object refers to neither the fragment nor any view.
    chooseOnlineEndTimeView.setOnClickListener(null);
    chooseOnlineEndTimeView = null;
  }
}
