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
import common.kit.android.support.time.format.DateUtils;
import common.rx.lifecycle.AutoDisposeUtils;

import java.math.BigDecimal;

/**
 * Read-only screen for the stored vehicle, insurance and transport-permit details. Every text is
 * filled by showCarInfo.
 */
public class CheckCarInfoFragment extends BaseFragment {
    @BindView
    public TextView mtv2;
    @BindView
    public TextView mtv3;
    @BindView
    public View mline1;
    @BindView
    public ImageView mivIdCard1;
    @BindView
    public RelativeLayout mrlIdCard1;
    @BindView
    public ImageView mivIdCard2;
    @BindView
    public RelativeLayout mrlIdCard2;
    @BindView
    public TextView mtvCarperson;
    @BindView
    public TextView mtvPcmVin;
    @BindView
    public TextView mtvUsertype;
    @BindView
    public TextView mtvCarPtype;

    @BindView
    public TextView mtvCarRegisterDate;
    @BindView
    public ConstraintLayout mclXingshicard;
    @BindView
    public TextView mtv4;
    @BindView
    public TextView mtv5;
    @BindView
    public View mline2;
    @BindView
    public ImageView mivMrlDriveId1;
    @BindView
    public RelativeLayout mrlDriveId1;
    @BindView
    public TextView metMllCarNo;
    @BindView
    public LinearLayout mllCarNo;
    @BindView
    public TextView metCarType;
    @BindView
    public LinearLayout mllChoose1;
    @BindView
    public LinearLayout mllCarType;
    @BindView
    public TextView metCardid;
    @BindView
    public ConstraintLayout mclCarinfo;
    @BindView
    public TextView mtv8;
    @BindView
    public View mline4;
    @BindView
    public ImageView mivInsurance;
    @BindView
    public RelativeLayout mrlInsurance;
    @BindView
    public TextView mtvInsuranceNum;
    @BindView
    public TextView mtvInsuranceMoney;
    @BindView
    public TextView mtv6;
    @BindView
    public LinearLayout mllOnlineType;
    @BindView
    public View mline3;
    @BindView
    public ImageView mivOnlineDriveId;
    @BindView
    public RelativeLayout mrlOnlineDriveId;
    @BindView
    public TextView mtvOnlineno;
    @BindView
    public TextView mtvOnlinecardstarttime;
    @BindView
    public TextView mtvSendcardadr;

    private DriveAndCarInfosDTO driveAndCarInfosDTO;

