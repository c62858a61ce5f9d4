/*
 * Static helpers for a driver app's order screens: fare estimation, GPS distance accumulation,
 * code-to-label mapping, display formatting and a few system intents. The fare path is calcPrice,
 * which clears the shared static fee fields, reads wait data for the current order from AppPrefs,
 * fills the breakdown for the rule's START_FEE or BASE_FEE mode, then calls refreshShownFees to
 * derive commission-scaled display copies. calcIncrementalDistance keeps the previous fix in
 * static fields across calls, so callers must feed fixes in time order and add up the returned
 * metres. All this state is process-wide; the synchronized methods lock on the class.
 */
package app.order.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.obdator.mylibrary.utils.basebean.OrderAssignDTO;

import app.order.AppLog;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 计价相关工具：计算两点距离、按价格规则实时试算费用，以及各种展示格式化方法。
 */
public class OrderPriceUtil {
    /**
     * Previous accepted fix for calcIncrementalDistance; a zero in any of the three means there is
     * no fix yet.
     */
    public static double lastLat = 0.0d;
    public static double lastLng = 0.0d;
    public static long lastTime = 0;
    /**
     * Fee breakdown written by calcPrice and read by refreshShownFees; calcPrice zeroes all of
     * these on every call before filling them.
     */
    public static double startFee = 0.0d;
    public static double farFee = 0.0d;
    public static double distanceFee = 0.0d;
    public static double limitFee = 0.0d;
    public static double timeFee = 0.0d;
    public static double supplementFee = 0.0d;
    public static double waitFee = 0.0d;
    /**
     * Wait duration and the part of it beyond the free allowance, both compared in calcPrice with
     * freeWaitTime × 60.
     */
    public static long waitMillis = 0;
    public static long waitOverSeconds = 0;
    public static double totalFee = 0.0;
    /**
     * Metres driven beyond the start of the first far-distance tier; zero when not reached or when
     * there are no tiers.
     */
    public static long farDistance = 0;

    /**
     * Seconds beyond the package time and metres beyond the package distance; zero while within
     * the package.
     */
    public static int overTimeSeconds = 0;
    public static long overDistance = 0;
    //抽佣后的界面展示费用
    public static double shownStartFee = 0.0d;
    public static double shownTimeFee = 0.0d;
    public static double shownDistanceFee = 0.0d;
    public static double shownWaitFee = 0.0d;
    public static double shownFarFee = 0.0d;
    public static double shownSupplementFee = 0.0d;
    /**
     * Only set in BASE_FEE mode, so it stays zero after a START_FEE refresh.
     */
    public static double shownBaseFee = 0.0d;
    public static double shownTotal = 0.0d;

