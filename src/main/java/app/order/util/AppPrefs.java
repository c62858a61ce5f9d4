/*
 * Persists app and order state in one private SharedPreferences file and keeps static in-memory
 * copies of the most-read values. Most static accessors share one convention: a null argument
 * reads and a non-null argument writes. Complex values go through saveObject, which turns them
 * into Java-serialized, Base64-encoded strings, and come back through readValue. Cached accessors
 * check their static field first and touch storage only when it still holds its "not loaded"
 * sentinel. Every accessor reaches storage through getInstance, which creates the singleton on
 * first use.
 */
package app.order.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.obdator.mylibrary.utils.basebean.AppConfig;
import com.obdator.mylibrary.utils.basebean.DriveAndCarInfosDTO;
import com.obdator.mylibrary.utils.basebean.OrderAssignDTO;
import com.obdator.mylibrary.utils.basebean.QuestionsDTO;
import com.obdator.mylibrary.utils.db.bean.OSStokenBean;
import com.obdator.mylibrary.utils.db.bean.OrderInfo;
import com.obdator.mylibrary.utils.db.bean.WaitFeeDto;
import com.obdator.mylibrary.utils.db.bean.dto.DriverInfoTokenDto;

import app.order.AppLog;
import codec.Base64Codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @description App存储工具类
 */
public class AppPrefs {

    /**
     * Opened once in the constructor; all writes share the single editor below and are committed
     * with apply(), which queues the disk write rather than waiting for it.
     */
    public SharedPreferences prefs = null;
    public SharedPreferences.Editor prefsEditor = null;
    /**
     * Volatile so that the double-checked locking in initInstance publishes a fully built instance
     * to other threads.
     */
    public volatile static AppPrefs instance = null;
    /**
     * Set only by the constructor, so it is still null on the first getInstance call; initInstance
     * then falls back to the global application context.
     */
    public static Context appContext;

    public static String prefsName = "video_hxrh";
    /**
     * 获取androidId
     */
    public static String androidIdKey = "ANDROIDID";
    public static String firstKey = "FRISTKEY";
    public static String firstKeyInit = "FRISTKEYINIT";
    /**
     * 获取用户信息口令
     */
    public static String userTokenCache = "null";
    /**
     * Defaults to true until userNoRegister loads or saves a value.
     */
    public static boolean userNoRegisterCache = true;
    /**
     * Null means not yet loaded; onDutyStatus fills it from storage or defaults it to false.
     */
    public static AtomicBoolean onDutyCache = null;
    /**
     * The text "0" is the "not loaded" sentinel that orderNo tests before going to storage.
     */
    public static String orderNoCache = "0";
    /**
     * 订单是否已经赋值
     */
    public static AtomicBoolean orderPriceCache = null;
    /**
     * 计费规则
     */
    public static OrderAssignDTO.PriceCalRule priceCalRuleCache = null;
    /**
     * 登录状态
     */
    public static AtomicBoolean loginedCache = null;
    /**
     * 代驾费率
     */
    public static double commissionCache = 1.0;
    /**
     * 订单当前状态
     */
    public static String orderStatusCache = null;
    /**
     * 待时计费信息
     */
    public static WaitFeeDto waitFeeCache = null;
    /**
     * 待时开启开关
     */
    public static Boolean waitFeeKeyCache = null;
    /**
     * 等待计时的开始/结束时间
     */
    public static ConcurrentHashMap<String, Long> waitTimeStartCache = null;
    /**
     * Like the start map above, stays null until waitTimeEnd loads or receives a map.
     */
    public static ConcurrentHashMap<String, Long> waitTimeEndCache = null;
    /**
     * 所在城市id
     */
    public static int cityIdCache = -1;
    /**
     * 全局配置信息
     */
    public static AppConfig appConfigCache;
    /**
     * 行程码
     */
    public static ConcurrentHashMap<String, String> flowCodeCache = null;
    //问卷
    public static List<QuestionsDTO> questionsCache;

