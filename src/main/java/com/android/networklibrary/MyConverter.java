/*
 * Each public call builds its request in one of three ways: a JSON map from body() or
 * orderFilter(), a typed request object, or multipart parts from upload() and addPart(). It then
 * hands the Retrofit Observable to request() or sendOrder(). Those read the text with parse(),
 * which checks the envelope before decoding the whole answer, turn HTTP error bodies into
 * MHttpException through envelopeError(), wrap the result and switch threads. A few calls pass a
 * keeper that writes the result into AppPrefs on the io thread before subscribers see it. The OCR
 * calls subscribe by themselves and report through an IdentifyReturn callback. getInstacne() holds
 * one shared client and rebuilds it only when the resolved address changes.
 */
package com.android.networklibrary;

import android.content.Context;

import com.android.networklibrary.interceptors.HeaderInterceptor;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdator.mylibrary.utils.basebean.AppConfig;
import com.obdator.mylibrary.utils.basebean.AppealInfoDTO;
import com.obdator.mylibrary.utils.basebean.AppealListDTO;
import com.obdator.mylibrary.utils.basebean.BillsDetailDTO;
import com.obdator.mylibrary.utils.basebean.BillsType;
import com.obdator.mylibrary.utils.basebean.BrandDto;
import com.obdator.mylibrary.utils.basebean.CarTypeDto;
import com.obdator.mylibrary.utils.basebean.CityDto;
import com.obdator.mylibrary.utils.basebean.DriveAndCarInfosDTO;
import com.obdator.mylibrary.utils.basebean.EstimateReturnProNew;
import com.obdator.mylibrary.utils.basebean.GrabOrderDto;
import com.obdator.mylibrary.utils.basebean.HistoryOrderDetailDto;
import com.obdator.mylibrary.utils.basebean.MBaseData;
import com.obdator.mylibrary.utils.basebean.MBaseDataList;
import com.obdator.mylibrary.utils.basebean.MBaseDataSendorder;
import com.obdator.mylibrary.utils.basebean.MBaseGrabList;
import com.obdator.mylibrary.utils.basebean.MBaseList;
import com.obdator.mylibrary.utils.basebean.MBaseModel;
import com.obdator.mylibrary.utils.basebean.MyWallet;
import com.obdator.mylibrary.utils.basebean.NewsDto;
import com.obdator.mylibrary.utils.basebean.OrderHistoryDTO;
import com.obdator.mylibrary.utils.basebean.OrderStatusRetrun;
import com.obdator.mylibrary.utils.basebean.QuestionsDTO;
import com.obdator.mylibrary.utils.basebean.ReportCombo;
import com.obdator.mylibrary.utils.basebean.ReviewInfo;
import com.obdator.mylibrary.utils.basebean.VersionInfoDTO;
import com.obdator.mylibrary.utils.basebean.WithdrawListDTO;
import com.obdator.mylibrary.utils.db.bean.OSStokenBean;
import com.obdator.mylibrary.utils.db.bean.OrderPhoneLastNumberCheckRequest;
import com.obdator.mylibrary.utils.db.bean.PassengerCommentRequest;
import com.obdator.mylibrary.utils.db.bean.WaitingPayRequest;
import com.obdator.mylibrary.utils.db.bean.dto.DriverInfoTokenDto;
import com.obdator.mylibrary.utils.db.bean.dto.OrderDetailDto;
import com.obdator.mylibrary.utils.db.bean.dto.OrderPriceDto;
import com.obdator.mylibrary.utils.db.bean.dto.OrderTotalPrice;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import app.order.event.EventMessage;
import app.order.util.AppPrefs;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * The app's REST client. Every call is a POST to a path of {@link Api} under the API address
 * ({@link #baseUrl}, else the system property api.base.url, else {@link #DEFAULT_BASE_URL}), with a
 * JSON body (or a multipart body where files go along) and the token header added by
 * HeaderInterceptor. Every answer is an envelope {"success", "code", "message", "data"...}
 * (see MBaseModel): success=false becomes an MHttpException(code, message), which RxObserver hands
 * to onError(code, msg); otherwise the whole answer is parsed into the type the callers cast
 * Optional.get() to. Requests run on Schedulers.io(), answers arrive on the main thread.
 */
public class MyConverter {

    /** The API's address when neither baseUrl nor the system property api.base.url is set. */
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8089/";
    /** Where the API is, when set (e.g. by a test); null = the system property api.base.url. */
    public static String baseUrl;
    /** true only for the official (production) build: it hides the debug logs and toasts. */
    public static boolean isOfficialPush = Boolean.getBoolean("api.official.push");
    /** The trace (鹰眼) service the driver's track is recorded in. */
    public static int serviceId = Integer.getInteger("trace.service.id", 1);

    /**
     * Read and replaced only inside getInstacne(), under the class lock that synchronized static
     * method takes.
     */
    private static MyConverter instance;

    /**
     * The normalised address, with trailing slash, that this client's Retrofit was built for;
     * getInstacne() compares against it to decide whether to rebuild.
     */
    private final String url;
    private final Api api;
    private final Gson gson = new Gson();

    /** The paths of the API, relative to the base URL. */
    public interface Api {
        // start and login
        String CHECK_RELEASE = "app/checkRelease";
        /**
         * Paths have no leading slash, so Retrofit resolves them under the base URL's own path
         * instead of replacing it from the host root.
         */
        String CONFIG_INFO = "app/configInfo";
        String OPENED_CITY_LIST = "app/openedCities";
        String AUDIT_INFO = "driver/auditInfo";
        String GET_DRIVER_INFO = "driver/info";
        String GET_PHONE_CODE = "auth/phoneCode";
        String MOBILE_LOGIN = "auth/mobileLogin";
        String SET_PWD = "auth/setPwd";
        // joining: the driver's and the car's papers
        String DRIVER_INFO = "driver/submitInfo";
        String CAR_INFO = "driver/submitCarInfo";
        String BRAND_LIST = "car/brands";
        String CAR_TYPE_LIST = "car/types";
        String OCR_ID_CARD = "ocr/idCard";
        String OCR_DRIVING_LICENSE = "ocr/drivingLicense";
        String OCR_LICENSE_PLATE = "ocr/licensePlate";
        String OCR_VEHICLE_LICENSE = "ocr/vehicleLicense";
        // duty
        String ONDUTY_STATUS = "duty/onduty";
        String DRIVER_STATUS = "duty/status";
        String CONTINUE_DUTY = "duty/continue";
        // orders
        String TO_BE_GRAB_ORDERS = "order/toBeGrab";
        String GRAB_ORDER = "order/grab";
        String TO_BE_SERVED = "order/toBeServed";
        String PICKUP_CUSTOMER = "order/pickupCustomer";
        String DRIVER_CANCEL_ORDER = "order/driverCancel";
        String UPDATE_STATUS = "order/updateStatus";
        String PHONE_LAST_NUMBER_CHECK = "order/phoneLastNumberCheck";
        String WAITING_SEND_BILLING = "order/sendBilling";
        String WAITING_PAYMENT = "order/waitingPayment";
        String PASSENGER_COMMENT = "order/passengerComment";
        String ORDER_HISTORY = "order/history";
        String HISTORY_DETAIL = "order/historyDetail";
        // reports and appeals
        String ORDER_REPORT_LIST = "report/orders";
        String REPORT_COMBO = "report/combo";
        String REPORT_SUBMIT = "report/submit";
        String APPEAL_LIST = "appeal/list";
        String APPEAL_INFO = "appeal/info";
        String APPEAL_COMBO = "appeal/combo";
        String APPEAL_SUBMIT = "appeal/submit";
        // wallet
        String MY_WALLET = "wallet/info";
        String USER_FREEZE_INFO = "wallet/freezeInfo";
        String BILL_TYPES = "wallet/billTypes";
        String DRIVER_BILLS = "wallet/bills";
        String CASH_OUT = "wallet/cashOut";
        String WITHDRAWS = "wallet/withdraws";
        String BIND_ALIPAY_SEND_CODE = "wallet/bindAlipayCode";
        String BIND_ALIPAY = "wallet/bindAlipay";
        // account
        String CHANGE_PHONE_CODE = "account/changePhoneCode";
        String CHANGE_PHONE_NUM = "account/changePhone";
        String MSG_PAGE = "account/messages";
        String QUESTIONS = "account/questions";
        // today's figures
        String COMPLETE_COUNT = "stats/completeCount";
        String ACCOUNT_TODAY_FLOW = "stats/todayFlow";
        String ACCOUNT_ONLINE_TIME = "stats/onlineTime";
        // recordings
        String SESSION_TOKEN = "upload/sessionToken";
        String AUDIO_FILE_RECORD = "upload/audioRecord";
        // orders the driver makes himself
        String ESTIMATE = "sendOrder/estimate";
        String CREATE_ORDER = "sendOrder/create";
        String SEND_ORDER = "sendOrder/send";

        @POST
        Observable<ResponseBody> post(@Url String path, @Body Object body);

        /**
         * Each part carries its own name (see addPart), so one field name may repeat, as it does
         * for a list of files.
         */
        @Multipart
        @POST
        Observable<ResponseBody> upload(@Url String path, @Part List<MultipartBody.Part> parts);
    }

    /** Answer of the recognition (OCR) calls: the fields read, "null" for a field not read. */
    public interface IdentifyReturn {
        /**
         * Gets the map decoded from the answer's data; identify() calls it only when that data is
         * not null.
         */
        void identifySucess(HashMap<String, String> result);

        /**
         * Called both when the request or envelope fails and when a success answer has no data.
         */
        void identifyError();
    }

    /** The client for the current API address; a new one is made when the setting changed. */
    public static synchronized MyConverter getInstacne() {
        String url = withSlash(baseUrl != null ? baseUrl : System.getProperty("api.base.url", DEFAULT_BASE_URL));
        // A client handed out earlier keeps its old address; only later calls to getInstacne see
        // the new one.
        if (instance == null || !instance.url.equals(url)) {
            instance = new MyConverter(url);
        }
        return instance;
    }

    /** The app's versionCode (from the manifest), 0 when it cannot be read. */
    public static int getVersionCode() {
        // Any exception while getting the context or reading the package info yields 0 instead of
        // reaching the caller.
        try {
            Context context = Utils.getApp();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    private MyConverter(String url) {
        this.url = url;
        // The interceptor runs on every request of this client; timeouts are 15 s to connect and
        // 30 s for each read or write.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        // Since Api returns raw ResponseBody, the Gson factory only serialises request bodies
        // here; with the RxJava2 adapter each subscription sends the request anew.
        api = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api.class);
    }

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    // ---------------------------------------------------------------- start and login

    public Observable<Optional<MBaseData<VersionInfoDTO>>> checkRelease() {
        // body() with no arguments is an empty map, sent as the JSON "{}", so the endpoint still
        // receives an object.
        return post(Api.CHECK_RELEASE, body(), new TypeToken<MBaseData<VersionInfoDTO>>() {});
    }

    public Observable<Optional<MBaseData<AppConfig>>> configInfo() {
        return post(Api.CONFIG_INFO, body(), new TypeToken<MBaseData<AppConfig>>() {});
    }

    public Observable<Optional<MBaseDataList<CityDto>>> openedCityList() {
        return post(Api.OPENED_CITY_LIST, body(), new TypeToken<MBaseDataList<CityDto>>() {});
    }

    public Observable<Optional<MBaseData<ReviewInfo>>> auditInfo() {
        return post(Api.AUDIT_INFO, body(), new TypeToken<MBaseData<ReviewInfo>>() {});
    }

    /** Fetches the driver's info and keeps it in AppPrefs, where the screens read it. */
    public Observable<Optional<MBaseData<DriveAndCarInfosDTO>>> getdriverinfo() {
        // Goes through request() rather than post() to pass a keeper; it runs on the io thread
        // before delivery, so subscribers already see the updated AppPrefs.
        return request(api.post(Api.GET_DRIVER_INFO, body()),
                new TypeToken<MBaseData<DriveAndCarInfosDTO>>() {}, answer -> keepDriverInfo(answer.getData()));
    }

    public Observable<Optional<MBaseData<Object>>> getPhoneCode(String phone) {
        // A null phone is dropped by body(), so the server receives an empty object.
        return post(Api.GET_PHONE_CODE, body("phone", phone), new TypeToken<MBaseData<Object>>() {});
    }

    /** Logs in with the code sent to the phone; the token and driver it returns are kept in AppPrefs. */
    public Observable<Optional<MBaseData<DriverInfoTokenDto>>> mobilelogin(String phone, String code, String password) {
        // body() drops nulls, so with a null password only phone and code are sent.
        return request(api.post(Api.MOBILE_LOGIN, body("phone", phone, "code", code, "password", password)),
                new TypeToken<MBaseData<DriverInfoTokenDto>>() {}, answer -> keepLogin(answer.getData()));
    }

    public Observable<Optional<MBaseData<Object>>> setPwd(String phone, String password, String code) {
        return post(Api.SET_PWD, body("phone", phone, "password", password, "code", code),
                new TypeToken<MBaseData<Object>>() {});
    }

    // ---------------------------------------------------------------- joining

    /** Sends the driver's data; File values (and lists of them) go as file parts. */
    public Observable<Optional<MBaseData<Object>>> driverInfo(TreeMap<String, Object> fields) {
        // A TreeMap iterates by key, so the parts go out in alphabetical field order.
        return upload(Api.DRIVER_INFO, fields, new TypeToken<MBaseData<Object>>() {});
    }

    /** Sends the car's data; File values go as file parts. */
    public Observable<Optional<MBaseData<Object>>> carInfo(TreeMap<String, Object> fields) {
        return upload(Api.CAR_INFO, fields, new TypeToken<MBaseData<Object>>() {});
    }

    public Observable<Optional<MBaseDataList<BrandDto>>> brandList() {
        return post(Api.BRAND_LIST, body(), new TypeToken<MBaseDataList<BrandDto>>() {});
    }

    public Observable<Optional<MBaseDataList<CarTypeDto>>> carTypeList(int brandId) {
        // The boxed int is written as a JSON number, e.g. {"brandId":12}.
        return post(Api.CAR_TYPE_LIST, body("brandId", brandId), new TypeToken<MBaseDataList<CarTypeDto>>() {});
    }

    /** Reads an ID card photo (the image as URL-encoded Base64, see StringUtils.normalize); front = the portrait side. */
    public void idcardIdentify(String encodedPath, boolean front, IdentifyReturn callback) {
        // Returns nothing; the answer comes through callback on the main thread.
        identify(Api.OCR_ID_CARD, encodedPath, front, callback);
    }

    /** Reads a driving licence photo; front = its main page. */
    public void drivingIdentify(String encodedPath, boolean front, IdentifyReturn callback) {
        identify(Api.OCR_DRIVING_LICENSE, encodedPath, front, callback);
    }

    /** Reads the plate number off a car photo. */
    public void license_plate(String encodedPath, IdentifyReturn callback) {
        // A plate has no second side, so front is fixed to true and the server gets side "front".
        identify(Api.OCR_LICENSE_PLATE, encodedPath, true, callback);
    }

    /** Reads a vehicle licence photo; front = its main page. */
    public void license_vehicle(String encodedPath, IdentifyReturn callback, boolean front) {
        // Here the callback comes before front, unlike drivingIdentify; both reach identify() in
        // the same order.
        identify(Api.OCR_VEHICLE_LICENSE, encodedPath, front, callback);
    }

    // ---------------------------------------------------------------- duty

    /**
     * Goes on or off duty at the given place. manual is true when the driver switches on a screen,
     * false when the switch follows the end of an order. On success the duty flag is kept in
     * AppPrefs and event 40 (on) or 34 (off) is posted with manual, which says whether to speak it.
     */
    public Observable<Optional<MBaseData<Object>>> ondutyStatus(boolean onDuty, double lat, double lng, String addr, boolean manual) {
        // manual goes into the body as well as into the event.
        return request(api.post(Api.ONDUTY_STATUS, body("onDuty", onDuty, "lat", lat, "lng", lng, "addr", addr, "manual", manual)),
                new TypeToken<MBaseData<Object>>() {}, answer -> {
                    // Runs only for a success envelope, since parse() throws before doOnNext on
                    // failure; a refused switch leaves the stored flag unchanged and posts
                    // nothing.
                    AppPrefs.onDutyStatus(onDuty);
                    // Posted from the io thread, as the keeper runs before observeOn; e.g.
                    // onDuty=true with manual=false posts event 40 carrying false.
                    EventBus.getDefault().post(new EventMessage<>(onDuty ? 40 : 34, manual));
                });
    }

    public Observable<Optional<MBaseData<String>>> driverStatus() {
        return post(Api.DRIVER_STATUS, body(), new TypeToken<MBaseData<String>>() {});
    }

    public Observable<Optional<MBaseData<Object>>> continueDuty() {
        return post(Api.CONTINUE_DUTY, body(), new TypeToken<MBaseData<Object>>() {});
    }

    // ---------------------------------------------------------------- orders

    public Observable<Optional<MBaseGrabList<GrabOrderDto>>> toBeGabOrders(HashMap<String, Object> query) {
        // The caller's map is sent as the body directly, without passing through body().
        return post(Api.TO_BE_GRAB_ORDERS, query, new TypeToken<MBaseGrabList<GrabOrderDto>>() {});
    }

    public Observable<Optional<MBaseData<Object>>> grabOrder(String orderNo, double lat, double lng) {
        return post(Api.GRAB_ORDER, body("orderNo", orderNo, "lat", lat, "lng", lng), new TypeToken<MBaseData<Object>>() {});
    }

    public Observable<Optional<MBaseList<OrderDetailDto>>> toBeServed(double lat, double lng) {
        return post(Api.TO_BE_SERVED, body("lat", lat, "lng", lng), new TypeToken<MBaseList<OrderDetailDto>>() {});
    }

    public Observable<Optional<MBaseData<Object>>> picKupCustomer(String orderNo, String addr, double lat, double lng) {
        return post(Api.PICKUP_CUSTOMER, body("orderNo", orderNo, "addr", addr, "lat", lat, "lng", lng),
                new TypeToken<MBaseData<Object>>() {});
    }

    public Observable<Optional<MBaseData<Object>>> driverCancelOrder(String orderNo) {
        return post(Api.DRIVER_CANCEL_ORDER, body("orderNo", orderNo), new TypeToken<MBaseData<Object>>() {});
    }

    public Observable<Optional<OrderStatusRetrun>> updateStatus(String orderNo, String addr, double lat, double lng, String status) {
        // The answer is decoded straight into OrderStatusRetrun, not into an MBaseData wrapper, so
        // its fields come from the top level of the JSON.
        return post(Api.UPDATE_STATUS, body("orderNo", orderNo, "addr", addr, "lat", lat, "lng", lng, "status", status),
                new TypeToken<OrderStatusRetrun>() {});
    }

    public Observable<Optional<MBaseData<Object>>> phoneLastNumberCheck(String orderNo, String phoneLastNumber) {
        // A typed object instead of a map; the driver number is read from AppPrefs at the moment
        // of the call.
        OrderPhoneLastNumberCheckRequest request = new OrderPhoneLastNumberCheckRequest();
        request.setOrderNo(orderNo);
        request.setDriverNo(AppPrefs.driverNo());
        request.setPhoneLastNumber(phoneLastNumber);
        return post(Api.PHONE_LAST_NUMBER_CHECK, request, new TypeToken<MBaseData<Object>>() {});
    }

    public Observable<Optional<OrderPriceDto>> waitingSendBilling(WaitingPayRequest request) {
        // Decoded at the top level, like updateStatus.
        return post(Api.WAITING_SEND_BILLING, request, new TypeToken<OrderPriceDto>() {});
    }

    public Observable<Optional<OrderTotalPrice>> waitingPayment(TreeMap<String, Object> fees) {
        // The fee map, in key order, is written as the JSON body.
        return post(Api.WAITING_PAYMENT, fees, new TypeToken<OrderTotalPrice>() {});
    }

    public Observable<Optional<MBaseData<Object>>> passengerComment(String orderNo, String comment, int star) {
        // Built like phoneLastNumberCheck's request, with the driver number from AppPrefs.
        PassengerCommentRequest request = new PassengerCommentRequest();
        request.setOrderNo(orderNo);
        request.setDriverNo(AppPrefs.driverNo());
        request.setComment(comment);
        request.setStar(star);
        return post(Api.PASSENGER_COMMENT, request, new TypeToken<MBaseData<Object>>() {});
    }

    public Observable<Optional<MBaseDataList<OrderHistoryDTO>>> orderHistoryURL(List<String> businessTypes, int curPage,
            List<String> flowCodes, Boolean isReported, List<String> statuses, long beginTime, long endTime) {
        // History and the report list send the same filter body from orderFilter().
        return post(Api.ORDER_HISTORY, orderFilter(businessTypes, curPage, flowCodes, isReported, statuses, beginTime, endTime),
                new TypeToken<MBaseDataList<OrderHistoryDTO>>() {});
    }

    public Observable<Optional<MBaseData<HistoryOrderDetailDto>>> historyDetail(String orderNo) {
        return post(Api.HISTORY_DETAIL, body("orderNo", orderNo), new TypeToken<MBaseData<HistoryOrderDetailDto>>() {});
    }

    // ---------------------------------------------------------------- reports and appeals

    public Observable<Optional<MBaseDataList<OrderHistoryDTO>>> orderReportList(List<String> businessTypes, int curPage,
            List<String> flowCodes, Boolean isReported, List<String> statuses, long beginTime, long endTime) {
        return post(Api.ORDER_REPORT_LIST, orderFilter(businessTypes, curPage, flowCodes, isReported, statuses, beginTime, endTime),
                new TypeToken<MBaseDataList<OrderHistoryDTO>>() {});
    }

    public Observable<Optional<MBaseDataList<ReportCombo>>> reportCombo() {
        return post(Api.REPORT_COMBO, body(), new TypeToken<MBaseDataList<ReportCombo>>() {});
    }

    /** Sends an order report; the photos ("files", a list of File) go as file parts. */
    public Observable<Optional<Object>> reportSubmit(TreeMap<String, Object> fields) {
        // Wraps the same parsed MBaseData in a new Optional typed as Object.
        return upload(Api.REPORT_SUBMIT, fields, new TypeToken<MBaseData<Object>>() {})
                .map(answer -> new Optional<Object>(answer.get()));
    }

    public Observable<Optional<MBaseDataList<AppealListDTO>>> appealList(int curPage) {
        return post(Api.APPEAL_LIST, body("curPage", curPage), new TypeToken<MBaseDataList<AppealListDTO>>() {});
    }

    public Observable<Optional<MBaseData<AppealInfoDTO>>> appealInfo(String appealNo) {
        return post(Api.APPEAL_INFO, body("appealNo", appealNo), new TypeToken<MBaseData<AppealInfoDTO>>() {});
    }

    public Observable<Optional<MBaseList<ReportCombo>>> appealCombo() {
        return post(Api.APPEAL_COMBO, body(), new TypeToken<MBaseList<ReportCombo>>() {});
    }

    /** Sends an appeal; the photos ("files", a list of File) go as file parts. */
    public Observable<Optional<MBaseData<Object>>> appealSubmit(TreeMap<String, Object> fields) {
        return upload(Api.APPEAL_SUBMIT, fields, new TypeToken<MBaseData<Object>>() {});
    }

    // ---------------------------------------------------------------- wallet

    public Observable<Optional<MBaseData<MyWallet>>> myWallet() {
        return post(Api.MY_WALLET, body(), new TypeToken<MBaseData<MyWallet>>() {});
    }

    public Observable<Optional<MBaseData<String>>> userFreezeInfo() {
        return post(Api.USER_FREEZE_INFO, body(), new TypeToken<MBaseData<String>>() {});
    }

    public Observable<Optional<MBaseData<BillsType>>> getBillTypes() {
        return post(Api.BILL_TYPES, body(), new TypeToken<MBaseData<BillsType>>() {});
    }

    public Observable<Optional<BillsDetailDTO>> getDriverBills(TreeMap<String, Object> query) {
        // Decoded at the top level, not inside MBaseData.
        return post(Api.DRIVER_BILLS, query, new TypeToken<BillsDetailDTO>() {});
    }

    public Observable<Optional<MBaseData<Object>>> cashOut(String money) {
        // The amount is sent as the string given.
        return post(Api.CASH_OUT, body("money", money), new TypeToken<MBaseData<Object>>() {});
    }

    public Observable<Optional<MBaseDataList<WithdrawListDTO>>> withdraws(int curPage) {
        return post(Api.WITHDRAWS, body("curPage", curPage), new TypeToken<MBaseDataList<WithdrawListDTO>>() {});
    }

    public Observable<Optional<MBaseData<Object>>> bindAlipaySendCode(String phone) {
        return post(Api.BIND_ALIPAY_SEND_CODE, body("phone", phone), new TypeToken<MBaseData<Object>>() {});
    }

    public Observable<Optional<MBaseData<Object>>> bindalipay(String account, String code) {
        return post(Api.BIND_ALIPAY, body("account", account, "code", code), new TypeToken<MBaseData<Object>>() {});
    }

    // ---------------------------------------------------------------- account

    public Observable<Optional<MBaseData<Object>>> changePhoneCode(String phone) {
        return post(Api.CHANGE_PHONE_CODE, body("phone", phone), new TypeToken<MBaseData<Object>>() {});
    }

    public Observable<Optional<MBaseData<Object>>> changePhoneNum(String phone, String code) {
        return post(Api.CHANGE_PHONE_NUM, body("phone", phone, "code", code), new TypeToken<MBaseData<Object>>() {});
    }

    /** One page of the driver's messages of a type ("PERSONAL" or "SYSTEM"). */
    public Observable<Optional<MBaseDataList<NewsDto>>> msgPage(String msgType, int curPage) {
        return post(Api.MSG_PAGE, body("msgType", msgType, "curPage", curPage), new TypeToken<MBaseDataList<NewsDto>>() {});
    }

    public Observable<Optional<MBaseDataList<QuestionsDTO>>> questions() {
        return post(Api.QUESTIONS, body(), new TypeToken<MBaseDataList<QuestionsDTO>>() {});
    }

    // ---------------------------------------------------------------- today's figures

    public Observable<Optional<MBaseData<HashMap<String, Object>>>> completeCount() {
        // data is read as a generic map, so Gson yields its numbers as Double, e.g. 3 becomes 3.0.
        return post(Api.COMPLETE_COUNT, body(), new TypeToken<MBaseData<HashMap<String, Object>>>() {});
    }

    public Observable<Optional<MBaseData<HashMap<String, Object>>>> accountTodayFlow() {
        return post(Api.ACCOUNT_TODAY_FLOW, body(), new TypeToken<MBaseData<HashMap<String, Object>>>() {});
    }

    public Observable<Optional<MBaseData<HashMap<String, Object>>>> accountOnlineTime() {
        return post(Api.ACCOUNT_ONLINE_TIME, body(), new TypeToken<MBaseData<HashMap<String, Object>>>() {});
    }

    // ---------------------------------------------------------------- recordings

    /** Fetches the storage session credentials and keeps them in AppPrefs for the uploader. */
    public Observable<Optional<OSStokenBean>> getSessionfToken() {
        // saveOssToken is the keeper, so the credentials are stored before the subscriber gets
        // them.
        return request(api.post(Api.SESSION_TOKEN, body()), new TypeToken<OSStokenBean>() {}, AppPrefs::saveOssToken);
    }

    /** Registers uploaded recordings by their object names. */
    public Observable<Optional<MBaseData<Object>>> audioFileRecord(String[] fileNames) {
        // The array becomes a list, written as a JSON array; a null array makes Arrays.asList
        // throw in the caller before any request starts.
        return post(Api.AUDIO_FILE_RECORD, body("fileNames", Arrays.asList(fileNames)), new TypeToken<MBaseData<Object>>() {});
    }

    // ---------------------------------------------------------------- orders the driver makes himself

    public Observable<OptionalSendOrder> estimatePro(int type, double fromLat, double fromLng, double toLat, double toLng,
            String fromAddress, String toAddress) {
        // These endpoints use snake_case names such as from_lat, unlike the rest of the API.
        return sendOrder(Api.ESTIMATE, body("type", type, "from_lat", fromLat, "from_lng", fromLng, "to_lat", toLat,
                "to_lng", toLng, "from_address", fromAddress, "to_address", toAddress),
                new TypeToken<MBaseDataSendorder<EstimateReturnProNew>>() {});
    }

    public Observable<OptionalSendOrder> createOrderpro(int type, String estimateId, double fromLat, double fromLng,
            double toLat, double toLng, String fromAddress, String toAddress) {
        return sendOrder(Api.CREATE_ORDER, body("type", type, "estimate_id", estimateId, "from_lat", fromLat,
                "from_lng", fromLng, "to_lat", toLat, "to_lng", toLng, "from_address", fromAddress, "to_address", toAddress),
                new TypeToken<MBaseDataSendorder<HashMap<String, Object>>>() {});
    }

    public Observable<OptionalSendOrder> grabresultpro(String orderId) {
        return sendOrder(Api.SEND_ORDER, body("order_id", orderId), new TypeToken<MBaseDataSendorder<Object>>() {});
    }

    // ---------------------------------------------------------------- the plumbing

    private <T> Observable<Optional<T>> post(String path, Object body, TypeToken<T> type) {
        // No keeper: the answer is only parsed, wrapped and delivered.
        return request(api.post(path, body), type, null);
    }

    private <T> Observable<Optional<T>> upload(String path, Map<String, Object> fields, TypeToken<T> type) {
        // Parts follow the map's iteration order; null values give no part.
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            addPart(parts, field.getKey(), field.getValue());
        }
        return request(api.upload(path, parts), type, null);
    }

    /**
     * Same pipeline as request() but with no keeper and an OptionalSendOrder wrapper in place of
     * Optional.
     */
    private <T extends MBaseDataSendorder<?>> Observable<OptionalSendOrder> sendOrder(String path, Object body, TypeToken<T> type) {
        return api.post(path, body)
                .map(response -> (MBaseDataSendorder<?>) parse(response, type))
                .onErrorResumeNext(error -> { return Observable.error(envelopeError(error)); })
                .map(OptionalSendOrder::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Parses the answer into T, lets keep (if any) store it while still on the io thread, and
     * hands it to the main thread wrapped in an Optional.
     */
    private <T> Observable<Optional<T>> request(Observable<ResponseBody> call, TypeToken<T> type, Consumer<T> keep) {
        // This map runs on the io thread too, as subscribeOn below moves the whole chain,
        // including reading the body.
        Observable<T> answer = call.map(response -> parse(response, type));
        if (keep != null) {
            // doOnNext sits before observeOn, so the keeper finishes on the io thread before
            // delivery; an exception it throws reaches the subscriber as an error.
            answer = answer.doOnNext(keep);
        }
        // Catches errors from the network, parse() and the keeper alike, but envelopeError
        // rewrites only HttpException; others pass on unchanged.
        return answer
                .onErrorResumeNext(error -> { return Observable.error(envelopeError(error)); })
                .map(data -> new Optional<>(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The answer as T when its envelope says success, else an MHttpException with its code. */
    private <T> T parse(ResponseBody response, TypeToken<T> type) throws IOException {
        // string() reads the whole body at once; the text is parsed twice below, first as the
        // envelope, then as T.
        String json = response.string();
        // Gson returns null for empty text, the case checked next.
        MBaseModel envelope = gson.fromJson(json, MBaseModel.class);
        if (envelope == null) {
            throw new MHttpException("-1", "空的应答");
        }
        // A missing success field also fails, as only Boolean.TRUE passes;
        // {"success":false,"code":"0108001"} throws MHttpException with code "0108001" and the
        // message, which may be null.
        if (!Boolean.TRUE.equals(envelope.getSuccess())) {
            // A missing code becomes "-1", the same code as for an empty answer.
            throw new MHttpException(envelope.getCode() == null ? "-1" : envelope.getCode(), envelope.getMessage());
        }
        // T is decoded from the whole answer, envelope fields included, so wrapper types get the
        // flag and the data from one pass.
        return gson.fromJson(json, type.getType());
    }

    /** An HTTP error whose body is an envelope (e.g. 404 with its code) becomes an MHttpException. */
    private Throwable envelopeError(Throwable error) {
        // Only Retrofit's HttpException, a non-2xx response, is inspected; network and parse
        // errors are returned as they are.
        if (error instanceof HttpException && ((HttpException) error).response() != null) {
            try {
                ResponseBody errorBody = ((HttpException) error).response().errorBody();
                // An error body can be read only once; any exception here, such as malformed JSON,
                // keeps the original HttpException.
                MBaseModel envelope = errorBody == null ? null : gson.fromJson(errorBody.string(), MBaseModel.class);
                // A code is required: a body that parses without one, e.g. {"message":"x"}, also
                // keeps the HttpException.
                if (envelope != null && envelope.getCode() != null) {
                    return new MHttpException(envelope.getCode(), envelope.getMessage());
                }
            } catch (Exception notAnEnvelope) {
                // keep the HttpException
            }
        }
        return error;
    }

    private void identify(String path, String encodedImage, boolean front, IdentifyReturn callback) {
        // fromCallable decodes inside the subscription, so an unsupported encoding becomes an
        // error ending in identifyError instead of throwing to the caller; "a%2Bb" decodes to
        // "a+b".
        Observable.fromCallable(() -> body("image", URLDecoder.decode(encodedImage, "UTF-8"), "side", front ? "front" : "back"))
                .flatMap(request -> api.post(path, request))
                .map(response -> parse(response, new TypeToken<MBaseData<HashMap<String, String>>>() {}))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> {
                    // A success envelope with no data is still a failure to the caller.
                    if (answer.getData() == null) {
                        callback.identifyError();
                    } else {
                        callback.identifySucess(answer.getData());
                    }
                }, error -> callback.identifyError());
    }

    /**
     * Recursion flattens nested iterables, each element keeping the field name: a list of two
     * files under "files" gives two parts named "files".
     */
    private static void addPart(List<MultipartBody.Part> parts, String name, Object value) {
        // Null values, and null elements inside lists, give no part.
        if (value == null) {
            return;
        }
        if (value instanceof File) {
            File file = (File) value;
            // The part's file name is the file's own and its type is generic binary; OkHttp reads
            // the file when the request body is written.
            parts.add(MultipartBody.Part.createFormData(name, file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file)));
        } else if (value instanceof Iterable) {
            for (Object item : (Iterable<?>) value) {
                addPart(parts, name, item);
            }
        } else {
            // Any other value goes as text through String.valueOf: 3 becomes "3", true becomes
            // "true".
            parts.add(MultipartBody.Part.createFormData(name, String.valueOf(value)));
        }
    }

    /**
     * Null filters such as isReported are left out by body(); curPage and the two times are
     * primitives, so they are always sent.
     */
    private static Map<String, Object> orderFilter(List<String> businessTypes, int curPage, List<String> flowCodes,
            Boolean isReported, List<String> statuses, long beginTime, long endTime) {
        return body("businessTypes", businessTypes, "curPage", curPage, "flowCodes", flowCodes, "isReported", isReported,
                "statuses", statuses, "beginTime", beginTime, "endTime", endTime);
    }

    /** A JSON body from name, value, name, value, ... (null values are left out). */
    private static Map<String, Object> body(Object... namesAndValues) {
        // LinkedHashMap keeps the argument order in the JSON.
        Map<String, Object> body = new LinkedHashMap<>();
        // Reads two at a time; a trailing name without a value is skipped. body("a", 1, "b", null,
        // "c") gives {a=1}.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            if (namesAndValues[i + 1] != null) {
                // Names must be Strings or the cast throws; a repeated name keeps its first
                // position but takes the last value.
                body.put((String) namesAndValues[i], namesAndValues[i + 1]);
            }
        }
        return body;
    }

    /** After login: the token for every later call, and the driver (number, phone, plate, trace entity). */
    private static void keepLogin(DriverInfoTokenDto driver) {
        // A success answer without data stores nothing.
        if (driver == null) {
            return;
        }
        // A null token leaves the stored token as it was.
        if (driver.getToken() != null) {
            AppPrefs.userToken(driver.getToken());
        }
        AppPrefs.saveDriverInfo(driver);
        if (driver.getEntityName() != null) {
            AppPrefs.setEntityName(driver.getEntityName());
        }
    }

    /** The fetched driver info, and what of it the login record holds, kept up to date. */
    private static void keepDriverInfo(DriveAndCarInfosDTO info) {
        if (info == null) {
            return;
        }
        AppPrefs.driveAndCarInfos(info);
        if (info.getEntityName() != null) {
            AppPrefs.setEntityName(info.getEntityName());
        }
        // A new login record built from the info and saved over the one keepLogin stored; fields
        // not set here start empty in it.
        DriverInfoTokenDto driver = new DriverInfoTokenDto();
        driver.setToken(AppPrefs.userToken(null));
        driver.setDriverNo(info.getDriverNo());
        driver.setPhone(info.getPhone());
        driver.setPlateNo(info.getPlateNo());
        driver.setName(info.getName());
        driver.setCityId(info.getCityId());
        driver.setCityName(info.getCityName());
        driver.setEntityName(info.getEntityName());
        AppPrefs.saveDriverInfo(driver);
    }
}