    /** 拨打客服热线（ACTION_DIAL，不会直接呼出） */
    public static void callHotline(Context ctx) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in; any exception, such as
            // no activity to handle the intent, is swallowed and nothing happens.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppPrefs.appConfig(null).getHotlineService()));
            ctx.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /** 拨打安全热线（ACTION_DIAL） */
    public static void callSafeHotline(Context ctx) {
        try {
            // Same dial behaviour as callHotline, with the safety number from the app config.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppPrefs.appConfig(null).getHotlineSafe()));
            ctx.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * text must be non-null, because equals is called on it: the picker's labels, or the fuel type a
     * recognised vehicle licence prints (汽油, 柴油, 电, ...混合动力). Unknown labels map to "".
     */
    public static String carTypeToCode(String text) {
        if (text.equals("汽油车") || text.equals("汽油"))
            return "OIL";
        else if (text.equals("新能源") || text.equals("电"))
            return "ELECTRIC";
        else if (text.equals("混动") || text.contains("混合动力"))
            return "MIX";
        else if (text.equals("柴油车") || text.equals("柴油"))
            return "DIESEL_OIL";
        else
            return "";
    }

    /**
     * Inverse of carTypeToCode, returning the picker labels; code must be non-null and unknown
     * codes give "".
     */
    public static String codeToCarType(String code) {
        if (code.equals("OIL"))
            return "汽油车";
        else if (code.equals("ELECTRIC"))
            return "新能源";
        else if(code.equals("MIX"))
            return "混动";
        else if (code.equals("DIESEL_OIL"))
            return "柴油车";
        else
            return "";
    }

    public static String genderToCode(String text) {
        // Null is treated as empty so the result is "" rather than an exception.
        if(text == null) {
            text = "";
        }

        if(text.equals("男")) {
            return "MALE";
        } else if(text.equals("女")) {
            return "FEMALE";
        }

        return "";
    }

    public static String codeToGender(String code) {
        if(code == null) {
            code = "";
        }

        if(code.equals("MALE")) {
            return "男";
        } else if(code.equals("FEMALE")) {
            return "女";
        }

        return "";
    }

    /** 订单状态码 -> 中文（FINISHED/CANCELED/NO_START/WAITING_PAYMENT）。 */
    public static String orderStatusToText(String text) {
        // text must be non-null; any unlisted code gives "".
        if (text.equals("FINISHED"))
            return "已完成";
        else if (text.equals("CANCELED"))
            return "已取消";
        else if (text.equals("NO_START"))
            return "未开始";
        else if (text.equals("WAITING_PAYMENT"))
            return "待支付";
        else
            return "";
    }

    /** 订单状态码（不含 NO_START）-> 中文。 */
    public static String paidOrCanceledStatusText(String text) {
        if (text.equals("FINISHED"))
            return "已完成";
        else if (text.equals("CANCELED"))
            return "已取消";
        else if (text.equals("WAITING_PAYMENT"))
            return "待支付";
        else
            return "";
    }

    /** 服务类型码 -> 中文（REAL_TIME/APPOINTMENT/LEAVE_AIRPORT/GOTO_AIRPORT）。 */
    public static String serviceTypeToText(String text) {
        // text must be non-null; any unlisted code gives "".
        if (text.equals("REAL_TIME"))
            return "实时单";
        else if (text.equals("APPOINTMENT"))
            return "预约单";
        else if (text.equals("LEAVE_AIRPORT"))
            return "接机单";
        else if (text.equals("GOTO_AIRPORT"))
            return "送机单";
        else
            return "";
    }

    public static String carLevelToText(String carLevel) {
        // Null is treated as empty so an unset level yields "".
        if(carLevel == null) {
            carLevel = "";
        }

        if (carLevel.equals("ECO"))
            return "经济型";
        else if (carLevel.equals("COMFORT"))
            return "舒适型";
        else if (carLevel.equals("LUXURY"))
            return "豪华型";
        else if (carLevel.equals("BUSINESS"))
            return "商务型";
        else
            return "";
    }

    /**
     * 计算当前点与上一个记录点之间的距离（米，四舍五入取整），并更新保存的上一个点。
     *
     * <p>没有上一个点时只记录当前点并返回 0。距离大于 600 米且时间差不超过 3 秒时视为漂移，
     * 返回 0（坐标仍会更新，时间不更新）。参数为当前纬度、经度与当前时间（毫秒）。
     */
    public synchronized static double calcIncrementalDistance(double lat, double lng, long time) {
        // Any zero among the stored values counts as no previous fix: the current point is stored
        // and contributes nothing.
        if (lastLat == 0 || lastLng == 0 || lastTime == 0) {
            lastLat = lat;
            lastLng = lng;
            lastTime = time;

            return 0;
        }

        double radLat1 = lastLat * Math.PI / 180.0d;
        double radLng1 = lastLng * Math.PI / 180.0d;
        double radLat2 = lat * Math.PI / 180.0d;
        double radLng2 = lng * Math.PI / 180.0d;
        double a = radLat1 - radLat2;
        double b = radLng1 - radLng2;
        // Haversine central angle: 2·asin(sqrt(sin²(Δlat/2) + cos lat1·cos lat2·sin²(Δlng/2))).
        double c = 2.0d * Math.asin(Math.sqrt(Math.pow(Math.sin(a * 0.5d), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b * 0.5d), 2)));
        // Scales by an Earth radius of 6371.393 km into metres; a 0.001° latitude step gives about
        // 1.745e-5 rad, i.e. about 111 m.
        c = c * 6371.393d * 1000;
        // Both times are truncated to whole seconds before subtracting, so 5999 ms and 3001 ms
        // give 5 - 3 = 2.
        final int time_diff = (int) (time / 1000 - lastTime / 1000);
        //保存上次的坐标
        lastLng = lng;
        lastLat = lat;
        // A jump over 600 m within 3 s is discarded as drift; the coordinates still move to the
        // new point but lastTime is kept, so the next time_diff is measured from the last accepted
        // fix.
        if (c > 600.0d && time_diff <= 3) {
            return 0;
        } else {
            lastTime = time;
        }

        AppLog.e("计算的距离" + c);
        // new BigDecimal takes the exact binary value and rounds half-up to whole metres, so 111.5
        // becomes 112.
        c = new BigDecimal(c).setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();

        return c;
    }

    /**
     * 两点距离计算（米，四舍五入取整），不修改 lastLat/lastLng/lastTime。
     */
    public synchronized static double calcDistance(double lat1, double lng1, double lat2, double lng2) {
        // Same haversine computation and radius as calcIncrementalDistance.
        double radLat1 = lat1 * Math.PI / 180.0d;
        double radLng1 = lng1 * Math.PI / 180.0d;
        double radLat2 = lat2 * Math.PI / 180.0d;
        double radLng2 = lng2 * Math.PI / 180.0d;
        double a = radLat1 - radLat2;
        double b = radLng1 - radLng2;
        double c = 2.0d * Math.asin(Math.sqrt(Math.pow(Math.sin(a * 0.5d), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b * 0.5d), 2)));
        c = c * 6371.393d * 1000;

        return new BigDecimal(c).setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public synchronized static int bytesToKilobytes(long byteCount) {
        long a;
        // A positive count under 1024 reports 1 so a small non-empty size never shows as 0;
        // otherwise integer division floors, e.g. 2047 gives 1 and 0 gives 0.
        if (byteCount < 1024 && byteCount > 0)
            a = 1;
        else {
            a = byteCount / 1024;
        }
        return (int) a;
    }

    /** 四舍五入保留两位小数。 */
    public synchronized static double round2(double v) {
        return roundToScale(v, 2);
    }

    /** 四舍五入到指定精度（例如分钟取整传 0）。 */
    public synchronized static double roundToScale(double v, int scale) {
        // BigDecimal.valueOf works from the double's shortest decimal text, so 2.675 rounds to
        // 2.68.
        return BigDecimal.valueOf(v).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public synchronized static BigDecimal toScaledDecimal(double value) {
        // Unlike roundToScale, this uses the exact binary value of the double, so 2.675 becomes
        // 2.67 here.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /** 多点中心算法：根据 "lng,lat;lng,lat" 字符串计算几何中心，返回 {"lng":x,"lat":y}。 */
    public static Map<String,Double> averageLocation(String locationString) {
        String separator = ";";
        // Each entry is "lng,lat" with longitude first; an empty string still yields one empty
        // entry, which makes parseDouble throw NumberFormatException.
        String[] locations = locationString.split(separator);
        int totalNum = locations.length;
        double X = 0, Y = 0, Z = 0;
        for (int i = 0; i < locations.length; i++) {
            double lng, lat, x, y, z;
            lng = Double.parseDouble(locations[i].split(",")[0]) * Math.PI / 180.0;
            lat = Double.parseDouble(locations[i].split(",")[1]) * Math.PI / 180.0;
            // Each point becomes a unit vector on the sphere; averaging vectors avoids the ±180°
            // wrap, so points at 179 and -179 longitude average to 180, not 0.
            x = Math.cos(lat) * Math.cos(lng);
            y = Math.cos(lat) * Math.sin(lng);
            z = Math.sin(lat);
            X = X + x;
            Y = Y + y;
            Z = Z + z;
        }
        X = X / totalNum;
        Y = Y / totalNum;
        Z = Z / totalNum;
        double Lng = Math.atan2(Y, X);
        // Latitude comes from atan2 of Z against the horizontal length, so the averaged vector
        // need not have unit length.
        double Hyp = Math.sqrt(X * X + Y * Y);
        double Lat = Math.atan2(Z, Hyp);
        Map<String, Double> map = new HashMap<String, Double>();
        map.put("lng", Lng * 180 / Math.PI);
        map.put("lat", Lat * 180 / Math.PI);
        return map;
    }

    /** 米 -> 格式化距离文本（"1.23km" / "530m"），四舍五入到两位小数。 */
    public static String formatDistance(long distance) {
        // Exactly 1000 stays "1000m"; 1234 gives "1.23km" and 1500 gives "1.5km", because the
        // double's text drops trailing zeros.
        if (distance > 1000) {
            return round2(distance / 1000.0) + "km";
        } else {
            return distance + "m";
        }
    }

    /** 秒 -> 格式化时长文本（"15分钟" / "45秒"），保留整分钟精度。 */
    public static String formatDuration(long durationSeconds) {
        if (durationSeconds > 60) {
            // Exactly 60 stays "60秒"; 90 s is 1.5 minutes, which rounds half-up to "2分钟", and "#0"
            // drops the ".0".
            return new DecimalFormat("#0").format(roundToScale(durationSeconds / 60.0, 0)) + "分钟";
        } else {
            return durationSeconds + "秒";
        }
    }

    /** 跳转系统定位设置页。 */
    public static void openLocationSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The calling activity gets request code 40 in onActivityResult when the user returns.
        activity.startActivityForResult(intent, 40);
    }

    /** 判断系统定位开关是否开启。 */
    public static boolean isLocationEnabled(Context ctx) {
        int locationMode = 0;
        String locationProviders;
        // API 19 and above read LOCATION_MODE and treat a missing setting as disabled; older
        // versions count location as enabled when the allowed-providers list is non-empty.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                locationMode = Settings.Secure.getInt(ctx.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return (locationMode != Settings.Secure.LOCATION_MODE_OFF);
        } else {
            locationProviders = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /** 秒数向上取整为分钟数。 */
    public static int minutesCeil(int totalSeconds) {
        // 121 s gives 3, 120 s gives 2, and 0 gives 0.
        return totalSeconds % 60 == 0 ? totalSeconds / 60 : totalSeconds / 60 + 1;
    }

    /** 按抽成比例计算界面展示的各项费用（四舍五入保留两位小数）。 */
    public static void refreshShownFees(String priceType) {
        // 初始化展示费用
        shownStartFee = 0.0d;
        shownTimeFee = 0.0d;
        shownDistanceFee = 0.0d;
        shownFarFee = 0.0d;
        shownTotal = 0.0d;
        shownSupplementFee = 0;
        shownWaitFee = 0.0d;
        shownBaseFee = 0.0d;

        // Each raw fee is multiplied by this factor, so with 0.8 a raw 10.00 becomes 8.00.
        double commission = AppPrefs.commission(null);
        AppLog.e("抽成比例" + commission);

        shownStartFee = round2(startFee * commission);  // 展示起步价
        shownTimeFee = round2(timeFee * commission);
        shownDistanceFee = round2(distanceFee * commission);
        shownFarFee = round2(farFee * commission);
        shownWaitFee = round2(waitFee * commission);
        // A null priceType throws; any other mode leaves shownTotal and shownBaseFee at zero.
        switch (priceType) {
            case "BASE_FEE":
                shownBaseFee = round2(limitFee * commission);
                shownSupplementFee = round2(supplementFee * commission);
                // The BASE_FEE total leaves out the start and supplement fees and is floored at
                // the scaled base fee, so parts adding to 8.00 against a base of 15.00 give 15.00.
                shownTotal = round2(shownTimeFee + shownDistanceFee + shownFarFee + shownWaitFee);

                if (shownTotal < shownBaseFee) {
                    shownTotal = shownBaseFee;
                }
                AppLog.e("司机展示基础费" + limitFee + "等待费" + shownWaitFee + "计价里程费" + shownDistanceFee
                        + "计价时长费" + shownTimeFee + "远途阶梯费" + shownFarFee);
                break;
            case "START_FEE":
                // Summed from parts that are already rounded, so it can differ by a cent from
                // rounding the scaled totalFee directly.
                shownTotal = round2(shownStartFee + shownTimeFee + shownDistanceFee + shownFarFee + shownWaitFee);
                AppLog.e("司机展示起步价" + shownStartFee + "等待费" + shownWaitFee
                        + "计价里程费" + shownDistanceFee
                        + "计价时长费" + shownTimeFee + "远途阶梯费" + shownFarFee);
                break;
        }
    }

    /**
     * 根据模式（基础费 BASE_FEE / 起步价 START_FEE）更新费用，返回保留两位小数的总费用
     */
    public synchronized static double calcPrice(long time, long distance, OrderAssignDTO.PriceCalRule priceCalRule) {
        double roundedTotal = 0.0;
        // 更新时重置状态
        startFee = 0.0;
        timeFee = 0.0;
        distanceFee = 0.0;
        farFee = 0.0;
        limitFee = 0.0;
        totalFee = 0.0;
        supplementFee = 0.0;
        farDistance = 0L;
        waitFee = 0.0;
        waitMillis = 0L;
        waitOverSeconds = 0L;
        overTimeSeconds = 0;
        overDistance = 0L;
        // Any exception while reading wait data is swallowed, so pricing goes on with whatever
        // wait values were set by then, possibly zero.
        try {
            String orderId = AppPrefs.orderNo(null);
            ConcurrentHashMap<String, Long> waitTimeStartMap = AppPrefs.waitTimeStart(null);
            ConcurrentHashMap<String, Long> waitTimeEndMap = AppPrefs.waitTimeEnd(null);
            AppLog.e("订单号当前" + orderId);

            long waitTimeStart = 0;
            long waitTimeEnd = 0;
            // A null order number or "0" means there is no current order, and both wait times stay
            // 0.
            if (waitTimeStartMap != null && orderId != null && !orderId.equals("0")) {
                if (waitTimeStartMap.get(orderId) != null) {
                    waitTimeStart = waitTimeStartMap.get(orderId);
                }
            }

            if (waitTimeEndMap != null && orderId != null && !orderId.equals("0")) {
                if (waitTimeEndMap.get(orderId) != null) {
                    waitTimeEnd = waitTimeEndMap.get(orderId);
                }
            }
            // The wait fee is computed here only when the rule has a non-zero wait price and free
            // time and both timestamps are recorded for this order.
            if (priceCalRule.getWaitPrice() != 0 && priceCalRule.getFreeWaitTime() != 0 && waitTimeStart != 0 && waitTimeEnd != 0) {
                //  计算等待费用
                waitMillis = waitTimeEnd - waitTimeStart;
                if (waitMillis > priceCalRule.getFreeWaitTime() * 60) {
                    double waitOver = waitMillis - priceCalRule.getFreeWaitTime() * 60;
                    waitOverSeconds = (long) waitOver;
                    // 超出免费等待的时长按分钟向上取整计费
                    waitFee = (int) (waitOver % 60 == 0 ? waitOver / 60 : waitOver / 60 + 1) * priceCalRule.getWaitPrice();
                    // A stored wait fee for the same order replaces the computed amount.
                    if (AppPrefs.orderNo(null).equals(AppPrefs.waitFee(null).getOrderId())) {
                        waitFee = AppPrefs.waitFee(null).getWaitPrice();
                        AppLog.f("实时计价", "待计价等待费" + waitFee);
                    }
                }
            } else {
                if (AppPrefs.orderNo(null).equals(AppPrefs.waitFee(null).getOrderId())) {
                    waitFee = AppPrefs.waitFee(null).getWaitPrice();
                    waitMillis = AppPrefs.waitFee(null).getWaitTime();
                    // waitOverSeconds is clamped at 0 when the stored wait is within the free
                    // allowance.
                    waitOverSeconds = waitMillis > priceCalRule.getFreeWaitTime() * 60 ? (long) (waitMillis - priceCalRule.getFreeWaitTime() * 60) : 0;
                    AppLog.f("实时计价", "实时等待费" + waitFee);
                }
            }
        } catch (Exception e) {

        }
        // A mode other than the two below leaves every fee but the wait values at zero and returns
        // 0.
        switch (priceCalRule.getMode()) {
            case "START_FEE":
                AppLog.e("起步价模式");
                startFee = priceCalRule.getStartFee();
                timeFee = 0;
                // Only time beyond the package is billed, pro rata per minute: a 10-minute
                // package, 900 s and 0.5 per minute give (900 - 600) / 60 × 0.5 = 2.5.
                if (time > priceCalRule.getStartPackageTime() * 60) {
                    timeFee = (time - priceCalRule.getStartPackageTime() * 60)
                            / 60.0 * priceCalRule.getTimeFeeUp();
                }

                distanceFee = 0;
                // Only distance beyond the package is billed per km: a 3 km package, 5500 m and 2
                // per km give 2.5 × 2 = 5.0.
                if (distance > priceCalRule.getStartPackageDistance() * 1000) {
                    distanceFee = (distance - priceCalRule.getStartPackageDistance() * 1000)
                            / 1000.0 * priceCalRule.getNormalFeeUp();
                }
                farFee = 0;
                // Tier bounds are in km and converted to metres; a passed tier counts in full and
                // the current one in part, so tiers 10–20 km at 1.0 and 20–30 km at 1.5 give 10 +
                // 7.5 = 17.5 at 25000 m.
                for (int i = 0; i < priceCalRule.getEmptyPriceRule().size(); i++) {
                    int start = priceCalRule.getEmptyPriceRule().get(i).getStartMetre() * 1000;
                    int end = priceCalRule.getEmptyPriceRule().get(i).getEndMetre() * 1000;
                    double price = priceCalRule.getEmptyPriceRule().get(i).getUnitPrice();
                    if (distance >= start && distance < end) {
                        farFee += ((distance - start) / 1000.0) * price;
                    } else if (distance >= end) {
                        farFee += ((end - start) / 1000.0) * price;
                    }
                }
                if (farFee < 0) {
                    farFee = 0;
                }
                // The START_FEE total includes the start and wait fees and has no floor.
                totalFee = startFee + timeFee + distanceFee + farFee + waitFee;
                roundedTotal = round2(totalFee);

                // 远途距离
                if (priceCalRule.getEmptyPriceRule().size() != 0) {
                    // Measured from the first tier's start only: a first tier from 10 km and 25000
                    // m driven give 15000.
                    if (distance > priceCalRule.getEmptyPriceRule().get(0).getStartMetre() * 1000) {
                        // 和大于首里程段比较，相减的差值所得即是远途里程对应的里程
                        farDistance = distance - priceCalRule.getEmptyPriceRule().get(0).getStartMetre() * 1000;
                    }
                }

                //求超时时间 和 超出的里程
                if (time > priceCalRule.getStartPackageTime() * 60) {  // 是否会超时
                    // The long difference is turned into an int via its text, which throws
                    // NumberFormatException beyond the int range.
                    overTimeSeconds = Integer.parseInt(String.valueOf(time - priceCalRule.getStartPackageTime() * 60));
                }

                if (distance > priceCalRule.getStartPackageDistance() * 1000) {
                    overDistance = distance - (int) (priceCalRule.getStartPackageDistance() * 1000);
                }
                AppLog.f("实时计价", "计价时长费" + timeFee);
                AppLog.f("实时计价", "计价里程费" + distanceFee);
                AppLog.f("实时计价", "远途阶梯费" + farFee);
                AppLog.f("实时计价", totalFee + "当前为起步价模式 总费用为" + roundedTotal + "元   " + "行驶距离" + formatDistance(distance) + "  行驶时间" + formatDuration(time));
                break;
            case "BASE_FEE":
                AppLog.e("基础费模式");
                limitFee = priceCalRule.getLimitFee();
                // BASE_FEE bills all time and distance from zero with no package deduction: 1200 s
                // at 0.5 per minute gives 10.0, and 8000 m at 2 per km gives 16.0.
                timeFee = (time / 60.0) * priceCalRule.getTimeFeeUp();
                distanceFee = distance / 1000.0 * priceCalRule.getNormalFeeUp();
                farFee = 0.0;

                AppLog.e("getEmptyPriceRule" + priceCalRule.getEmptyPriceRule().size());
                for (int i = 0; i < priceCalRule.getEmptyPriceRule().size(); i++) {
                    int start = priceCalRule.getEmptyPriceRule().get(i).getStartMetre() * 1000;
                    int end = priceCalRule.getEmptyPriceRule().get(i).getEndMetre() * 1000;
                    double price = priceCalRule.getEmptyPriceRule().get(i).getUnitPrice();
                    if (distance >= start && distance < end) {
                        farFee += ((distance - start) / 1000.0) * price;
                    } else if (distance >= end) {
                        farFee += ((end - start) / 1000.0) * price;
                    }
                }
                if (farFee < 0) {
                    farFee = 0.0;
                }
                AppLog.e("远途费" + farFee);
                // Shortfall of the metered fees below the base fee, excluding the wait fee: a base
                // of 30 against 10 + 16 + 0 gives 4.
                supplementFee = limitFee - timeFee - distanceFee - farFee;
                if (supplementFee < 0.0) {
                    supplementFee = 0.0;
                }
                totalFee = timeFee + distanceFee + farFee + waitFee;
                // The total includes the wait fee and is raised to the base fee, so 26 plus a wait
                // of 3 gives 29, which becomes 30.
                if (totalFee < limitFee) {
                    totalFee = limitFee;
                }

                roundedTotal = round2(totalFee);

                // 远途距离
                if (priceCalRule.getEmptyPriceRule().size() > 0) {
                    if (distance > priceCalRule.getEmptyPriceRule().get(0).getStartMetre() * 1000) {
                        farDistance = distance - priceCalRule.getEmptyPriceRule().get(0).getStartMetre() * 1000;
                    }
                }

                //求超时时间 和 超出的里程
                if (time > priceCalRule.getStartPackageTime() * 60) {  // 是否会超时
                    overTimeSeconds = Integer.parseInt(String.valueOf(time - priceCalRule.getStartPackageTime() * 60));
                }

                if (distance > priceCalRule.getStartPackageDistance() * 1000) {
                    overDistance = distance - (int) (priceCalRule.getStartPackageDistance() * 1000);
                }
                AppLog.f("实时计价", "基础费" + limitFee);
                AppLog.f("实时计价", "补足费" + supplementFee);
                AppLog.f("实时计价", "计价时长费" + timeFee);
                AppLog.f("实时计价", "计价里程费" + distanceFee);
                AppLog.f("实时计价", "远途阶梯费" + farFee);
                AppLog.f("实时计价", totalFee + "当前为基础价模式 总费用为" + roundedTotal + "元   " + "行驶距离" + formatDistance(distance) + "  行驶时间" + formatDuration(time));
                break;
        }
        // 刷新展示费用
        refreshShownFees(priceCalRule.getMode());
        return roundedTotal;
    }

    //根据坐标算地图显示比例
    public static float mapZoomLevel(double lng1, double lng2, double lat1, double lat2) {
        float scale = 0.0f;
        double distance = calcDistance(lat1, lng1, lat2, lng2);
        // Scale-bar lengths in metres; the first one longer than the distance between the two
        // points picks the level.
        String[] scales = {"50", "100", "200", "500", "1000", "2000", "5000", "10000", "20000", "25000", "50000", "100000", "200000", "500000", "1000000", "2000000"};
        for (int i = 0; i < 16; i++) {
            double disScall = Integer.parseInt(scales[i]) - distance;
            if (disScall > 0) {
                // This equals 21 - i: 800 m first fits 1000 at index 4, giving 17. A distance of
                // 2,000,000 m or more matches none and leaves 0.
                scale = 18 - i + 3;
                break;
            }
        }

        return scale;
    }

}