    /**
     * 初始化
     */
    public AppPrefs(Context context, String appName) {
        // The file is always opened under prefsName, and the editor created here is reused by
        // every later write.
        appContext = context;
        prefs = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    /**
     * Lazily creates the singleton, so callers never need to call initInstance first.
     */
    public static AppPrefs getInstance() {
        if (instance == null)
            initInstance(appContext);
        return instance;

    }

    /**
     * Only the first successful call builds the instance; later calls return it and ignore their
     * context. The second null check inside the lock stops two threads that both saw null from
     * each building one.
     */
    public static AppPrefs initInstance(Context context) {
        if (null == context) {
            //context为空时使用全局Application
            context = Utils.getApp();
        }
        if (instance == null) {
            synchronized (AppPrefs.class) {
                if (instance == null)
                    instance = new AppPrefs(context, prefsName);
            }
        }
        return instance;
    }

    /**
     * Pairs only with saveObject. It returns null when the key is missing or empty, or when Base64
     * decoding or deserialization throws, because the exception is only printed. Callers cast the
     * result, so it must be read as the same type it was saved as. An entry written natively by
     * putValue makes getString throw ClassCastException.
     */
    public synchronized Object readValue(String key) {
        String value = prefs.getString(key, "");
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        Object value2 = null;
        byte[] base64 = Base64Codec.decode(value.getBytes());
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        ObjectInputStream is;
        try {
            is = new ObjectInputStream(bais);
            value2 = is.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value2;
    }

    /**
     * Removing the key makes containsKey false, so readers fall back to their defaults.
     */
    public synchronized void removeValue(String key) {
        prefsEditor.remove(key);
        prefsEditor.apply();
    }

    /**
     * Stores the five primitive wrapper types and String natively. Anything else, null included,
     * throws before apply, so nothing is written. Returns the singleton so that calls can be
     * chained.
     */
    public synchronized AppPrefs putValue(String key, Object object) {
        if (object instanceof String) {
            prefsEditor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            prefsEditor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            prefsEditor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            prefsEditor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            prefsEditor.putLong(key, (Long) object);
        } else {
            throw new RuntimeException("您将要保存的 " + key + " 不是一个通用类型");
        }
        prefsEditor.apply();
        return instance;
    }

    /**
     * The object must be Serializable. If writing it fails, the exception is printed and nothing
     * is stored. A null object is serialized as a null reference, so a later readValue gives null.
     */
    public synchronized AppPrefs saveObject(String key, Object object) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream os = new ObjectOutputStream(baos);
            os.writeObject(object);
            String objectVal = new String(Base64Codec.encode(baos.toByteArray()));
            prefsEditor.putString(key, objectVal);
            prefsEditor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instance;
    }


    /**
     * 存储百度BCE token,存入时返回"0"
     */

    public synchronized static String baiduBceToken(String token) {
        // A null token reads the stored value, or returns "0" when none exists. A non-null token
        // is saved and the call returns "0".
        String BAIDUBCETOKEN = "BAIDUBCETOKEN";
        String baiduBceToken = "0";
        if (token == null) {
            if (getInstance().containsKey(BAIDUBCETOKEN))
                baiduBceToken = (String) getInstance().readValue(BAIDUBCETOKEN);
        } else {
            getInstance().saveObject(BAIDUBCETOKEN, token);
        }
        return baiduBceToken;
    }

    /**
     * Each call deserializes the whole stored driver object to pull out one field; the method
     * returns "" when no driver info has been saved.
     */
    public static String driverNo() {
        if (getInstance().containsKey("USERINFOS")) {
            DriverInfoTokenDto driveMsg = (DriverInfoTokenDto) getInstance().readValue("USERINFOS");
            return driveMsg.getDriverNo();
        } else {
            return "";
        }
    }

    /**
     * Same pattern as driverNo, returning the phone field.
     */
    public static String phone() {
        if (getInstance().containsKey("USERINFOS")) {
            DriverInfoTokenDto driveMsg = (DriverInfoTokenDto) getInstance().readValue("USERINFOS");
            return driveMsg.getPhone();
        } else {
            return "";
        }
    }

    public static String plateNo() {
        if (getInstance().containsKey("USERINFOS")) {
            DriverInfoTokenDto driveMsg = (DriverInfoTokenDto) getInstance().readValue("USERINFOS");
            return driveMsg.getPlateNo();
        } else {
            return "";
        }
    }

    /**
     * Writes the entry that driverNo, phone and plateNo read.
     */
    public static void saveDriverInfo(DriverInfoTokenDto driverInfoTokenDTO) {
        getInstance().saveObject("USERINFOS", driverInfoTokenDTO);
    }

    public static void saveOssToken(OSStokenBean ossTokenBean) {
        getInstance().saveObject("OSSTOKEN", ossTokenBean);
    }

    /**
     * 用户token,初始为"null"
     */

    public synchronized static String userToken(String token) {
        // The cache wins unless it is null or the text "null", the sentinel. A stored token is
        // loaded at most once, after which reads stay in memory; a write updates the cache and
        // storage together.
        String USERTOKEN = "USERTOKEN";
        if (token == null) {
            //有缓存先走缓存,没缓存读存储
            if (userTokenCache == null || userTokenCache.equals("null")) {
                if (getInstance().containsKey(USERTOKEN)) {
                    userTokenCache = (String) getInstance().readValue(USERTOKEN);
                }
            }
        } else {
            userTokenCache = token;
            getInstance().saveObject(USERTOKEN, token);
        }
        return userTokenCache;
    }

    public synchronized static boolean userNoRegister(Boolean status) {
        // There is no "already loaded" check here, so every read goes back to storage when the key
        // exists; the cached field only supplies the default true when it does not.
        String USERNOREGISTER = "USERNOREGISTER";
        if (status == null) {
            if (getInstance().containsKey(USERNOREGISTER)) {
                userNoRegisterCache = (Boolean) getInstance().readValue(USERNOREGISTER);
            }
        } else {
            userNoRegisterCache = status;
            getInstance().saveObject(USERNOREGISTER, status);
        }
        return userNoRegisterCache;
    }

    /**
     * 当前选中的页面
     */
    public static String chooseView() {
        // Returns "" when no view has been saved.
        String chooseView = "";
        if (getInstance().containsKey("CHOOSEVIEW20211018")) {
            chooseView = (String) getInstance().readValue("CHOOSEVIEW20211018");
        }
        return chooseView;
    }

    public static void setChooseView(String chooseView) {
        getInstance().saveObject("CHOOSEVIEW20211018", chooseView);
    }

    /**
     * 存储司机位置(经纬度)
     */
    public synchronized static List<Double> location(double lat, double lng) {
        // Passing (0, 0) means read, so that exact coordinate pair cannot be stored. For example,
        // location(31.2, 121.5) stores and returns [31.2, 121.5]. A read with nothing stored
        // returns an empty list.
        String LOCATION = "LOCATION";
        List<Double> locationList = new ArrayList<>();
        if (lat == 0 && lng == 0) {
            if (getInstance().containsKey(LOCATION))
                locationList = (List<Double>) getInstance().readValue(LOCATION);
        } else {
            locationList.add(lat);
            locationList.add(lng);
            getInstance().saveObject(LOCATION, locationList);
            AppLog.e("经纬度存入成功" + lat + "         " + lng);
        }
        return locationList;
    }


    public synchronized static int cityId(Integer cityId) {
        // -1 marks "not loaded". If 12 was saved earlier, the first read loads 12 and later reads
        // return it without touching storage. With nothing stored, the result stays -1.
        String CITYID = "CITYID";
        if (cityId == null) {
            //先读取缓存
            if (cityIdCache != -1) {
                return cityIdCache;
            } else {
                if (getInstance().containsKey(CITYID))
                    cityIdCache = (Integer) getInstance().readValue(CITYID);
                return cityIdCache;
            }
        } else {
            cityIdCache = cityId;
            getInstance().saveObject(CITYID, cityId);
            return cityIdCache;
        }
    }

    public synchronized static String cityName(String cityName) {
        String CITYNAME = "CITYNAME";
        // A read returns the stored name, or "" when none is stored.
        String name = "";
        if (cityName == null) {
            if (getInstance().containsKey(CITYNAME))
                name = (String) getInstance().readValue(CITYNAME);
        } else {
            getInstance().saveObject(CITYNAME, cityName);
        }
        return name;
    }

    public synchronized static Double commission(Double rate) {
        String commissionStr = "COMMISSION";
        if (null == rate) {
            // 1.0 doubles as the "not loaded" sentinel. If 0.8 is stored, the first read caches
            // 0.8 and later reads skip storage. A stored rate of exactly 1.0 is indistinguishable
            // from the sentinel, so it is re-read on every call.
            if (commissionCache == 1 && getInstance().containsKey(commissionStr)) {
                commissionCache = (Double) getInstance().readValue(commissionStr);
            }
        } else {
            commissionCache = rate;
            getInstance().saveObject(commissionStr, rate);
        }
        return commissionCache;
    }

    public synchronized static DriveAndCarInfosDTO driveAndCarInfos(DriveAndCarInfosDTO driveAndCarInfosDTO) {
        String driveAndCarInfosDTOStr = "DRIVEANDCARINFOSDTO";
        // Reads return the stored object or null; a write returns null.
        DriveAndCarInfosDTO re = null;
        if (null == driveAndCarInfosDTO) {
            if (getInstance().containsKey(driveAndCarInfosDTOStr)) {
                re = (DriveAndCarInfosDTO) getInstance().readValue(driveAndCarInfosDTOStr);
            }
        } else {
            getInstance().saveObject(driveAndCarInfosDTOStr, driveAndCarInfosDTO);
        }
        return re;
    }

    public synchronized static ConcurrentHashMap<String, String> flowCode(ConcurrentHashMap<String, String> flowCodeDto) {
        String FLOWCODE = "FLOWCODE";
        // After the first load from storage, reads return the same cached map instance, so changes
        // a caller makes to it are visible to others but are not persisted until the map is passed
        // back in.
        if (flowCodeDto == null) {
            if (flowCodeCache != null) {
                return flowCodeCache;
            } else {
                if (getInstance().containsKey(FLOWCODE))
                    flowCodeCache = (ConcurrentHashMap) getInstance().readValue(FLOWCODE);
                return flowCodeCache;
            }
        } else {
            flowCodeCache = flowCodeDto;
            getInstance().saveObject(FLOWCODE, flowCodeCache);
            return flowCodeCache;
        }
    }

    public synchronized static boolean loginStatus(Boolean status) {
        String ISLOGINED = "ISLOGINED";
        // Read order is cache, then storage, then false. Whichever is used, the result is cached
        // as an AtomicBoolean, so storage is read at most once per process unless a write replaces
        // the cache.
        if (status == null) {
            if (loginedCache != null) {
                return loginedCache.get();
            }
            if (getInstance().containsKey(ISLOGINED))
                loginedCache = new AtomicBoolean((Boolean) getInstance().readValue(ISLOGINED));
        } else {
            loginedCache = new AtomicBoolean(status);
            getInstance().saveObject(ISLOGINED, status);
        }
        if (null == loginedCache) {
            loginedCache = new AtomicBoolean(false);
        }
        return loginedCache.get();
    }

    /**
     * Follows the same three-step read order and caching as loginStatus.
     */
    public synchronized static boolean onDutyStatus(Boolean status) {
        String ONDUTYSTATUS = "ONDUTYSTATUS";
        if (status == null) {
            if (onDutyCache != null)
                return onDutyCache.get();
            if (getInstance().containsKey(ONDUTYSTATUS))
                onDutyCache = new AtomicBoolean((Boolean) getInstance().readValue(ONDUTYSTATUS));
        } else {
            onDutyCache = new AtomicBoolean(status);
            getInstance().saveObject(ONDUTYSTATUS, status);
        }
        if (null == onDutyCache) {
            onDutyCache = new AtomicBoolean(false);
        }
        return onDutyCache.get();
    }


    public synchronized static OrderInfo orderInfo(OrderInfo orderInfo) {
        //上一单的消息体
        String ORDERINFO = "ORDERINFO";
        // There is no cache: each read deserializes the stored order, and a write returns null.
        OrderInfo orderInfo1 = null;
        if (null == orderInfo) {
            if (getInstance().containsKey(ORDERINFO)) {
                orderInfo1 = (OrderInfo) getInstance().readValue(ORDERINFO);
            }
        } else {
            getInstance().saveObject(ORDERINFO, orderInfo);
        }
        return orderInfo1;
    }

    /**
     * 当前订单的状态
     */
    public synchronized static String orderStatus(String orderStatus) {
        // The cached value is served first, so clearOrderStatus must reset the field as well as
        // the stored key for a read to see null again.
        String ORDERSTATUS = "ORDERSTATUS";
        if (orderStatus == null) {
            if (orderStatusCache != null) {
                return orderStatusCache;
            }
            if (getInstance().containsKey(ORDERSTATUS))
                orderStatusCache = (String) getInstance().readValue(ORDERSTATUS);
            return orderStatusCache;
        } else {
            orderStatusCache = orderStatus;
            getInstance().saveObject(ORDERSTATUS, orderStatusCache);
            return orderStatusCache;
        }
    }

    /**
     * 清除当前订单状态
     */
    public static void clearOrderStatus() {
        // Resets both layers; clearing only storage would leave the cached status being returned.
        orderStatusCache = null;
        getInstance().removeValue("ORDERSTATUS");
    }

    public synchronized static String orderNo(String orderNo) {
        String ORDERNO = "ORDERNO";
        if (orderNo == null) {
            // The short-circuit only applies once the cache differs from the "0" sentinel; with
            // nothing stored, the sentinel "0" itself is returned.
            if (!orderNoCache.equals("0")) return orderNoCache;
            if (getInstance().containsKey(ORDERNO)) {
                orderNoCache = (String) getInstance().readValue(ORDERNO);
            }
        } else {
            orderNoCache = orderNo;
            getInstance().saveObject(ORDERNO, orderNoCache);
        }
        return orderNoCache;
    }


    public synchronized static OrderAssignDTO orderAssign(OrderAssignDTO orderAssignDTO) {
        String OrderAssignDTOStr = "OrderAssignDTO";
        // Reads return the stored assignment or null; a write returns null.
        OrderAssignDTO re = null;
        if (null == orderAssignDTO) {
            if (getInstance().containsKey(OrderAssignDTOStr)) {
                re = (OrderAssignDTO) getInstance().readValue(OrderAssignDTOStr);
            }
        } else {
            getInstance().saveObject(OrderAssignDTOStr, orderAssignDTO);
        }
        return re;
    }

    //订单开始时间
    public synchronized static Long orderStart(Long orderStart) {
        String ORDERSTART = "ORDERSTART";
        // Returns the stored start time on a read; both a write and a missing key yield 0.
        long re = 0L;
        if (null == orderStart) {
            if (getInstance().containsKey(ORDERSTART))
                re = (Long) getInstance().readValue(ORDERSTART);
        } else {
            getInstance().saveObject(ORDERSTART, orderStart);
        }
        return re;
    }

    public synchronized static Long orderEnd(Long orderEnd) {
        String ORDEREND = "ORDEREND";
        // Mirrors orderStart: 0 after a write or when nothing is stored.
        long re = 0L;
        if (null == orderEnd) {
            if (getInstance().containsKey(ORDEREND)) {
                re = (Long) getInstance().readValue(ORDEREND);
            }
        } else {
            getInstance().saveObject(ORDEREND, orderEnd);
        }
        return re;
    }

    public synchronized static OrderAssignDTO.PriceCalRule priceCalRule(OrderAssignDTO.PriceCalRule priceCalRule, boolean isSave) {
        String PRICECALRULE = "PRICECALRULE";
        // The separate flag lets a null rule be saved. Saving null stores a serialized null and
        // empties the cache, so the next read goes to storage and gets null back.
        if (isSave) {
            priceCalRuleCache = priceCalRule;
            getInstance().saveObject(PRICECALRULE, priceCalRuleCache);
            return priceCalRuleCache;
        } else {
            if (priceCalRuleCache != null) {
                return priceCalRuleCache;
            }
            if (getInstance().containsKey(PRICECALRULE))
                priceCalRuleCache = (OrderAssignDTO.PriceCalRule) getInstance().readValue(PRICECALRULE);
            return priceCalRuleCache;
        }
    }

    //订单价格标记是否已设置
    public synchronized static boolean orderPrice() {
        String ORDERPRICE = "ORDERPRICE";
        // When the flag has not been loaded, the stored value is returned without filling the
        // cache, so every such call reads storage.
        if (orderPriceCache != null) {
            return orderPriceCache.get();
        } else {
            if (getInstance().containsKey(ORDERPRICE)) {
                return (boolean) getInstance().readValue(ORDERPRICE);
            } else {
                return false;
            }
        }
    }

    public synchronized static void enableOrderPrice() {
        // Sets the cache and storage together, so later orderPrice calls return true from memory.
        orderPriceCache = new AtomicBoolean(true);
        getInstance().saveObject("ORDERPRICE", true);
    }

    public synchronized static void clearOrderPrice() {
        // The cache is set to false rather than null, so later reads answer false from memory.
        // When it was never loaded, only the stored key is removed.
        if (orderPriceCache != null) {
            orderPriceCache.set(false);
        }
        getInstance().removeValue("ORDERPRICE");
    }

    public static String entityName() {
        if (getInstance().containsKey("ENTITYNAME")) {
            String entityName = (String) getInstance().readValue("ENTITYNAME");
            AppLog.e("百度鹰眼ENTITYNAME" + entityName);
            return entityName;
        } else {
            // "0" is returned when no entity name has been saved.
            return "0";
        }
    }

    public static void setEntityName(String entityName) {
        getInstance().saveObject("ENTITYNAME", entityName);
    }

    /**
     * 是否去至代驾导航
     */
    public synchronized static boolean toDriveNav(Boolean toDriveNav) {
        String TODRIVENAV = "TODRIVENAV";
        // A read defaults to true when nothing is stored.
        if (toDriveNav == null) {
            if (getInstance().containsKey(TODRIVENAV))
                return (Boolean) getInstance().readValue(TODRIVENAV);
            else
                return true;
        } else {
            getInstance().saveObject(TODRIVENAV, toDriveNav);
        }
        return true;
    }

    /**
     * 轨迹采集状态
     */
    public synchronized static boolean traceGather(Boolean traceGather) {
        String TraceGather = "TraceGather";
        if (traceGather == null) {
            // A read returns the stored flag, or false when none is stored.
            if (getInstance().containsKey(TraceGather))
                return (Boolean) getInstance().readValue(TraceGather);
        } else {
            getInstance().saveObject(TraceGather, traceGather);
        }
        return false;
    }

    /**
     * 是否开启了轨迹服务
     */
    public synchronized static boolean traceService(Boolean traceService) {
        String TraceService = "TraceService";
        if (traceService == null) {
            // A read returns the stored flag, or false when none is stored.
            if (getInstance().containsKey(TraceService))
                return (Boolean) getInstance().readValue(TraceService);
        } else {
            getInstance().saveObject(TraceService, traceService);
        }
        return false;
    }

    /**
     * 待时计费费用
     */
    public synchronized static WaitFeeDto waitFee(WaitFeeDto waitFeeDto) {
        String WAITEFEE = "WAITEFEE";
        WaitFeeDto re = null;
        if (null == waitFeeDto) {
            // Storage is consulted only while the cache is empty. Either way the result is the
            // cache, so it is null when nothing was ever saved. A write returns the same object it
            // received.
            if (waitFeeCache == null && getInstance().containsKey(WAITEFEE)) {
                re = (WaitFeeDto) getInstance().readValue(WAITEFEE);
                waitFeeCache = re;
            }
            re = waitFeeCache;
        } else {
            re = waitFeeDto;
            waitFeeCache = waitFeeDto;
            getInstance().saveObject(WAITEFEE, waitFeeDto);
        }
        return re;
    }

    public synchronized static boolean waitFeeKey(Boolean status) {
        String WAITEFEEKEY = "WAITEFEEKEY";
        if (null == status) {
            // Without a stored value, false is cached and returned, so storage is not checked
            // again until a write.
            if (waitFeeKeyCache != null) {
                return waitFeeKeyCache;
            }
            if (getInstance().containsKey(WAITEFEEKEY)) {
                waitFeeKeyCache = (boolean) getInstance().readValue(WAITEFEEKEY);
                return waitFeeKeyCache;
            } else
                return waitFeeKeyCache = false;
        } else {
            waitFeeKeyCache = status;
            getInstance().saveObject(WAITEFEEKEY, status);
            return waitFeeKeyCache;
        }
    }

    public synchronized static ConcurrentHashMap<String, Long> waitTimeStart(ConcurrentHashMap<String, Long> waitTimeStart) {
        String WAITTIMESTART = "WAITTIMESTART";
        // Returns null when neither the cache nor storage has a map. Like flowCode, it hands out
        // the cached map itself.
        if (null == waitTimeStart) {
            if (waitTimeStartCache != null) {
                return waitTimeStartCache;
            }
            if (getInstance().containsKey(WAITTIMESTART)) {
                waitTimeStartCache = (ConcurrentHashMap) getInstance().readValue(WAITTIMESTART);
                return waitTimeStartCache;
            }
        } else {
            waitTimeStartCache = waitTimeStart;
            getInstance().saveObject(WAITTIMESTART, waitTimeStart);
        }
        return waitTimeStartCache;
    }

    public synchronized static ConcurrentHashMap<String, Long> waitTimeEnd(ConcurrentHashMap<String, Long> waitTimeEnd) {
        String WAITTIMEEND = "WAITTIMEEND";
        // Returns null when neither the cache nor storage has a map.
        if (null == waitTimeEnd) {
            if (waitTimeEndCache != null) {
                return waitTimeEndCache;
            }
            if (getInstance().containsKey(WAITTIMEEND)) {
                waitTimeEndCache = (ConcurrentHashMap) getInstance().readValue(WAITTIMEEND);
                return waitTimeEndCache;
            }
        } else {
            waitTimeEndCache = waitTimeEnd;
            getInstance().saveObject(WAITTIMEEND, waitTimeEnd);
        }
        return waitTimeEndCache;
    }

    /**
     * Only checks whether the key exists, not its type. Readers use it so that an absent key keeps
     * their default instead of going through readValue.
     */
    public boolean containsKey(String key) {
        return prefs.contains(key);
    }

    public static synchronized List<QuestionsDTO> questions(List<QuestionsDTO> questionsDTO) {
        String QUESTIONS = "QUESTIONS";
        // Loads the stored list into the cache on first read; a missing key leaves it null.
        if (questionsDTO == null) {
            if (questionsCache != null) {
                return questionsCache;
            } else {
                if (getInstance().containsKey(QUESTIONS))
                    questionsCache = (List<QuestionsDTO>) getInstance().readValue(QUESTIONS);
                return questionsCache;
            }
        } else {
            questionsCache = questionsDTO;
            getInstance().saveObject(QUESTIONS, questionsCache);
            return questionsCache;
        }
    }

    public synchronized static int homeViewType(Integer viewType) {
        String HOMEVIEWTYPE = "HOMEVIEWTYPE";
        // Returns the stored type on a read, and 0 after a write or when nothing is stored.
        int devViewType = 0;
        if (viewType == null) {
            if (getInstance().containsKey(HOMEVIEWTYPE))
                devViewType = (int) getInstance().readValue(HOMEVIEWTYPE);
        } else {
            getInstance().saveObject(HOMEVIEWTYPE, viewType);
        }
        return devViewType;
    }

    public synchronized static AppConfig appConfig(AppConfig appConfig) {
        // The cache is filled from storage on first read and then returned; it stays null if
        // nothing was saved.
        if (appConfig == null) {
            if (appConfigCache != null) {
                return appConfigCache;
            } else {
                if (getInstance().containsKey("APPCONFIG"))
                    appConfigCache = (AppConfig) getInstance().readValue("APPCONFIG");
                return appConfigCache;
            }
        } else {
            appConfigCache = appConfig;
            getInstance().saveObject("APPCONFIG", appConfig);
            return appConfigCache;
        }
    }

}
