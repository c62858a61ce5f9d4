/*
 * Shows the driver's identity card, driving licence and online licence details. initView either
 * fills the views straight from the driver and car info kept in AppPrefs or, when none is stored
 * there, requests it through MyConverter and fills them on success. showDriverInfo pulls every
 * value through getDriveAndCarInfo, which caches the DTO in a field after the first non-null read.
 * The views it writes are public fields that CheckUserInfoFragment_ViewBinding assigns when
 * onCreateView binds the layout, so they stay null until that bind has run.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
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

import app.common.util.DateUtils;
import app.rx.lifecycle.AutoDisposeUtils;
import app.order.event.EventMessage;

import app.order.util.AppPrefs;
import app.order.util.ImageLoader;
import app.order.util.OrderPriceUtil;
import app.order.util.SoftKeyboardAdjuster;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 查看用户信息
 */
public class CheckUserInfoFragment extends BaseFragment {

    /**
     * Cached result of AppPrefs.driveAndCarInfos; set by the first call to getDriveAndCarInfo that
     * finds a value and not refreshed afterwards.
     */
    private DriveAndCarInfosDTO driveAndCarInfosDTO;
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
    @BindView(R.id.miv_IdCard3)
    public ImageView mivIdCard3;
    @BindView(R.id.mrl_IdCard3)
    public RelativeLayout mrlIdCard3;
    @BindView(R.id.met_name)
    public TextView metName;
    @BindView(R.id.mll_name)
    public LinearLayout mllName;
    @BindView(R.id.met_sex)
    public TextView metSex;
    @BindView(R.id.mll_sex)
    public LinearLayout mllSex;
    @BindView(R.id.met_cardid)
    public TextView metCardid;
    @BindView(R.id.mll_cardID)
    public LinearLayout mllCardID;
    @BindView(R.id.mtv_cardIDEndTime)
    public TextView mtvCardIDEndTime;
    @BindView(R.id.mll_cardIDEndTime)
    public LinearLayout mllCardIDEndTime;
    @BindView(R.id.mcl_cardid)
    public ConstraintLayout mclCardid;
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
    @BindView(R.id.miv_mrl_driveId2)
    public ImageView mivMrlDriveId2;
    @BindView(R.id.mrl_driveId2)
    public RelativeLayout mrlDriveId2;
    @BindView(R.id.mtv_drvieType)
    public TextView mtvDrvieType;
    @BindView(R.id.mll_choose1)
    public LinearLayout mllChoose1;
    @BindView(R.id.mll_drvieType)
    public LinearLayout mllDrvieType;
    @BindView(R.id.mtv_driveStarttime)
    public TextView mtvDriveStarttime;
    @BindView(R.id.mll_choose2)
    public LinearLayout mllChoose2;
    @BindView(R.id.mll_driveStarttime)
    public LinearLayout mllDriveStarttime;
    @BindView(R.id.mtv_driveAllTime)
    public TextView mtvDriveAllTime;
    @BindView(R.id.mll_choose3)
    public LinearLayout mllChoose3;
    @BindView(R.id.mll_driveAllTime)
    public LinearLayout mllDriveAllTime;
    @BindView(R.id.mcl_driverCard)
    public ConstraintLayout mclDriverCard;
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
    @BindView(R.id.mtv_onlineDriveNo)
    public TextView mtvOnlineDriveNo;
    @BindView(R.id.mtv_onlineDrivestarttime)
    public TextView mtvOnlineDrivestarttime;
    @BindView(R.id.mtv_onlineDriveendtime)
    public TextView mtvOnlineDriveendtime;
    @BindView(R.id.mcl_onlinedriverCard)
    public ConstraintLayout mclOnlinedriverCard;
    @BindView(R.id.mtv_onlinesendPrice)
    public TextView mtvOnlinesendPrice;
    @BindView(R.id.mtv_citytitle)
    public TextView mtvCitytitle;
    @BindView(R.id.mtv_city)
    public TextView mtvCity;

    /**
     * Takes no arguments; all data comes from AppPrefs or the network, not from a Bundle.
     */
    public static CheckUserInfoFragment newInstance() {
        return new CheckUserInfoFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage event) {
        event.getCode();
    }


    @Override
    public void initView() {
        super.initView();
        // Event is the @Subscribe handler that this registration enables, receiving EventMessage
        // posts on the main thread.
        eventBusRegister();
        // Stored info decides the path: with none, the driver info is fetched first and the views
        // are filled in onSuccess; otherwise they are filled right away.
        if (AppPrefs.driveAndCarInfos(null) == null) {
            // The request is bound to this fragment's lifecycle through AutoDisposeUtils, and the
            // Optional it delivers is not read: the views are filled from whatever
            // getDriveAndCarInfo then finds in AppPrefs.
            MyConverter.getInstacne().getdriverinfo().as(AutoDisposeUtils.bindLifecycle((CheckUserInfoFragment.this))).subscribe(new RxObserver<Optional>() {
                @Override
                public void onSuccess(Optional optional) {
                    super.onSuccess(optional);
                    refreshDriverInfo(CheckUserInfoFragment.this);
                }
            });

        }else {
            showDriverInfo();

        }
    }

