/*
 * Collects a driver's identity, licence, vehicle and insurance documents and details, then sends
 * them to the server as a new registration or as an update. initViews wires every tap target,
 * requests storage permission and loads the existing profile. fillProfile and fillCredential
 * spread that profile into the form views and into the per-document photo key and URL fields. Each
 * capture goes through startCameraCapture, which records the slot in photoType; onActivityResult
 * then compresses and uploads the photo and stores the returned key, URL and recognised text.
 * Picker screens report back through handleMessage on the event bus, and submit checks the form in
 * a fixed order before posting it.
 */
package com.galrifen.trip.driver.ui.activity;

import android.Manifest.permission;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.qqtheme.framework.picker.DatePicker;

import com.annimon.stream.Stream;
import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.BaseResponseBean;
import com.galrifen.trip.driver.model.bean.LeagueCredentialsVOSBean;
import com.galrifen.trip.driver.model.bean.ProfileBean;
import com.galrifen.trip.driver.model.bean.ProfileBeanResponse;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.join.JoinInPresenter;
import com.galrifen.trip.driver.presenter.manager.EventBusManager;
import com.galrifen.trip.driver.presenter.manager.ImageLoader;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import app.common.util.DateUtils;
import com.galrifen.trip.driver.presenter.utils.FileUtils;
import com.galrifen.trip.driver.presenter.utils.ScreenUtils;
import com.galrifen.trip.driver.presenter.view.PageView;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.dialog.ConfirmDialog;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;
import com.squareup.okhttp.Request;
import com.squareup.otto.Subscribe;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import win.smartown.android.library.certificateCamera.CameraActivity;

/**
 * State shared between callbacks lives in instance fields: photo keys and URLs per document,
 * recognised values, picker ids and names, and two counters that decide when detail panels appear.
 * Network, compression and event-bus callbacks all write these fields and the bound views
 * directly.
 */
