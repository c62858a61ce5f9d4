/*
 * Collects a driver's identity card, driving licence and ride-hailing licence details through six
 * photo slots, recognition-filled and hand-edited fields and date pickers, then checks them and
 * uploads them through MyConverter.driverInfo. The TYPE argument selects fresh entry (0) or
 * editing a stored record (1, 2), which showDriverInfo preloads. A photo, whether from the gallery
 * through onActivityResult or from the camera screen through EventBus code 41, passes through
 * onPhotoChosen, which keeps the File, and then dispatchPhotoResult, which starts recognition for
 * slots 1, 2 and 4. Each validity range needs event 54 (its start) before event 55 (its end), and
 * chooseDateType routes both. isInputValid copies view text into fields, and submitUserInfo then
 * puts those fields into map.
 */
package com.fentanix.car.lzcxcardriver.fragment;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.blankj.utilcode.util.Utils;
import com.belletor.im.R;
import com.obdator.mylibrary.utils.basebean.DriveAndCarInfosDTO;
import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;
import com.luck.picture.lib.entity.LocalMedia;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.TitleBar;

import app.order.util.AppPrefs;
import app.order.util.BitmapUtils;
import app.order.util.ClickUtils;
import app.order.util.DelayTask;
import app.order.util.ImageLoader;
import app.order.util.KeyboardUtils;
import app.order.util.OrderPriceUtil;
import app.order.util.SoftKeyboardAdjuster;
import app.order.util.StringUtils;
import app.order.util.ThrottledClickListener;
import app.order.util.MessageUtils;
import app.misc.DialogHelper;
import app.misc.PhotoPicker;

import app.common.util.ConfigFormatter;
import app.order.AppLog;
import app.order.event.EventMessage;
import com.luck.picture.lib.PictureSelector;
import app.common.util.DateUtils;
import app.rx.lifecycle.AutoDisposeUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import network.NetworkUtils;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 录入个人信息
 */
public class InputUserInfoFragment extends BaseFragment {