    /**
     * Static bridge used by the observer in initView; it only forwards to showDriverInfo on the
     * given fragment.
     */
    public static void refreshDriverInfo(CheckUserInfoFragment checkUserInfoFragment) {
        checkUserInfoFragment.showDriverInfo();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The base view is built first so ButterKnife has a view tree in which to find the ids.
        View view = super.onCreateView(inflater, parent, savedInstanceState);
        SoftKeyboardAdjuster.attach(mContext);
        // ButterKnife.bind constructs CheckUserInfoFragment_ViewBinding, which fills every
        // @BindView field; the returned Unbinder is kept in unbinder so the fields can be cleared
        // later.
        unbinder = ButterKnife.bind((CheckUserInfoFragment.this), view);
        return view;
    }

    @Override
    public View createContentView() {
        // Inflated with a null parent, so layout params declared on the root element of
        // check_userinfo_layout are not applied at this point.
        return LayoutInflater.from(getContext()).inflate(R.layout.check_userinfo_layout, null);
    }

    /**
     * If AppPrefs still returns null, the field stays null and each later call reads AppPrefs
     * again.
     */
    public final DriveAndCarInfosDTO getDriveAndCarInfo() {
        if (driveAndCarInfosDTO == null) {
            driveAndCarInfosDTO = AppPrefs.driveAndCarInfos(null);
        }
        return driveAndCarInfosDTO;
    }


    public final void showDriverInfo() {

        // Without the attachment object nothing is written, not even name, gender, ID number or
        // city, although those do not come from it.
        if(getDriveAndCarInfo().getDriverAttachVo()==null){
            return;
        }
        // Six images are loaded: the three identity card pictures, the two licence sides and the
        // online licence, each into its own ImageView.
        ImageLoader.loadWithIcon(mContext, getDriveAndCarInfo().getDriverAttachVo().getFrontPageIdentityPath(), mivIdCard1);
        ImageLoader.loadWithIcon(mContext, getDriveAndCarInfo().getDriverAttachVo().getSubPageIdentityPath(), mivIdCard2);
        ImageLoader.loadWithIcon(mContext, getDriveAndCarInfo().getDriverAttachVo().getHoldIdentityPath(), mivIdCard3);
        ImageLoader.loadWithIcon(mContext, getDriveAndCarInfo().getDriverAttachVo().getFrontPageLicensePath(), mivMrlDriveId1);
        ImageLoader.loadWithIcon(mContext, getDriveAndCarInfo().getDriverAttachVo().getSubPageLicensePath(), mivMrlDriveId2);
        ImageLoader.loadWithIcon(mContext, getDriveAndCarInfo().getDriverAttachVo().getOnlineLicensePath(), mivOnlineDriveId);
        mtvCity.setText(getDriveAndCarInfo().getCityName());
        metName.setText(getDriveAndCarInfo().getName());
        // The stored gender is a code; OrderPriceUtil.codeToGender turns it into the text shown.
        metSex.setText(OrderPriceUtil.codeToGender(getDriveAndCarInfo().getGender()));
        metCardid.setText(getDriveAndCarInfo().getIdCard());
        // Each date field sits in its own try so that a failing format leaves only that TextView
        // unchanged and the later fields are still filled. Ranges come out as begin and end joined
        // by a dash, in the form yyyy.MM.dd-yyyy.MM.dd.
        try {
            mtvCardIDEndTime.setText(String.format("%s-%s",  DateUtils.format(getDriveAndCarInfo().getDriverAttachVo().getBeginTermOfValidity(),"yyyy.MM.dd"), DateUtils.format(getDriveAndCarInfo().getDriverAttachVo().getEndTermOfValidity(),"yyyy.MM.dd")));
        } catch (Exception e) {
            // the field is left as it is
        }

        mtvDrvieType.setText(getDriveAndCarInfo().getLicenseType());
        try {
            // Single dates use the yyyy-MM-dd pattern, unlike the dotted pattern of the ranges.
            mtvDriveStarttime.setText(DateUtils.format(getDriveAndCarInfo().getDriverAttachVo().getLicensePublishDate(),"yyyy-MM-dd"));
        } catch (Exception e) {
            // the field is left as it is
        }

        try {
            // Licence validity range, built the same way as the identity card range above.
            mtvDriveAllTime.setText(String.format("%s-%s",  DateUtils.format(getDriveAndCarInfo().getDriverAttachVo().getLicenseBeginTermOfValidity(),"yyyy.MM.dd"), DateUtils.format(getDriveAndCarInfo().getDriverAttachVo().getLicenseEndTermOfValidity(),"yyyy.MM.dd")));
        } catch (Exception e) {
            // the field is left as it is
        }


        try {
            mtvOnlineDrivestarttime.setText(DateUtils.format(getDriveAndCarInfo().getDriverAttachVo().getOnlineLicenseReceiveDate(),"yyyy-MM-dd"));
        } catch (Exception e) {
            // the field is left as it is
        }

        try {
            // Online licence range from its start and end dates, in the same yyyy.MM.dd-yyyy.MM.dd
            // form.
            mtvOnlineDriveendtime.setText(String.format("%s-%s",  DateUtils.format(getDriveAndCarInfo().getDriverAttachVo().getOnlineLicenseStartDate(),"yyyy.MM.dd"), DateUtils.format(getDriveAndCarInfo().getDriverAttachVo().getOnlineLicenseEndDate(),"yyyy.MM.dd")));
        } catch (Exception e) {
            // the field is left as it is
        }

        // These two plain strings are set outside any try; mtvOnlinesendPrice receives the online
        // licence org value.
        mtvOnlineDriveNo.setText(getDriveAndCarInfo().getDriverAttachVo().getOnlineLicenseNo());
        mtvOnlinesendPrice.setText(getDriveAndCarInfo().getDriverAttachVo().getOnlineLicenseOrg());

    }
}
