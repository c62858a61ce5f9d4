/*
 * Collects a driver's vehicle registration data and uploads it in one request. The data is five
 * photos (vehicle licence front and back, car photo, compulsory insurance policy, ride-hailing
 * transport permit) plus typed and picked text fields. The TYPE argument selects the mode: 0 is a
 * first upload that requires every photo, while 1 and 2 pre-fill the form from the cached
 * DriveAndCarInfosDTO and relax the photo checks. A photo arrives either as an album result in
 * onActivityResult or as a camera result in event 41. Both routes run storeChosenImage and then
 * onImageChosen, and onImageChosen sends slots 7, 8 and 9 to recognition that fills text fields.
 * submit validates, builds the shared map and checks lengths; TYPE 1 then posts event 58 and waits
 * for event 59 to call submitCarInfo, and the other modes upload at once.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.blankj.utilcode.util.Utils;
import com.galrifen.trip.driver.R;
import com.obdator.mylibrary.utils.basebean.CarTypeDto;
import com.obdator.mylibrary.utils.basebean.DriveAndCarInfosDTO;
import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;
import com.luck.picture.lib.entity.LocalMedia;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.TitleBar;

import app.common.util.ConfigFormatter;
import app.order.AppLog;
import app.order.event.EventMessage;
import app.order.util.AppPrefs;
import app.order.util.ClickUtils;
import app.order.util.DelayTask;
import app.order.util.ImageLoader;
import app.order.util.KeyboardUtils;
import app.order.util.OrderPriceUtil;
import app.driver.base.common.util.ProgressHelper;
import app.order.util.SoftKeyboardAdjuster;
import app.order.util.StringUtils;
import app.order.util.ThrottledClickListener;
import app.order.util.MessageUtils;
import com.luck.picture.lib.PictureSelector;
import app.common.util.DateUtils;
import app.misc.DialogHelper;
import app.misc.PhotoPicker;
import app.rx.lifecycle.AutoDisposeUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import network.NetworkUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 上传车辆信息
 * TYPE 0普通初次上传 1显示出车辆信息 2再次上传车辆信息
 */
public class InputCarInfoFragment extends BaseFragment {

    /**
     * Sets no arguments, so initView finds getArguments() null and TYPE stays 0 unless the caller
     * attaches a Bundle with "TYPE" before the fragment is shown.
     */
    public static InputCarInfoFragment newInstance() {
        InputCarInfoFragment newFragment = new InputCarInfoFragment();
        return newFragment;
    }