    /**
     * Caches the stored record on the first non-null read. While AppPrefs returns null, each call
     * asks it again, so a later call can pick up a record stored after the first attempt.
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

        // With no stored record, the driver info is requested first and the screen is filled only
        // on success. Otherwise it is filled at once.
        if (null == AppPrefs.driveAndCarInfos(null)) {
            MyConverter.getInstacne().getdriverinfo()
                    .as(AutoDisposeUtils.bindLifecycle(this))
                    .subscribe(new RxObserver<Optional>() {
                        @Override
                        public void onSuccess(Optional models) {
                            super.onSuccess(models);
                            // Reads through the getter, and its cached field stays null until
                            // AppPrefs returns a record.
                            refreshCarInfo(CheckCarInfoFragment.this);
                        }
                    });

        } else {
            showCarInfo();
        }

    }

    public static void refreshCarInfo(CheckCarInfoFragment fragment) {
        fragment.showCarInfo();
    }

    @Override
    public View createContentView() {
        // With a null parent, the root's layout_* attributes are not resolved against a parent
        // here.
        return LayoutInflater.from(getContext()).inflate(R.layout.check_carinfo_layout, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        SoftKeyboardAdjuster.attach(mContext);
        // Binding runs after super.onCreateView so the content view exists. Keeping the Unbinder
        // lets the fields be cleared later.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public static CheckCarInfoFragment newInstance() {
        return new CheckCarInfoFragment();
    }

    public final void showCarInfo() {
        // Without car details nothing is filled, and the layout keeps its default texts and hints.
        if(getDriveAndCarInfosDTO().getCarDetailDto() == null) {
            return;
        }

        ImageLoader.loadCropped(mContext, getDriveAndCarInfosDTO().getCarDetailDto().getFrontPageDrivingLicense(), mivIdCard1);
        ImageLoader.loadCropped(mContext, getDriveAndCarInfosDTO().getCarDetailDto().getSubPageDrivingLicense(), mivIdCard2);
        ImageLoader.loadCropped(mContext, getDriveAndCarInfosDTO().getCarDetailDto().getCarPhoto(), mivMrlDriveId1);
        ImageLoader.loadCropped(mContext, getDriveAndCarInfosDTO().getCarInsuranceInfoDto().getPath(), mivInsurance);
        ImageLoader.loadCropped(mContext, getDriveAndCarInfosDTO().getCarDetailDto().getOnlineTransportNoPhoto(), mivOnlineDriveId);
        mtvCarperson.setText(getDriveAndCarInfosDTO().getCarDetailDto().getCarOwner());
        mtvPcmVin.setText(getDriveAndCarInfosDTO().getCarDetailDto().getVehicleIdentificationNo());
        mtvUsertype.setText(getDriveAndCarInfosDTO().getCarDetailDto().getNatureOfUse());
        // An empty hint stops a placeholder from showing when the value itself is empty.
        mtvUsertype.setHint("");
        metCarType.setText(getDriveAndCarInfosDTO().getCarDetailDto().getCarTypeName());
        metCarType.setHint("");
        mtvCarPtype.setText(OrderPriceUtil.codeToCarType(getDriveAndCarInfosDTO().getCarDetailDto().getPowerType()));
        mtvCarPtype.setHint("");
        metMllCarNo.setText(getDriveAndCarInfosDTO().getPlateNo());
        // Only the plate number keeps a placeholder, shown while the number is empty.
        if (!TextUtils.isEmpty(getDriveAndCarInfosDTO().getPlateNo())) metMllCarNo.setHint("");
        else metMllCarNo.setHint("请输入车牌号");
        metCardid.setText(getDriveAndCarInfosDTO().getCarDetailDto().getCarColor());
        metCardid.setHint("");
        mtvInsuranceNum.setText(getDriveAndCarInfosDTO().getCarInsuranceInfoDto().getThirdInsuranceNo());

        // Rounds half up to a whole number, so 1234.5 shows as "1235". A failed conversion, such
        // as a null amount, leaves the field unchanged.
        try {
            mtvInsuranceMoney.setText(String.valueOf(new BigDecimal(getDriveAndCarInfosDTO().getCarInsuranceInfoDto().getThirdInsuranceAmount().doubleValue())
                    .setScale(0, BigDecimal.ROUND_HALF_UP)));
        }catch (Exception e){

        }

        try {
            // A missing or unformattable register date leaves the field unchanged.
            mtvCarRegisterDate.setText(DateUtils.format(getDriveAndCarInfosDTO().getCarDetailDto().getRegisterDate().longValue(), "yyyy-MM-dd"));
        }catch (Exception e){

        }
        mtvOnlineno.setText(String.valueOf(getDriveAndCarInfosDTO().getCarDetailDto().getOnlineTransportNo()));
        try {
            // Both dates share one try, so if either fails neither is shown. The text reads as
            // "yyyy.MM.dd-yyyy.MM.dd".
            mtvOnlinecardstarttime.setText(String.format("%s-%s",
                    DateUtils.format(getDriveAndCarInfosDTO().getCarDetailDto().getOnlineTransportStartDate().longValue(), "yyyy.MM.dd"),
                    DateUtils.format(getDriveAndCarInfosDTO().getCarDetailDto().getOnlineTransportEndDate().longValue(), "yyyy.MM.dd")));
        }catch (Exception e){

        }
        mtvSendcardadr.setText(String.valueOf(getDriveAndCarInfosDTO().getCarDetailDto().getOnlineTransportOrg()));
        metCarType.setText(getDriveAndCarInfosDTO().getCarDetailDto().getCarTypeName());

    }

}
