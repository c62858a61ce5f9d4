/*
 * Binds the views of CheckCarInfoFragment. The constructor looks up each view by id inside the
 * fragment's inflated view and assigns it to the matching public field, and unbind sets every one
 * of those fields back to null. showCarInfo writes to these fields, so it depends on this
 * constructor having run and unbind not yet having run. Each binding object can be unbound once.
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

public class CheckCarInfoFragment_ViewBinding implements Unbinder {
    /**
     * Reference to the fragment whose fields were filled; it doubles as the bound flag, being null
     * only after unbind.
     */
    public CheckCarInfoFragment boundFragment;

    public CheckCarInfoFragment_ViewBinding(CheckCarInfoFragment boundFragment, View fragmentView) {
        this.boundFragment = boundFragment;
        // findRequiredViewAsType throws an exception naming the quoted field when the id is not in
        // the view or the view cannot be cast to the given class. A layout missing any of these
        // ids therefore fails here rather than later in showCarInfo.
        boundFragment.mtv2 = Utils.findRequiredViewAsType(fragmentView, R.id.mtv_2, "field 'mtv2'", TextView.class);
        boundFragment.mtv3 = Utils.findRequiredViewAsType(fragmentView, R.id.mtv_3, "field 'mtv3'", TextView.class);
        // Divider lines use findRequiredView with no type, so any View subclass is accepted.
        boundFragment.mline1 = Utils.findRequiredView(fragmentView, R.id.mline1, "field 'mline1'");
        // showCarInfo loads the front page driving license image into mivIdCard1 and the sub page
        // image into mivIdCard2; the RelativeLayouts around them are only bound.
        boundFragment.mivIdCard1 = Utils.findRequiredViewAsType(fragmentView, R.id.miv_IdCard1, "field 'mivIdCard1'", ImageView.class);
        boundFragment.mrlIdCard1 = Utils.findRequiredViewAsType(fragmentView, R.id.mrl_IdCard1, "field 'mrlIdCard1'", RelativeLayout.class);
        boundFragment.mivIdCard2 = Utils.findRequiredViewAsType(fragmentView, R.id.miv_IdCard2, "field 'mivIdCard2'", ImageView.class);
        boundFragment.mrlIdCard2 = Utils.findRequiredViewAsType(fragmentView, R.id.mrl_IdCard2, "field 'mrlIdCard2'", RelativeLayout.class);
        // Text fields filled from the car detail DTO: owner, vehicle identification number, nature
        // of use, power type and register date.
        boundFragment.mtvCarperson = Utils.findRequiredViewAsType(fragmentView, R.id.mtv_carperson, "field 'mtvCarperson'", TextView.class);
        boundFragment.mtvPcmVin = Utils.findRequiredViewAsType(fragmentView, R.id.mtv_pcm_vin, "field 'mtvPcmVin'", TextView.class);
        boundFragment.mtvUsertype = Utils.findRequiredViewAsType(fragmentView, R.id.mtv_usertype, "field 'mtvUsertype'", TextView.class);
        boundFragment.mtvCarPtype = Utils.findRequiredViewAsType(fragmentView, R.id.mtv_carPtype, "field 'mtvCarPtype'", TextView.class);
        boundFragment.mtvCarRegisterDate = Utils.findRequiredViewAsType(fragmentView, R.id.mtv_carRegisterDate, "field 'mtvCarRegisterDate'", TextView.class);
        // Section container bound as ConstraintLayout; a layout that gives this id another view
        // type fails the cast check.
        boundFragment.mclXingshicard = Utils.findRequiredViewAsType(fragmentView, R.id.mcl_xingshicard, "field 'mclXingshicard'", ConstraintLayout.class);
        boundFragment.mtv4 = Utils.findRequiredViewAsType(fragmentView, R.id.mtv_4, "field 'mtv4'", TextView.class);
        boundFragment.mtv5 = Utils.findRequiredViewAsType(fragmentView, R.id.mtv_5, "field 'mtv5'", TextView.class);
        boundFragment.mline2 = Utils.findRequiredView(fragmentView, R.id.mline2, "field 'mline2'");
        // ImageView that showCarInfo fills with the car photo.
        boundFragment.mivMrlDriveId1 = Utils.findRequiredViewAsType(fragmentView, R.id.miv_mrl_driveId1, "field 'mivMrlDriveId1'", ImageView.class);
        boundFragment.mrlDriveId1 = Utils.findRequiredViewAsType(fragmentView, R.id.mrl_driveId1, "field 'mrlDriveId1'", RelativeLayout.class);
        // Plate number, car type and colour are bound as TextView; showCarInfo sets their text and
        // hints.
        boundFragment.metMllCarNo = Utils.findRequiredViewAsType(fragmentView, R.id.met_mll_CarNo, "field 'metMllCarNo'", TextView.class);
        boundFragment.mllCarNo = Utils.findRequiredViewAsType(fragmentView, R.id.mll_CarNo, "field 'mllCarNo'", LinearLayout.class);
        boundFragment.metCarType = Utils.findRequiredViewAsType(fragmentView, R.id.met_carType, "field 'metCarType'", TextView.class);
        boundFragment.mllChoose1 = Utils.findRequiredViewAsType(fragmentView, R.id.mll_choose1, "field 'mllChoose1'", LinearLayout.class);
        boundFragment.mllCarType = Utils.findRequiredViewAsType(fragmentView, R.id.mll_carType, "field 'mllCarType'", LinearLayout.class);
        boundFragment.metCardid = Utils.findRequiredViewAsType(fragmentView, R.id.met_cardid, "field 'metCardid'", TextView.class);
        boundFragment.mclCarinfo = Utils.findRequiredViewAsType(fragmentView, R.id.mcl_carinfo, "field 'mclCarinfo'", ConstraintLayout.class);
        boundFragment.mtv8 = Utils.findRequiredViewAsType(fragmentView, R.id.mtv_8, "field 'mtv8'", TextView.class);
        boundFragment.mline4 = Utils.findRequiredView(fragmentView, R.id.mline4, "field 'mline4'");
        // Insurance image plus the third-party insurance number and amount labels, all filled from
        // the insurance part of the DTO.
        boundFragment.mivInsurance = Utils.findRequiredViewAsType(fragmentView, R.id.miv_insurance, "field 'mivInsurance'", ImageView.class);
        boundFragment.mrlInsurance = Utils.findRequiredViewAsType(fragmentView, R.id.mrl_insurance, "field 'mrlInsurance'", RelativeLayout.class);
        boundFragment.mtvInsuranceNum = Utils.findRequiredViewAsType(fragmentView, R.id.mtv_insuranceNum, "field 'mtvInsuranceNum'", TextView.class);
        boundFragment.mtvInsuranceMoney = Utils.findRequiredViewAsType(fragmentView, R.id.mtv_insuranceMoney, "field 'mtvInsuranceMoney'", TextView.class);
        boundFragment.mtv6 = Utils.findRequiredViewAsType(fragmentView, R.id.mtv_6, "field 'mtv6'", TextView.class);
        boundFragment.mllOnlineType = Utils.findRequiredViewAsType(fragmentView, R.id.mll_online_type, "field 'mllOnlineType'", LinearLayout.class);
        boundFragment.mline3 = Utils.findRequiredView(fragmentView, R.id.mline3, "field 'mline3'");
        // Online transport permit image, number, validity period and issuing organisation labels.
        boundFragment.mivOnlineDriveId = Utils.findRequiredViewAsType(fragmentView, R.id.miv_onlineDriveId, "field 'mivOnlineDriveId'", ImageView.class);
        boundFragment.mrlOnlineDriveId = Utils.findRequiredViewAsType(fragmentView, R.id.mrl_onlineDriveId, "field 'mrlOnlineDriveId'", RelativeLayout.class);
        boundFragment.mtvOnlineno = Utils.findRequiredViewAsType(fragmentView, R.id.mtv_onlineno, "field 'mtvOnlineno'", TextView.class);
        boundFragment.mtvOnlinecardstarttime = Utils.findRequiredViewAsType(fragmentView, R.id.mtv_Onlinecardstarttime, "field 'mtvOnlinecardstarttime'", TextView.class);
        // Last binding; each field bound in this constructor must have a matching null assignment
        // in unbind.
        boundFragment.mtvSendcardadr = Utils.findRequiredViewAsType(fragmentView, R.id.mtv_sendcardadr, "field 'mtvSendcardadr'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the reference to a local and clears the field before nulling the views, so a
        // second unbind finds null and throws.
        CheckCarInfoFragment boundFragment = this.boundFragment;
        if (boundFragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.boundFragment = null;

        // Nulls every field set in the constructor, so the fragment keeps no references to a
        // destroyed view; any later showCarInfo call on this fragment would meet null views.
        boundFragment.mtv2 = null;
        boundFragment.mtv3 = null;
        boundFragment.mline1 = null;
        boundFragment.mivIdCard1 = null;
        boundFragment.mrlIdCard1 = null;
        boundFragment.mivIdCard2 = null;
        boundFragment.mrlIdCard2 = null;
        boundFragment.mtvCarperson = null;
        boundFragment.mtvPcmVin = null;
        boundFragment.mtvUsertype = null;
        boundFragment.mtvCarPtype = null;
        boundFragment.mtvCarRegisterDate = null;
        boundFragment.mclXingshicard = null;
        boundFragment.mtv4 = null;
        boundFragment.mtv5 = null;
        boundFragment.mline2 = null;
        boundFragment.mivMrlDriveId1 = null;
        boundFragment.mrlDriveId1 = null;
        boundFragment.metMllCarNo = null;
        boundFragment.mllCarNo = null;
        boundFragment.metCarType = null;
        boundFragment.mllChoose1 = null;
        boundFragment.mllCarType = null;
        boundFragment.metCardid = null;
        boundFragment.mclCarinfo = null;
        boundFragment.mtv8 = null;
        boundFragment.mline4 = null;
        boundFragment.mivInsurance = null;
        boundFragment.mrlInsurance = null;
        boundFragment.mtvInsuranceNum = null;
        boundFragment.mtvInsuranceMoney = null;
        boundFragment.mtv6 = null;
        boundFragment.mllOnlineType = null;
        boundFragment.mline3 = null;
        boundFragment.mivOnlineDriveId = null;
        boundFragment.mrlOnlineDriveId = null;
        boundFragment.mtvOnlineno = null;
        boundFragment.mtvOnlinecardstarttime = null;
        boundFragment.mtvSendcardadr = null;
    }
}