    /**
     * Screen mode read from the "TYPE" argument, and 0 when the argument is absent. Mode 0 is
     * fresh entry: every photo is required and the button greys out until input is complete. Modes
     * 1 and 2 show a stored record with an always-active button. Mode 1 also asks before leaving
     * and, on submit, moves to the car screen without uploading; mode 2 uploads first.
     */
    public int TYPE;
    /**
     * ButterKnife fills these views in onCreateView, so they stay null until bind runs; they are
     * released through unbinder.
     */
    @BindView(com.galrifen.trip.driver.R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(com.galrifen.trip.driver.R.id.mll_name)
    public LinearLayout mllName;
    @BindView(com.galrifen.trip.driver.R.id.met_name)
    public ClearableEditTextWithIcon metName;
    @BindView(com.galrifen.trip.driver.R.id.mtv_sex)
    public TextView metSex;
    @BindView(com.galrifen.trip.driver.R.id.mll_sex)
    public LinearLayout mllSex;
    @BindView(com.galrifen.trip.driver.R.id.met_cardid)
    public ClearableEditTextWithIcon metCardid;
    @BindView(com.galrifen.trip.driver.R.id.mll_cardID)
    public LinearLayout mllCardID;
    @BindView(com.galrifen.trip.driver.R.id.mtv_idendtime)
    public TextView mtvIdendtime;
    @BindView(com.galrifen.trip.driver.R.id.mll_chooseIdEndTime)
    public LinearLayout mllChooseIdEndTime;
    @BindView(com.galrifen.trip.driver.R.id.mll_endtimecardid)
    public LinearLayout mllEndtimecardid;
    @BindView(com.galrifen.trip.driver.R.id.mll_chooseSex)
    public LinearLayout mllChooseSex;
    @BindView(com.galrifen.trip.driver.R.id.mtv_next)
    public TextView mtvNext;
    @BindView(com.galrifen.trip.driver.R.id.mll8)
    public LinearLayout mll8;
    @BindView(com.galrifen.trip.driver.R.id.miv_idCard1)
    public ImageView mivIdCard1;
    @BindView(com.galrifen.trip.driver.R.id.mrl_IdCard1)
    public RelativeLayout mrlIdCard1;
    @BindView(com.galrifen.trip.driver.R.id.miv_idCard2)
    public ImageView mivIdCard2;
    @BindView(com.galrifen.trip.driver.R.id.mrl_IdCard2)
    public RelativeLayout mrlIdCard2;
    @BindView(com.galrifen.trip.driver.R.id.miv_idCard3)
    public ImageView mivIdCard3;
    @BindView(com.galrifen.trip.driver.R.id.mrl_IdCard3)
    public RelativeLayout mrlIdCard3;
    @BindView(com.galrifen.trip.driver.R.id.mll_drvieType)
    public LinearLayout mllDrvieType;
    @BindView(com.galrifen.trip.driver.R.id.mtv_drvieType)
    public TextView mtvDrvieType;
    @BindView(com.galrifen.trip.driver.R.id.mll_choose1)
    public LinearLayout mllChoose1;
    @BindView(com.galrifen.trip.driver.R.id.mll_driveStarttime)
    public LinearLayout mllDriveStarttime;
    @BindView(com.galrifen.trip.driver.R.id.mtv_driveStarttime)
    public TextView mtvDriveStarttime;
    @BindView(com.galrifen.trip.driver.R.id.mll_choose2)
    public LinearLayout mllChoose2;
    @BindView(com.galrifen.trip.driver.R.id.mll_driveAllTime)
    public LinearLayout mllDriveAllTime;
    @BindView(com.galrifen.trip.driver.R.id.mtv_driveAllTime)
    public TextView mtvDriveAllTime;
    @BindView(com.galrifen.trip.driver.R.id.mll_choose3)
    public LinearLayout mllChoose3;
    @BindView(com.galrifen.trip.driver.R.id.mll_onlineType)
    public LinearLayout mllOnlineType;
    @BindView(com.galrifen.trip.driver.R.id.mll_onlineDriveNo)
    public LinearLayout mllOnlineDriveNo;
    @BindView(com.galrifen.trip.driver.R.id.mtv_onlineDriveNo)
    public ClearableEditTextWithIcon mtvOnlineDriveNo;
    @BindView(com.galrifen.trip.driver.R.id.mll_onlinestarttime)
    public LinearLayout mllOnlinestarttime;
    @BindView(com.galrifen.trip.driver.R.id.mtv_chooseonlinestart)
    public TextView mtvChooseonlinestart;
    @BindView(com.galrifen.trip.driver.R.id.mll_chooseonlinestart)
    public LinearLayout mllChooseonlinestart;
    @BindView(com.galrifen.trip.driver.R.id.mll_onlineendtime)
    public LinearLayout mllOnlineendtime;
    @BindView(com.galrifen.trip.driver.R.id.mtv_chooseonlineendtime)
    public TextView mtvChooseonlineendtime;
    @BindView(com.galrifen.trip.driver.R.id.mll_chooseonlineendtime)
    public LinearLayout mllChooseonlineendtime;
    @BindView(com.galrifen.trip.driver.R.id.mll_onlinesendPrice)
    public LinearLayout mllOnlinesendPrice;
    @BindView(com.galrifen.trip.driver.R.id.mtv_onlinesendPrice)
    public ClearableEditTextWithIcon mtvOnlinesendPrice;
    @BindView(com.galrifen.trip.driver.R.id.mll_10)
    public LinearLayout mll10;
    @BindView(com.galrifen.trip.driver.R.id.mtv_city)
    public TextView mtvCity;
    @BindView(com.galrifen.trip.driver.R.id.mrl_driveId1)
    public RelativeLayout mrlDriveId1;
    @BindView(com.galrifen.trip.driver.R.id.miv_mrl_online_drive_id_1)
    public ImageView mivMrlDriveId1;
    @BindView(com.galrifen.trip.driver.R.id.mrl_driveId2)
    public RelativeLayout mrlDriveId2;
    @BindView(com.galrifen.trip.driver.R.id.miv_mrl_online_drive_id_2)
    public ImageView mivMrlDriveId2;
    @BindView(com.galrifen.trip.driver.R.id.mrl_onlineDriveId)
    public RelativeLayout mrlOnlineDriveId;
    @BindView(com.galrifen.trip.driver.R.id.miv_mrl_onlineDriveId)
    public ImageView mivOnlineDriveId;
    /**
     * The *show image views receive previews when TYPE is not 0, and the plain ones such as
     * mivIdCard1 receive them when TYPE is 0 (see onPhotoChosen).
     */
    @BindView(com.galrifen.trip.driver.R.id.miv_idCard1show)
    public ImageView mivIdCard1show;
    @BindView(com.galrifen.trip.driver.R.id.miv_idCard2show)
    public ImageView mivIdCard2show;
    @BindView(com.galrifen.trip.driver.R.id.miv_idCard3show)
    public ImageView mivIdCard3show;
    @BindView(com.galrifen.trip.driver.R.id.miv_driveId1show)
    public ImageView mivDriveId1show;
    @BindView(com.galrifen.trip.driver.R.id.miv_driveId2show)
    public ImageView mivDriveId2show;
    @BindView(com.galrifen.trip.driver.R.id.miv_onlineDriveIdshow)
    public ImageView mivOnlineDriveIdshow;
    @BindView(com.galrifen.trip.driver.R.id.cl_cardid)
    public ConstraintLayout mclCardid;
    @BindView(com.galrifen.trip.driver.R.id.cl_driver_card)
    public ConstraintLayout mclDriverCard;
    @BindView(com.galrifen.trip.driver.R.id.cl_onlinedriver_card)
    public ConstraintLayout mclOnlinedriverCard;
    /**
     * These frames and overlay views are made visible and restyled only in the edit modes set up
     * in initView.
     */
    @BindView(com.galrifen.trip.driver.R.id.fm_show1)
    public FrameLayout mfShow1;
    @BindView(com.galrifen.trip.driver.R.id.vv_show1)
    public View mvShow1;
    @BindView(com.galrifen.trip.driver.R.id.vv_show2)
    public View mvShow2;
    @BindView(com.galrifen.trip.driver.R.id.fm_show2)
    public FrameLayout mfShow2;
    @BindView(com.galrifen.trip.driver.R.id.fm_show3)
    public FrameLayout mfShow3;
    @BindView(com.galrifen.trip.driver.R.id.fm_show4)
    public FrameLayout mfShow4;
    @BindView(com.galrifen.trip.driver.R.id.vv_show3)
    public View mvShow3;
    @BindView(com.galrifen.trip.driver.R.id.vv_show4)
    public View mvShow4;
    @BindView(com.galrifen.trip.driver.R.id.vv_show6)
    public View mvShow6;
    @BindView(com.galrifen.trip.driver.R.id.vv_show5)
    public View mvShow5;
    @BindView(com.galrifen.trip.driver.R.id.fm_show5)
    public FrameLayout mfShow5;
    @BindView(com.galrifen.trip.driver.R.id.fm_show6)
    public FrameLayout mfShow6;
    @BindView(com.galrifen.trip.driver.R.id.tv_1)
    public TextView mtv1;
    @BindView(com.galrifen.trip.driver.R.id.tv_2)
    public TextView mtv2;
    @BindView(com.galrifen.trip.driver.R.id.tv_3)
    public TextView mtv3;
    @BindView(com.galrifen.trip.driver.R.id.tv_4)
    public TextView mtv4;
    @BindView(com.galrifen.trip.driver.R.id.tv_5)
    public TextView mtv5;
    @BindView(com.galrifen.trip.driver.R.id.tv_6)
    public TextView mtv6;
    @BindView(com.galrifen.trip.driver.R.id.line_1)
    public View mline1;
    @BindView(com.galrifen.trip.driver.R.id.tv_11)
    public TextView mtv11;
    @BindView(com.galrifen.trip.driver.R.id.tv_22)
    public TextView mtv22;
    @BindView(com.galrifen.trip.driver.R.id.tv_33)
    public TextView mtv33;
    @BindView(com.galrifen.trip.driver.R.id.tv_44)
    public TextView mtv44;
    @BindView(com.galrifen.trip.driver.R.id.tv_55)
    public TextView mtv55;
    @BindView(com.galrifen.trip.driver.R.id.tv_66)
    public TextView mtv66;
    @BindView(com.galrifen.trip.driver.R.id.line_2)
    public View mline2;
    @BindView(com.galrifen.trip.driver.R.id.line_3)
    public View mline3;
    @BindView(com.galrifen.trip.driver.R.id.tv_7)
    public TextView mtv7;
    /**
     * -1 means no city. initView then falls back to AppPrefs, and submitUserInfo sends cityId only
     * when it is not -1.
     */
    private int cityId = -1;
    private String cityName = "";
    /**
     * onPhotoChosen records each chosen path here with its slot key. Because the key is the path,
     * choosing the same file for two slots keeps only the later slot key.
     */
    public ConcurrentHashMap<String, String> chooseImgs = new ConcurrentHashMap<>();
    /**
     * Photo files of the six slots. Each stays null until onPhotoChosen sets it, and TYPE 0
     * validation rejects the input while any of them is null.
     */
    private File frontPageIdentityFile;
    private File subPageIdentityFile;
    /**
     * These text values are copied from their views at every isInputValid call, so they hold the
     * last validated state, which submitUserInfo puts into map.
     */
    private String idCardNo;
    private String name;
    private File holdIdentityFile;
    private String gender;
    /**
     * Date fields in yyyy-MM-dd form. They are set by recognition, by showDriverInfo or by
     * end-date event 55, and validation reads them directly rather than from the views.
     */
    private String licenseEndDate;
    private File frontPageLicenseFile;
    private File subPageLicenseFile;
    private String licenseStartDate;
    private String licensePublishDate;
    private String licenseType;
    private File onlineLicenseFile;
    private String onlineLicenseNo;
    /**
     * Identity card validity range in the same dashed form; the view shows it dotted, for example
     * "2015.03.01-2035.03.01" for begin "2015-03-01".
     */
    private String beginTermOfValidity;
    private String endTermOfValidity;
    private String onlineLicenseEndDate;
    private String onlineLicenseStartDate;
    private String onlineLicenseOrg;
    /**
     * Stored record, cached by getDriveAndCarInfo at its first non-null read.
     */
    private DriveAndCarInfosDTO driveAndCarInfosDTO;
    /**
     * Start dates staged by event 54 and joined with the end date from event 55; chooseDateType
     * decides which one is written.
     */
    private String onlineDriveStarttime;
    private String drivecardStarttime;
    private String cardidstarttime;
    private String onlineLicenseReceiveDate;
    /**
     * Selects which range the date events fill: 1 for the identity card, 2 for the ride-hailing
     * licence, 3 for the driving licence. onClick sets it before the dialog opens and nothing
     * resets it afterwards, so later events go to the range chosen last.
     */
    private int chooseDateType;

    /**
     * The base class builds the view first. ButterKnife.bind must come after it so the bound
     * fields resolve against that view, and the returned Unbinder is kept in the base field
     * unbinder.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        SoftKeyboardAdjuster.attach(mContext);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The layout is inflated with a null parent, so its root's layout_ attributes are not resolved
     * against a container here.
     */
    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(com.galrifen.trip.driver.R.layout.input_userinfo_layout, null);
    }