public class JoinIn1Activity extends BaseActivity implements PageView, TitleBar.TitleBarClickListener {
    public static final String TAG = "JoinIn1Activity";

    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.next)
    TextView nextView;
    /**
     * The image views show each document's photo, either a local capture drawn by onActivityResult
     * or the remote copy that fillCredential loads; each pairs with one of the select text views
     * below.
     */
    @BindView(R.id.idCardZhengView)
    ImageView idCardZhengView;
    @BindView(R.id.idCardZhengViewHand)
    ImageView idCardZhengViewHand;
    @BindView(R.id.idCardFanView)
    ImageView idCardFanView;
    @BindView(R.id.jiaView)
    ImageView jiaView;
    @BindView(R.id.messageNameView)
    EditText messageNameView;
    @BindView(R.id.messageNumberView)
    EditText messageNumberView;
    @BindView(R.id.messageTimeStartView)
    TextView messageTimeStartView;
    @BindView(R.id.messageTimeEndView)
    TextView messageTimeEndView;
    @BindView(R.id.carGetView)
    TextView carGetView;
    @BindView(R.id.carTimeView)
    TextView carTimeView;
    @BindView(R.id.xingZhengView)
    ImageView xingZhengView;
    @BindView(R.id.xingFanView)
    ImageView xingFanView;
    @BindView(R.id.carPhotoView)
    ImageView carPhotoView;
    @BindView(R.id.carBehindPhotoView)
    ImageView carBehindPhotoView;
    @BindView(R.id.chuView)
    ImageView chuView;
    @BindView(R.id.yunView)
    ImageView yunView;
    @BindView(R.id.baoxianView)
    ImageView baoxianView;
    /**
     * Tap targets for taking each photo. Their text switches to the retake label "重新拍摄" once a
     * photo exists for the slot, whether it was captured now or loaded from the profile.
     */
    @BindView(R.id.idCardZhengSelectView)
    TextView idCardZhengSelectView;
    @BindView(R.id.idCardZhengSelectViewHand)
    TextView idCardZhengSelectViewHand;
    @BindView(R.id.idCardFanSelectView)
    TextView idCardFanSelectView;
    @BindView(R.id.jiaSelectView)
    TextView jiaSelectView;
    @BindView(R.id.xingZhengSelectView)
    TextView xingZhengSelectView;
    @BindView(R.id.xingFanSelectView)
    TextView xingFanSelectView;
    @BindView(R.id.carPhotoSelectView)
    TextView carPhotoSelectView;
    @BindView(R.id.carBehindPhotoSelectView)
    TextView carBehindPhotoSelectView;
    @BindView(R.id.chuSelectView)
    TextView chuSelectView;
    @BindView(R.id.yunSelectView)
    TextView yunSelectView;
    @BindView(R.id.baoxianSelectView)
    TextView baoxianSelectView;
    /**
     * Detail panels. The ID and vehicle-licence panels become visible only after their counters
     * pass 1; the driver-licence panel is shown as soon as a licence photo exists.
     */
    @BindView(R.id.idMessageView)
    LinearLayout idMessageView;
    @BindView(R.id.carMessageView)
    LinearLayout carMessageView;
    @BindView(R.id.xingMessageview)
    LinearLayout xingMessageview;
    @BindView(R.id.chuMessageView)
    LinearLayout chuMessageView;
    @BindView(R.id.yunMessageView)
    LinearLayout yunMessageView;
    @BindView(R.id.baoxianMessageView)
    LinearLayout baoxianMessageView;

    /**
     * Editable vehicle-licence fields, filled from recognition results or the profile. Their text,
     * not the backing fields, is what isFormComplete checks and what submit sends.
     */
    @BindView(R.id.xingMessageNumberView)
    EditText xingMessageNumberView;
    @BindView(R.id.xingMessageOwnerView)
    EditText xingMessageOwnerView;
    @BindView(R.id.xingMessageVinView)
    EditText xingMessageVinView;
    @BindView(R.id.xingMessageSignTimeView)
    TextView xingMessageSignTimeView;
    @BindView(R.id.xingMessageBrandView)
    TextView xingMessageBrandView;
    @BindView(R.id.xingMessageColorView)
    TextView xingMessageColorView;
    @BindView(R.id.xingMessageStyleView)
    TextView xingMessageStyleView;
    @BindView(R.id.xingMessagePlateColor)
    TextView xingMessageNumberColorView;
    @BindView(R.id.chuMessageNumberView)
    EditText chuMessageNumberView;
    @BindView(R.id.yunMessageNumberView)
    EditText yunMessageNumberView;
    @BindView(R.id.baoxianMessageNameView)
    EditText baoxianMessageNameView;
    @BindView(R.id.baoxianMessageNumberView)
    EditText baoxianMessageNumberView;
    @BindView(R.id.baoxianMessageMountView)
    EditText baoxianMessageMountView;
    /**
     * Review-result labels, made visible only for credentials whose reviewedStatus is 3. The ID,
     * vehicle-licence and car-photo labels gather reasons from several credentials into one line.
     */
    @BindView(R.id.jiaJudgeView)
    TextView jiaJudgeView;
    @BindView(R.id.xingJudgeView)
    TextView xingJudgeView;
    @BindView(R.id.renCheJudgeView)
    TextView renCheJudgeView;
    @BindView(R.id.chuJudgeView)
    TextView chuJudgeView;
    @BindView(R.id.yunJudgeView)
    TextView yunJudgeView;
    @BindView(R.id.baoxianJudgeView)
    TextView baoxianJudgeView;
    @BindView(R.id.idCardJudgeView)
    TextView idCardJudgeView;
    /**
     * Titles that open the requirement dialogs when tapped.
     */
    @BindView(R.id.cardTitleView)
    TextView cardTitleView;
    @BindView(R.id.jiaTitleView)
    TextView jiaTitleView;
    @BindView(R.id.xingTitleView)
    TextView xingTitleView;

    /**
     * Created and attached in initViews; no other method in this class calls it.
     */
    private JoinInPresenter presenter;

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_in_1;
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public void initViews() {
        // Registration must come before any picker screen posts its result, because handleMessage
        // only receives events while registered; onDestroy undoes it.
        EventBusManager.getInstance().register(this);
        // The raw resource copy in onStoragePermissionResult runs only after the user grants both
        // storage permissions.
        requestStoragePermissions();
        presenter = new JoinInPresenter();
        presenter.setCallback(new ActivityCallback(this));
        presenter.attachView(this);
        mTitleBar.configure(true, "示例车主注册", TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this).setLeftIconBackground(R.mipmap.fanhui).setTitleColor(Color.parseColor("#333333")).setBackgroundRes(R.color.white_ffffff);

        // City and group come from the application object; cityId may still be null here, and in
        // that case fillProfile takes the profile's city instead.
        cityId = TApp.getInstance().cityId;
        groupId = TApp.getInstance().groupId;

        // A leagueStatus of "0" makes submit call the apply endpoint. Any other value, including a
        // missing extra (getStringExtra returns null and "0".equals(null) is false), selects the
        // update endpoint.
        leagueStatus = getIntent().getStringExtra("leagueStatus");
        if ("0".equals(leagueStatus)) {
            isEditMode = false;
        } else {
            isEditMode = true;
        }

        // The next button is clickable at all times; submit does its own validation, so the orange
        // background set by updateNextButton is only a visual cue.
        nextView.setOnClickListener(this::onNextClick);
        // The handheld ID photo uses an anonymous listener where the other slots use method
        // references; both paths end in startCameraCapture with camera type 4 and the slot
        // constant.
        idCardZhengSelectViewHand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCameraCapture(4, PHOTOTYPE_IDHAND);
            }
        });
        idCardZhengSelectView.setOnClickListener(this::onIdCardFrontSelect);
        idCardFanSelectView.setOnClickListener(this::onIdCardBackSelect);
        jiaSelectView.setOnClickListener(this::onDriverLicenseSelect);
        xingZhengSelectView.setOnClickListener(this::onVehicleFrontSelect);
        xingFanSelectView.setOnClickListener(this::onVehicleBackSelect);
        carPhotoSelectView.setOnClickListener(this::onCarPhotoSelect);
        carBehindPhotoSelectView.setOnClickListener(this::onCarBehindSelect);
        chuSelectView.setOnClickListener(this::onQualificationSelect);
        yunSelectView.setOnClickListener(this::onTransportSelect);
        baoxianSelectView.setOnClickListener(this::onInsuranceSelect);
        messageTimeStartView.setOnClickListener(this::onStartDateClick);
        messageTimeEndView.setOnClickListener(this::onEndDateClick);
        carGetView.setOnClickListener(this::onFirstLicenseDateClick);
        carTimeView.setOnClickListener(this::onLicenseEndDateClick);
        xingMessageSignTimeView.setOnClickListener(this::onSignDateClick);
        xingMessageBrandView.setOnClickListener(this::onCarBrandClick);
        xingMessageColorView.setOnClickListener(this::onCarColorClick);
        xingMessageNumberColorView.setOnClickListener(this::onPlateColorClick);
        xingMessageStyleView.setOnClickListener(this::onUseNatureClick);
        cardTitleView.setOnClickListener(this::onIdCardTipsClick);
        jiaTitleView.setOnClickListener(this::onDriverLicenseTipsClick);
        xingTitleView.setOnClickListener(this::onVehicleTipsClick);

        // Loaded last, after every listener exists. The response arrives asynchronously, and
        // fillProfile fills the form only when the response carries data.
        loadProfile();
    }

    private void onNextClick(View view) {
        submit();
    }

    /**
     * Each slot handler differs only in the constant stored in photoType, which onActivityResult
     * later switches on to choose the image view, the upload type and the response fields to read.
     */
    private void onIdCardFrontSelect(View view) {
        startCameraCapture(4, PHOTOTYPE_IDCARD);
    }

    private void onIdCardBackSelect(View view) {
        startCameraCapture(4, IDCARDBACK);
    }

    private void onDriverLicenseSelect(View view) {
        startCameraCapture(4, JIAZHENG);
    }

    private void onVehicleFrontSelect(View view) {
        startCameraCapture(4, XINGSHI);
    }

    private void onVehicleBackSelect(View view) {
        startCameraCapture(4, XINGFU);
    }

    private void onCarPhotoSelect(View view) {
        startCameraCapture(4, RENCHE);
    }

    private void onCarBehindSelect(View view) {
        startCameraCapture(4, CHEWEI);
    }

    private void onQualificationSelect(View view) {
        startCameraCapture(4, CHUZUCHE);
    }

    private void onTransportSelect(View view) {
        startCameraCapture(4, YUNSHU);
    }

    private void onInsuranceSelect(View view) {
        startCameraCapture(4, BAOXIAN);
    }

    /**
     * The five date handlers build the same picker; only the setter passed as the listener
     * differs, and each setter stores milliseconds in a field and shows the formatted date.
     */
    private void onStartDateClick(View view) {
        Calendar calendar = Calendar.getInstance();
        DatePicker datePicker = new DatePicker(this, 0);
        datePicker.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        datePicker.setWidth(datePicker.getScreenWidthPixels());
        // Selectable range is 1 January 1949 to 31 December 2050; the picker opens on today's
        // date.
        datePicker.setRangeStart(1949, 1, 1);
        datePicker.setRangeEnd(2050, 12, 31);
        // Calendar.MONTH is zero-based while the picker takes months from 1, hence the +1: in
        // March, MONTH is 2 and the picker receives 3.
        datePicker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        datePicker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) this::setIdCardStartDate);
        datePicker.show();
    }

    /**
     * Builds a date text in the pattern parseDateToMillis expects and keeps the result as a
     * millisecond string, the same form the back-of-ID upload writes into idCardStartDate.
     * Example: year "2024", month "3", day "5" gives "2024年3月5日", which parses to local midnight
     * of 5 March 2024.
     */
    private void setIdCardStartDate(String year, String month, String day) {
        idCardStartDate = parseDateToMillis(year + "年" + month + "月" + day + "日");
        messageTimeStartView.setText(DateUtils.formatDate(Long.parseLong(idCardStartDate)));
    }

    private void onEndDateClick(View view) {
        Calendar calendar = Calendar.getInstance();
        DatePicker datePicker = new DatePicker(this, 0);
        datePicker.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        datePicker.setWidth(datePicker.getScreenWidthPixels());
        datePicker.setRangeStart(1949, 1, 1);
        datePicker.setRangeEnd(2050, 12, 31);

        datePicker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        datePicker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) this::setIdCardEndDate);
        datePicker.show();
    }

    /**
     * Stored the same way as the start date. The field feeds showIdCardInfo, while submit reads
     * the date back from the view's text.
     */
    private void setIdCardEndDate(String year, String month, String day) {
        idCardEndDate = parseDateToMillis(year + "年" + month + "月" + day + "日");
        messageTimeEndView.setText(DateUtils.formatDate(Long.parseLong(idCardEndDate)));
    }

    /**
     * The first-licence date from this picker and the one from the driver-licence upload share
     * firstLicenseDate; whichever arrives last is what the field and the view hold.
     */
    private void onFirstLicenseDateClick(View view) {
        Calendar calendar = Calendar.getInstance();
        DatePicker datePicker = new DatePicker(this, 0);
        datePicker.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        datePicker.setWidth(datePicker.getScreenWidthPixels());
        datePicker.setRangeStart(1949, 1, 1);
        datePicker.setRangeEnd(2050, 12, 31);
        datePicker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        datePicker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) this::setFirstLicenseDate);
        datePicker.show();
    }

    private void setFirstLicenseDate(String year, String month, String day) {
        firstLicenseDate = parseDateToMillis(year + "年" + month + "月" + day + "日");
        carGetView.setText(DateUtils.formatDate(Long.parseLong(firstLicenseDate)));
    }

    private void onLicenseEndDateClick(View view) {
        Calendar calendar = Calendar.getInstance();
        DatePicker datePicker = new DatePicker(this, 0);
        datePicker.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        datePicker.setWidth(datePicker.getScreenWidthPixels());
        datePicker.setRangeStart(1949, 1, 1);
        datePicker.setRangeEnd(2050, 12, 31);

        datePicker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        datePicker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) this::setLicenseEndDate);
        datePicker.show();
    }

    private void setLicenseEndDate(String year, String month, String day) {
        licenseEndDate = parseDateToMillis(year + "年" + month + "月" + day + "日");
        carTimeView.setText(DateUtils.formatDate(Long.parseLong(licenseEndDate)));
    }

    /**
     * Registration date of the vehicle licence; the front-of-licence upload also sets xingSignDate
     * from its registerDate field.
     */
    private void onSignDateClick(View view) {
        Calendar calendar = Calendar.getInstance();
        DatePicker datePicker = new DatePicker(this, 0);
        datePicker.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        datePicker.setWidth(datePicker.getScreenWidthPixels());
        datePicker.setRangeStart(1949, 1, 1);
        datePicker.setRangeEnd(2050, 12, 31);

        datePicker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        datePicker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) this::setXingSignDate);
        datePicker.show();
    }

    private void setXingSignDate(String year, String month, String day) {
        xingSignDate = parseDateToMillis(year + "年" + month + "月" + day + "日");
        xingMessageSignTimeView.setText(DateUtils.formatDate(Long.parseLong(xingSignDate)));
    }

    /**
     * Brand and model come back as event 1038 in handleMessage, not as an activity result.
     */
    private void onCarBrandClick(View view) {
        startActivity(new Intent(this, SelectCarActivity.class));
    }

    /**
     * One selection screen serves three pickers, told apart by the type extra (1 here, 2 and 3
     * below). The choices come back through handleMessage: 1039 sets car colour, 1040 plate colour
     * and 1041 use nature.
     */
    private void onCarColorClick(View view) {
        Intent intent = new Intent(this, CarColorSelectActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    private void onPlateColorClick(View view) {
        Intent intent = new Intent(this, CarColorSelectActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    private void onUseNatureClick(View view) {
        Intent intent = new Intent(this, CarColorSelectActivity.class);
        intent.putExtra("type", 3);
        startActivity(intent);
    }

    /**
     * The three tip dialogs differ only in text: age and record limits, driving experience and
     * licence class, and vehicle age and upkeep. Confirming or tapping outside closes them.
     */
    private void onIdCardTipsClick(View view) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage("男21-60岁，女21-55岁；无暴力犯罪及严重交通违法记录");
        confirmDialog.setCanceledOnTouchOutside(true);
        confirmDialog.setOnConfirmListener(() -> dismissIdCardTip(confirmDialog));
        confirmDialog.show();
    }

    /**
     * Confirm only dismisses; the dialog returns no result.
     */
    private static void dismissIdCardTip(ConfirmDialog dialog) {
        dialog.dismiss();
    }

    private void onDriverLicenseTipsClick(View view) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage("驾龄3年及以上,驾驶证C2及以上");
        confirmDialog.setCanceledOnTouchOutside(true);
        confirmDialog.setOnConfirmListener(() -> dismissDriverLicenseTip(confirmDialog));
        confirmDialog.show();
    }

    private static void dismissDriverLicenseTip(ConfirmDialog dialog) {
        dialog.dismiss();
    }

    private void onVehicleTipsClick(View view) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage("车龄需要在5年以内,按规定保养、年检查、有正常保险。各地准入车型不同,具体情况以提交审核后的审核结果为准");
        confirmDialog.setCanceledOnTouchOutside(true);
        confirmDialog.setOnConfirmListener(() -> dismissVehicleTip(confirmDialog));
        confirmDialog.show();
    }

    private static void dismissVehicleTip(ConfirmDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Shows the loading dialog for the request, and both callbacks hide it. A failure leaves the
     * form empty without a message; a null response or null data returns before fillProfile.
     */
    private void loadProfile() {
        showLoading();
        OkHttpManager.getAsync(ApiUrls.PROFILE, new OkHttpManager.ResponseCallback<ProfileBeanResponse>() {
            @Override
            public void onFailure(Request request, Exception e) {
                hideLoading();
            }

            @Override
            public void onSuccess(ProfileBeanResponse response) {
                hideLoading();
                if (response == null || response.getData() == null) {
                    return;
                }
                fillProfile(response.getData());
            }
        }, JoinIn1Activity.class.getSimpleName());
    }

    /**
     * RxPermissions emits one Boolean, true only when both storage permissions are granted, and
     * onStoragePermissionResult acts on it.
     */
    private void requestStoragePermissions() {
        RxPermissions rxPermission = new RxPermissions(this);

        rxPermission.request(permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(this::onStoragePermissionResult);

    }

    /**
     * On grant, copies the raw cars resource to the path built from SelectCarActivity.storageDir
     * and dbFileName. On refusal, only a toast asks the user to enable storage permission by hand.
     */
    private void onStoragePermissionResult(Boolean granted) throws Exception {
        if (granted) {
            FileUtils.copyRawToFile(this, SelectCarActivity.storageDir + File.separator + SelectCarActivity.dbFileName, R.raw.cars);
        } else {
            Toast.makeText(TApp.getInstance(), "请手动开启存储权限", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Finishes the activity whenever the page-view contract asks for initialisation.
     */
    @Override
    public void initPage() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onNetStateChanged(NetState netState) {

    }

    /**
     * Editing is re-enabled first, for every request and result code, undoing disableEditing from
     * startCameraCapture even when the capture was cancelled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        enableEditing();
        // 19 and 20 are the certificate camera's request and result codes
        if (requestCode == 19 && resultCode == 20) {
            String imgPath = CameraActivity.getImagePath(data);
            // An empty path means no image came back: nothing is shown or uploaded, and photoType
            // keeps its slot until the next capture.
            if (!TextUtils.isEmpty(imgPath)) {
                // Every case follows the same sequence. It shows the local image, relabels the
                // select view, compresses with Luban, uploads on compression success, stores the
                // server's key, URL and recognised fields, and refreshes the next button. The
                // cases differ in target views, the upload type value and which response fields
                // they read.
                switch (photoType) {
                    case PHOTOTYPE_IDCARD:
                        ImageLoader.getInstance().displayLocal(idCardZhengView, imgPath, 5);
                        idCardZhengSelectView.setText("重新拍摄");
                        // ignoreBy(100) leaves files under 100 KB uncompressed, and the filter
                        // skips empty paths and GIFs. onStart shows the loading dialog that each
                        // upload or error callback later hides.
                        Luban.with(this).load(new File(imgPath)).ignoreBy(100).filter(JoinIn1Activity::isValidIdCardFrontPath)
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                        showLoading();
                                    }

                                    // Although the compressed file arrives here, this case uploads
                                    // the original capture at imgPath, under multipart field
                                    // "file" with type idCardFrontUrl.
                                    @Override
                                    public void onSuccess(File file) {
                                        try {
                                            // uploadAsync can throw IOException before sending;
                                            // the catch below then hides the loading dialog and
                                            // stores nothing.
                                            OkHttpManager.uploadAsync(ApiUrls.UPLOAD_CREDENTIAL, new OkHttpManager.ResponseCallback<String>() {
                                                @Override
                                                public void onFailure(Request request, Exception e) {
                                                    hideLoading();
                                                    Toast.makeText(TApp.getInstance(), "上传失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                                                }

                                                @Override
                                                public void onSuccess(String response) {
                                                    hideLoading();
                                                    // Each field reparses the body. Malformed JSON
                                                    // raises JSONException and the upload-failed toast.
                                                    // A body without a data object makes optJSONObject
                                                    // return null, and the chained optString throws
                                                    // NullPointerException, giving the parse-failed
                                                    // toast. Missing keys inside data yield empty
                                                    // strings, not null.
                                                    try {

                                                        birthDate = new JSONObject(response).optJSONObject("data").optString("birth");
                                                        gender = new JSONObject(response).optJSONObject("data").optString("gender");
                                                        lastName = new JSONObject(response).optJSONObject("data").optString("lastName");
                                                        cardNo = new JSONObject(response).optJSONObject("data").optString("cardNo");
                                                        // After this line idCardFrontPhotoKey is non-null,
                                                        // which is the presence test used by submit and
                                                        // isFormComplete; an absent photoKey still yields ""
                                                        // rather than null.
                                                        idCardFrontPhotoKey = new JSONObject(response).optJSONObject("data").optString("photoKey");
                                                        idCardFrontPhotoUrl = new JSONObject(response).optJSONObject("data").optString("photoURL");

                                                        // Example: the front arrives first, so the counter
                                                        // becomes 1 and no panel shows. When the back
                                                        // arrives, the counter becomes 2 and showIdCardInfo
                                                        // fills name, number and both dates. Retaking either
                                                        // side adds again, so every later upload refreshes
                                                        // the panel.
                                                        idCardUploadCount++;
                                                        if (idCardUploadCount > 1) {
                                                            showIdCardInfo();
                                                        }
                                                        updateNextButton();

                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        Toast.makeText(TApp.getInstance(), "上传失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                                                    } catch (NullPointerException e) {
                                                        Toast.makeText(TApp.getInstance(), "解析失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            }, new File[]{new File(imgPath)}, new String[]{"file"}, new OkHttpManager.RequestParam("type", "idCardFrontUrl"));
                                        } catch (IOException e) {
                                            hideLoading();
                                            e.printStackTrace();
                                        }
                                    }


                                    // Compression failed, so nothing is uploaded and any key
                                    // already stored for this slot stays as it was.
                                    @Override
                                    public void onError(Throwable e) {
                                        hideLoading();
                                        Toast.makeText(TApp.getInstance(), "解析失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                                    }
                                }).launch();
                        break;
                    // The handheld photo has no recognised fields and does not touch
                    // idCardUploadCount, unlike the front and back cases.
                    case PHOTOTYPE_IDHAND:
                        ImageLoader.getInstance().displayLocal(idCardZhengViewHand, imgPath, 5);
                        idCardZhengSelectViewHand.setText("重新拍摄");
                        Luban.with(this).load(new File(imgPath)).ignoreBy(100).filter(JoinIn1Activity::isValidHandheldIdCardPath)
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                        showLoading();
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        try {
                                            OkHttpManager.uploadAsync(ApiUrls.UPLOAD_CREDENTIAL, new OkHttpManager.ResponseCallback<String>() {
                                                @Override
                                                public void onFailure(Request request, Exception e) {
                                                    hideLoading();
                                                    Toast.makeText(TApp.getInstance(), "上传失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                                                }

                                                @Override
                                                public void onSuccess(String response) {
                                                    hideLoading();
                                                    try {

                                                        handheldIdCardPhotoKey = new JSONObject(response).optJSONObject("data").optString("photoKey");
                                                        handheldIdCardPhotoUrl = new JSONObject(response).optJSONObject("data").optString("photoURL");

                                                        updateNextButton();
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        Toast.makeText(TApp.getInstance(), "上传失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                                                    } catch (NullPointerException e) {
                                                        Toast.makeText(TApp.getInstance(), "解析失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            }, new File[]{new File(imgPath)}, new String[]{"file"}, new OkHttpManager.RequestParam("type", "personIdCardUrl"));
                                        } catch (IOException e) {
                                            hideLoading();
                                            e.printStackTrace();
                                        }
                                    }


                                    @Override
                                    public void onError(Throwable e) {
                                        hideLoading();
                                        Toast.makeText(TApp.getInstance(), "解析失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                                    }
                                }).launch();
                        break;
                    // Back of the ID card: supplies the validity dates and counts toward
                    // idCardUploadCount together with the front.
                    case IDCARDBACK:
                        ImageLoader.getInstance().displayLocal(idCardFanView, imgPath, 5);
                        idCardFanSelectView.setText("重新拍摄");
                        Luban.with(this).load(new File(imgPath)).ignoreBy(100).filter(JoinIn1Activity::isValidIdCardBackPath)
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                        showLoading();
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        try {
                                            OkHttpManager.uploadAsync(ApiUrls.UPLOAD_CREDENTIAL, new OkHttpManager.ResponseCallback<String>() {
                                                @Override
                                                public void onFailure(Request request, Exception e) {
                                                    hideLoading();
                                                    Toast.makeText(TApp.getInstance(), "上传失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                                                }

                                                @Override
                                                public void onSuccess(String response) {
                                                    hideLoading();
                                                    try {

                                                        // These dates must be decimal millisecond text,
                                                        // because showIdCardInfo passes any non-empty value
                                                        // to Long.parseLong; an empty value leaves the date
                                                        // views untouched.
                                                        idCardEndDate = new JSONObject(response).optJSONObject("data").optString("endDate");
                                                        idCardBackPhotoKey = new JSONObject(response).optJSONObject("data").optString("photoKey");
                                                        idCardBackPhotoUrl = new JSONObject(response).optJSONObject("data").optString("photoURL");
                                                        idCardStartDate = new JSONObject(response).optJSONObject("data").optString("startDate");

                                                        idCardUploadCount++;
                                                        if (idCardUploadCount > 1) {
                                                            showIdCardInfo();
                                                        }
                                                        updateNextButton();
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        Toast.makeText(TApp.getInstance(), "上传失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                                                    } catch (NullPointerException e) {
                                                        Toast.makeText(TApp.getInstance(), "解析失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            }, new File[]{new File(imgPath)}, new String[]{"file"}, new OkHttpManager.RequestParam("type", "idCardBackUrl"));
                                        } catch (IOException e) {
                                            hideLoading();
                                            e.printStackTrace();
                                        }
                                    }


                                    @Override
                                    public void onError(Throwable e) {
                                        hideLoading();
                                        Toast.makeText(TApp.getInstance(), "解析失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                                    }
                                }).launch();
                        break;
                    // Driver licence: unlike the ID and vehicle cases, this case has no counter
                    // and shows its panel after every successful upload.
                    case JIAZHENG:
                        ImageLoader.getInstance().displayLocal(jiaView, imgPath, 5);
                        jiaSelectView.setText("重新拍摄");
                        Luban.with(this).load(new File(imgPath)).ignoreBy(100).filter(JoinIn1Activity::isValidDriverLicensePath).setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                showLoading();
                            }

                            @Override
                            public void onSuccess(File file) {
                                try {
                                    OkHttpManager.uploadAsync(ApiUrls.UPLOAD_CREDENTIAL, new OkHttpManager.ResponseCallback<String>() {
                                        @Override
                                        public void onFailure(Request request, Exception e) {
                                            hideLoading();
                                            Toast.makeText(TApp.getInstance(), "上传失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onSuccess(String response) {
                                            hideLoading();
                                            try {

                                                // licenseStartDate is stored from the response, but
                                                // showDriverLicenseInfo displays only the
                                                // first-licence and end dates.
                                                firstLicenseDate = new JSONObject(response).optJSONObject("data").optString("driverLicenseFirstDate");
                                                licenseEndDate = new JSONObject(response).optJSONObject("data").optString("driverLicenseEndDate");
                                                licenseStartDate = new JSONObject(response).optJSONObject("data").optString("driverLicenseStartDate");
                                                driverLicensePhotoKey = new JSONObject(response).optJSONObject("data").optString("photoKey");
                                                driverLicensePhotoUrl = new JSONObject(response).optJSONObject("data").optString("photoURL");
                                                showDriverLicenseInfo();
                                                updateNextButton();
                                            } catch (JSONException e) {
                                                hideLoading();
                                                e.printStackTrace();
                                                Toast.makeText(TApp.getInstance(), "上传失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                                            } catch (NullPointerException e) {
                                                hideLoading();
                                                Toast.makeText(TApp.getInstance(), "解析失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }, new File[]{new File(imgPath)}, new String[]{"file"}, new OkHttpManager.RequestParam("type", "driverLicenseUrl"));
                                } catch (IOException e) {
                                    hideLoading();
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoading();
                                Toast.makeText(TApp.getInstance(), "解析失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                            }
                        }).launch();
                        break;
                    // Vehicle licence front: carries most recognised vehicle data and counts
                    // toward vehicleUploadCount together with the back side.
                    case XINGSHI:
                        ImageLoader.getInstance().displayLocal(xingZhengView, imgPath, 5);
                        xingZhengSelectView.setText("重新拍摄");
                        Luban.with(this).load(new File(imgPath)).ignoreBy(100).filter(JoinIn1Activity::isValidVehicleFrontPath).setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                showLoading();
                            }

                            @Override
                            public void onSuccess(File file) {
                                try {
                                    OkHttpManager.uploadAsync(ApiUrls.UPLOAD_CREDENTIAL, new OkHttpManager.ResponseCallback<String>() {
                                        @Override
                                        public void onFailure(Request request, Exception e) {
                                            hideLoading();
                                            Toast.makeText(TApp.getInstance(), "上传失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onSuccess(String response) {
                                            hideLoading();
                                            try {

                                                // vehicleIssueDate, vehicleModel and vehicleType are
                                                // stored but not displayed. Plate, owner, VIN,
                                                // registration date and use nature reach the panel
                                                // through showVehicleInfo.
                                                vehicleIssueDate = new JSONObject(response).optJSONObject("data").optString("issueDate");
                                                vehicleModel = new JSONObject(response).optJSONObject("data").optString("model");
                                                owner = new JSONObject(response).optJSONObject("data").optString("owner");
                                                xingZhengPhotoKey = new JSONObject(response).optJSONObject("data").optString("photoKey");
                                                xingZhengPhotoUrl = new JSONObject(response).optJSONObject("data").optString("photoURL");
                                                plateNumber = new JSONObject(response).optJSONObject("data").optString("plateNum");
                                                xingSignDate = new JSONObject(response).optJSONObject("data").optString("registerDate");
                                                xingUseNature = new JSONObject(response).optJSONObject("data").optString("useCharacter");
                                                vehicleType = new JSONObject(response).optJSONObject("data").optString("vehicleType");
                                                vin = new JSONObject(response).optJSONObject("data").optString("vin");

                                                // Same two-step rule as the ID card: front then back
                                                // (or back then front) reaches 2 and shows the panel
                                                // filled from the front's fields.
                                                vehicleUploadCount++;
                                                if (vehicleUploadCount > 1) {
                                                    showVehicleInfo();
                                                }
                                                updateNextButton();
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                Toast.makeText(TApp.getInstance(), "上传失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                                            } catch (NullPointerException e) {
                                                Toast.makeText(TApp.getInstance(), "解析失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }, new File[]{new File(imgPath)}, new String[]{"file"}, new OkHttpManager.RequestParam("type", "vehicleTravelLicenseFrontUrl"));
                                } catch (IOException e) {
                                    hideLoading();
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoading();
                                Toast.makeText(TApp.getInstance(), "解析失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                            }
                        }).launch();
                        break;
                    // The back side returns only a key and URL, so with the back arriving second
                    // the panel shows the values the front stored earlier.
                    case XINGFU:
                        ImageLoader.getInstance().displayLocal(xingFanView, imgPath, 5);
                        xingFanSelectView.setText("重新拍摄");
                        Luban.with(this).load(new File(imgPath)).ignoreBy(100).filter(JoinIn1Activity::isValidVehicleBackPath).setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                showLoading();
                            }

                            @Override
                            public void onSuccess(File file) {
                                try {
                                    OkHttpManager.uploadAsync(ApiUrls.UPLOAD_CREDENTIAL, new OkHttpManager.ResponseCallback<String>() {
                                        @Override
                                        public void onFailure(Request request, Exception e) {
                                            hideLoading();
                                            Toast.makeText(TApp.getInstance(), "上传失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onSuccess(String response) {
                                            hideLoading();
                                            try {

                                                xingFanPhotoKey = new JSONObject(response).optJSONObject("data").optString("photoKey");
                                                xingFanPhotoUrl = new JSONObject(response).optJSONObject("data").optString("photoURL");

                                                vehicleUploadCount++;
                                                if (vehicleUploadCount > 1) {
                                                    showVehicleInfo();
                                                }
                                                updateNextButton();
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                Toast.makeText(TApp.getInstance(), "上传失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                                            } catch (NullPointerException e) {
                                                Toast.makeText(TApp.getInstance(), "解析失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }, new File[]{new File(imgPath)}, new String[]{"file"}, new OkHttpManager.RequestParam("type", "vehicleTravelLicenseBackUrl"));
                                } catch (IOException e) {
                                    hideLoading();
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoading();
                                Toast.makeText(TApp.getInstance(), "解析失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                            }
                        }).launch();
                        break;
                    // Car-with-driver photo: no recognised text, only the key and URL that submit
                    // sends as credential 7.
                    case RENCHE:
                        ImageLoader.getInstance().displayLocal(carPhotoView, imgPath, 5);
                        carPhotoSelectView.setText("重新拍摄");
                        Luban.with(this).load(new File(imgPath)).ignoreBy(100).filter(JoinIn1Activity::isValidCarPhotoPath).setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                showLoading();
                            }


                            @Override
                            public void onSuccess(File file) {
                                try {
                                    OkHttpManager.uploadAsync(ApiUrls.UPLOAD_CREDENTIAL, new OkHttpManager.ResponseCallback<String>() {
                                        @Override
                                        public void onFailure(Request request, Exception e) {
                                            hideLoading();
                                            Toast.makeText(TApp.getInstance(), "上传失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onSuccess(String response) {
                                            hideLoading();
                                            try {

                                                carPhotoKey = new JSONObject(response).optJSONObject("data").optString("photoKey");
                                                carPhotoUrl = new JSONObject(response).optJSONObject("data").optString("photoURL");
                                                updateNextButton();
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                Toast.makeText(TApp.getInstance(), "上传失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                                            } catch (NullPointerException e) {
                                                Toast.makeText(TApp.getInstance(), "解析失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }, new File[]{new File(imgPath)}, new String[]{"file"}, new OkHttpManager.RequestParam("type", "driverCarUrl"));
                                } catch (IOException e) {
                                    hideLoading();
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoading();
                                Toast.makeText(TApp.getInstance(), "解析失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                            }
                        }).launch();
                        break;
                    case CHEWEI:
                        ImageLoader.getInstance().displayLocal(carBehindPhotoView, imgPath, 5);
                        carBehindPhotoSelectView.setText("重新拍摄");
                        Luban.with(this).load(new File(imgPath)).ignoreBy(100).filter(JoinIn1Activity::isValidCarBehindPath).setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                showLoading();
                            }

                            @Override
                            public void onSuccess(File file) {
                                try {
                                    OkHttpManager.uploadAsync(ApiUrls.UPLOAD_CREDENTIAL, new OkHttpManager.ResponseCallback<String>() {
                                        @Override
                                        public void onFailure(Request request, Exception e) {
                                            hideLoading();
                                            Toast.makeText(TApp.getInstance(), "上传失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onSuccess(String response) {
                                            hideLoading();
                                            try {

                                                // The rear photo also reads issueDate and
                                                // registerDate, into carIssueDate and
                                                // carRegisterDate, kept apart from the vehicle
                                                // licence's own dates.
                                                carBehindPhotoKey = new JSONObject(response).optJSONObject("data").optString("photoKey");
                                                carBehindPhotoUrl = new JSONObject(response).optJSONObject("data").optString("photoURL");
                                                carIssueDate = new JSONObject(response).optJSONObject("data").optString("issueDate");
                                                carRegisterDate = new JSONObject(response).optJSONObject("data").optString("registerDate");
                                                updateNextButton();
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                Toast.makeText(TApp.getInstance(), "上传失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                                            } catch (NullPointerException e) {
                                                Toast.makeText(TApp.getInstance(), "解析失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }, new File[]{new File(imgPath)}, new String[]{"file"}, new OkHttpManager.RequestParam("type", "carUrl"));
                                } catch (IOException e) {
                                    hideLoading();
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoading();
                                Toast.makeText(TApp.getInstance(), "解析失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                            }
                        }).launch();
                        break;
                    // Qualification certificate: submit does not require its photo, and when the
                    // photo is absent buildCredential still sends an entry for it.
                    case CHUZUCHE:
                        ImageLoader.getInstance().displayLocal(chuView, imgPath, 5);
                        chuSelectView.setText("重新拍摄");
                        Luban.with(this).load(new File(imgPath)).ignoreBy(100).filter(JoinIn1Activity::isValidQualificationPath).setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                showLoading();
                            }


                            @Override
                            public void onSuccess(File file) {
                                try {
                                    OkHttpManager.uploadAsync(ApiUrls.UPLOAD_CREDENTIAL, new OkHttpManager.ResponseCallback<String>() {
                                        @Override
                                        public void onFailure(Request request, Exception e) {
                                            hideLoading();
                                            Toast.makeText(TApp.getInstance(), "上传失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onSuccess(String response) {
                                            hideLoading();
                                            try {

                                                chuPhotoKey = new JSONObject(response).optJSONObject("data").optString("photoKey");
                                                chuPhotoUrl = new JSONObject(response).optJSONObject("data").optString("photoURL");
                                                updateNextButton();
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                Toast.makeText(TApp.getInstance(), "上传失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                                            } catch (NullPointerException e) {
                                                Toast.makeText(TApp.getInstance(), "解析失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }, new File[]{new File(imgPath)}, new String[]{"file"}, new OkHttpManager.RequestParam("type", "driverQualificationUrl"));
                                } catch (IOException e) {
                                    hideLoading();
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoading();
                                Toast.makeText(TApp.getInstance(), "解析失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                            }
                        }).launch();
                        break;
                    case YUNSHU:
                        ImageLoader.getInstance().displayLocal(yunView, imgPath, 5);
                        yunSelectView.setText("重新拍摄");
                        Luban.with(this).load(new File(imgPath)).ignoreBy(100).filter(JoinIn1Activity::isValidTransportPath).setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                showLoading();
                            }

                            @Override
                            public void onSuccess(File file) {
                                // This case alone uploads the compressed file handed to onSuccess,
                                // rather than the original at imgPath.
                                try {
                                    OkHttpManager.uploadAsync(ApiUrls.UPLOAD_CREDENTIAL, new OkHttpManager.ResponseCallback<String>() {
                                        @Override
                                        public void onFailure(Request request, Exception e) {
                                            hideLoading();
                                            Toast.makeText(TApp.getInstance(), "上传失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onSuccess(String response) {
                                            hideLoading();
                                            try {

                                                yunPhotoKey = new JSONObject(response).optJSONObject("data").optString("photoKey");
                                                yunPhotoUrl = new JSONObject(response).optJSONObject("data").optString("photoURL");
                                                updateNextButton();
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                Toast.makeText(TApp.getInstance(), "上传失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                                            } catch (NullPointerException e) {
                                                Toast.makeText(TApp.getInstance(), "解析失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }, new File[]{file}, new String[]{"file"}, new OkHttpManager.RequestParam("type", "driverTransportUrl"));
                                } catch (IOException e) {
                                    hideLoading();
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoading();
                                Toast.makeText(TApp.getInstance(), "解析失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                            }
                        }).launch();
                        break;
                    // Insurance policy photo: optional in submit and isFormComplete, like the
                    // qualification and transport certificates.
                    case BAOXIAN:
                        ImageLoader.getInstance().displayLocal(baoxianView, imgPath, 5);
                        baoxianSelectView.setText("重新拍摄");
                        Luban.with(this).load(new File(imgPath)).ignoreBy(100).filter(JoinIn1Activity::isValidInsurancePath).setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                showLoading();
                            }

                            @Override
                            public void onSuccess(File file) {
                                try {
                                    OkHttpManager.uploadAsync(ApiUrls.UPLOAD_CREDENTIAL, new OkHttpManager.ResponseCallback<String>() {
                                        @Override
                                        public void onFailure(Request request, Exception e) {
                                            hideLoading();
                                            Toast.makeText(TApp.getInstance(), "上传失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onSuccess(String response) {
                                            hideLoading();
                                            try {

                                                baoxianPhotoKey = new JSONObject(response).optJSONObject("data").optString("photoKey");
                                                baoxianPhotoUrl = new JSONObject(response).optJSONObject("data").optString("photoURL");
                                                updateNextButton();
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                Toast.makeText(TApp.getInstance(), "上传失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                                            } catch (NullPointerException e) {
                                                Toast.makeText(TApp.getInstance(), "解析失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }, new File[]{new File(imgPath)}, new String[]{"file"}, new OkHttpManager.RequestParam("type", "driverInsuranceUrl"));
                                } catch (IOException e) {
                                    hideLoading();
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoading();
                                Toast.makeText(TApp.getInstance(), "解析失败，请重新拍照上传", Toast.LENGTH_SHORT).show();
                            }
                        }).launch();
                        break;
                }
            }
        }
    }

    /**
     * Luban filter: accepts a non-empty path that does not end in ".gif" in any letter case.
     * Example: "/p/a.JPG" gives true and "/p/a.Gif" gives false. The other ten filters below have
     * the same body.
     */
    private static boolean isValidIdCardFrontPath(String s) {
        return !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif");
    }

    private static boolean isValidIdCardBackPath(String s) {
        return !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif");
    }

    private static boolean isValidHandheldIdCardPath(String s) {
        return !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif");
    }

    private static boolean isValidDriverLicensePath(String s) {
        return !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif");
    }

    private static boolean isValidVehicleFrontPath(String s) {
        return !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif");
    }

    private static boolean isValidVehicleBackPath(String s) {
        return !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif");
    }

    private static boolean isValidCarPhotoPath(String s) {
        return !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif");
    }

    private static boolean isValidCarBehindPath(String s) {
        return !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif");
    }

    private static boolean isValidQualificationPath(String s) {
        return !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif");
    }

    private static boolean isValidTransportPath(String s) {
        return !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif");
    }

    private static boolean isValidInsurancePath(String s) {
        return !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif");
    }

    /**
     * type is passed unchanged to CameraActivity. ptype picks the on-screen hint and is kept in
     * photoType for onActivityResult.
     */
    private void startCameraCapture(int type, int ptype) {
        // Editing is turned off before the permission check and is restored only by
        // onActivityResult.
        disableEditing();
        photoType = ptype;
        // Without the camera permission, this asks for it with request code 18 and returns without
        // opening the camera.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 18);
            return;
        }

        // The hint stays empty for a slot value that no case matches.
        String hint = "";
        switch (ptype) {
            case PHOTOTYPE_IDCARD:
                hint = "请将身份证正面置于相机框";
                break;
            case IDCARDBACK:
                hint = "请将身份证反面置于相机框";
                break;
            case JIAZHENG:
                hint = "请将驾驶证正面置于相机框";
                break;
            case XINGSHI:
                hint = "请将行驶证正面置于相机框";
                break;
            case XINGFU:
                hint = "请将行驶证副本置于相机框";
                break;
            case RENCHE:
                hint = "请将人车合影置于相机框";
                break;
            case CHEWEI:
                hint = "请将车尾右后方置于相机框";
                break;
            case CHUZUCHE:
                hint = "请将网络预约出租车驾驶员证置于相机框";
                break;
            case YUNSHU:
                hint = "请将网约车运输证置于相机框";
                break;
            case BAOXIAN:
                hint = "请将商业保险单置于相机框";
                break;
            case PHOTOTYPE_IDHAND:
                hint = "请手持身份证置于相机框";
                break;
            default:
                break;
        }
        // The captured image path comes back through onActivityResult, which reads the slot saved
        // above.
        CameraActivity.openCertificateCamera(this, type, hint);
    }

    /**
     * One dialog reused by every loading call, created on the first showLoading.
     */
    private LoadingDialog loadingDialog;

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(getString(R.string.loading_data));
        loadingDialog.setCanceledOnTouchOutside(false);
        // Skipped while finishing or already showing, so overlapping uploads share one visible
        // dialog; the first hideLoading closes it even if another upload is still running.
        if ((!isFinishing()) && (!loadingDialog.isShowing())) {
            loadingDialog.show();
        }
    }

    /**
     * Any exception from the dismiss is swallowed, so a late callback after the window is gone is
     * quiet.
     */
    public void hideLoading() {
        try {
            if ((loadingDialog != null) && (!isFinishing()) && (loadingDialog.isShowing())) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Turns a date text into epoch milliseconds as a decimal string, taken at midnight in the
     * default time zone.
     */
    public String parseDateToMillis(String date) {
        // Example input "2024年03月05日". When parsing, the numeric fields also accept single digits,
        // so "2024年3月5日" gives the same result.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");

        Date parseDate = null;
        try {
            parseDate = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return String.valueOf(parseDate.getTime());
    }

    /**
     * Runs once the ID counter passes 1. Name and number always replace the view text; empty date
     * strings from recognition are skipped, so those views keep their previous text.
     */
    private void showIdCardInfo() {
        idMessageView.setVisibility(View.VISIBLE);

        messageNameView.setText(lastName);
        messageNumberView.setText(cardNo);

        if (idCardStartDate != null && idCardStartDate.length() > 0) {
            messageTimeStartView.setText(DateUtils.formatDate(Long.parseLong(idCardStartDate)));
        }
        if (idCardEndDate != null && idCardEndDate.length() > 0) {
            messageTimeEndView.setText(DateUtils.formatDate(Long.parseLong(idCardEndDate)));
        }
    }

    /**
     * Empty recognised dates are skipped, leaving any date picked by hand or loaded from the
     * profile in place.
     */
    private void showDriverLicenseInfo() {
        carMessageView.setVisibility(View.VISIBLE);

        if (firstLicenseDate != null && firstLicenseDate.length() > 0) {
            carGetView.setText(DateUtils.formatDate(Long.parseLong(firstLicenseDate)));
        }
        if (licenseEndDate != null && licenseEndDate.length() > 0) {
            carTimeView.setText(DateUtils.formatDate(Long.parseLong(licenseEndDate)));
        }
    }

    /**
     * Plate, owner, VIN and use nature are set even when empty, clearing earlier text; only the
     * registration date is skipped when empty.
     */
    private void showVehicleInfo() {
        xingMessageview.setVisibility(View.VISIBLE);
        xingMessageNumberView.setText(plateNumber);
        xingMessageOwnerView.setText(owner);
        xingMessageVinView.setText(vin);
        if (xingSignDate != null && xingSignDate.length() > 0) {
            xingMessageSignTimeView.setText(DateUtils.formatDate(Long.parseLong(xingSignDate)));
        }
        xingMessageStyleView.setText(xingUseNature);
    }

    /**
     * Fills the form from the saved profile. Date getters return 0 for a missing date, and such
     * dates are skipped so the views stay blank.
     */
    private void fillProfile(ProfileBean driver) {
        messageNameView.setText(driver.getLastName());
        messageNumberView.setText(driver.getIdCard());

        // Profile dates arrive as numbers and go straight to DateUtils.formatDate, unlike the
        // recognised dates, which are strings.
        if (driver.getIdCardStartDate() != 0) {
            messageTimeStartView.setText(DateUtils.formatDate(driver.getIdCardStartDate()));
        }
        if (driver.getIdCardEndDate() != 0) {
            messageTimeEndView.setText(DateUtils.formatDate(driver.getIdCardEndDate()));
        }

        if (driver.getFirstLicenseDate() != 0) {
            carGetView.setText(DateUtils.formatDate(driver.getFirstLicenseDate()));
        }
        if (driver.getLicenseEndDate() != 0) {
            carTimeView.setText(DateUtils.formatDate(driver.getLicenseEndDate()));
        }

        xingMessageNumberView.setText(driver.getPlateNumber());
        xingMessageOwnerView.setText(driver.getPersonal());
        xingMessageVinView.setText(driver.getIdentificationNum());
        if (driver.getRegistrationDate() != 0) {
            xingMessageSignTimeView.setText(DateUtils.formatDate(driver.getRegistrationDate()));
        }
        xingMessageStyleView.setText(driver.getUseNature());

        carBrandId = driver.getCarBrand();
        carModelId = driver.getCarModel();
        carBrandName = driver.getCarBrandName();
        carModelName = driver.getCarModelName();
        // Null parts count as empty: brand "A" with a null model shows "A", and both null shows
        // "", which isFormComplete treats as missing.
        xingMessageBrandView.setText((carBrandName == null ? "" : carBrandName) + (carModelName == null ? "" : carModelName));

        carColorId = driver.getCarColor();
        carColorName = driver.getCarColorName();
        xingMessageColorView.setText(carColorName);

        plateColorId = driver.getPlateColor();
        plateColorName = driver.getPlateColorName();
        xingMessageNumberColorView.setText(plateColorName == null ? "" : plateColorName);

        // useNatureCode takes the same value shown in the style view, matching what handleMessage
        // stores for event 1041.
        useNatureCode = driver.getUseNature();
        xingMessageStyleView.setText(useNatureCode);

        // The application's city wins; the profile's city is used only when TApp had none.
        if (cityId == null) {
            cityId = driver.getCityId();
        }

        // owner mirrors the profile's personal name so that a later showVehicleInfo shows it too.
        owner = driver.getPersonal();

        chuMessageNumberView.setText(driver.getQualificationCertificateNo());
        yunMessageNumberView.setText(driver.getTransportCertificateNo());

        baoxianMessageNameView.setText(driver.getInsuranceCompanyName());
        baoxianMessageNumberView.setText(driver.getInsuranceNo());
        baoxianMessageMountView.setText(driver.getInsuranceAmount());

        // count() is only the terminal step that makes the lazy peek run fillCredential for each
        // element; its result is discarded.
        if (driver.getLeagueCredentialsVOS() != null) {
            Stream.of(driver.getLeagueCredentialsVOS())
                    .peek(this::fillCredential)
                    .count();
        }
    }

    /**
     * Maps a credentialsId to a slot: 5 ID front, 8 ID back, 13 handheld ID, 1 driver licence, 9
     * and 10 vehicle licence sides, 7 car photo, 2 car rear, 11 qualification, 12 transport, 4
     * insurance. These are the ids submit sends, and any other id is ignored.
     */
    private void fillCredential(LeagueCredentialsVOSBean credentials) {
        if (credentials.getCredentialsId() == 5) {
            idCardFrontPhotoUrl = credentials.getPhotoURL();
            idCardFrontPhotoKey = credentials.getPhotoKey();
            // Here the handheld photo also counts, so a profile with front and handheld photos
            // alone reaches 2 and shows the ID panel.
            idCardUploadCount++;
            if (idCardUploadCount > 1) {
                idMessageView.setVisibility(View.VISIBLE);
            }
            // Status 3 shows the reason. Id 5 sets the label outright, replacing any text already
            // there.
            if (credentials.getReviewedStatus() == 3) {
                idCardJudgeView.setVisibility(View.VISIBLE);
                idCardJudgeView.setText("审核失败:" + credentials.getReason());
            }
            // The placeholder drawable differs per slot and is shown while the remote image loads
            // or if it fails.
            ImageLoader.getInstance().displayRemote(idCardZhengView, idCardFrontPhotoUrl,
                    ScreenUtils.dp2px(5.0F), R.mipmap.shenqian);
            idCardZhengSelectView.setText("重新拍摄");
        } else if (credentials.getCredentialsId() == 8) {
            idCardBackPhotoUrl = credentials.getPhotoURL();
            idCardBackPhotoKey = credentials.getPhotoKey();
            idCardUploadCount++;
            if (idCardUploadCount > 1) {
                idMessageView.setVisibility(View.VISIBLE);
            }
            if (credentials.getReviewedStatus() == 3) {
                idCardJudgeView.setVisibility(View.VISIBLE);
                // Back and handheld reasons append when the label has text. Example: front reason
                // "A", then back reason "B", gives "审核失败:A,B". If the back comes first, it starts
                // the label and a later front overwrites it.
                idCardJudgeView.setText(idCardJudgeView.getText().length() == 0 ? "审核失败:" + credentials.getReason() : idCardJudgeView.getText().toString().concat("," + credentials.getReason()));
            }
            ImageLoader.getInstance().displayRemote(idCardFanView, idCardBackPhotoUrl,
                    ScreenUtils.dp2px(5.0F), R.mipmap.shenhou);
            idCardFanSelectView.setText("重新拍摄");
        } else if (credentials.getCredentialsId() == 13) {
            handheldIdCardPhotoUrl = credentials.getPhotoURL();
            handheldIdCardPhotoKey = credentials.getPhotoKey();
            idCardUploadCount++;
            if (idCardUploadCount > 1) {
                idMessageView.setVisibility(View.VISIBLE);
            }
            if (credentials.getReviewedStatus() == 3) {
                idCardJudgeView.setVisibility(View.VISIBLE);
                idCardJudgeView.setText(idCardJudgeView.getText().length() == 0 ? "审核失败:" + credentials.getReason() : idCardJudgeView.getText().toString().concat("," + credentials.getReason()));
            }
            ImageLoader.getInstance().displayRemote(idCardZhengViewHand, handheldIdCardPhotoUrl,
                    ScreenUtils.dp2px(5.0F), R.mipmap.shenqianshou);
            idCardZhengSelectViewHand.setText("重新拍摄");
        } else if (credentials.getCredentialsId() == 1) {
            driverLicensePhotoUrl = credentials.getPhotoURL();
            driverLicensePhotoKey = credentials.getPhotoKey();
            // The driver-licence panel shows as soon as the credential is present, with no
            // counter.
            carMessageView.setVisibility(View.VISIBLE);
            if (credentials.getReviewedStatus() == 3) {
                jiaJudgeView.setVisibility(View.VISIBLE);
                jiaJudgeView.setText("审核失败：" + credentials.getReason());
            }
            ImageLoader.getInstance().displayRemote(jiaView, driverLicensePhotoUrl,
                    ScreenUtils.dp2px(5.0F), R.mipmap.jiazheng);
            jiaSelectView.setText("重新拍摄");
        } else if (credentials.getCredentialsId() == 9) {
            xingZhengPhotoUrl = credentials.getPhotoURL();
            xingZhengPhotoKey = credentials.getPhotoKey();
            // Same counting as the ID card: front and back of the vehicle licence together reach 2
            // and reveal the vehicle panel.
            vehicleUploadCount++;
            if (vehicleUploadCount > 1) {
                xingMessageview.setVisibility(View.VISIBLE);
            }
            if (credentials.getReviewedStatus() == 3) {
                xingJudgeView.setVisibility(View.VISIBLE);
                xingJudgeView.setText("审核失败：" + credentials.getReason());
            }
            ImageLoader.getInstance().displayRemote(xingZhengView, xingZhengPhotoUrl,
                    ScreenUtils.dp2px(5.0F), R.mipmap.xingqian);
            xingZhengSelectView.setText("重新拍摄");
        } else if (credentials.getCredentialsId() == 10) {
            xingFanPhotoUrl = credentials.getPhotoURL();
            xingFanPhotoKey = credentials.getPhotoKey();
            vehicleUploadCount++;
            if (vehicleUploadCount > 1) {
                xingMessageview.setVisibility(View.VISIBLE);
            }
            if (credentials.getReviewedStatus() == 3) {
                xingJudgeView.setVisibility(View.VISIBLE);
                xingJudgeView.setText(xingJudgeView.getText().length() == 0 ? "审核失败:" + credentials.getReason() : xingJudgeView.getText().toString().concat("," + credentials.getReason()));
            }
            ImageLoader.getInstance().displayRemote(xingFanView, xingFanPhotoUrl,
                    ScreenUtils.dp2px(5.0F), R.mipmap.xinghou);
            xingFanSelectView.setText("重新拍摄");
        } else if (credentials.getCredentialsId() == 7) {
            // The car photo (7) and the rear photo (2) share renCheJudgeView; the rear's reason is
            // appended after the car photo's by the same rule as the ID card.
            carPhotoUrl = credentials.getPhotoURL();
            carPhotoKey = credentials.getPhotoKey();
            if (credentials.getReviewedStatus() == 3) {
                renCheJudgeView.setVisibility(View.VISIBLE);
                renCheJudgeView.setText("审核失败：" + credentials.getReason());
            }
            ImageLoader.getInstance().displayRemote(carPhotoView, carPhotoUrl,
                    ScreenUtils.dp2px(5.0F), R.mipmap.renche);
            carPhotoSelectView.setText("重新拍摄");
        } else if (credentials.getCredentialsId() == 2) {
            carBehindPhotoUrl = credentials.getPhotoURL();
            carBehindPhotoKey = credentials.getPhotoKey();
            if (credentials.getReviewedStatus() == 3) {
                renCheJudgeView.setVisibility(View.VISIBLE);
                renCheJudgeView.setText(renCheJudgeView.getText().length() == 0 ? "审核失败:" + credentials.getReason() : renCheJudgeView.getText().toString().concat("," + credentials.getReason()));
            }
            ImageLoader.getInstance().displayRemote(carBehindPhotoView, carBehindPhotoUrl,
                    ScreenUtils.dp2px(5.0F), R.mipmap.chewei);
            carBehindPhotoSelectView.setText("重新拍摄");
        } else if (credentials.getCredentialsId() == 11) {
            // The qualification, transport and insurance entries each have their own review label,
            // so their reasons are never combined.
            chuPhotoUrl = credentials.getPhotoURL();
            chuPhotoKey = credentials.getPhotoKey();
            if (credentials.getReviewedStatus() == 3) {
                chuJudgeView.setVisibility(View.VISIBLE);
                chuJudgeView.setText("审核失败：" + credentials.getReason());
            }
            ImageLoader.getInstance().displayRemote(chuView, chuPhotoUrl,
                    ScreenUtils.dp2px(5.0F), R.mipmap.chuzujiashizheng);
            chuSelectView.setText("重新拍摄");
        } else if (credentials.getCredentialsId() == 12) {
            yunPhotoUrl = credentials.getPhotoURL();
            yunPhotoKey = credentials.getPhotoKey();
            if (credentials.getReviewedStatus() == 3) {
                yunJudgeView.setVisibility(View.VISIBLE);
                yunJudgeView.setText("审核失败：" + credentials.getReason());
            }
            ImageLoader.getInstance().displayRemote(yunView, yunPhotoUrl,
                    ScreenUtils.dp2px(5.0F), R.mipmap.yunshuzheng);
            yunSelectView.setText("重新拍摄");
        } else if (credentials.getCredentialsId() == 4) {
            baoxianPhotoUrl = credentials.getPhotoURL();
            baoxianPhotoKey = credentials.getPhotoKey();
            if (credentials.getReviewedStatus() == 3) {
                baoxianJudgeView.setVisibility(View.VISIBLE);
                baoxianJudgeView.setText("审核失败：" + credentials.getReason());
            }
            ImageLoader.getInstance().displayRemote(baoxianView, baoxianPhotoUrl,
                    ScreenUtils.dp2px(5.0F), R.mipmap.baoxianzheng);
            baoxianSelectView.setText("重新拍摄");
        }
    }

    /**
     * Completeness for the orange button: both ID sides and all four ID texts, the licence photo
     * and two dates, both vehicle sides and all eight vehicle fields, and the car and rear photos.
     * The handheld photo and the optional documents are not checked here.
     */
    private boolean isFormComplete() {
        return !(idCardFrontPhotoKey == null || idCardBackPhotoKey == null
                || messageNameView.getText().toString().length() == 0
                || messageNumberView.getText().toString().length() == 0
                || messageTimeStartView.getText().toString().length() == 0
                || messageTimeEndView.getText().toString().length() == 0
                || driverLicensePhotoKey == null
                || carGetView.getText().toString().length() == 0
                || carTimeView.getText().toString().length() == 0
                || xingZhengPhotoKey == null
                || xingFanPhotoKey == null
                || xingMessageNumberView.getText().toString().length() == 0
                || xingMessageOwnerView.getText().toString().length() == 0
                || xingMessageVinView.getText().toString().length() == 0
                || xingMessageSignTimeView.getText().toString().length() == 0
                || xingMessageStyleView.getText().toString().length() == 0
                || xingMessageBrandView.getText().toString().length() == 0
                || xingMessageColorView.getText().toString().length() == 0
                || xingMessageNumberColorView.getText().toString().length() == 0
                || carPhotoKey == null  || carBehindPhotoKey == null);
    }

    /**
     * credentialsId is sent as a string. String.valueOf turns a null key or URL into the text
     * "null", so an unset insurance photo goes out as photoKey "null" rather than JSON null.
     */
    private static JSONObject buildCredential(String credentialsId, String photoKey, String photoUrl) throws JSONException {
        JSONObject credential = new JSONObject();
        credential.put("credentialsId", credentialsId);
        credential.put("photoKey", String.valueOf(photoKey));
        credential.put("photoURL", String.valueOf(photoUrl));
        return credential;
    }

    /**
     * Checks run in form order; the first failure shows its toast and returns, so the user is told
     * about one missing item at a time.
     */
    private void submit() {
        if (idCardFrontPhotoKey == null) {
            showToast("请拍摄身份证正面");
            return;
        }
        if (idCardBackPhotoKey == null) {
            showToast("请拍摄身份证反面信息");
            return;
        }
        if (handheldIdCardPhotoKey == null) {
            showToast("请拍摄手持身份证信息");
            return;
        }
        // These checks read the views, so values loaded from the profile or typed by the user
        // count, not only recognised ones.
        if (messageNameView.getText().toString().length() == 0
                || messageNumberView.getText().toString().length() == 0
                || messageTimeStartView.getText().toString().length() == 0
                || messageTimeEndView.getText().toString().length() == 0) {
            showToast("请补全身份证信息");
            return;
        }
        if (driverLicensePhotoKey == null) {
            showToast("请拍摄驾驶证信息");
            return;
        }
        if (carGetView.getText().toString().length() == 0
                || carTimeView.getText().toString().length() == 0) {
            showToast("请补全驾驶证信息");
            return;
        }
        if (xingZhengPhotoKey == null) {
            showToast("请拍摄行驶证正面");
            return;
        }
        if (xingFanPhotoKey == null) {
            showToast("请拍摄行驶证副本");
            return;
        }
        if (xingMessageNumberView.getText().toString().length() == 0
                || xingMessageOwnerView.getText().toString().length() == 0
                || xingMessageVinView.getText().toString().length() == 0
                || xingMessageSignTimeView.getText().toString().length() == 0
                || xingMessageStyleView.getText().toString().length() == 0
                || xingMessageBrandView.getText().toString().length() == 0
                || xingMessageColorView.getText().toString().length() == 0
                || xingMessageNumberColorView.getText().toString().length() == 0) {
            showToast("请补全行驶证信息");
            return;
        }
        if (carPhotoKey == null) {
            showToast("请拍摄人车合影");
            return;
        }
        if (carBehindPhotoKey == null) {
            showToast("请拍摄车尾右后方");
            return;
        }

        // The map mixes strings, ints and a JSONArray; postAsync receives it as is.
        Map<String, Object> param = new HashMap<>();
        param.put("cityId", cityId);
        param.put("lastName", messageNameView.getText().toString());
        param.put("cardNo", messageNumberView.getText().toString());

        // Dates are parsed back from the view text, so whatever DateUtils.formatDate displays must
        // match the yyyy年MM月dd日 pattern of parseDateToMillis.
        param.put("licenseEndDate", parseDateToMillis(carTimeView.getText().toString()));

        param.put("carBrand", carBrandId);
        param.put("carModel", carModelId);
        param.put("carColor", carColorId);

        param.put("plateNumber", xingMessageNumberView.getText().toString());
        param.put("personal", xingMessageOwnerView.getText().toString());
        // isOwner and joinWay are fixed at 1 for every request.
        param.put("isOwner", 1);
        param.put("identificationNum", xingMessageVinView.getText().toString());
        param.put("registrationDate", parseDateToMillis(xingMessageSignTimeView.getText().toString()));

        param.put("licenseStartDate", parseDateToMillis(carTimeView.getText().toString()));
        param.put("firstLicenseDate", parseDateToMillis(carGetView.getText().toString()));
        param.put("idCardStartDate", parseDateToMillis(messageTimeStartView.getText().toString()));
        param.put("idCardEndDate", parseDateToMillis(messageTimeEndView.getText().toString()));

        param.put("carBrandName", carBrandName);
        param.put("carModelName", carModelName);
        param.put("carColorName", carColorName);
        param.put("plateColor", plateColorId);
        param.put("useNature", xingMessageStyleView.getText().toString());

        param.put("xingShiZhengName", xingMessageOwnerView.getText().toString());
        param.put("qualificationCertificateNo", chuMessageNumberView.getText().toString());
        param.put("transportCertificateNo", yunMessageNumberView.getText().toString());
        param.put("insuranceCompanyName", baoxianMessageNameView.getText().toString());
        param.put("insuranceNo", baoxianMessageNumberView.getText().toString());
        param.put("insuranceAmount", baoxianMessageMountView.getText().toString());

        param.put("groupId", groupId);
        param.put("joinWay", 1);

        // Eleven entries in a fixed order, one per credentialsId listed in fillCredential;
        // optional documents are included even when their photo was never taken.
        JSONArray credentialsInfo = new JSONArray();
        try {
            credentialsInfo.put(buildCredential("5", idCardFrontPhotoKey, idCardFrontPhotoUrl));
            credentialsInfo.put(buildCredential("8", idCardBackPhotoKey, idCardBackPhotoUrl));
            credentialsInfo.put(buildCredential("1", driverLicensePhotoKey, driverLicensePhotoUrl));
            credentialsInfo.put(buildCredential("9", xingZhengPhotoKey, xingZhengPhotoUrl));
            credentialsInfo.put(buildCredential("10", xingFanPhotoKey, xingFanPhotoUrl));
            credentialsInfo.put(buildCredential("7", carPhotoKey, carPhotoUrl));
            credentialsInfo.put(buildCredential("2", carBehindPhotoKey, carBehindPhotoUrl));
            credentialsInfo.put(buildCredential("11", chuPhotoKey, chuPhotoUrl));
            credentialsInfo.put(buildCredential("12", yunPhotoKey, yunPhotoUrl));
            credentialsInfo.put(buildCredential("4", baoxianPhotoKey, baoxianPhotoUrl));
            credentialsInfo.put(buildCredential("13", handheldIdCardPhotoKey, handheldIdCardPhotoUrl));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The array itself goes into the map, not its string form.
        param.put("credentialsInfo", credentialsInfo);

        // The edit-mode flag from initViews picks the update endpoint over the apply endpoint.
        OkHttpManager.postAsync(isEditMode ? ApiUrls.LEAGUE_UPDATE : ApiUrls.LEAGUE_APPLY, new OkHttpManager.ResponseCallback<BaseResponseBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
                hideLoading();
                Toast.makeText(TApp.getInstance(), "请求出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(BaseResponseBean entity) {
                // A null body gets a retry toast and the activity stays open.
                if (entity == null) {
                    Toast.makeText(TApp.getInstance(), "请求出错，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Code 0 posts event 1042 so other listeners can react, then finishes; any other
                // code shows the server's message and keeps the form open for correction.
                if (entity.getCode() == 0) {
                    Message msg = Message.obtain();
                    msg.what = 1042;
                    EventBusManager.getInstance().post(msg);
                    finish();
                } else {
                    Toast.makeText(TApp.getInstance(), entity.getMsg(), Toast.LENGTH_SHORT).show();

                }
            }
        }, JoinIn1Activity.class.getSimpleName(), param);
    }

    /**
     * Otto subscriber that receives picker results while the activity is registered; every case
     * updates the stored ids and names, the view and the button state.
     */
    @Subscribe
    public void handleMessage(Message msg) {
        // Message.getData creates an empty bundle when none was set, so bundle is never null; a
        // missing key reads as null.
        Bundle bundle = msg.getData();
        switch (msg.what) {
            // Use nature arrives under the "colorName" key, the same key the colour pickers use.
            case 1041:
                useNatureCode = bundle.getString("colorName");
                xingMessageStyleView.setText(bundle.getString("colorName"));
                updateNextButton();
                break;
            case 1039:
                carColorId = bundle.getString("colorId");
                carColorName = bundle.getString("colorName");
                xingMessageColorView.setText(bundle.getString("colorName"));
                updateNextButton();
                break;
            case 1040:
                plateColorId = bundle.getString("colorId");
                plateColorName = bundle.getString("colorName");
                xingMessageNumberColorView.setText(bundle.getString("colorName"));
                updateNextButton();
                break;
            // Brand and model ids and names are stored separately for submit, while the view shows
            // the combined carType text.
            case 1038:
                carBrandId = bundle.getString("carBrandId");
                carModelId = bundle.getString("carModelId");
                carBrandName = bundle.getString("carBrandName");
                carModelName = bundle.getString("carModelName");
                xingMessageBrandView.setText(bundle.getString("carType"));
                updateNextButton();
                break;
        }
    }

    /**
     * Only ever switches to orange; nothing in this class resets it when a field is cleared.
     */
    private void updateNextButton() {
        if (isFormComplete()) {
            nextView.setBackgroundResource(R.drawable.shape_button_orange_new);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that the bus stops delivering picker events to a destroyed activity.
        EventBusManager.getInstance().unregister(this);
        hideLoading();
    }

    /**
     * Makes all ten edit texts unfocusable; enableEditing restores the same ten.
     */
    private void disableEditing() {
        messageNameView.setFocusable(false);
        messageNumberView.setFocusable(false);
        xingMessageNumberView.setFocusable(false);
        xingMessageOwnerView.setFocusable(false);
        xingMessageVinView.setFocusable(false);
        chuMessageNumberView.setFocusable(false);
        yunMessageNumberView.setFocusable(false);
        baoxianMessageNameView.setFocusable(false);
        baoxianMessageNumberView.setFocusable(false);
        baoxianMessageMountView.setFocusable(false);
    }

    private void enableEditing() {
        messageNameView.setFocusable(true);
        messageNumberView.setFocusable(true);
        xingMessageNumberView.setFocusable(true);
        xingMessageOwnerView.setFocusable(true);
        xingMessageVinView.setFocusable(true);
        chuMessageNumberView.setFocusable(true);
        yunMessageNumberView.setFocusable(true);
        baoxianMessageNameView.setFocusable(true);
        baoxianMessageNumberView.setFocusable(true);
        baoxianMessageMountView.setFocusable(true);

        // Both flags are needed because setFocusable(false) also clears focusable-in-touch-mode,
        // and setFocusable(true) does not bring it back.
        messageNameView.setFocusableInTouchMode(true);
        messageNumberView.setFocusableInTouchMode(true);
        xingMessageNumberView.setFocusableInTouchMode(true);
        xingMessageOwnerView.setFocusableInTouchMode(true);
        xingMessageVinView.setFocusableInTouchMode(true);
        chuMessageNumberView.setFocusableInTouchMode(true);
        yunMessageNumberView.setFocusableInTouchMode(true);
        baoxianMessageNameView.setFocusableInTouchMode(true);
        baoxianMessageNumberView.setFocusableInTouchMode(true);
        baoxianMessageMountView.setFocusableInTouchMode(true);
    }

    // slot of the photo currently being taken, one of the constants below
    private int photoType;
    /**
     * From TApp or, when that is null, from the profile; submit sends it as cityId.
     */
    private String cityId;
    /**
     * lastName, gender, cardNo and birthDate come from the front-of-ID upload; showIdCardInfo
     * displays the name and number, while submit sends the view text.
     */
    private String lastName;
    private String gender;
    private String cardNo;
    private String birthDate;
    /**
     * Date fields hold epoch milliseconds as decimal strings, from the date setters or from
     * recognition; an empty string means recognition returned no date.
     */
    private String idCardStartDate;
    private String idCardEndDate;
    private String firstLicenseDate;
    private String licenseEndDate;
    private String licenseStartDate;
    private String vehicleType;
    private String vehicleModel;
    private String owner;
    private String vin;
    private String plateNumber;
    private String vehicleIssueDate;
    private String xingSignDate;
    private String xingUseNature;
    /**
     * Key and URL pairs per document: null until an upload or the profile supplies them, and a
     * non-null key is the presence test in submit and isFormComplete.
     */
    private String xingZhengPhotoKey;
    private String xingZhengPhotoUrl;
    private String xingFanPhotoKey;
    private String xingFanPhotoUrl;
    private String carPhotoKey;
    private String carPhotoUrl;
    private String carBehindPhotoKey;
    private String carBehindPhotoUrl;
    private String carIssueDate;
    private String carRegisterDate;
    private String chuPhotoKey;
    private String chuPhotoUrl;
    private String yunPhotoKey;
    private String yunPhotoUrl;
    private String baoxianPhotoKey;
    private String baoxianPhotoUrl;
    private String driverLicensePhotoKey;
    private String driverLicensePhotoUrl;
    private String idCardFrontPhotoKey;
    private String idCardBackPhotoKey;
    private String handheldIdCardPhotoKey;
    private String idCardFrontPhotoUrl;
    private String idCardBackPhotoUrl;
    private String handheldIdCardPhotoUrl;
    // ID card details are shown once more than one ID card photo is present
    private int idCardUploadCount;
    // vehicle licence details are shown once both of its sides are present
    private int vehicleUploadCount;

    /**
     * Slot values stored in photoType and switched on in startCameraCapture and onActivityResult.
     * They differ from the credentialsId numbers sent to the server: slot 1, the ID front, is
     * credential 5.
     */
    private final static int PHOTOTYPE_IDCARD = 1;
    private final static int IDCARDBACK = 2;
    private final static int JIAZHENG = 3;
    private final static int XINGSHI = 4;
    private final static int XINGFU = 5;
    private final static int RENCHE = 6;
    private final static int CHEWEI = 7;
    private final static int CHUZUCHE = 8;
    private final static int YUNSHU = 9;
    private final static int BAOXIAN = 10;
    private final static int PHOTOTYPE_IDHAND = 11;
    /**
     * Picker results, set by fillProfile or by events 1038 to 1041 in handleMessage; the ids and
     * names are what submit sends.
     */
    private String carBrandId;
    private String carModelId;
    private String carColorId;
    private String plateColorId;
    private String useNatureCode;
    private String carBrandName;
    private String carModelName;
    private String carColorName;
    private String plateColorName;
    /**
     * Set once in initViews from leagueStatus and read only by submit.
     */
    private boolean isEditMode;
    private String leagueStatus;
    /**
     * Read from TApp in initViews and sent unchanged as groupId.
     */
    private int groupId;

}
