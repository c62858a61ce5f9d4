/*
 * Shows the driver's stored vehicle, insurance and online transport permit details as read-only
 * text and images. initView checks AppPrefs.driveAndCarInfos. When it returns a value, the views
 * are filled at once; otherwise the fragment requests driver info from the server and fills them
 * after a success. showCarInfo reads everything through a lazily cached getter, so all views draw
 * from one DTO once it is found. The views it writes are the ButterKnife fields bound in
 * onCreateView, so they must be bound before showCarInfo runs.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.obdator.mylibrary.utils.basebean.DriveAndCarInfosDTO;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.galrifen.trip.driver.R;

import app.order.util.AppPrefs;
import app.order.util.ImageLoader;
import app.order.util.OrderPriceUtil;
import app.order.util.SoftKeyboardAdjuster;
import app.common.util.DateUtils;
import app.rx.lifecycle.AutoDisposeUtils;

import java.math.BigDecimal;

public class CheckCarInfoFragment extends BaseFragment {
    @BindView(R.id.mtv_2)
    public TextView mtv2;
    @BindView(R.id.mtv_3)
    public TextView mtv3;
    @BindView(R.id.mline1)
    public View mline1;
    @BindView(R.id.miv_IdCard1)
    public ImageView mivIdCard1;
    @BindView(R.id.mrl_IdCard1)
    public RelativeLayout mrlIdCard1;
    @BindView(R.id.miv_IdCard2)
    public ImageView mivIdCard2;
    @BindView(R.id.mrl_IdCard2)
    public RelativeLayout mrlIdCard2;
    @BindView(R.id.mtv_carperson)
    public TextView mtvCarperson;
    @BindView(R.id.mtv_pcm_vin)
    public TextView mtvPcmVin;
    @BindView(R.id.mtv_usertype)
    public TextView mtvUsertype;
    @BindView(R.id.mtv_carPtype)
    public TextView mtvCarPtype;

    @BindView(R.id.mtv_carRegisterDate)
    public TextView mtvCarRegisterDate;
    @BindView(R.id.mcl_xingshicard)
    public ConstraintLayout mclXingshicard;
    @BindView(R.id.mtv_4)
    public TextView mtv4;
    @BindView(R.id.mtv_5)
    public TextView mtv5;
    @BindView(R.id.mline2)
    public View mline2;
    @BindView(R.id.miv_mrl_driveId1)
    public ImageView mivMrlDriveId1;
    @BindView(R.id.mrl_driveId1)
    public RelativeLayout mrlDriveId1;
    @BindView(R.id.met_mll_CarNo)
    public TextView metMllCarNo;
    @BindView(R.id.mll_CarNo)
    public LinearLayout mllCarNo;
    @BindView(R.id.met_carType)
    public TextView metCarType;
    @BindView(R.id.mll_choose1)
    public LinearLayout mllChoose1;
    @BindView(R.id.mll_carType)
    public LinearLayout mllCarType;
    @BindView(R.id.met_cardid)
    public TextView metCardid;
    @BindView(R.id.mcl_carinfo)
    public ConstraintLayout mclCarinfo;
    @BindView(R.id.mtv_8)
    public TextView mtv8;
    @BindView(R.id.mline4)
    public View mline4;
    @BindView(R.id.miv_insurance)
    public ImageView mivInsurance;
    @BindView(R.id.mrl_insurance)
    public RelativeLayout mrlInsurance;
    @BindView(R.id.mtv_insuranceNum)
    public TextView mtvInsuranceNum;
    @BindView(R.id.mtv_insuranceMoney)
    public TextView mtvInsuranceMoney;
    @BindView(R.id.mtv_6)
    public TextView mtv6;
    @BindView(R.id.mll_online_type)
    public LinearLayout mllOnlineType;
    @BindView(R.id.mline3)
    public View mline3;
    @BindView(R.id.miv_onlineDriveId)
    public ImageView mivOnlineDriveId;
    @BindView(R.id.mrl_onlineDriveId)
    public RelativeLayout mrlOnlineDriveId;
    @BindView(R.id.mtv_onlineno)
    public TextView mtvOnlineno;
    @BindView(R.id.mtv_Onlinecardstarttime)
    public TextView mtvOnlinecardstarttime;
    @BindView(R.id.mtv_sendcardadr)
    public TextView mtvSendcardadr;

    /**
     * Cached copy of the prefs DTO; it stays null until AppPrefs returns a value, which is then
     * reused for the life of the fragment.
     */
    private DriveAndCarInfosDTO driveAndCarInfosDTO;

    /**
     * While the cache is null, each call asks AppPrefs again, so a value stored after an earlier
     * null is still picked up; once the cache is non-null it is returned without touching
     * AppPrefs.
     */
    public final DriveAndCarInfosDTO getDriveAndCarInfosDTO() {
        if (driveAndCarInfosDTO == null) {
            driveAndCarInfosDTO = AppPrefs.driveAndCarInfos(null);
        }
        return driveAndCarInfosDTO;
    }

    @Override
    public void initView() {
        super.initView();

        if (null == AppPrefs.driveAndCarInfos(null)) {
            // Nothing is stored yet, so the views are drawn only after the request succeeds, with
            // the subscription bound to this fragment's lifecycle through AutoDisposeUtils;
            // otherwise they are drawn straight away.
            MyConverter.getInstacne().getdriverinfo()
                    .as(AutoDisposeUtils.bindLifecycle(this))
                    .subscribe(new RxObserver<Optional>() {
                        @Override
                        public void onSuccess(Optional models) {
                            super.onSuccess(models);
                            // The response payload is not read here; showCarInfo goes back through
                            // getDriveAndCarInfosDTO, which queries AppPrefs again while the cache
                            // is still null.
                            refreshCarInfo(CheckCarInfoFragment.this);
                        }
                    });

        } else {
            showCarInfo();
        }

    }

    /**
     * Static helper that only delegates to showCarInfo on the given fragment.
     */
    public static void refreshCarInfo(CheckCarInfoFragment fragment) {
        fragment.showCarInfo();
    }

    @Override
    public View createContentView() {
        // Inflated without a parent, so layout attributes on the root are not turned into layout
        // params here.
        return LayoutInflater.from(getContext()).inflate(R.layout.check_carinfo_layout, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Attaches the keyboard adjuster before binding; ButterKnife.bind then fills the @BindView
        // fields, and the returned unbinder is kept for later release.
        SoftKeyboardAdjuster.attach(mContext);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Creates the fragment with no arguments bundle; all its data comes from AppPrefs or the
     * server.
     */
    public static CheckCarInfoFragment newInstance() {
        return new CheckCarInfoFragment();
    }

    public final void showCarInfo() {
        // With no car details there is nothing to show, and every view keeps its layout defaults.
        if(getDriveAndCarInfosDTO().getCarDetailDto() == null) {
            return;
        }

        ImageLoader.loadCropped(mContext, getDriveAndCarInfosDTO().getCarDetailDto().getFrontPageDrivingLicense(), mivIdCard1);
        ImageLoader.loadCropped(mContext, getDriveAndCarInfosDTO().getCarDetailDto().getSubPageDrivingLicense(), mivIdCard2);
        ImageLoader.loadCropped(mContext, getDriveAndCarInfosDTO().getCarDetailDto().getCarPhoto(), mivMrlDriveId1);
        // The insurance image and number come from getCarInsuranceInfoDto, a separate part of the
        // DTO from the car details checked above.
        ImageLoader.loadCropped(mContext, getDriveAndCarInfosDTO().getCarInsuranceInfoDto().getPath(), mivInsurance);
        ImageLoader.loadCropped(mContext, getDriveAndCarInfosDTO().getCarDetailDto().getOnlineTransportNoPhoto(), mivOnlineDriveId);
        mtvCarperson.setText(getDriveAndCarInfosDTO().getCarDetailDto().getCarOwner());
        mtvPcmVin.setText(getDriveAndCarInfosDTO().getCarDetailDto().getVehicleIdentificationNo());
        mtvUsertype.setText(getDriveAndCarInfosDTO().getCarDetailDto().getNatureOfUse());
        // Each setHint("") clears the layout placeholder once real text has been set.
        mtvUsertype.setHint("");
        metCarType.setText(getDriveAndCarInfosDTO().getCarDetailDto().getCarTypeName());
        metCarType.setHint("");
        mtvCarPtype.setText(OrderPriceUtil.codeToCarType(getDriveAndCarInfosDTO().getCarDetailDto().getPowerType()));
        mtvCarPtype.setHint("");
        metMllCarNo.setText(getDriveAndCarInfosDTO().getPlateNo());
        // TextUtils.isEmpty is true for null and for "", so a missing plate number shows the
        // prompt hint asking for a plate number, and a present one clears it.
        if (!TextUtils.isEmpty(getDriveAndCarInfosDTO().getPlateNo())) metMllCarNo.setHint("");
        else metMllCarNo.setHint("请输入车牌号");
        metCardid.setText(getDriveAndCarInfosDTO().getCarDetailDto().getCarColor());
        metCardid.setHint("");
        mtvInsuranceNum.setText(getDriveAndCarInfosDTO().getCarInsuranceInfoDto().getThirdInsuranceNo());

        // The amount is rounded to a whole number with half-up rounding, so 2.5 becomes "3" and
        // 1999.4 becomes "1999". A null amount makes doubleValue throw; the catch swallows it and
        // the label keeps its previous text.
        try {
            mtvInsuranceMoney.setText(String.valueOf(new BigDecimal(getDriveAndCarInfosDTO().getCarInsuranceInfoDto().getThirdInsuranceAmount().doubleValue())
                    .setScale(0, BigDecimal.ROUND_HALF_UP)));
        }catch (Exception e){

        }

        // A null register date throws on longValue and is swallowed, leaving the label unchanged;
        // otherwise the timestamp is shown as yyyy-MM-dd.
        try {
            mtvCarRegisterDate.setText(DateUtils.format(getDriveAndCarInfosDTO().getCarDetailDto().getRegisterDate().longValue(), "yyyy-MM-dd"));
        }catch (Exception e){

        }
        mtvOnlineno.setText(getDriveAndCarInfosDTO().getCarDetailDto().getOnlineTransportNo());
        // Shows the permit validity as start-end, each part formatted yyyy.MM.dd; if either date
        // is null, the whole label is left unchanged.
        try {
            mtvOnlinecardstarttime.setText(String.format("%s-%s",
                    DateUtils.format(getDriveAndCarInfosDTO().getCarDetailDto().getOnlineTransportStartDate().longValue(), "yyyy.MM.dd"),
                    DateUtils.format(getDriveAndCarInfosDTO().getCarDetailDto().getOnlineTransportEndDate().longValue(), "yyyy.MM.dd")));
        }catch (Exception e){

        }
        mtvSendcardadr.setText(getDriveAndCarInfosDTO().getCarDetailDto().getOnlineTransportOrg());
        metCarType.setText(getDriveAndCarInfosDTO().getCarDetailDto().getCarTypeName());

    }

}