    /**
     * Reads the arguments, falls back to saved preferences for the city, wires the title bar
     * actions and sets up the mode-specific UI. It then attaches the text watchers and registers
     * for EventBus.
     */
    @Override
    public void initView() {
        super.initView();
        // newInstance passes no arguments, so this block is skipped for such fragments and TYPE
        // stays 0.
        if (getArguments() != null) {
            cityId = getArguments().getInt("cityId", -1);
            cityName = getArguments().getString("cityName", "");
            AppLog.debug("选择的cityid" + cityId + "   " + cityName);
            // getInt without a default returns 0 for a missing key, which selects fresh entry.
            TYPE = getArguments().getInt("TYPE");
            // In the edit modes the next button gets its active background once here, and
            // updateNextButton never changes it while TYPE is not 0.
            if (TYPE == 1 || TYPE == 2) {
                mtvNext.setBackgroundResource(R.drawable.btn_comment);
            }
        }

        // Each preference lookup has its own try, so a failure in one leaves cityId at -1 or
        // cityName empty without affecting the other.
        try {
            if (cityId == -1) {
                cityId = AppPrefs.cityId(null);
            }
        } catch (Exception ignored) {
        }
        try {
            if (TextUtils.isEmpty(cityName)) {
                cityName = AppPrefs.cityName(null);
            }
        } catch (Exception ignored) {
        }


        mtitlebar.setRightClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                OrderPriceUtil.callHotline(mContext);
            }
        });

        // Only TYPE 1 asks for confirmation. The dialog reports the choice as the tag of the
        // clicked view, and 1 means leave; the other modes close directly.
        mtitlebar.setLeftClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (TYPE == 1) {
                    DialogHelper.showEditExitDialog(mContext, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int which = (int) v.getTag();
                            if (which == 1) {
                                finishActivity();
                            }
                        }
                    });
                } else {
                    finishActivity();
                }
            }
        });

        // Fresh entry only fills the city label. The edit modes retitle the bar, hide its right
        // text and switch the six upload tiles to their white overlay style.
        if (TYPE == 0) {
            mtvCity.setText(cityName);
        } else if (TYPE == 1 || TYPE == 2) {
            mtitlebar.setTitlText("人车信息");
            mtitlebar.rightTextView.setVisibility(View.GONE);
            mfShow1.setVisibility(View.VISIBLE);
            mfShow2.setVisibility(View.VISIBLE);
            mfShow3.setVisibility(View.VISIBLE);
            mfShow4.setVisibility(View.VISIBLE);
            mfShow5.setVisibility(View.VISIBLE);
            mfShow6.setVisibility(View.VISIBLE);
            mvShow1.setBackgroundResource(R.mipmap.renxiangmian_whit);
            mvShow2.setBackgroundResource(R.mipmap.guohuimian_whit);
            mvShow3.setBackgroundResource(R.mipmap.take_id_whit);
            mvShow4.setBackgroundResource(R.mipmap.photo_take_whit);
            mvShow5.setBackgroundResource(R.mipmap.photo_take_whit);
            mvShow6.setBackgroundResource(R.mipmap.photo_take_whit);
            mtv11.setTextColor(Color.WHITE);
            mtv22.setTextColor(Color.WHITE);
            mtv33.setTextColor(Color.WHITE);
            mtv44.setTextColor(Color.WHITE);
            mtv55.setTextColor(Color.WHITE);
            mtv66.setTextColor(Color.WHITE);

            // With no stored record, the driver info is fetched first and showDriverInfo runs on
            // success. The response object is not read, because showDriverInfo reads through
            // getDriveAndCarInfo. AutoDispose ends the subscription with the fragment's lifecycle.
            if (AppPrefs.driveAndCarInfos(null) == null) {
                MyConverter.getInstacne().getdriverinfo().as(AutoDisposeUtils.scopeFor(InputUserInfoFragment.this)).subscribe(new RxObserver<Optional>() {
                    @Override
                    public void onSuccess(Optional optional) {
                        super.onSuccess(optional);
                        showDriverInfo();
                    }
                });
            } else {
                showDriverInfo();
            }


        }
        // These are attached after any synchronous showDriverInfo call, so the preload does not
        // fire them; later edits refresh the next button and the hint.
        metName.addTextChangedListener(textWatcher);
        metCardid.addTextChangedListener(textWatcher);
        mtvOnlineDriveNo.addTextChangedListener(textWatcher);
        mtvOnlinesendPrice.addTextChangedListener(textWatcher);
        // Event receives photo, date, exit and submit messages only after this registration.
        eventBusRegister();
        addHintWatcher(metName);
        addHintWatcher(metCardid);
        addHintWatcher(mtvOnlineDriveNo);
        addHintWatcher(mtvOnlinesendPrice);
    }


    /**
     * 身份证人像面识别
     *
     * @param filePath 图片路径
     */
    private void recognizeIdCardFront(String filePath) {
        // Normalises the path and URL-encodes it in UTF-8 before the recognition call. Every Java
        // platform must support UTF-8, so the catch below only logs.
        String finalImgPath = StringUtils.normalize(filePath);
        try {
            String urlEncode = URLEncoder.encode(finalImgPath, "UTF-8");
            MyConverter.getInstacne().idcardIdentify(urlEncode, true, new MyConverter.IdentifyReturn() {
                @Override
                public void identifyError() {
                    if (NetworkUtils.isNetworkAvailable(Utils.getApp())) {
                        DialogHelper.showImageRecognitionFailDialog(mContext, "身份证人像面");
                    } else {
                        MessageUtils.showShortToast("请检查手机网络");
                    }

                }

                @Override
                public void identifySucess(HashMap<String, String> map) {
                    // Recognition reports a missing field as the string "null". Each present field
                    // is filled on its own: with name and number found but sex "null", both are
                    // filled and the failure dialog still appears.
                    String name = map.get("name");
                    String sex = map.get("sex");
                    String id = map.get("numid");
                    boolean business = true;
                    if (!name.equals("null")) {
                        metName.setText(name);
                        metName.setHint("");
                        // Sets the text again together with the cursor position, after the hint
                        // has been cleared.
                        KeyboardUtils.setTextAndCursor(metName, name);
                    } else {
                        business = false;
                    }
                    if (!sex.equals("null")) {
                        metSex.setText(sex);
                        metSex.setHint("");
                    } else {
                        business = false;
                    }
                    if (!id.equals("null")) {
                        metCardid.setText(id);
                        metCardid.setHint("");
                        KeyboardUtils.setTextAndCursor(metCardid, id);
                    } else {
                        business = false;
                    }


                    if (business == false) {
                        //不识别，本地图片地址弹框框
                        DialogHelper.showImageRecognitionFailDialog(mContext, "身份证人像面");
                    }
                    // Refreshes the button whether or not every field was recognised.
                    updateNextButton(false);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * 身份证国徽面识别
     *
     * @param filePath 图片路径
     */
    private void recognizeIdCardBack(String filePath) {
        String finalImgPath = StringUtils.normalize(filePath);
        try {
            String urlEncode = URLEncoder.encode(finalImgPath, "UTF-8");
            MyConverter.getInstacne().idcardIdentify(urlEncode, false, new MyConverter.IdentifyReturn() {
                @Override
                public void identifyError() {
                    if (NetworkUtils.isNetworkAvailable(Utils.getApp())) {
                        DialogHelper.showImageRecognitionFailDialog(mContext, "身份证国徽面");
                    } else {
                        MessageUtils.showShortToast("请检查手机网络");
                    }

                }

                @Override
                public void identifySucess(HashMap<String, String> map) {
                    // txt2 is the start and txt1 the end of the validity range, both as dotted
                    // dates. The label and the two fields change only when both are present.
                    String text1 = map.get("txt1");
                    String txt2 = map.get("txt2");
                    StringBuffer stringBuffer = new StringBuffer();
                    boolean business = true;
                    if (!txt2.equals("null")) {
                        stringBuffer.append(txt2 + "-");

                    } else {
                        business = false;
                    }
                    if (!text1.equals("null")) {
                        stringBuffer.append(text1);
                    } else {
                        business = false;
                    }


                    if (business == false) {
                        //不识别，本地图片地址弹框框
                        DialogHelper.showImageRecognitionFailDialog(mContext, "身份证国徽面");

                    } else {
                        // Example: txt2 "2015.03.01" and txt1 "2035.03.01" give the label
                        // "2015.03.01-2035.03.01", beginTermOfValidity "2015-03-01" and
                        // endTermOfValidity "2035-03-01". Each date is split at the dots and its
                        // three parts are read by index.
                        mtvIdendtime.setText(stringBuffer.toString());
                        mtvIdendtime.setHint("");
                        String[] txtstart = txt2.split("\\.");
                        beginTermOfValidity = txtstart[0] + "-" + txtstart[1] + "-" + txtstart[2];
                        String[] txtend = text1.split("\\.");
                        endTermOfValidity = txtend[0] + "-" + txtend[1] + "-" + txtend[2];

                    }
                    updateNextButton(false);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * Recognises the driving licence main page and fills the class, the first-issue date and the
     * validity range. The whole result handling sits inside a try, so a parsing error shows the
     * failure dialog instead of escaping.
     */
    private void recognizeDrivingLicense(String filePath) {
        String finalImgPath = StringUtils.normalize(filePath);
        try {
            String urlEncode = URLEncoder.encode(finalImgPath, "UTF-8");
            MyConverter.getInstacne().drivingIdentify(urlEncode, true, new MyConverter.IdentifyReturn() {
                @Override
                public void identifyError() {
                    if (NetworkUtils.isNetworkAvailable(Utils.getApp())) {
                        DialogHelper.showImageRecognitionFailDialog(mContext, "驾驶证主页");
                    } else {
                        MessageUtils.showShortToast("请检查手机网络");
                    }

                }

                @Override
                public void identifySucess(HashMap<String, String> map) {
                    try {
                        // info1 is read but not used; info2 is the class, info3 the first-issue
                        // date, info4 the validity end and info5 its start.
                        String forth_no = map.get("info1");
                        String forth_type = map.get("info2");
                        String forth_starttime = map.get("info3");
                        String end = map.get("info4");
                        String start = map.get("info5");
                        boolean businsee = true;
                        if (!forth_type.equals("null")) {
                            // Only these seven classes are shown. Any other recognised class
                            // leaves the field unchanged and does not count as a failure.
                            List<String> list = new ArrayList<>();
                            list.add("A1");
                            list.add("A2");
                            list.add("A3");
                            list.add("B1");
                            list.add("B2");
                            list.add("C1");
                            list.add("C2");
                            if (list.contains(forth_type)) {
                                mtvDrvieType.setText(forth_type);
                                mtvDrvieType.setHint("");
                            }
                        } else {
                            businsee = false;
                        }
                        // The first-issue date goes only to the view; isInputValid later copies it
                        // into licensePublishDate.
                        if (!forth_starttime.equals("null")) {
                            mtvDriveStarttime.setText(forth_starttime);
                            mtvDriveStarttime.setHint("");

                        } else {
                            businsee = false;
                        }
                        // Start and end are only checked here; both are written together below,
                        // once every field has been found.
                        if (!end.equals("null")) {
                        } else {
                            businsee = false;
                        }
                        if (!start.equals("null")) {
                        } else {
                            businsee = false;
                        }

                        if (businsee == false) {
                            DialogHelper.showImageRecognitionFailDialog(mContext, "驾驶证主页");
                        } else {
                            // Example: info5 "2018.06.01" and info4 "2024.06.01" give the label
                            // "2018.06.01-2024.06.01", licenseStartDate "2018-06-01" and
                            // licenseEndDate "2024-06-01". txtstart holds the parts of end, and
                            // txtend holds those of start.
                            mtvDriveAllTime.setText(start + "-" + end);
                            mtvDriveAllTime.setHint("");

                            String[] txtstart = end.split("\\.");
                            licenseEndDate = txtstart[0] + "-" + txtstart[1] + "-" + txtstart[2];
                            String[] txtend = start.split("\\.");
                            licenseStartDate = txtend[0] + "-" + txtend[1] + "-" + txtend[2];

                        }
                        updateNextButton(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        DialogHelper.showImageRecognitionFailDialog(mContext, "驾驶证主页");
                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * 更改下一步的的ui
     * 判断信息是否填写满足下一步
     *
     * @param showToastFlag 是否展示无法下一步的提示
     */
    public final void updateNextButton(boolean showToastFlag) {
        // Only TYPE 0 changes the background: a full isInputValid pass gives the active style, and
        // any missing item gives the grey one. Example: with all photos and texts set but the
        // identity validity still empty, the check returns false and the button turns grey.
        // Watchers pass false, so the check stays silent.
        if (TYPE == 0) {
            boolean inputValidFlag = isInputValid(showToastFlag);
            if (inputValidFlag) {
                mtvNext.setBackgroundResource(R.drawable.btn_comment);
            } else {
                mtvNext.setBackgroundResource(com.galrifen.trip.driver.R.drawable.shap_combtn_gray);
            }
        }
    }


    /**
     * Creates the fragment without arguments, so it opens in fresh-entry mode and takes the city
     * from preferences.
     */
    public static InputUserInfoFragment newInstance() {
        InputUserInfoFragment newFragment = new InputUserInfoFragment();
        return newFragment;
    }


    //输入信息改变
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateNextButton(false);
        }
    };

    // 发送信息
    public TreeMap<String, Object> map = new TreeMap<>();


    /**
     * 点击
     *
     * @param v v
     */
    @OnClick({com.galrifen.trip.driver.R.id.mtv_next, com.galrifen.trip.driver.R.id.mrl_IdCard1, com.galrifen.trip.driver.R.id.mrl_IdCard2, com.galrifen.trip.driver.R.id.mrl_IdCard3, com.galrifen.trip.driver.R.id.mll_chooseSex, com.galrifen.trip.driver.R.id.mrl_driveId1, com.galrifen.trip.driver.R.id.mrl_driveId2, com.galrifen.trip.driver.R.id.mll_chooseonlinestart, com.galrifen.trip.driver.R.id.mll_chooseonlineendtime, com.galrifen.trip.driver.R.id.mrl_onlineDriveId, com.galrifen.trip.driver.R.id.mll_choose3, com.galrifen.trip.driver.R.id.mll_choose1, com.galrifen.trip.driver.R.id.mll_choose2, com.galrifen.trip.driver.R.id.mll_chooseIdEndTime})
    public void onClick(View v) {
        // Rapid repeated taps are dropped before any branch runs.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            // The upload tiles map to slot keys 1 to 6: identity front, identity back, hand-held
            // identity, licence main page, licence second page and ride-hailing licence.
            // onPhotoChosen and dispatchPhotoResult use the same numbers.
            case com.galrifen.trip.driver.R.id.mrl_IdCard1:
                showPhotoPicker(1);
                break;
            case com.galrifen.trip.driver.R.id.mrl_IdCard2:
                showPhotoPicker(2);
                break;
            case com.galrifen.trip.driver.R.id.mrl_IdCard3:
                showPhotoPicker(3);
                break;
            case com.galrifen.trip.driver.R.id.mrl_driveId1:
                showPhotoPicker(4);
                break;
            case com.galrifen.trip.driver.R.id.mrl_driveId2:
                showPhotoPicker(5);
                break;
            case com.galrifen.trip.driver.R.id.mrl_onlineDriveId:
                showPhotoPicker(6);
                break;
            case com.galrifen.trip.driver.R.id.mtv_next:
                submitUserInfo();
                break;
            //性别
            case com.galrifen.trip.driver.R.id.mll_chooseSex:
                // The keyboard is hidden first so it does not cover the picker; the callback
                // receives the chosen label as the tag of a view.
                KeyboardUtils.hideKeyboard(mContext);
                DialogHelper.showGenderPicker(mContext, this::onSexChosen);
                break;
            //驾驶证类型
            case com.galrifen.trip.driver.R.id.mll_choose1:
                DialogHelper.showDriverLicenseTypePicker(mContext, this::onDriveTypeChosen);
                break;
            //初次领证
            case com.galrifen.trip.driver.R.id.mll_choose2:
                DialogHelper.showDefaultTimePicker(mContext, this::onDriveStartDateChosen);
                break;

            // The three validity ranges share one dialog, and chooseDateType tells Event which
            // start field event 54 fills and which range event 55 completes.
            case com.galrifen.trip.driver.R.id.mll_choose3:
                //选择有效期结束
                chooseDateType = 3;
                OpenDialog(11);
                break;
            case com.galrifen.trip.driver.R.id.mll_chooseIdEndTime:
                //选择有效期结束
                chooseDateType = 1;
                OpenDialog(11);
                break;
            // This picker writes the first-issue date of the ride-hailing licence straight into
            // its label, not into the validity range.
            case com.galrifen.trip.driver.R.id.mll_chooseonlinestart:
                DialogHelper.showDefaultTimePicker(mContext, this::onOnlineStartDateChosen);
                break;
            case com.galrifen.trip.driver.R.id.mll_chooseonlineendtime:
                //选择有效期结束
                chooseDateType = 2;
                OpenDialog(11);
                break;
        }
    }

    /**
     * 选择性别结束
     *
     * @param view v
     */
    private void onSexChosen(View view) {
        // The tag is the label shown to the user; OrderPriceUtil.genderToCode converts it only
        // when submitUserInfo builds map.
        metSex.setText((String) view.getTag());
        metSex.setHint("");
        updateNextButton(false);
    }

    /**
     * 选择驾照类型结束
     *
     * @param view v
     */
    private void onDriveTypeChosen(View view) {
        mtvDrvieType.setText((String) view.getTag());
        mtvDrvieType.setHint("");
        updateNextButton(false);
    }

    /**
     * 初次领证时间 选择日期
     *
     * @param view v
     */
    private void onDriveStartDateChosen(View view) {
        // The tag is a list of year, month and day strings, so ["2019","05","08"] becomes
        // "2019-05-08". Unlike the pickers above, this leaves the hint as it is.
        List<String> date = (List<String>) view.getTag();
        mtvDriveStarttime.setText(date.get(0) + "-" + date.get(1) + "-" + date.get(2));
        updateNextButton(false);
    }


    /**
     * 网约车资格证初次领证时间 选择开始日期
     *
     * @param view v
     */
    private void onOnlineStartDateChosen(View view) {
        List<String> date = (List<String>) view.getTag();
        mtvChooseonlinestart.setText(date.get(0) + "-" + date.get(1) + "-" + date.get(2));
        updateNextButton(false);
    }

    /**
     * 选择图片的时候的返回值
     *
     * @param key  key
     * @param path 路径
     */
    public final void onPhotoChosen(String key, String path) {
        // key is the slot number as text. The preview goes to the plain view in TYPE 0 and to the
        // *show view otherwise, and the path is kept as a File without checking that it exists. A
        // key outside 1 to 6 is only recorded in chooseImgs.
        chooseImgs.put(path, key);
        switch (key) {
            //前面的身份证
            case "1":
                ImageLoader.loadCropped(mContext, path, TYPE == 0 ? mivIdCard1 : mivIdCard1show);
                frontPageIdentityFile = new File(path);
                AppLog.debug("文件大小" + frontPageIdentityFile.length());
                AppLog.debug("文件名" + frontPageIdentityFile.getName());
                break;
            //身份证背
            case "2":
                ImageLoader.loadCropped(mContext, path, TYPE == 0 ? mivIdCard2 : mivIdCard2show);
                subPageIdentityFile = new File(path);
                break;
            //手持
            case "3":
                ImageLoader.loadCropped(mContext, path, TYPE == 0 ? mivIdCard3 : mivIdCard3show);
                holdIdentityFile = new File(path);
                break;
            //驾驶证正面
            case "4":
                ImageLoader.loadCropped(mContext, path, TYPE == 0 ? mivMrlDriveId1 : mivDriveId1show);
                frontPageLicenseFile = new File(path);
                break;
            //驾驶证反面
            case "5":
                ImageLoader.loadCropped(mContext, path, TYPE == 0 ? mivMrlDriveId2 : mivDriveId2show);
                subPageLicenseFile = new File(path);
                break;
            //网约车
            case "6":
                ImageLoader.loadCropped(mContext, path, TYPE == 0 ? mivOnlineDriveId : mivOnlineDriveIdshow);
                onlineLicenseFile = new File(path);
                break;
        }
    }


    /**
     * Clears the hint when the text has non-blank content and restores a field-specific prompt
     * when it is blank; spaces alone count as blank. Any field other than the four handled here
     * keeps an empty hint once it has been cleared.
     */
    public final void addHintWatcher(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    editText.setHint("");
                } else {
                    if (editText == mtvOnlineDriveNo) {
                        mtvOnlineDriveNo.setHint("请输入证号");

                    } else if (editText == metCardid) {
                        metCardid.setHint("请输入身份证号码");

                    } else if (editText == metName) {
                        metName.setHint("请输入您的姓名");

                    } else if (editText == mtvOnlinesendPrice) {
                        mtvOnlinesendPrice.setHint("请输入发证机构");

                    }

                }
            }
        });
    }


    /**
     * 显示编辑页面的信息
     */
    public final void showDriverInfo() {
        // Fills the edit form from the stored record: six previews from stored paths, text fields
        // whose hints are cleared or restored depending on whether a value exists, and date ranges
        // as dotted labels plus dashed fields for validation. Returns at once when the record has
        // no attachment data.
        if (getDriveAndCarInfo().getDriverAttachVo() == null) {
            return;
        }
        //显示六张图片
        ImageLoader.loadCropped(mContext, getDriveAndCarInfo().getDriverAttachVo().getFrontPageIdentityPath(), mivIdCard1show);
        ImageLoader.loadCropped(mContext, getDriveAndCarInfo().getDriverAttachVo().getSubPageIdentityPath(), mivIdCard2show);
        ImageLoader.loadCropped(mContext, getDriveAndCarInfo().getDriverAttachVo().getHoldIdentityPath(), mivIdCard3show);

        ImageLoader.loadCropped(mContext, getDriveAndCarInfo().getDriverAttachVo().getFrontPageLicensePath(), mivDriveId1show);
        ImageLoader.loadCropped(mContext, getDriveAndCarInfo().getDriverAttachVo().getSubPageLicensePath(), mivDriveId2show);

        ImageLoader.loadCropped(mContext, getDriveAndCarInfo().getDriverAttachVo().getOnlineLicensePath(), mivOnlineDriveIdshow);


        //网约车 四个框是否填写
        if (!TextUtils.isEmpty(getDriveAndCarInfo().getDriverAttachVo().getOnlineLicensePath())) {
            mllOnlineDriveNo.setVisibility(View.VISIBLE);
            mllOnlinestarttime.setVisibility(View.VISIBLE);
            mllOnlineendtime.setVisibility(View.VISIBLE);
            mllOnlinesendPrice.setVisibility(View.VISIBLE);
        }
        mtvCity.setText(getDriveAndCarInfo().getCityName());
        metName.setText(getDriveAndCarInfo().getName());
        if (!TextUtils.isEmpty(getDriveAndCarInfo().getName())){
            metName.setHint("");
        }else {
            metName.setHint("请输入您的姓名");
        }
        // The stored gender code is shown as a label through codeToGender, while the hint check
        // tests the raw code.
        metSex.setText(OrderPriceUtil.codeToGender(getDriveAndCarInfo().getGender()));
        if (!TextUtils.isEmpty(getDriveAndCarInfo().getGender())){
            metSex.setHint("");
        }else {
            metSex.setHint("请选择性别");
        }
        metCardid.setText(getDriveAndCarInfo().getIdCard());
        if (!TextUtils.isEmpty(getDriveAndCarInfo().getIdCard())){
            metCardid.setHint("");
        }else {
            metCardid.setHint("请输入身份证号码");
        }
        // The class hint is cleared even when the stored class is empty.
        mtvDrvieType.setText(getDriveAndCarInfo().getLicenseType());
        mtvDrvieType.setHint("");


        // Each date block has its own try, so a date that fails to format leaves only its own
        // label and fields unset. Example: begin and end formatted as "2015.03.01" and
        // "2035.03.01" give the label "2015.03.01-2035.03.01" and the fields "2015-03-01" and
        // "2035-03-01".
        try {
            mtvIdendtime.setText(String.format("%s-%s", DateUtils.formatDate(getDriveAndCarInfo().getDriverAttachVo().getBeginTermOfValidity(), "yyyy.MM.dd"), DateUtils.formatDate(getDriveAndCarInfo().getDriverAttachVo().getEndTermOfValidity(), "yyyy.MM.dd")));
            beginTermOfValidity = DateUtils.formatDate(getDriveAndCarInfo().getDriverAttachVo().getBeginTermOfValidity(), "yyyy-MM-dd");
            endTermOfValidity = DateUtils.formatDate(getDriveAndCarInfo().getDriverAttachVo().getEndTermOfValidity(), "yyyy-MM-dd");
        } catch (Exception ignored) {

        }

        try {
            // Only the label is set here; isInputValid takes licensePublishDate from it.
            mtvDriveStarttime.setText(DateUtils.formatDate(getDriveAndCarInfo().getDriverAttachVo().getLicensePublishDate(), "yyyy-MM-dd"));
        } catch (Exception ignored) {
        }

        try {
            mtvDriveAllTime.setText(String.format("%s-%s", DateUtils.formatDate(getDriveAndCarInfo().getDriverAttachVo().getLicenseBeginTermOfValidity(), "yyyy.MM.dd"), DateUtils.formatDate(getDriveAndCarInfo().getDriverAttachVo().getLicenseEndTermOfValidity(), "yyyy.MM.dd")));
            licenseStartDate = DateUtils.formatDate(getDriveAndCarInfo().getDriverAttachVo().getLicenseBeginTermOfValidity(), "yyyy-MM-dd");
            licenseEndDate = DateUtils.formatDate(getDriveAndCarInfo().getDriverAttachVo().getLicenseEndTermOfValidity(), "yyyy-MM-dd");
        } catch (Exception ignored) {

        }
        try {
            // The ride-hailing first-issue date goes into the label that isInputValid copies into
            // onlineLicenseReceiveDate.
            mtvChooseonlinestart.setText(DateUtils.formatDate(getDriveAndCarInfo().getDriverAttachVo().getOnlineLicenseReceiveDate(), "yyyy-MM-dd"));
        } catch (Exception ignored) {

        }

        try {
            mtvChooseonlineendtime.setText(String.format("%s-%s", DateUtils.formatDate(getDriveAndCarInfo().getDriverAttachVo().getOnlineLicenseStartDate(), "yyyy.MM.dd"), DateUtils.formatDate(getDriveAndCarInfo().getDriverAttachVo().getOnlineLicenseEndDate(), "yyyy.MM.dd")));
            onlineLicenseStartDate = DateUtils.formatDate(getDriveAndCarInfo().getDriverAttachVo().getOnlineLicenseStartDate(), "yyyy-MM-dd");
            onlineLicenseEndDate = DateUtils.formatDate(getDriveAndCarInfo().getDriverAttachVo().getOnlineLicenseEndDate(), "yyyy-MM-dd");
        } catch (Exception ignored) {

        }

        // The ride-hailing number and issuing body come from the attachment data, not from the
        // top-level record.
        mtvOnlineDriveNo.setText(getDriveAndCarInfo().getDriverAttachVo().getOnlineLicenseNo());
        if (!TextUtils.isEmpty(getDriveAndCarInfo().getDriverAttachVo().getOnlineLicenseNo())){
            mtvOnlineDriveNo.setHint("");
        }else {
            mtvOnlineDriveNo.setHint("请输入证号");
        }
        mtvOnlinesendPrice.setText(getDriveAndCarInfo().getDriverAttachVo().getOnlineLicenseOrg());
        if (!TextUtils.isEmpty(getDriveAndCarInfo().getDriverAttachVo().getOnlineLicenseOrg())){
            mtvOnlinesendPrice.setHint("");
        }else {
            mtvOnlinesendPrice.setHint("请输入发证机构");
        }
    }

    /**
     * 获取司机和车辆信息
     */
    public final DriveAndCarInfosDTO getDriveAndCarInfo() {
        // Reads preferences only while the cache is null. Once a record is cached, this fragment
        // no longer sees later preference changes.
        if (driveAndCarInfosDTO == null) {
            driveAndCarInfosDTO = AppPrefs.driveAndCarInfos(null);
        }
        return driveAndCarInfosDTO;

    }

    //提交司机信息，并通过 eventbus 通知结果
    public final void submitDriverInfo() {
        // Sends map as it stands and reports the outcome on EventBus: 59 on success, 60 after the
        // base error handling. Event code 58 starts it.
        MyConverter.getInstacne().driverInfo(map)
                .as(AutoDisposeUtils.scopeFor(this))
                .subscribe(new RxObserver<Optional>() {
                    @Override
                    public void onError(String code, String message) {
                        super.onError(code, message);
                        EventBus.getDefault().post(new EventMessage<>(60));
                    }

                    @Override
                    public void onSuccess(Optional optional) {
                        EventBus.getDefault().post(new EventMessage<>(59));
                    }
                });
    }

    //调用相机和 相册
    public final void showPhotoPicker(int type) {
        // Choice 1 opens the camera screen with the slot key as the "type" string. Choice 2 starts
        // gallery picking with the slot number, which comes back as the request code in
        // onActivityResult. Event code 41 carries a slot key and a path and is handled like a
        // gallery result.
        DialogHelper.showCameraOrAlbumDialog(mContext, v -> {
            int which = (int) v.getTag();
            if (which == 1) {
                //拍照
                Bundle bundle = new Bundle();
                bundle.putString("type", "" + type);
                openGroup(bundle, TakeCameraFragment.class);
            } else if (which == 2) {
                //图库
                new PhotoPicker(this).startImagePick(type);
            }
        });
    }

    /**
     * Copies the current view texts into the fields first, which submitUserInfo depends on. The
     * checks then run in a fixed order and stop at the first gap, returning false; that item's
     * toast appears only when showToastFlag is set. TYPE 0 needs all six photos plus every text
     * and date. The edit modes need no photo except a new ride-hailing licence when none is
     * stored.
     */
    public final boolean isInputValid(boolean showToastFlag) {
        gender = metSex.getText().toString();
        idCardNo = metCardid.getText().toString();
        licensePublishDate = mtvDriveStarttime.getText().toString();
        licenseType = mtvDrvieType.getText().toString();
        name = metName.getText().toString();
        onlineLicenseNo = mtvOnlineDriveNo.getText().toString();
        onlineLicenseReceiveDate = mtvChooseonlinestart.getText().toString();
        onlineLicenseOrg = mtvOnlinesendPrice.getText().toString();

        // In TYPE 0 the first twelve checks also log the missing item, and the ride-hailing checks
        // log nothing.
        if (TYPE == 0) {
            if (frontPageIdentityFile == null) {
                if (showToastFlag) {
                    MessageUtils.showShortToast("请上传身份证人像面照片！");
                }
                AppLog.info("判断空白", "请上传身份证人像面照片");
                return false;
            } else if (subPageIdentityFile == null) {
                if (showToastFlag) {
                    MessageUtils.showShortToast("请上传身份证国徽面照片！");
                }
                AppLog.info("判断空白", "请上传身份证国徽面照片");
                return false;
            } else if (holdIdentityFile == null) {
                if (showToastFlag) {
                    MessageUtils.showShortToast("请上传手持身份证照片！");
                }
                AppLog.info("判断空白", "请上传手持身份证照片");
                return false;
            } else if (TextUtils.isEmpty(name)) {
                if (showToastFlag) {
                    MessageUtils.showShortToast("请输入姓名！");
                }
                AppLog.info("判断空白", "请输入姓名");
                return false;
            } else if (TextUtils.isEmpty(gender)) {
                if (showToastFlag) {
                    MessageUtils.showShortToast("请选择性别！");
                }
                AppLog.info("判断空白", "请选择性别");
                return false;
            } else if (TextUtils.isEmpty(idCardNo)) {
                if (showToastFlag) {
                    MessageUtils.showShortToast("请输入身份证号码！");
                }
                AppLog.info("判断空白", "请输入身份证号码");
                return false;
            } else if (TextUtils.isEmpty(beginTermOfValidity) || TextUtils.isEmpty(endTermOfValidity)) {
                if (showToastFlag) {
                    MessageUtils.showShortToast("请选择身份证有效期！");
                }
                AppLog.info("判断空白", "请选择身份证有效期");
                return false;
            } else if (frontPageLicenseFile == null) {
                if (showToastFlag) {
                    MessageUtils.showShortToast("请上传驾驶证主页照片！");
                }
                AppLog.info("判断空白", "请上传驾驶证主页照片");
                return false;
            } else if (subPageLicenseFile == null) {
                if (showToastFlag) {
                    MessageUtils.showShortToast("请上传驾驶证副页照片！");
                }
                AppLog.info("判断空白", "请上传驾驶证副页照片");
                return false;
            } else if (TextUtils.isEmpty(licenseType)) {
                if (showToastFlag) {
                    MessageUtils.showShortToast("请选择准驾类型！");
                }
                AppLog.info("判断空白", "请选择准驾类型");
                return false;
            } else if (TextUtils.isEmpty(licensePublishDate)) {
                if (showToastFlag) {
                    MessageUtils.showShortToast("请选择初次领取驾驶证日期！");
                }
                AppLog.info("判断空白", "请选择初次领取驾驶证日期");
                return false;
            } else if (TextUtils.isEmpty(licenseEndDate) || TextUtils.isEmpty(licenseStartDate)) {
                if (showToastFlag) {
                    MessageUtils.showShortToast("请选择驾驶证有效截止日期！");
                }
                AppLog.info("判断空白", "请选择驾驶证有效截止日期");
                return false;
            } else if (onlineLicenseFile == null) {
                if (showToastFlag) {
                    MessageUtils.showShortToast("请上传网约车驾驶员证");
                }
                return false;
            } else if (TextUtils.isEmpty(onlineLicenseNo)) {
                if (showToastFlag) {
                    MessageUtils.showShortToast("请输入网约车驾驶员证号");
                }
                return false;
            } else if (TextUtils.isEmpty(onlineLicenseReceiveDate)) {

                if (showToastFlag) {
                    MessageUtils.showShortToast("请选择网约车驾驶证初次领证日期");
                }
                return false;
            } else if (TextUtils.isEmpty(onlineLicenseStartDate) || TextUtils.isEmpty(onlineLicenseEndDate)) {
                if (showToastFlag) {
                    MessageUtils.showShortToast("请选择网约车驾驶证有效日期");
                }
                return false;
            } else if (TextUtils.isEmpty(onlineLicenseOrg)) {
                if (showToastFlag) {
                    MessageUtils.showShortToast("请输入网约车驾驶证发证机构");
                }
                return false;
            }
        } else {
            if (TextUtils.isEmpty(name)) {
                if (showToastFlag) {
                    MessageUtils.showShortToast("请输入姓名！");
                }
                return false;
            } else if (TextUtils.isEmpty(gender)) {
                if (showToastFlag) {
                    MessageUtils.showShortToast("请选择性别！");
                }
                return false;
            } else if (TextUtils.isEmpty(idCardNo)) {
                if (showToastFlag) {
                    MessageUtils.showShortToast("请输入身份证号码！");
                }
                return false;
            } else if (TextUtils.isEmpty(beginTermOfValidity) || TextUtils.isEmpty(endTermOfValidity)) {
                if (showToastFlag) {
                    MessageUtils.showShortToast("请选择身份证有效期！");
                }
                return false;
            } else if (TextUtils.isEmpty(licenseType)) {
                if (showToastFlag) {
                    MessageUtils.showShortToast("请选择准驾类型！");
                }
                return false;
            } else if (TextUtils.isEmpty(licensePublishDate)) {
                if (showToastFlag) {
                    MessageUtils.showShortToast("请选择初次领取驾驶证日期！");
                }
                return false;
            } else if (TextUtils.isEmpty(licenseEndDate) || TextUtils.isEmpty(licenseStartDate)) {
                if (showToastFlag) {
                    MessageUtils.showShortToast("请选择驾驶证有效截止日期！");
                }
                return false;
            } else if (TextUtils.isEmpty(getDriveAndCarInfo().getDriverAttachVo().getOnlineLicensePath())) {
                if (onlineLicenseFile == null) {
                    if (showToastFlag) {
                        MessageUtils.showShortToast("请上传网约车驾驶员证");
                    }
                    return false;
                }
            } else if (TextUtils.isEmpty(onlineLicenseNo)) {
                if (showToastFlag) {
                    MessageUtils.showShortToast("请输入网约车驾驶员证号");
                }
                return false;
            } else if (TextUtils.isEmpty(onlineLicenseReceiveDate)) {

                if (showToastFlag) {
                    MessageUtils.showShortToast("请选择网约车驾驶证初次领证日期");
                }
                return false;
            } else if (TextUtils.isEmpty(onlineLicenseStartDate) || TextUtils.isEmpty(onlineLicenseEndDate)) {
                if (showToastFlag) {
                    MessageUtils.showShortToast("请选择网约车驾驶证有效日期");
                }
                return false;
            } else if (TextUtils.isEmpty(onlineLicenseOrg)) {
                if (showToastFlag) {
                    MessageUtils.showShortToast("请输入网约车驾驶证发证机构");
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Validates with toasts, fills map and logs it as JSON, then checks the name length and the
     * identity number. After that it either moves on (TYPE 1) or uploads.
     */
    public final void submitUserInfo() {
        if (!isInputValid(true)) {
            return;
        }
        // Cleared first, so no key from an earlier submit remains.
        map.clear();
        map.put("frontPageIdentityFile", frontPageIdentityFile);
        map.put("subPageIdentityFile", subPageIdentityFile);
        map.put("frontPageLicenseFile", frontPageLicenseFile);
        map.put("subPageLicenseFile", subPageLicenseFile);

        // Gender is sent as the code converted from the displayed label.
        map.put("gender", OrderPriceUtil.genderToCode(gender));
        map.put("holdIdentityFile", holdIdentityFile);
        map.put("idCardNo", idCardNo);
        map.put("licenseEndDate", licenseEndDate);
        map.put("licenseStartDate", licenseStartDate);
        map.put("licensePublishDate", licensePublishDate);
        map.put("licenseType", licenseType);
        map.put("name", name);

        //网约车
        map.put("onlineLicenseFile", onlineLicenseFile);
        map.put("onlineLicenseNo", onlineLicenseNo);
        map.put("beginTermOfValidity", beginTermOfValidity);
        map.put("endTermOfValidity", endTermOfValidity);

        map.put("onlineLicenseEndDate", onlineLicenseEndDate);
        map.put("onlineLicenseStartDate", onlineLicenseStartDate);
        map.put("onlineLicenseOrg", onlineLicenseOrg);
        map.put("onlineLicenseReceiveDate", onlineLicenseReceiveDate);

        // cityId is left out when no city is known.
        if (cityId != -1) {
            map.put("cityId", cityId);
        }
        AppLog.info("上传司机信息", ConfigFormatter.toJson(map));
        // These checks run after map has been filled and logged, so a rejected submit still leaves
        // map holding the new values.
        if (name.length() < 2){
            MessageUtils.showShortToast("姓名至少两个字符");
            return ;
        }
        // Only a minimum length is checked; the substring reads below need at least 14 characters.
        if (idCardNo.length() < 18){
            MessageUtils.showShortToast("身份证号码18位");
            return ;
        }

        //判断填写格式不正确
       String year =  idCardNo.substring(6,10);
        // Characters 6 to 13 are read as year, month and day. Example: when they are "19900307",
        // year is "1990", month "03" and day "07", which are passed on as 1990, 3 and 7.
        String month =  idCardNo.substring(10,12);
        String day =   idCardNo.substring(12,14);
        AppLog.debug("年" +year +"月"+month +"日"+day);
        try {
            // When isValidIdDate rejects the date, submission stops here, and this method shows no
            // toast.
            if (!DialogHelper.isValidIdDate(Integer.parseInt(year),Integer.parseInt(month),Integer.parseInt(day))){
                return ;
            }
        } catch (NumberFormatException e) {
            // Letters where the birth date stands are a wrong date too.
            MessageUtils.showShortToast("身份证日期不正确");
            return ;
        }

        // TYPE 1 moves to the car screen without sending map. TYPE 0 and 2 upload first and move
        // on only on success, and TYPE 2 passes its mode along.
        if (TYPE == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 1);
            openGroup(bundle, InputCarInfoFragment.class);

        } else {
            // The upload is scoped to this fragment with AutoDispose. Only success is handled
            // here; failures go to RxObserver's own handling.
            MyConverter.getInstacne().driverInfo(map)
                    .as(AutoDisposeUtils.scopeFor(this))
                    .subscribe(new RxObserver<Optional>(mContextWR) {
                        @Override
                        public void onSuccess(Optional optional) {
                            MessageUtils.showShortToast("上传成功!");
                            if (TYPE == 0) {
                                openGroup(InputCarInfoFragment.class);
                            }else if (TYPE == 2){
                                Bundle bundle = new Bundle();
                                bundle.putInt("TYPE", 2);
                                openGroup(bundle, InputCarInfoFragment.class);
                            }
                        }
                    });
        }

    }

    /**
     * eventbus 事件处理
     *
     * @param event e
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage event) {
        // Codes handled: 58 uploads map, 54 stages a range start, 55 completes a range, 36 and 57
        // close the screen, and 41 delivers a camera photo. Other codes are ignored.
        switch (event.getCode()) {
            case 58:
                submitDriverInfo();
                break;
            case 55:
                // The data is a list of year, month and day strings. The start staged by event 54
                // becomes the range start, so 54 must arrive first for the same chooseDateType.
                List<String> getlicesen = (List<String>) event.getData();
                switch (chooseDateType) {
                    case 1:
                        //选择身份证的结束日期
                        beginTermOfValidity = cardidstarttime;
                        endTermOfValidity = getlicesen.get(0) + "-" + getlicesen.get(1) + "-" + getlicesen.get(2);
                        String[] time = cardidstarttime.split("-");
                        mtvIdendtime.setText(time[0] + "." + time[1] + "." + time[2] + "-" + getlicesen.get(0) + "." + getlicesen.get(1) + "." + getlicesen.get(2));
                        break;
                    case 2:
                        //选择网约车的结束日期
                        onlineLicenseStartDate = onlineDriveStarttime;
                        onlineLicenseEndDate = getlicesen.get(0) + "-" + getlicesen.get(1) + "-" + getlicesen.get(2);
                        // Here the end part of the label keeps its dashed form, as in
                        // "2020.01.15-2040-01-15".
                        String[] timestart = onlineLicenseStartDate.split("-");
                        mtvChooseonlineendtime.setText(timestart[0] + "." + timestart[1] + "." + timestart[2] + "-" + onlineLicenseEndDate);
                        break;
                    case 3:
                        //选择驾驶证的结束日期
                        licenseStartDate = drivecardStarttime;
                        licenseEndDate = getlicesen.get(0) + "-" + getlicesen.get(1) + "-" + getlicesen.get(2);
                        String[] day = drivecardStarttime.split("-");
                        mtvDriveAllTime.setText(day[0] + "." + day[1] + "." + day[2] + "-" + getlicesen.get(0) + "." + getlicesen.get(1) + "." + getlicesen.get(2));
                        break;


                }


                // Refreshes the button after any end date, even when chooseDateType matches none
                // of the cases.
                updateNextButton(false);
                break;
            case 36:
            case 57:
                //退出页面
                finishActivity();
                break;
            case 41:
                // The list holds the slot key and then the path, handled the same way as a gallery
                // result.
                List<String> ypesd = (List<String>) event.getData();
                onPhotoChosen(ypesd.get(0), ypesd.get(1));
                dispatchPhotoResult(ypesd.get(0), ypesd.get(1));
                break;
            case 54:
                // Only stages the start; nothing visible changes until event 55 arrives.
                List<String> gettimedata = (List<String>) event.getData();
                switch (chooseDateType) {
                    case 1:
                        cardidstarttime = gettimedata.get(0) + "-" + gettimedata.get(1) + "-" + gettimedata.get(2);
                        break;
                    case 2:
                        onlineDriveStarttime = gettimedata.get(0) + "-" + gettimedata.get(1) + "-" + gettimedata.get(2);
                        break;
                    case 3:
                        drivecardStarttime = gettimedata.get(0) + "-" + gettimedata.get(1) + "-" + gettimedata.get(2);
                        break;
                }
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled picks are ignored.
        if (resultCode == -1) {
            String path = ((LocalMedia) PictureSelector.obtainMultipleResult(data).get(0)).getPath();
            // The rotation is only logged and does not change the image.
            AppLog.debug("图片的方向" + BitmapUtils.getRotationDegree(path));
            // The request code is reused as the slot key "1".."6", which matches the type handed
            // to startImagePick in showPhotoPicker. Only the first selected item is read.
            onPhotoChosen("" + requestCode, path);
            dispatchPhotoResult("" + requestCode, path);
        }
    }

    /**
     * Slots 1, 2 and 4 start recognition after a DelayTask delay, and the success callback later
     * fills the fields and refreshes the button. Slots 2, 3 and 5 also refresh the button right
     * away. Slot 6 and unknown keys do neither, so a slot 6 photo shows up at the next refresh.
     */
    public final void dispatchPhotoResult(String key, String path) {
        switch (key) {
            case "1":
                // For slot 1 the button is refreshed only by the recognition success callback.
                DelayTask.runAfterDelay(() -> recognizeIdCardFront(path));
                break;
            case "2":
                DelayTask.runAfterDelay(() -> recognizeIdCardBack(path));
                updateNextButton(false);
                break;
            case "3":
                updateNextButton(false);
                break;
            case "4":
                DelayTask.runAfterDelay(() -> recognizeDrivingLicense(path));
                break;
            case "5":
                updateNextButton(false);
                break;


        }
    }
}
