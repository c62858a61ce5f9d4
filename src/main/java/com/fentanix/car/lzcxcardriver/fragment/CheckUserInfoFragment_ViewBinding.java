/*
 * Connects CheckUserInfoFragment to the views of its inflated layout and later disconnects them.
 * The constructor runs when the fragment calls ButterKnife.bind in onCreateView: it looks up each
 * id inside source and writes the result straight into the matching public field of the fragment.
 * unbind hands the fragment back by setting every one of those fields, and its own target
 * reference, to null, and it may run only once per binding.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;

/**
 * Implements Unbinder so the object returned by ButterKnife.bind can be stored by the fragment and
 * used to release the views.
 */
public class CheckUserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; null after unbind, which is how a second unbind is
   * detected.
   */
  public CheckUserInfoFragment target;

  /**
   * source is the root view passed to ButterKnife.bind; every id below must exist under it.
   */
  public CheckUserInfoFragment_ViewBinding(CheckUserInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class, and the quoted field name only feeds that message. So a layout change
    // that drops or retypes any of these views fails here, at bind time, rather than later when
    // showDriverInfo uses the field.
    target.mtv2 = Utils.findRequiredViewAsType(source, R.id.mtv_2, "field 'mtv2'", TextView.class);
    target.mtv3 = Utils.findRequiredViewAsType(source, R.id.mtv_3, "field 'mtv3'", TextView.class);
    // The three divider lines are looked up with findRequiredView and no cast, since their fields
    // are typed as plain View.
    target.mline1 = Utils.findRequiredView(source, R.id.mline1, "field 'mline1'");
    // Image views and their RelativeLayout containers are bound in pairs, one pair per picture
    // shown by the fragment.
    target.mivIdCard1 = Utils.findRequiredViewAsType(source, R.id.miv_IdCard1, "field 'mivIdCard1'", ImageView.class);
    target.mrlIdCard1 = Utils.findRequiredViewAsType(source, R.id.mrl_IdCard1, "field 'mrlIdCard1'", RelativeLayout.class);
    target.mivIdCard2 = Utils.findRequiredViewAsType(source, R.id.miv_IdCard2, "field 'mivIdCard2'", ImageView.class);
    target.mrlIdCard2 = Utils.findRequiredViewAsType(source, R.id.mrl_IdCard2, "field 'mrlIdCard2'", RelativeLayout.class);
    target.mivIdCard3 = Utils.findRequiredViewAsType(source, R.id.miv_IdCard3, "field 'mivIdCard3'", ImageView.class);
    target.mrlIdCard3 = Utils.findRequiredViewAsType(source, R.id.mrl_IdCard3, "field 'mrlIdCard3'", RelativeLayout.class);
    target.metName = Utils.findRequiredViewAsType(source, R.id.met_name, "field 'metName'", TextView.class);
    target.mllName = Utils.findRequiredViewAsType(source, R.id.mll_name, "field 'mllName'", LinearLayout.class);
    target.metSex = Utils.findRequiredViewAsType(source, R.id.met_sex, "field 'metSex'", TextView.class);
    target.mllSex = Utils.findRequiredViewAsType(source, R.id.mll_sex, "field 'mllSex'", LinearLayout.class);
    target.metCardid = Utils.findRequiredViewAsType(source, R.id.met_cardid, "field 'metCardid'", TextView.class);
    target.mllCardID = Utils.findRequiredViewAsType(source, R.id.mll_cardID, "field 'mllCardID'", LinearLayout.class);
    target.mtvCardIDEndTime = Utils.findRequiredViewAsType(source, R.id.mtv_cardIDEndTime, "field 'mtvCardIDEndTime'", TextView.class);
    target.mllCardIDEndTime = Utils.findRequiredViewAsType(source, R.id.mll_cardIDEndTime, "field 'mllCardIDEndTime'", LinearLayout.class);
    target.mclCardid = Utils.findRequiredViewAsType(source, R.id.mcl_cardid, "field 'mclCardid'", ConstraintLayout.class);
    target.mtv4 = Utils.findRequiredViewAsType(source, R.id.mtv_4, "field 'mtv4'", TextView.class);
    target.mtv5 = Utils.findRequiredViewAsType(source, R.id.mtv_5, "field 'mtv5'", TextView.class);
    target.mline2 = Utils.findRequiredView(source, R.id.mline2, "field 'mline2'");
    // Driving licence ids mix prefixes, miv_mrl_driveId1 for the image and mrl_driveId1 for its
    // container, and the field names follow them.
    target.mivMrlDriveId1 = Utils.findRequiredViewAsType(source, R.id.miv_mrl_driveId1, "field 'mivMrlDriveId1'", ImageView.class);
    target.mrlDriveId1 = Utils.findRequiredViewAsType(source, R.id.mrl_driveId1, "field 'mrlDriveId1'", RelativeLayout.class);
    target.mivMrlDriveId2 = Utils.findRequiredViewAsType(source, R.id.miv_mrl_driveId2, "field 'mivMrlDriveId2'", ImageView.class);
    target.mrlDriveId2 = Utils.findRequiredViewAsType(source, R.id.mrl_driveId2, "field 'mrlDriveId2'", RelativeLayout.class);
    // The spelling drvieType is the same in the id, the field and the description, and must stay
    // matched in all three.
    target.mtvDrvieType = Utils.findRequiredViewAsType(source, R.id.mtv_drvieType, "field 'mtvDrvieType'", TextView.class);
    target.mllChoose1 = Utils.findRequiredViewAsType(source, R.id.mll_choose1, "field 'mllChoose1'", LinearLayout.class);
    target.mllDrvieType = Utils.findRequiredViewAsType(source, R.id.mll_drvieType, "field 'mllDrvieType'", LinearLayout.class);
    target.mtvDriveStarttime = Utils.findRequiredViewAsType(source, R.id.mtv_driveStarttime, "field 'mtvDriveStarttime'", TextView.class);
    target.mllChoose2 = Utils.findRequiredViewAsType(source, R.id.mll_choose2, "field 'mllChoose2'", LinearLayout.class);
    target.mllDriveStarttime = Utils.findRequiredViewAsType(source, R.id.mll_driveStarttime, "field 'mllDriveStarttime'", LinearLayout.class);
    target.mtvDriveAllTime = Utils.findRequiredViewAsType(source, R.id.mtv_driveAllTime, "field 'mtvDriveAllTime'", TextView.class);
    target.mllChoose3 = Utils.findRequiredViewAsType(source, R.id.mll_choose3, "field 'mllChoose3'", LinearLayout.class);
    target.mllDriveAllTime = Utils.findRequiredViewAsType(source, R.id.mll_driveAllTime, "field 'mllDriveAllTime'", LinearLayout.class);
    target.mclDriverCard = Utils.findRequiredViewAsType(source, R.id.mcl_driverCard, "field 'mclDriverCard'", ConstraintLayout.class);
    target.mtv6 = Utils.findRequiredViewAsType(source, R.id.mtv_6, "field 'mtv6'", TextView.class);
    target.mllOnlineType = Utils.findRequiredViewAsType(source, R.id.mll_online_type, "field 'mllOnlineType'", LinearLayout.class);
    target.mline3 = Utils.findRequiredView(source, R.id.mline3, "field 'mline3'");
    target.mivOnlineDriveId = Utils.findRequiredViewAsType(source, R.id.miv_onlineDriveId, "field 'mivOnlineDriveId'", ImageView.class);
    target.mrlOnlineDriveId = Utils.findRequiredViewAsType(source, R.id.mrl_onlineDriveId, "field 'mrlOnlineDriveId'", RelativeLayout.class);
    target.mtvOnlineDriveNo = Utils.findRequiredViewAsType(source, R.id.mtv_onlineDriveNo, "field 'mtvOnlineDriveNo'", TextView.class);
    target.mtvOnlineDrivestarttime = Utils.findRequiredViewAsType(source, R.id.mtv_onlineDrivestarttime, "field 'mtvOnlineDrivestarttime'", TextView.class);
    target.mtvOnlineDriveendtime = Utils.findRequiredViewAsType(source, R.id.mtv_onlineDriveendtime, "field 'mtvOnlineDriveendtime'", TextView.class);
    target.mclOnlinedriverCard = Utils.findRequiredViewAsType(source, R.id.mcl_onlinedriverCard, "field 'mclOnlinedriverCard'", ConstraintLayout.class);
    target.mtvOnlinesendPrice = Utils.findRequiredViewAsType(source, R.id.mtv_onlinesendPrice, "field 'mtvOnlinesendPrice'", TextView.class);
    target.mtvCitytitle = Utils.findRequiredViewAsType(source, R.id.mtv_citytitle, "field 'mtvCitytitle'", TextView.class);
    // The city view is the last one bound; the order of the lookups has no effect on the result.
    target.mtvCity = Utils.findRequiredViewAsType(source, R.id.mtv_city, "field 'mtvCity'", TextView.class);
  }

  /**
   * Must be called at most once per binding.
   */
  @Override
  public void unbind() {
    // Copied to a local before the field is cleared so the reset below can still reach the
    // fragment.
    CheckUserInfoFragment target = this.target;
    // A second call finds target already null and throws, which catches a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means the binding holds no link to the fragment once unbind
    // returns.
    this.target = null;

    // Every field set in the constructor is reset here, so the two lists must be kept in step when
    // a view is added or removed; a field left out would keep its view reachable after unbind.
    target.mtv2 = null;
    target.mtv3 = null;
    target.mline1 = null;
    target.mivIdCard1 = null;
    target.mrlIdCard1 = null;
    target.mivIdCard2 = null;
    target.mrlIdCard2 = null;
    target.mivIdCard3 = null;
    target.mrlIdCard3 = null;
    target.metName = null;
    target.mllName = null;
    target.metSex = null;
    target.mllSex = null;
    target.metCardid = null;
    target.mllCardID = null;
    target.mtvCardIDEndTime = null;
    target.mllCardIDEndTime = null;
    target.mclCardid = null;
    target.mtv4 = null;
    target.mtv5 = null;
    target.mline2 = null;
    target.mivMrlDriveId1 = null;
    target.mrlDriveId1 = null;
    target.mivMrlDriveId2 = null;
    target.mrlDriveId2 = null;
    target.mtvDrvieType = null;
    target.mllChoose1 = null;
    target.mllDrvieType = null;
    target.mtvDriveStarttime = null;
    target.mllChoose2 = null;
    target.mllDriveStarttime = null;
    target.mtvDriveAllTime = null;
    target.mllChoose3 = null;
    target.mllDriveAllTime = null;
    target.mclDriverCard = null;
    target.mtv6 = null;
    target.mllOnlineType = null;
    target.mline3 = null;
    target.mivOnlineDriveId = null;
    target.mrlOnlineDriveId = null;
    target.mtvOnlineDriveNo = null;
    target.mtvOnlineDrivestarttime = null;
    target.mtvOnlineDriveendtime = null;
    target.mclOnlinedriverCard = null;
    target.mtvOnlinesendPrice = null;
    target.mtvCitytitle = null;
    target.mtvCity = null;
  }
}