    /**
     * Keyed by image path with the slot tag as the value, so one path chosen for two slots keeps
     * only the tag stored last.
     */
    public ConcurrentHashMap<String, String> chooseImgs = new ConcurrentHashMap<>();
    /**
     * Read once from the "TYPE" argument in initView. validateInput, updateNextButton,
     * storeChosenImage and submit all branch on it.
     */
    private int TYPE;//0普通初次上传 1显示出车辆信息 2再次上传车辆信息
    /**
     * Set to 1 only by a tap on the permit-date row. Events 54 and 55 are ignored unless it holds
     * 1.
     */
    private int chooseDateType;//1 网约车运输证日期
    @BindView(R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(R.id.mrl_IdCard1)
    public CardView mrlIdCard1;
    @BindView(R.id.mrl_IdCard2)
    public CardView mrlIdCard2;
    @BindView(R.id.mrl_driveId1)
    public CardView mrlDriveId1;
    @BindView(R.id.mrl_insurance)
    public CardView mrlInsurance;
    @BindView(R.id.mrl_onlineDriveId)
    public CardView mrlOnlineDriveId;
    @BindView(R.id.mtv_next)
    public TextView mtvNext;

    @BindView(R.id.miv_idCard1)
    public ImageView mivIdCard1;
    @BindView(R.id.miv_idCard2)
    public ImageView mivIdCard2;
    @BindView(R.id.miv_driveId1)
    public ImageView mivMrlDriveId1;
    @BindView(R.id.miv_onlineDriveId)
    public ImageView mivOnlineDriveId;
    @BindView(R.id.miv_insurance)
    public ImageView mivInsurance;

    @BindView(R.id.iv_mors_idCard1show)
    public ImageView mivIdCard1show;
    @BindView(R.id.iv_mors_idCard2show)
    public ImageView mivIdCard2show;
    @BindView(R.id.iv_mors_driveIdshow)
    public ImageView mrlDriveId1show;
    @BindView(R.id.iv_mors_onlineDriveIdshow)
    public ImageView mrlOnlineDriveIdshow;
    @BindView(R.id.iv_mors_insuranceshow)
    public ImageView mrlInsuranceshow;
    //人车信息进入界面提示图片
    @BindView(R.id.mf_show1)
    public FrameLayout mfShow1;
    @BindView(R.id.mf_show2)
    public FrameLayout mfShow2;
    @BindView(R.id.mf_show3)
    public FrameLayout mfShow3;
    @BindView(R.id.mf_show4)
    public FrameLayout mfShow4;
    @BindView(R.id.mf_show5)
    public FrameLayout mfShow5;
    @BindView(R.id.mv_show1)
    public View mvShow1;
    @BindView(R.id.mv_show2)
    public View mvShow2;
    @BindView(R.id.mv_show3)
    public View mvShow3;
    @BindView(R.id.mv_show4)
    public View mvShow4;
    @BindView(R.id.mv_show5)
    public View mvShow5;
    @BindView(R.id.mv_tv1)
    public TextView mtv11;
    @BindView(R.id.mv_tv2)
    public TextView mtv22;
    @BindView(R.id.mv_tv3)
    public TextView mtv33;
    @BindView(R.id.mv_tv4)
    public TextView mtv44;
    @BindView(R.id.mv_tv5)
    public TextView mtv55;
    @BindView(R.id.mv_tv6)
    public TextView mtv6;
    //合并的人车信息的页面控制
    @BindView(R.id.mcl_carinfo)
    public ConstraintLayout mclCarinfo;//车信息部分
    @BindView(R.id.mcl_onlinecard)
    public ConstraintLayout mclOnlinecard;//网约信息部分
    @BindView(R.id.mcl_jiaoqiang)
    public ConstraintLayout mclJiaoqiang;//交强险信息部分
    @BindView(R.id.mcl_xingshicard)
    public ConstraintLayout mclXingshicard;//行驶证信息部分
    @BindView(R.id.mll6)
    public LinearLayout mllCarNo;//车牌号
    @BindView(R.id.mtv6)
    public TextView mtv2;//提示文字
    @BindView(R.id.met_carNo)
    public ClearableEditTextWithIcon metMllCarNo;//输入框
    @BindView(R.id.mll5)
    public LinearLayout mllCarPtype;//能源类型
    @BindView(R.id.mtv5)
    public TextView mtv3;//提示文字
    @BindView(R.id.met_Card_id)
    public TextView metCardid;//输入框
    @BindView(R.id.mll7)
    public LinearLayout mllCardColor;//车身颜色
    @BindView(R.id.mtv7)
    public TextView mtv4;//提示文字
    @BindView(R.id.met_carPtype)
    public TextView mtvCarPtype;//输入框
    @BindView(R.id.mll3)
    public LinearLayout mllCarType;//车型
    @BindView(R.id.mtv3)
    public TextView mtv5;//提示文字
    @BindView(R.id.met_carType)
    public TextView metCarType;//输入框
    @BindView(R.id.mll8)
    public LinearLayout mll8;//车架卡
    @BindView(R.id.mtv_8)
    public TextView mtv8;//提示文字
    @BindView(R.id.met_carPerson)
    public ClearableEditTextWithIcon metCarPerson;//输入框
    @BindView(R.id.mll_car_Ptype)
    public LinearLayout mllChooseUsertype;//使用性质
    @BindView(R.id.mtv_usertype)
    public TextView mtvUsertype;//输入框
    @BindView(R.id.mll_carRegisterDate)
    public LinearLayout mllCarRegisterDate;//注册日期
    @BindView(R.id.mtv_carRegisterDate)
    public TextView mtvCarRegisterDate;//输入框
    @BindView(R.id.met_pcm_vin)
    public ClearableEditTextWithIcon metPcmVin;//车架卡的输入框
    @BindView(R.id.mll_choose1)
    public LinearLayout mllChoose1;
    @BindView(R.id.mll_choose2)
    public LinearLayout mllChoose2;
    @BindView(R.id.mll_choose3)
    public LinearLayout mllChoose3;
    @BindView(R.id.mll_choosecarRegisterDate)
    public LinearLayout mllChoosecarRegisterDate;
    @BindView(R.id.mll11)
    public LinearLayout mll11;

    @BindView(R.id.line1)
    public View mline1;
    @BindView(R.id.line2)
    public View mline2;
    @BindView(R.id.line3)
    public View mline3;
    @BindView(R.id.line4)
    public View mline4;
    //上传必须证书
    @BindView(R.id.met_insurance_num)
    public ClearableEditTextWithIcon metInsuranceNum;
    @BindView(R.id.met_insurance_money)
    public ClearableEditTextWithIcon metInsuranceMoney;

    //上传执照
    @BindView(R.id.met_onlineno)
    public ClearableEditTextWithIcon mtvOnlineno;
    @BindView(R.id.mll_onlinetime)
    public LinearLayout mllOnlinetime;
    @BindView(R.id.mll_onlineAdr)
    public LinearLayout mllOnlineAdr;
    @BindView(R.id.mll_onlineno)
    public LinearLayout mllOnlineno;
    @BindView(R.id.mll_onlineType)
    public LinearLayout mllOnlineType;
    @BindView(R.id.met_sendcardadr)
    public ClearableEditTextWithIcon mtvSendcardadr;

    @BindView(R.id.mtv_onlinecardstarttime)
    public TextView mtvOnlinecardstarttime;
    @BindView(R.id.mll_chooseOnlinecardstarttime)
    public LinearLayout mllChooseOnlinecardstarttime;

    /**
     * Each File is assigned only in storeChosenImage. Null means no new photo was chosen in this
     * session, and the value is put into the upload map as it stands.
     */
    private File carPhotoFile;//车辆照片
    private File frontPageDrivingLicenseFile;//主页行驶证
    private File subPageDrivingLicenseFile;//副页行驶证
    private File thirdInsuranceFile;//交强险照片
    private File onlineTransportNoPhotoFile;//网约车运输证


    /**
     * The String fields below are overwritten from the views on every validateInput call and then
     * read by submit to build the map.
     */
    private String carColour;//车身颜色
    private String thirdInsuranceAmount;//保险金额
    private String thirdInsuranceNo;//保单号
    private String natureOfUse;//使用性质给后台上传是汉字
    private String powerType;//能源类型
    private String onlineTransportOrg;//网约车运输证发证机构
    private String registerDate;//注册日期
    private String onlineTransportNo;//网约车运输证号
    /**
     * Kept in yyyy-MM-dd form. It is set from the cached detail in fillViewsFromCarDetail or from
     * event 55, not from the visible range text.
     */
    private String onlineTransportStartDate;//网约车运输证有效开始日期
    private String onlineTransportEndDate;//网约车运输证有效结束日期
    private String carOwner;//车辆所有人
    private String plateNo;//车牌号
    private String vehicleIdentificationNo;//车架号
    private String carModelId;//车型id
    /**
     * Holds the start date from event 54 as "y-m-d" until event 55 supplies the end date and
     * copies it into onlineTransportStartDate.
     */
    private String cardidstarttime;//点击选择时间临时存放
    /**
     * Set only from back-page recognition through setSeatingCapacity. It stays null in the map if
     * recognition never supplied a value with "人".
     */
    private String seatingCapacity;//座位数
    /**
     * Set only from front-page recognition through setEngineNo, so it is null in the map if that
     * recognition never succeeded.
     */
    private String engineNo;//发动机号


    /**
     * Filled lazily by getDriveAndCarInfosDTO. Always read it through that getter rather than
     * directly.
     */
    private DriveAndCarInfosDTO driveAndCarInfosDTO;//车辆详情
    /**
     * A TreeMap, so its keys are ordered. submit clears and refills it, and submitCarInfo sends
     * whatever it currently holds.
     */
    public TreeMap<String, Object> map = new TreeMap<>();


    /**
     * The static helpers below only forward to instance members. The anonymous Rx and recognition
     * callbacks call them with InputCarInfoFragment.this.
     */
    public static void reloadCarDetail(final InputCarInfoFragment activity) {
        activity.fillViewsFromCarDetail();
    }

    public static int getType(final InputCarInfoFragment activity) {
        return activity.TYPE;
    }

    public static void refreshNextButton(final InputCarInfoFragment activity, boolean showToast) {
        activity.updateNextButton(showToast);
    }

    /**
     * Stores the value on the given fragment and returns the same value unchanged.
     */
    public static String setSeatingCapacity(final InputCarInfoFragment activity, String value) {
        activity.seatingCapacity = value;
        return value;
    }

    public static String setEngineNo(final InputCarInfoFragment activity, String value) {
        activity.engineNo = value;
        return value;
    }

    /**
     * notifyStepSaved, notifyStepReset and notifyStepDone all call finishActivity. They differ
     * only in which success path calls them.
     */
    public static void notifyStepSaved(final InputCarInfoFragment activity) {
        activity.finishActivity();
    }

    public static void notifyStepReset(final InputCarInfoFragment activity) {
        activity.finishActivity();
    }

    public static void notifyStepDone(final InputCarInfoFragment activity) {
        activity.finishActivity();
    }

    /**
     * Copies the cached car detail into the form. It loads stored images into the overlay views,
     * shows the permit rows when a permit photo exists, and fills each field, clearing its hint
     * when the value is non-empty. It also sets carModelId, powerType and the permit dates so
     * validateInput can pass without edits.
     */
    public final void fillViewsFromCarDetail() {
        if (getDriveAndCarInfosDTO().getCarDetailDto() == null) {
            return;
        }
        ImageLoader.loadCropped(mContext, getDriveAndCarInfosDTO().getCarDetailDto().getFrontPageDrivingLicense(), mivIdCard1show);
        ImageLoader.loadCropped(mContext, getDriveAndCarInfosDTO().getCarDetailDto().getSubPageDrivingLicense(), mivIdCard2show);
        ImageLoader.loadCropped(mContext, getDriveAndCarInfosDTO().getCarDetailDto().getCarPhoto(), mrlDriveId1show);
        //上传的必须证照
        ImageLoader.loadCropped(mContext, getDriveAndCarInfosDTO().getCarInsuranceInfoDto().getPath(), mrlInsuranceshow);
        ImageLoader.loadCropped(mContext, getDriveAndCarInfosDTO().getCarDetailDto().getOnlineTransportNoPhoto(), mrlOnlineDriveIdshow);

        // The permit rows are only ever made visible here. Without a stored permit photo they keep
        // the visibility given by the layout.
        if (!TextUtils.isEmpty(getDriveAndCarInfosDTO().getCarDetailDto().getOnlineTransportNoPhoto())) {
            //上传网约车执照是网约车需要
            mllOnlineno.setVisibility(View.VISIBLE);
            mllOnlinetime.setVisibility(View.VISIBLE);
            mllOnlineAdr.setVisibility(View.VISIBLE);
        }
        //填充所有数据 车辆所有人
        metCarPerson.setText(getDriveAndCarInfosDTO().getCarDetailDto().getCarOwner());
        if (!TextUtils.isEmpty(getDriveAndCarInfosDTO().getCarDetailDto().getCarOwner())) {
            metCarPerson.setHint("");
        } else {
            metCarPerson.setHint("请输入车辆所有人");
        }
        //车架号
        metPcmVin.setText(getDriveAndCarInfosDTO().getCarDetailDto().getVehicleIdentificationNo());
        if (!TextUtils.isEmpty(getDriveAndCarInfosDTO().getCarDetailDto().getVehicleIdentificationNo())) {
            metPcmVin.setHint("");
        } else {
            metPcmVin.setHint("请输入车架号");
        }
        //使用性质
        mtvUsertype.setText(getDriveAndCarInfosDTO().getCarDetailDto().getNatureOfUse());
        mtvUsertype.setHint("");
        //能源
        mtvCarPtype.setText(OrderPriceUtil.codeToCarType(getDriveAndCarInfosDTO().getCarDetailDto().getPowerType()));
        mtvCarPtype.setHint("");
        //注册日期
        try {
            // A null register date throws from longValue(). The catch leaves the field empty, and
            // validateInput then asks for a date.
            mtvCarRegisterDate.setText(DateUtils.format(getDriveAndCarInfosDTO().getCarDetailDto().getRegisterDate().longValue(), "yyyy-MM-dd"));
        } catch (Exception e) {

        }
        //车牌号
        metMllCarNo.setText(getDriveAndCarInfosDTO().getPlateNo());
        if (!TextUtils.isEmpty(getDriveAndCarInfosDTO().getPlateNo())) {
            metMllCarNo.setHint("");
        } else {
            metMllCarNo.setHint("请输入车牌号");
        }
        //车身颜色
        metCardid.setText(getDriveAndCarInfosDTO().getCarDetailDto().getCarColor());
        metCardid.setHint("");
        //交强险
        metInsuranceNum.setText(getDriveAndCarInfosDTO().getCarInsuranceInfoDto().getThirdInsuranceNo());
        if (!TextUtils.isEmpty(getDriveAndCarInfosDTO().getCarInsuranceInfoDto().getThirdInsuranceNo())) {
            metInsuranceNum.setHint("");
        } else {
            metInsuranceNum.setHint("请输入保单号");
        }
        try {
            // Rounds half up to a whole number, so a stored 950.5 shows as "951". This keeps the
            // text parseable by Integer.parseInt in submit. A null amount is swallowed by the
            // catch and leaves the field empty.
            metInsuranceMoney.setText(String.valueOf(new BigDecimal(getDriveAndCarInfosDTO().getCarInsuranceInfoDto().getThirdInsuranceAmount().doubleValue()).setScale(0, BigDecimal.ROUND_HALF_UP)));

        } catch (Exception e) {

        }
        if (!TextUtils.isEmpty(getDriveAndCarInfosDTO().getCarInsuranceInfoDto().getNo())) {
            metInsuranceMoney.setHint("");
        } else {
            metInsuranceMoney.setHint("请输入金额");
        }
        //上传车型
        metCarType.setText(getDriveAndCarInfosDTO().getCarDetailDto().getCarTypeName());
        metCarType.setHint("");
        //上传网约车执照
        mtvOnlineno.setText(getDriveAndCarInfosDTO().getCarDetailDto().getOnlineTransportNo());
        if (!TextUtils.isEmpty(getDriveAndCarInfosDTO().getCarDetailDto().getOnlineTransportNo())) {
            mtvOnlineno.setHint("");
        } else {
            mtvOnlineno.setHint("请输入证号");
        }
        try {
            // Shows the range as "yyyy.MM.dd-yyyy.MM.dd" but stores both ends as yyyy-MM-dd, the
            // same dashed form that event 55 produces for upload.
            mtvOnlinecardstarttime.setText(String.format("%s-%s", DateUtils.format(getDriveAndCarInfosDTO().getCarDetailDto().getOnlineTransportStartDate().longValue(), "yyyy.MM.dd"), DateUtils.format(getDriveAndCarInfosDTO().getCarDetailDto().getOnlineTransportEndDate().longValue(), "yyyy.MM.dd")));
            onlineTransportStartDate = DateUtils.format(getDriveAndCarInfosDTO().getCarDetailDto().getOnlineTransportStartDate(), "yyyy-MM-dd");
            onlineTransportEndDate = DateUtils.format(getDriveAndCarInfosDTO().getCarDetailDto().getOnlineTransportEndDate(), "yyyy-MM-dd");
        } catch (Exception e) {

        }
        //发证机构
        mtvSendcardadr.setText(getDriveAndCarInfosDTO().getCarDetailDto().getOnlineTransportOrg());
        if (!TextUtils.isEmpty(getDriveAndCarInfosDTO().getCarDetailDto().getOnlineTransportOrg())) {
            mtvSendcardadr.setHint("");
        } else {
            mtvSendcardadr.setHint("请输入发证机构");
        }
        //车型id
        carModelId = getDriveAndCarInfosDTO().getCarDetailDto().getCarModelId() + "";
        //能源类型
        try {
            // Turns the stored power-type code into its display name, as on the view above. submit
            // converts it back with carTypeToCode before upload.
            powerType = OrderPriceUtil.codeToCarType(getDriveAndCarInfosDTO().getCarDetailDto().getPowerType());

        } catch (Exception e) {

        }


    }

    /**
     * Runs after the views are bound. It sets the mode and the title-bar action, styles the hint
     * overlays and loads existing data for TYPE 1 and 2, then attaches the watchers and registers
     * for events.
     */
    @Override
    public void initView() {
        super.initView();
        // With no arguments TYPE keeps its default of 0, the first-upload mode.
        if (getArguments() != null) {
            TYPE = getArguments().getInt("TYPE");
        }
        mtitlebar.setRightClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                OrderPriceUtil.callHotline(mContext);

            }
        });
        int l = Color.WHITE;
        //在人车信息里显示 需要把几个参数全部设置一下 type=1 表示车辆信息
        if (TYPE == 1 || TYPE == 2) {
            mtitlebar.setTitlText("人车信息");
            mtitlebar.rightTextView.setVisibility(View.GONE);
            //高亮显示
            mfShow1.setVisibility(View.VISIBLE);
            mfShow2.setVisibility(View.VISIBLE);
            mfShow3.setVisibility(View.VISIBLE);
            mfShow4.setVisibility(View.VISIBLE);
            mfShow5.setVisibility(View.VISIBLE);
            mvShow1.setBackgroundResource(com.belletor.im.R.mipmap.photo_take_whit);
            mvShow2.setBackgroundResource(com.belletor.im.R.mipmap.photo_take_whit);
            mvShow3.setBackgroundResource(com.belletor.im.R.mipmap.photo_take_whit);
            mvShow4.setBackgroundResource(com.belletor.im.R.mipmap.photo_take_whit);
            mvShow5.setBackgroundResource(com.belletor.im.R.mipmap.photo_take_whit);
            mtv11.setTextColor(l);
            mtv22.setTextColor(l);
            mtv33.setTextColor(l);
            mtv44.setTextColor(l);
            mtv55.setTextColor(l);

            // With nothing cached, the driver info is fetched first and the form is filled only on
            // success. getDriveAndCarInfosDTO re-reads AppPrefs on each call while its field is
            // still null.
            if (AppPrefs.driveAndCarInfos(null) == null) {
                MyConverter.getInstacne().getdriverinfo().as(AutoDisposeUtils.bind(this)).subscribe(new RxObserver<Optional>() {
                    @Override
                    public void onSuccess(Optional entityRequestInfoToJson) {
                        super.onSuccess(entityRequestInfoToJson);
                        reloadCarDetail(InputCarInfoFragment.this);

                    }
                });
            } else {
                fillViewsFromCarDetail();
            }
        }
        // One shared watcher is attached to every editable field. It calls refreshNextButton,
        // which only acts in TYPE 0.
        metMllCarNo.addTextChangedListener(textWatcher);
        metCarPerson.addTextChangedListener(textWatcher);
        metPcmVin.addTextChangedListener(textWatcher);
        metInsuranceNum.addTextChangedListener(textWatcher);
        metInsuranceMoney.addTextChangedListener(textWatcher);
        mtvOnlineno.addTextChangedListener(textWatcher);
        mtvSendcardadr.addTextChangedListener(textWatcher);
        eventBusRegister();
        // A second, per-field watcher clears the hint while text is present and restores that
        // field's own prompt when it is emptied.
        addHintWatcher(metMllCarNo);
        addHintWatcher(metCarPerson);
        addHintWatcher(metPcmVin);
        addHintWatcher(metInsuranceNum);
        addHintWatcher(metInsuranceMoney);
        addHintWatcher(mtvOnlineno);
        addHintWatcher(mtvSendcardadr);
        // In TYPE 1 and 2 the button keeps the active background, because updateNextButton never
        // restyles it outside TYPE 0.
        if (TYPE == 1 || TYPE == 2) {
            //人车信息页面直接使用可点击的按钮背景
            mtvNext.setBackgroundResource(com.belletor.im.R.drawable.btn_comment);
        }
    }

    @Override
    public View createContentView() {
        // Inflated with no parent. The base class's onCreateView receives this view, and
        // ButterKnife binds to it in onCreateView below.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.input_carinfo_layout, null);
        return v;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The @BindView fields stay null until ButterKnife.bind runs here. Code that touches views
        // must run after this point.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        SoftKeyboardAdjuster.attach(mContext);
        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    @OnClick({R.id.mrl_IdCard1, R.id.mrl_IdCard2, R.id.mrl_driveId1, R.id.mrl_insurance,
            R.id.mrl_onlineDriveId, R.id.mtv_next, R.id.mll_choose1,
            R.id.mll_choose2, R.id.mll_choose3, R.id.mll_choose_usertype,
            R.id.mll_chooseOnlinecardstarttime, R.id.mll_choosecarRegisterDate})
    public void onClick(View view) {
        // Rapid repeated taps on any of these views are dropped before the switch.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.mrl_IdCard1://点击上传行驶证
                // The number is the slot tag (7 to 11). It later comes back either as the album
                // request code or as the camera result's tag, so storeChosenImage can route the
                // photo to the right slot.
                openPhotoPicker(7);
                break;
            case R.id.mrl_IdCard2://点击上传行驶证
                openPhotoPicker(8);
                break;
            case R.id.mrl_driveId1://点击上传车辆照片
                openPhotoPicker(9);
                break;
            case R.id.mrl_onlineDriveId://上传网约车执照
                openPhotoPicker(10);
                break;
            case R.id.mrl_insurance://点击上传保险单
                openPhotoPicker(11);
                break;
            case R.id.mll_chooseOnlinecardstarttime://选择时间
                // The flag must be set before the dialog so events 54 and 55 from it are accepted.
                chooseDateType = 1;
                OpenDialog(11);
                break;
            case R.id.mll_choosecarRegisterDate://注册日期
                // The picker callback gets a view whose tag holds the chosen year, month and day
                // list.
                DialogHelper.showDefaultTimePicker(mContext, view1 -> applyRegisterDateChoice(view1));
                break;
            case R.id.mll_choose1://点击选择车辆
                // The chosen model comes back as event 53, which sets carModelId and the car-type
                // text.
                openGroup(BrandChooseFragment.class);
                break;
            case R.id.mll_choose2://车身颜色
                // The keyboard is hidden first so it does not stay over the picker dialog.
                KeyboardUtils.hideKeyboard(mContext);
                DialogHelper.showDriverColorPicker(mContext, view1 -> applyColourChoice(view1));
                break;
            case R.id.mll_choose3://能源类型
                KeyboardUtils.hideKeyboard(mContext);
                DialogHelper.showEnergyTypePicker(mContext, view1 -> applyPowerTypeChoice(view1));
                break;
            case R.id.mll_choose_usertype://使用性质
                KeyboardUtils.hideKeyboard(mContext);
                DialogHelper.showUsageTypePicker(mContext, view1 -> applyUserTypeChoice(view1));
                break;
            case R.id.mtv_next://保存
                submit();
                break;
        }
    }

    /**
     * @param pos 图片类型
     *            7上传车辆行驶证首页
     *            8上传车辆行驶证副页
     *            9上传车辆照片
     *            10上传车辆网约车之类信息
     *            11上传交强险
     *            TYPE 0普通初次上传 1显示出车辆信息 2再次上传车辆信息
     */
    public final void openPhotoPicker(int pos) {
        // The dialog calls back with the tapped option view, and onPhotoOptionClick uses its tag
        // to pick the camera or the album.
        DialogHelper.showCameraOrAlbumDialog(mContext, view -> onPhotoOptionClick(pos, view));
    }

    /**
     * The option view's tag must be an Integer: 1 opens the camera screen and 2 opens the album.
     * Any other value does nothing.
     */
    private void onPhotoOptionClick(int pos, View view) {
        int which = (int) view.getTag();
        switch (which) {
            case 1:
                //拍摄照片
                Bundle bundle = new Bundle();
                // The camera screen gets the slot as a string under "type". Event 41 treats
                // element 0 of its data as this slot tag.
                bundle.putString("type", pos + "");
                openGroup(bundle, TakeCameraFragment.class);
                break;
            case 2:
                //打开相册
                new PhotoPicker(this).startImagePick(pos);
                break;
        }
    }

    /**
     * 处理业务逻辑
     *
     * @param tab    当前选择页面标志
     * @param result 当前图片路径
     */
    public final void onImageChosen(String tab, String result) {
        // Re-checks the button at once because the File field was just set. Recognized text
        // arrives later and triggers the watchers again.
        updateNextButton(false);
        // Only slots 7, 8 and 9 run recognition. Slots 10 and 11, the permit and insurance photos,
        // are only stored and shown.
        switch (tab) {
            case "7":
                //行驶证首页识别
                DelayTask.post(() -> recognizeVehicleLicense(result));
                break;
            case "8":
                //行驶证副页识别
                DelayTask.post(() -> recognizeVehicleLicenseBack(result));
                break;
            case "9":
                //车牌识别
                AppLog.e("车辆照片路径" + result);
                DelayTask.post(() -> recognizePlate(result));
                break;
        }
    }

    /**
     * 存储已经选中的图片
     *
     * @param tag   当前选择页面标志
     * @param value 当前图片路径
     */
    public final void storeChosenImage(final String tag, String value) {
        // The map key is the path and the value is the tag; the switch then previews the image and
        // keeps it as a File for upload.
        chooseImgs.put(value, tag);
        switch (tag) {
            case "7":
                // In TYPE 1 the preview goes to the overlay image on top of the stored photo; in
                // TYPE 0 and 2 it goes to the base image view.
                ImageLoader.loadCropped(mContext, value, TYPE == 1 ? mivIdCard1show : mivIdCard1);
                frontPageDrivingLicenseFile = new File(value);
                break;
            case "8":
                ImageLoader.loadCropped(mContext, value, TYPE == 1 ? mivIdCard2show : mivIdCard2);
                subPageDrivingLicenseFile = new File(value);
                break;
            case "9":
                ImageLoader.loadCropped(mContext, value, TYPE == 1 ? mrlDriveId1show : mivMrlDriveId1);
                carPhotoFile = new File(value);
                break;
            case "10":
                ImageLoader.loadCropped(mContext, value, TYPE == 1 ? mrlOnlineDriveIdshow : mivOnlineDriveId);
                onlineTransportNoPhotoFile = new File(value);
                break;
            case "11":
                ImageLoader.loadCropped(mContext, value, TYPE == 1 ? mrlInsuranceshow : mivInsurance);
                thirdInsuranceFile = new File(value);
                break;


        }
    }

    /**
     * 接收事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage<?> eventMessage) {
        // Dispatches on the integer event code: 41 is a chosen photo, 53 a car model, 54 and 55
        // permit dates, 59 and 60 the delayed upload's start and loading dismissal.
        switch (eventMessage.getCode()) {
            case 41:
                //相机、相册回调去处理图片加载数据 0选择页面type 1当前图片路径result
                List<String> strings = (List<String>) eventMessage.getData();
                //先将图片存起来
                storeChosenImage(strings.get(0), strings.get(1));//0类型  1路径
                onImageChosen(strings.get(0), strings.get(1));
                break;
            case 59:
                //提交车辆信息
                submitCarInfo();
                break;
            case 60:
                //上传车辆信息相关
                ProgressHelper.getInstance().dismissLoading();
                break;
            case 53:
                //选中车辆品牌
                CarTypeDto carTypeDto = (CarTypeDto) eventMessage.getData();
                carModelId = String.valueOf(carTypeDto.getId());
                String replace = (carTypeDto.getBrandName() + carTypeDto.getName());
                metCarType.setText(replace);
                metCarType.setHint("");
                break;
            case 54:
                // Date events from other pickers share these codes and are dropped unless the
                // permit-date row was the last one opened.
                if (chooseDateType != 1) {
                    return;
                }
                List<String> sBirthday = (List<String>) eventMessage.getData();
                // Joins the three parts with "-" and holds the result until the end date arrives
                // in event 55.
                cardidstarttime = sBirthday.get(0) + "-" + sBirthday.get(1) + "-" + sBirthday.get(2);
                break;
            case 55:
                //选择网约车日期
                if (chooseDateType != 1) {
                    return;
                }
                List<String> sBirthday2 = (List<String>) eventMessage.getData();
                // Expects event 54 to have set cardidstarttime already. Both ends are kept dashed
                // for upload.
                onlineTransportStartDate = cardidstarttime;
                onlineTransportEndDate = sBirthday2.get(0) + "-" + sBirthday2.get(1) + "-" + sBirthday2.get(2);
                String[] split = cardidstarttime.split("-");
                // Rebuilds the start from its three dash-separated parts with dots, so the row
                // reads "y.m.d-y.m.d" like the text set in fillViewsFromCarDetail.
                String replace1 = split[0] + "." + split[1] + "." + split[2] + "-" + sBirthday2.get(0) + "." + sBirthday2.get(1) + "." + sBirthday2.get(2);
                mtvOnlinecardstarttime.setText(replace1);
                updateNextButton(false);
                break;
        }
    }

    /**
     * 检查车辆信息
     */
    public final boolean validateInput(boolean showToast) {
        //车身颜色
        carColour = metCardid.getText().toString();
        //上传网约车执照
        onlineTransportNo = mtvOnlineno.getText().toString();
        //车牌号
        plateNo = metMllCarNo.getText().toString();
        //能源类型
        powerType = mtvCarPtype.getText().toString();
        //使用性质给后台上传是汉字
        natureOfUse = mtvUsertype.getText().toString();
        //网约服发证机构
        onlineTransportOrg = mtvSendcardadr.getText().toString();
        //注册日期
        registerDate = mtvCarRegisterDate.getText().toString();
        //保险金额
        thirdInsuranceAmount = metInsuranceMoney.getText().toString();
        //保单号
        thirdInsuranceNo = metInsuranceNum.getText().toString();
        //车辆所有人
        carOwner = metCarPerson.getText().toString();
        //车架号
        vehicleIdentificationNo = metPcmVin.getText().toString();
        // Each call first copies every view's text into the member fields, including the silent
        // calls from watchers, so submit can read them straight after. It then checks items in a
        // fixed order and returns false at the first missing one, showing a toast only when
        // showToast is true. TYPE 0 requires all five photos; the other modes check only the
        // permit photo.
        if (TYPE == 0) {
            if (frontPageDrivingLicenseFile == null) {
                //行驶证首页照片
                if (showToast) {
                    MessageUtils.showShortToast("请上传行驶证主页照片！");
                }
                return false;
            } else if (subPageDrivingLicenseFile == null) {
                if (showToast) {
                    MessageUtils.showShortToast("请上传行驶证副页照片！");
                }
                return false;
            } else if (TextUtils.isEmpty(carOwner)) {
                if (showToast) {
                    MessageUtils.showShortToast("请输入车辆所有人！");
                }
                return false;
            } else if (TextUtils.isEmpty(vehicleIdentificationNo)) {
                if (showToast) {
                    MessageUtils.showShortToast("请输入车架号！");
                }
                return false;
            } else if (TextUtils.isEmpty(natureOfUse)) {
                if (showToast) {
                    MessageUtils.showShortToast("请选择使用性质！");
                }
                return false;
            } else if (TextUtils.isEmpty(powerType)) {
                if (showToast) {
                    MessageUtils.showShortToast("请选择能源类型！");
                }
                return false;
            } else if (TextUtils.isEmpty(registerDate)) {
                if (showToast) {
                    MessageUtils.showShortToast("请选择车辆注册日期！");
                }
                return false;
            } else if (carPhotoFile == null) {
                if (showToast) {
                    MessageUtils.showShortToast("请上传车辆照片！");
                }
                return false;
            } else if (TextUtils.isEmpty(plateNo)) {
                if (showToast) {
                    MessageUtils.showShortToast("请输入车牌号！");
                }
                return false;
            } else if (TextUtils.isEmpty(carModelId)) {
                if (showToast) {
                    MessageUtils.showShortToast("请选择车型！");
                }
                return false;
            } else if (TextUtils.isEmpty(carColour)) {
                if (showToast) {
                    MessageUtils.showShortToast("请选择车身颜色！");
                }
                return false;
            } else if (thirdInsuranceFile == null) {
                if (showToast) {
                    MessageUtils.showShortToast("请上传保险照片！");
                }
                return false;
            } else if (TextUtils.isEmpty(thirdInsuranceNo)) {
                if (showToast) {
                    MessageUtils.showShortToast("请输入保单号！");
                }
                return false;
            } else if (TextUtils.isEmpty(thirdInsuranceAmount)) {
                if (showToast) {
                    MessageUtils.showShortToast("请输入保单金额！");
                }
                return false;
            } else if (onlineTransportNoPhotoFile == null) {
                if (showToast) {
                    MessageUtils.showShortToast("请上传网约车运输证");
                }
                return false;
            } else if (TextUtils.isEmpty(onlineTransportNo)) {
                if (showToast) {
                    MessageUtils.showShortToast("请输入网约车运输证号");
                }
                return false;

            } else if (TextUtils.isEmpty(onlineTransportStartDate) || TextUtils.isEmpty(onlineTransportEndDate)) {
                if (showToast) {
                    MessageUtils.showShortToast("请选择网约车运输证有效日期");
                }
                return false;

            } else if (TextUtils.isEmpty(onlineTransportOrg)) {
                if (showToast) {
                    MessageUtils.showShortToast("请输入网约车运输证发证机构");
                }
                return false;
            }
        } else {
            // Outside TYPE 0 the licence, car and insurance photos are not checked. Every text
            // field is still required, in nearly the same order.
            if (TextUtils.isEmpty(carOwner)) {
                if (showToast) {
                    MessageUtils.showShortToast("请输入车辆所有人！");

                }
                return false;
            } else if (TextUtils.isEmpty(vehicleIdentificationNo)) {
                if (showToast) {
                    MessageUtils.showShortToast("请输入车架号！");

                }
                return false;
            } else if (TextUtils.isEmpty(natureOfUse)) {
                if (showToast) {
                    MessageUtils.showShortToast("请选择使用性质！");

                }
                return false;
            } else if (TextUtils.isEmpty(powerType)) {
                if (showToast) {
                    MessageUtils.showShortToast("请选择能源类型！");

                }
                return false;
            } else if (TextUtils.isEmpty(registerDate)) {
                if (showToast) {
                    MessageUtils.showShortToast("请选择车辆注册日期！");

                }
                return false;
            } else if (TextUtils.isEmpty(plateNo)) {
                if (showToast) {
                    MessageUtils.showShortToast("请输入车牌号！");

                }
                return false;
            } else if (TextUtils.isEmpty(carModelId)) {
                if (showToast) {
                    MessageUtils.showShortToast("请选择车型！");

                }
                return false;
            } else if (TextUtils.isEmpty(carColour)) {
                if (showToast) {
                    MessageUtils.showShortToast("请选择车身颜色！");

                }
                return false;
            } else if (TextUtils.isEmpty(thirdInsuranceNo)) {
                if (showToast) {
                    MessageUtils.showShortToast("请输入保单号！");

                }
                return false;
            } else if (TextUtils.isEmpty(thirdInsuranceAmount)) {
                if (showToast) {
                    MessageUtils.showShortToast("请输入保单金额！");
                }
                // The permit photo is demanded only when there is no car detail or it has no
                // stored permit photo, and no new one was picked.
                return false;
            } else if ((getDriveAndCarInfosDTO().getCarDetailDto() == null || TextUtils.isEmpty(getDriveAndCarInfosDTO().getCarDetailDto().getOnlineTransportNoPhoto()))
                    && onlineTransportNoPhotoFile == null) {
                //之前没有上传过时需要判断这次有没有选择图片
                if (showToast) {
                    MessageUtils.showShortToast("请上传网约车运输证");
                }
                return false;
            } else if (TextUtils.isEmpty(onlineTransportNo)) {
                if (showToast) {
                    MessageUtils.showShortToast("请输入网约车运输证号");
                }
                return false;

            } else if (TextUtils.isEmpty(onlineTransportStartDate) || TextUtils.isEmpty(onlineTransportEndDate)) {
                if (showToast) {
                    MessageUtils.showShortToast("请选择网约车运输证有效日期");
                }
                return false;

            } else if (TextUtils.isEmpty(onlineTransportOrg)) {
                if (showToast) {
                    MessageUtils.showShortToast("请输入网约车运输证发证机构");
                }
                return false;
            }
        }
        // Reached only when every check in the active branch passed.
        return true;
    }

    /**
     * 提交已整理好的车辆信息
     */
    public final void submitCarInfo() {
        // Sends the current map without validating it, so submit must have filled it beforehand.
        // onComplete hides the loading indicator shown in submit, and success opens the
        // review-status screen, posts event 57 and finishes.
        MyConverter.getInstacne().carInfo(map)
                .as(AutoDisposeUtils.bind(this)).subscribe(new RxObserver<Optional>() {
            @Override
            public void onComplete() {
                super.onComplete();
                ProgressHelper.getInstance().dismissLoading();
            }

            @Override
            public void onSuccess(Optional entityRequestInfoToJson) {
                openGroup(ReviewInfoStatusFragment.class);
                EventBus.getDefault().post(new EventMessage<>(57));
                notifyStepSaved(InputCarInfoFragment.this);
            }
        });
    }

    /*提交数据*/
    public final void submit() {

        //再次判断所有必填条件
        if (!validateInput(true)) {

            return;
        }
        // Clearing first keeps no value from an earlier attempt. File entries can still be null
        // when no new photo was picked in TYPE 1 or 2.
        map.clear();
        //车辆照片
        map.put("carPhotoFile", carPhotoFile);
        //保险文件
        map.put("thirdInsuranceFile", thirdInsuranceFile);
        //主页行驶证
        map.put("frontPageDrivingLicenseFile", frontPageDrivingLicenseFile);
        //副页行驶证
        map.put("subPageDrivingLicenseFile", subPageDrivingLicenseFile);
        //网约车运输证
        map.put("onlineTransportNoPhotoFile", onlineTransportNoPhotoFile);
        //车辆颜色
        map.put("carColour", carColour);
        //车型号
        map.put("carModelId", carModelId);
        //网约车运输证号
        map.put("onlineTransportNo", onlineTransportNo);
        //车牌号
        map.put("plateNo", plateNo);
        //能源类型 转换后上传
        map.put("powerType", OrderPriceUtil.carTypeToCode(powerType));
        //使用性质
        map.put("natureOfUse", natureOfUse);
        //网约车运输证结束日期
        map.put("onlineTransportEndDate", onlineTransportEndDate);
        //网约车运输证开始日期
        map.put("onlineTransportStartDate", onlineTransportStartDate);
        //运输证发证机构
        map.put("onlineTransportOrg", onlineTransportOrg);
        //注册日期
        map.put("registerDate", registerDate);
        //保险金额
        map.put("thirdInsuranceAmount", thirdInsuranceAmount);
        //保单号
        map.put("thirdInsuranceNo", thirdInsuranceNo);
        //车辆所有人
        map.put("carOwner", carOwner);
        //车架号
        map.put("vehicleIdentificationNo", vehicleIdentificationNo);
        //发动机
        map.put("engineNo", engineNo);
//座位数
        map.put("seatingCapacity", seatingCapacity);
//检查几个关键点
        if (carOwner.length() < 2) {
            // These checks run after the map is filled, so a failure leaves a complete map in
            // place but sends nothing.
            MessageUtils.showShortToast("所有人至少两个字符");
            return;
        }
        // At least 17 characters are needed; longer values still pass.
        if (vehicleIdentificationNo.length() < 17) {
            MessageUtils.showShortToast("车架号17位");
            return;
        }
        // At least 7 characters; a shorter plate is rejected.
        if (plateNo.length() < 7) {
            MessageUtils.showShortToast("请输入正确车牌号");
            return;
        }
        if (thirdInsuranceNo.length() < 10) {
            MessageUtils.showShortToast("保单号至少10个字符");
            return;
        }
        if (!TextUtils.isEmpty(thirdInsuranceAmount)) {
            // The amount must parse as a whole number from 1 to 1000 inclusive. For example, 950
            // passes, while 0 and 1001 are rejected.
            if (Integer.parseInt(thirdInsuranceAmount) < 1 || Integer.parseInt(thirdInsuranceAmount) > 1000) {
                MessageUtils.showShortToast("交强险保单金额输入限制1到1000");
                return;
            }
        }
        // A number made only of spaces passes the emptiness checks but skips the length rule. A
        // real value needs at least 5 characters, so "ab12" is rejected.
        if (!TextUtils.isEmpty(onlineTransportNo) && !TextUtils.isEmpty(onlineTransportNo.trim())) {
            //运输证号不为空且不是空格的时候检查
            if (onlineTransportNo.length() < 5) {
                MessageUtils.showShortToast("运输证号至少5个字符");
                return;
            }
        }
        AppLog.logWithTag("上传车辆信息", ConfigFormatter.format(map));
        // TYPE 1 does not upload here. It shows loading, posts event 58 and returns; the upload
        // runs in submitCarInfo when event 59 arrives.
        if (TYPE == 1) {
            ProgressHelper.getInstance().showLoading(mContextWR);
            EventBus.getDefault().post(new EventMessage<>(58));
            return;
        }
        // TYPE 0 and 2 upload directly. The success handler branches on the mode, and any other
        // value does nothing after success.
        MyConverter.getInstacne().carInfo(map)
                .as(AutoDisposeUtils.bind(this)).subscribe(new RxObserver<Optional>(mContextWR) {
            @Override
            public void onSuccess(Optional entityRequestInfoToJson) {

                //0普通初次上传
                if (getType(InputCarInfoFragment.this) == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("frist", true);
                    openGroup(bundle, ReviewInfoStatusFragment.class);
                    //上传车辆之后整个流程已经完结
                    notifyStepReset(InputCarInfoFragment.this);
                    return;
                    //2再次上传车辆信息
                }
                // A re-upload also posts event 56 before opening the same review screen and
                // finishing.
                if (getType(InputCarInfoFragment.this) == 2) {
                    EventBus.getDefault().post(new EventMessage<>(56));
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("frist", true);
                    openGroup(bundle, ReviewInfoStatusFragment.class);
                    notifyStepDone(InputCarInfoFragment.this);

                    return;
                }

            }
        });
    }


    /**
     * The path is normalized and URL-encoded as UTF-8, and the encoded path is what license_plate
     * receives. The encoding exception is only printed.
     */
    private void recognizePlate(String path) {
        path = StringUtils.normalize(path);
        String imgBase64 = null;
        try {
            imgBase64 = URLEncoder.encode(path, "UTF-8");
            MyConverter.getInstacne().license_plate(imgBase64, new MyConverter.IdentifyReturn() {

                @Override
                public void identifySucess(HashMap<String, String> result) {
                    boolean remark = false;
                    String carplate = result.get("carplate");


                    // A "carplate" value equal to the text "null" counts as no plate. Any other
                    // value fills the plate field and moves the cursor to its end.
                    if (!carplate.equals("null")) {
                        remark = true;
                        metMllCarNo.setText(carplate);
                        metMllCarNo.setHint("");
                        KeyboardUtils.moveCursorToEnd(metMllCarNo, carplate);
                    }

                    if (!remark) {
                        DialogHelper.showImageRecognitionFailDialog(mContext, "车辆");
                    }
                    // The button is re-evaluated whether or not a plate was recognized.
                    refreshNextButton(InputCarInfoFragment.this, false);
                }

                @Override
                public void identifyError() {
                    // A failed call shows the recognition-failure dialog when the device is
                    // online, and a network toast otherwise.
                    if (NetworkUtils.isConnected(Utils.getApp())) {
                        DialogHelper.showImageRecognitionFailDialog(mContext, "车辆");
                    } else {
                        MessageUtils.showShortToast("请检查手机网络");
                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 识别行驶证首页
     */
    private void recognizeVehicleLicense(String path) {
        // Front-page recognition fills owner, VIN, usage type and register date from info1 to
        // info4. A value equal to "null" counts as missing, and any miss shows the failure dialog
        // once.
        path = StringUtils.normalize(path);
        String imgBase64 = null;
        try {
            imgBase64 = URLEncoder.encode(path, "UTF-8");
            MyConverter.getInstacne().license_vehicle(imgBase64, new MyConverter.IdentifyReturn() {

                @Override
                public void identifySucess(HashMap<String, String> result) {
                    // 全部识别成功才不提示
                    boolean remark = true;
                    // 车主信息
                    String cardNum = result.get("info1");
                    // VIN编号
                    String name = result.get("info2");
                    // 使用性质
                    String carType = result.get("info3");
                    // 车辆注册日期
                    String date = result.get("info4");
                    // 发动机号
                    String engineNo = result.get("info5");
                    //上传发动机号
                    setEngineNo(InputCarInfoFragment.this, engineNo);

                    if (!cardNum.equals("null")) {
                        metCarPerson.setText(cardNum);
                        metCarPerson.setHint("");
                        KeyboardUtils.moveCursorToEnd(metCarPerson, cardNum);
                    } else {
                        remark = false;
                    }
                    if (!name.equals("null")) {
                        metPcmVin.setText(name);
                        metPcmVin.setHint("");
                        KeyboardUtils.moveCursorToEnd(metPcmVin, name);
                    } else {
                        remark = false;
                    }
                    // The usage and date views are plain TextViews without hint watchers, so their
                    // hints are cleared here directly.
                    if (!carType.equals("null")) {
                        mtvUsertype.setText(carType);
                        mtvUsertype.setHint("");
                    } else {
                        remark = false;
                    }


                    if (!date.equals("null")) {
                        mtvCarRegisterDate.setText(date);
                        mtvCarRegisterDate.setHint("");
                    } else {
                        remark = false;
                    }
                    if (!remark) {
                        DialogHelper.showImageRecognitionFailDialog(mContext, "行驶证首页");
                    }
                }

                @Override
                public void identifyError() {
                    if (NetworkUtils.isConnected(Utils.getApp())) {
                        DialogHelper.showImageRecognitionFailDialog(mContext, "行驶证首页");
                    } else {
                        MessageUtils.showShortToast("请检查手机网络");
                    }
                }
            }, true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 识别行驶证副页
     */
    private void recognizeVehicleLicenseBack(String path) {
        // Back-page recognition uses the same license_vehicle call as the front page but with the
        // flag false; it reads seatingCapacity and powerType instead.
        path = StringUtils.normalize(path);
        String imgBase64 = null;
        try {
            imgBase64 = URLEncoder.encode(path, "UTF-8");
            MyConverter.getInstacne().license_vehicle(imgBase64, new MyConverter.IdentifyReturn() {
                @Override
                public void identifySucess(HashMap<String, String> result) {
                    String seating = result.get("seatingCapacity");
                    // The seat count is kept only when it contains "人", which is then stripped, so
                    // "5人" is stored as "5".
                    if (!TextUtils.isEmpty(seating) && seating.contains("人")) {
                        setSeatingCapacity(InputCarInfoFragment.this, seating.replace("人", ""));
                    }

                    String carPtype = result.get("powerType");
                    // The power type is written without a "null" check, and the view holds the
                    // display name that validateInput later reads.
                    mtvCarPtype.setText(carPtype);
                    mtvCarPtype.setHint("");
                    AppLog.e("行车证副页 识别" + ConfigFormatter.format(result));
                }

                @Override
                public void identifyError() {

                }
            }, false);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the cached value once AppPrefs has supplied one. While it is null, every call reads
     * AppPrefs again, so data saved after a fetch is picked up.
     */
    public final DriveAndCarInfosDTO getDriveAndCarInfosDTO() {
        if (driveAndCarInfosDTO == null) {
            driveAndCarInfosDTO = AppPrefs.driveAndCarInfos(null);
        }
        return driveAndCarInfosDTO;
    }

    /**
     * The single watcher shared by every editable field re-evaluates the button after each edit.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            refreshNextButton(InputCarInfoFragment.this, false);

        }
    };

    /**
     * 设置按钮样式
     */
    public final void updateNextButton(boolean showToast) {
        //只有初次上传车辆信息检查
        if (TYPE == 0) {
            // Only TYPE 0 restyles the button, and validation runs silently here. The call still
            // copies the views into the member fields as a side effect.
            if (validateInput(showToast)) {
                mtvNext.setBackgroundResource(com.belletor.im.R.drawable.btn_comment);
            } else {
                mtvNext.setBackgroundResource(R.drawable.shap_combtn_gray);
            }
        }
    }

    private void applyColourChoice(View view) {
        // The picker sets the chosen colour name as the tapped view's String tag.
        String color = (String) view.getTag();
        metCardid.setText(color);
        metCardid.setHint("");
        updateNextButton(false);

    }

    private void applyPowerTypeChoice(View view) {
        // The tag holds the display name, which submit converts back to a code.
        String type = (String) view.getTag();
        mtvCarPtype.setText(type);
        mtvCarPtype.setHint("");
        updateNextButton(false);
    }

    private void applyUserTypeChoice(View view) {
        // The usage type is stored as display text, which the form uploads as it stands.
        mtvUsertype.setText((String) view.getTag());
        mtvUsertype.setHint("");
        updateNextButton(false);
    }

    private void applyRegisterDateChoice(View view) {
        // The tag is a [year, month, day] list joined with "-", the same form validateInput reads
        // and submit sends.
        List<String> regDate = (List<String>) view.getTag();
        mtvCarRegisterDate.setText(regDate.get(0) + "-" + regDate.get(1) + "-" + regDate.get(2));
        updateNextButton(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. Only the first selected item is used, and the
        // request code is reused as the slot tag.
        if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            String path = localMedias.get(0).getPath();
            storeChosenImage(requestCode + "", path);
            onImageChosen(requestCode + "", path);
        }
    }

    /**
     * 设置输入提示
     */
    public final void addHintWatcher(EditText e) {
        // The hint is cleared while text exists. When the field empties, the field is matched by
        // identity and its own prompt is restored; a field not listed gets no hint back.
        e.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(e.getText().toString())) {
                    e.setHint("");
                } else {
                    if (e == mtvOnlineno) {
                        mtvOnlineno.setHint("请输入证号");
                    } else if (e == metInsuranceMoney) {
                        metInsuranceMoney.setHint("请输入金额");
                    } else if (e == metInsuranceNum) {
                        metInsuranceNum.setHint("请输入保单号");
                    } else if (e == metPcmVin) {
                        metPcmVin.setHint("请输入车架号");
                    } else if (e == metCarPerson) {
                        metCarPerson.setHint("请输入车辆所有人");
                    } else if (e == metMllCarNo) {
                        metMllCarNo.setHint("请输入车牌号");
                    } else if (e == mtvSendcardadr) {
                        mtvSendcardadr.setHint("请输入发证机构");
                    }

                }
            }
        });
    }
}
