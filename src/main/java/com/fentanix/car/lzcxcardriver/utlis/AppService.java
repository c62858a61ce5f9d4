/*
 * Runs as a foreground service that keeps the driver app's periodic work alive: it posts an
 * ongoing notification, listens for connectivity and call-state changes, and drives most other
 * work from a one-second ticker. Each tick checks for foreground/background and location-setting
 * changes and recalculates the running order price and waiting fee every third tick from values
 * kept in AppPrefs. It also saves the position, uploads GPS over SocketClient at a rate chosen by
 * foreground and duty state, and posts periodic EventBus codes. Recording files are renamed,
 * filtered and queued in pendingFiles, then uploaded one at a time by UploadHandler, which moves
 * uploadIndex forward from each upload's completion callback. EventBus events handled on the main
 * thread reset pricing, resume paused recording, rescan files and show or hide an update progress
 * bar in the notification.
 */
package com.fentanix.car.lzcxcardriver.utlis;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.android.networklibrary.MyConverter;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.blankj.utilcode.util.Utils;
import com.belletor.im.R;
import com.belletor.im.baseprobufbean.GpsLocDTO;
import com.belletor.im.netty.MessageBuilder;
import com.obdator.mylibrary.utils.basebean.OrderAssignDTO;
import com.obdator.mylibrary.utils.basebean.RealtimeFeeDTO;
import com.obdator.mylibrary.utils.db.bean.OrderInfo;
import com.obdator.mylibrary.utils.db.bean.WaitFeeDto;
import com.fentanix.car.lzcxcardriver.APP;
import com.fentanix.car.lzcxcardriver.HomeMainActivity;
import com.fentanix.car.lzcxcardriver.base.NoticeBackActivity;

import app.order.AppLog;
import app.order.event.EventMessage;
import app.order.util.AppPrefs;
import app.order.util.DelayTask;
import app.order.util.FileUtils;
import app.order.util.IntervalCountDownTimer;
import app.order.util.OrderPriceUtil;
import app.order.util.RecorderPaths;
import app.order.util.MessageUtils;
import app.misc.OrientationSensor;
import app.misc.OssUploader;
import app.record.AudioRecorder;
import app.im.status.SocketClient;
import app.common.util.ConfigFormatter;

import network.NetworkUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 前台服务
 *
 */
public class AppService extends Service {

    /**
     * Set up once by initNotification and reused by updateNotification, which rebuilds and reposts
     * the notification under id 1 each time the custom view changes.
     */
    public NotificationManager notificationManager;
    public Notification notification;
    public PendingIntent contentIntent;
    public NotificationCompat.Builder notificationBuilder;
    /**
     * The one custom layout used for both the normal and the expanded notification view; the
     * progress handlers change it in place and then call updateNotification so the change shows.
     */
    public RemoteViews remoteViews;

    /**
     * Used both as the channel id passed to the builder and as the channel's visible name, so
     * changing it on Android O and later creates a new channel rather than editing the old one.
     */
    public String channelId = "示例出行";
    public String channelName = "示例出行";

    public NetworkReceiver networkReceiver;
    /**
     * Starts false so that the first "network available" broadcast after registration is swallowed
     * by NetworkReceiver instead of triggering the reconnect work.
     */
    public boolean networkReady;
    /**
     * Despite its name, it holds the last location-enabled state read by the ticker; because it
     * starts false, no event is posted if location is already off when the service starts.
     */
    public boolean networkConnected;

    /**
     * Static counters that survive service restarts inside one process: tickCounter counts every
     * tick, dutyTickCounter only ticks while logged in and on duty, and activeTickCounter only
     * ticks while logged in.
     */
    public static AtomicLong tickCounter = new AtomicLong(0);
    public static AtomicLong dutyTickCounter = new AtomicLong();
    public static AtomicLong activeTickCounter = new AtomicLong();
    /**
     * Written only by the ticker when the value from isAppBackground changes, so readers see the
     * state as of the last one-second tick.
     */
    public static AtomicBoolean appInBackground = new AtomicBoolean(false);
    //复用的event bus事件
    public static EventMessage sharedEvent = new EventMessage();

    /**
     * Both count ticks of this service instance: timerTicks paces location saves and GPS uploads,
     * pollCount paces price calculation and is reset to 0 by event code 20.
     */
    public long timerTicks;
    public long pollCount;

    /**
     * Set from outside through setIsForeground; the ticker reads it through isForeground() to pick
     * the GPS upload path and scan mode, separately from appInBackground.
     */
    public static boolean foreground;

    public IntervalCountDownTimer tickTimer;

    public CallStateListener phoneStateListener;
    public TelephonyManager telephonyManager;



    public static void setIsForeground(boolean isForeground) {
        foreground = isForeground;
    }

    public static AtomicBoolean getAppInBackground() {
        return appInBackground;
    }


    /**
     * Returns null, so the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        AppLog.log("app服务onCreate");
        // The check avoids the exception EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must run before scanRecordingFiles below, because initNotification also creates
        // uploadHandler, which the scan uses to start uploading.
        initNotification();

        /*
         *  网络监听广播
         */
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkReceiver();
        // Registered for the connectivity action; onDestroy unregisters it, and the null check
        // there matters only if onCreate failed before this line.
        registerReceiver(networkReceiver, filter);
        //来电监听
        phoneStateListener = new CallStateListener();
        // 获取 TelephonyManager 服务
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // 注册电话状态监听器
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        // Runs once at startup so leftover recordings from an earlier run are renamed and queued
        // for upload.
        scanRecordingFiles();
        // The service keeps the locator (its tick sets the scan mode and uploads the position) and
        // the driver's IM connection up while it runs.
        APP.getInstance().initLocation();
        SocketClient.getInstance().connect();
    }

    @Override
    public void onDestroy() {
        // Tears down what onCreate and initNotification set up: EventBus, the receiver, the
        // ticker, the call-state listener and any queued upload messages; the location client and
        // socket are left as they are.
        AppLog.log("app服务onDestroy");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        if (tickTimer != null) {
            tickTimer.cancel();
        }
        if (telephonyManager != null && phoneStateListener != null) {

            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        if (uploadHandler != null) {
            uploadHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Pauses the current recording segment while a call rings or is active, and resumes it once
     * the line is idle again.
     */
    public static class CallStateListener extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    AppLog.logTag("电话状态", "空闲状态");
                    if (AudioRecorder.getInstance().isRecording()) {
                        // The 500 ms delay lets the call end settle before recording restarts, and
                        // the check is repeated inside the task because the app may have gone to
                        // the background or recording may have stopped during the delay.
                        DelayTask.postDelayed(() -> {
                            if (!isAppBackground(Utils.getApp()) && AudioRecorder.getInstance()
                                    .isRecording()) {
                                AudioRecorder.getInstance().startSegment();
                            }
                        }, 500);

                    }
                    break;
                // 拨打或者通话
                case TelephonyManager.CALL_STATE_OFFHOOK:
                case TelephonyManager.CALL_STATE_RINGING:
                    AppLog.logTag("电话状态", "拨打或者通话/响铃中");
                    if (AudioRecorder.getInstance().isRecording()) {
                        AudioRecorder.getInstance().pauseSegment();
                    }
                    break;
            }
        }
    }

    /**
     * Uploads pendingFiles one by one on the thread that created it (the no-Looper Handler
     * constructor binds to the calling thread's Looper), which is the main thread when built from
     * onCreate.
     */
    public static class UploadHandler extends Handler {

        public AppService service;

        public UploadHandler(AppService aService) {
            WeakReference<AppService> weak = new WeakReference<>(aService);
            service = weak.get();

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Message code 1 carries the index into pendingFiles as msg.obj; the index must be
            // within bounds, which the sender keeps by checking it against the list size before
            // posting.
            if (msg.what == 1) {
                //当前上传的文件
                final File file = service.pendingFiles.get((int) msg.obj);
                // An upload starts only when the network is available and the file still exists;
                // the next index is posted only from onComplete, so a skipped file also ends the
                // pass.
                if (NetworkUtils.isAvailable(Utils.getApp()) && file.exists()) {
                    AppLog.logTag("录音流程自检程序", "文件上传中。。。");
                    OssUploader.getInstance().upload(file, new OssUploader.UploadCallback() {


                        @Override
                        public void onFailure() {
                            AppLog.logTag("录音流程自检程序", "文件上传失败");
                        }

                        @Override
                        public void onSuccess2() {

                            AppLog.logTag("录音流程自检程序", "文件上传成功");
                            // The local copy is deleted only after a successful upload, so failed
                            // files stay in the recorder directory and are picked up by the next
                            // scan.
                            file.delete();
                            AppLog.logTag("录音流程自检程序", "文件被删除");
                        }

                        @Override
                        public void onComplete() {
                            //递增上传指针
                            service.uploadIndex++;
                            // Example: with three queued files, completions at index 0 and 1 post
                            // indices 1 and 2, and the completion at index 2 takes the else branch
                            // and resets the queue.
                            if (service.uploadIndex < service.pendingFiles.size()) { //单个文件上传完成
                                Message message = obtainMessage();
                                message.what = 1;
                                message.obj = service.uploadIndex;
                                sendMessage(message);
                            } else { //走完一圈
                                AppLog.logTag("录音流程自检程序", "待上传文件走完一圈");
                                service.uploadIndex = 0;
                                service.pendingFiles = new ArrayList<>();
                            }
                        }
                    });
                }
            }

        }

    }



    public final int maxConcurrentUploads = 3;
    //当前上传文件的下标
    public int uploadIndex;
    /**
     * Rebuilt from scratch by every scan and emptied at the end of each pass; the handler reads it
     * through the service reference, so replacing it mid-pass changes which file a later index
     * points to.
     */
    public List<File> pendingFiles = new ArrayList<>();

    //上传handler
    public UploadHandler uploadHandler;


    /*
     *  网络变化广播
     */
    public class NetworkReceiver extends BroadcastReceiver {

        /**
         * Shows a toast whenever the network is unavailable; when it is available, every broadcast
         * after the first one goes through the 300 ms debounce before doing anything.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!NetworkUtils.isAvailable(Utils.getApp())) {
                MessageUtils.showShortToast("网络不可用,请检查网络");
            } else {
                if (!networkReady) { //启动app第一次会收到网络变化广播
                    networkReady = true;
                    return;
                }
                // Repeated connectivity broadcasts arriving within 300 ms of the last accepted one
                // are dropped, so the reconnect work below runs once per burst.
                if (!AppService.isDebounced()) {
                    AppLog.logTag("网络状态", "网络可用一次发送");
                    // Event code 50 tells subscribers the network is usable again; navigation is
                    // re-initialised only if it is not yet initialised, and tracing is restarted
                    // when the driver is logged in.
                    EventBus.getDefault().post(new EventMessage<>(50));
                    if (!BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
                        AppLog.log("专业导航没有初始化");
                        APP.getInstance().initNavi();
                    }

                    APP.getInstance().startTraceIfLoggedIn();

                }

            }

        }
    }

    public static boolean isForeground() {
        return foreground;
    }

    /**
     * Builds the notification, then starts the ticker and creates uploadHandler, so these only
     * exist once this method has run.
     */
    public final void initNotification() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from Android O, so older versions post the
            // notification without one.
            createNotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_MIN);
        }

        remoteViews = new RemoteViews(getPackageName(), R.layout.layout_notice_app);

        Intent mainIntent = new Intent(this, NoticeBackActivity.class);

        // FLAG_UPDATE_CURRENT keeps one PendingIntent for request code 1 and refreshes its extras
        // instead of creating a second one.
        contentIntent = PendingIntent.getActivity(this, 1, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder = new NotificationCompat.Builder(this, channelId);
        notificationBuilder.setSmallIcon(R.mipmap.app_logo)
                .setAutoCancel(true).setOngoing(true);
        updateNotification();
        //定时器启动
        startTicker();
        //初始化上传
        uploadHandler = new UploadHandler(this);
    }

    public final void updateNotification() {
        // Rebuilds the notification from the shared builder and custom view, then reposts it under
        // the same id 1, so each call replaces the shown notification instead of adding a new one.
        notificationBuilder.setDefaults(8);
        notificationBuilder.setCustomContentView(remoteViews).setCustomBigContentView(remoteViews);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below Android O there is no channel, so defaults are set to all (-1) and
            // setOnlyAlertOnce stops repeated progress updates from alerting again.
            notificationBuilder.setDefaults(-1).setOnlyAlertOnce(true);
        }
        notification = notificationBuilder.build();

        notification.contentIntent = contentIntent;
        //启动前台服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later the service must call startForeground with a notification;
            // earlier versions only post the notification through the manager.
            startForeground(1, notification);
        } else {
            notificationManager.notify(1, notification);
        }

    }

    @TargetApi(Build.VERSION_CODES.O)
    public final void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        // 在notification manager中创建该通知渠道
        channel.canBypassDnd();//这里有默认值false，可以设置是否可以绕过 Do not disturb
        // The channel may bypass Do Not Disturb, hides its content on the lock screen and never
        // vibrates; its importance is whatever the caller passes, IMPORTANCE_MIN from
        // initNotification.
        channel.setBypassDnd(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        channel.canShowBadge();
        channel.getGroup();
        channel.enableVibration(false);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Time of the last call to isDebounced that returned false; 0 at start, so the first call
     * always passes.
     */
    public static long lastDebounceTime;

    /**
     * Returns true for calls within 300 ms of the last accepted call and updates the timestamp
     * only when it accepts; for example, calls at 0, 200 and 400 ms return false, true, false,
     * since 400 − 0 is at least 300.
     */
    public synchronized static boolean isDebounced() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastDebounceTime < 300) {
            return true;
        }
        lastDebounceTime = currentTime;
        return false;
    }

    /**
     * 如果APP处在后台，则返回true
     */
    public synchronized static boolean isAppBackground(Context context) {
        // Looks up this app's own process in the running-process list and treats any importance
        // other than IMPORTANCE_FOREGROUND as background.
        ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();

        // When the list is null, or the package is not found in it, the app is reported as in the
        // foreground (false).
        if (runningProcesses == null) {
            return false;
        }
        for (RunningAppProcessInfo process : runningProcesses) {
            if (process.processName.equals(context.getPackageName())) {


                return !(process.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
            }
        }
        return false;
    }

    /**
     * Counts every tick, but waiting fee is calculated only on every third one and only while
     * AppPrefs.waitFeeKey(null) is true.
     */
    public static AtomicLong waitFeeTickCounter = new AtomicLong(0);

    /**
     * 启用定时器、每秒触发一次，
     * 监测前后台和定位状态，
     * 每3秒计算一次订单价格和等待费，
     * 按当前状态定时上传GPS
     */
    public final void startTicker() {
        (tickTimer = new IntervalCountDownTimer(Long.MAX_VALUE, 1 * 1000) {

            // Runs once per second for as long as the timer lives, since the total duration is
            // Long.MAX_VALUE; every check below reads fresh state from AppPrefs and the location
            // client.
            @Override
            public void onTick(long millisUntilFinished) {
                boolean inBackground = isAppBackground(Utils.getApp());
                // Events are posted only when the state changes: code 10 when the app comes to the
                // foreground, code 11 when it goes to the background; this service's own Event
                // handler reacts to code 10.
                if (getAppInBackground().get() != inBackground) {
                    getAppInBackground().set(inBackground);
                    if (!getAppInBackground().get()) {
                        EventBus.getDefault().post(new EventMessage<>(10));
                    } else {
                        EventBus.getDefault().post(new EventMessage<>(11));
                    }
                }
                boolean gpsOn = OrderPriceUtil.isLocationEnabled(AppService.this);
                // Event code 9 is posted only when location services change from on to off, not on
                // every tick while they stay off.
                if (gpsOn != networkConnected) {
                    networkConnected = gpsOn;
                    if (!gpsOn) {
                        EventBus.getDefault().post(new EventMessage<>(9));
                    }

                }

                pollCount++;

                // Price is recalculated every third tick, so a stored order time growing by 3
                // stands for 3 seconds of one-second ticks; event code 20 resets pollCount so the
                // next calculation comes three ticks later.
                if (AppPrefs.orderPrice() && pollCount % 3 == 0) {
                    long orderTime = 0;
                    long disMetre = 0;
                    double orderPrice = 0;
                    //1、获取订单费率
                    //2、按秒和距离计费
                    //3。存储缓存数据
                    String orderNo = AppPrefs.orderNo(null);
                    OrderAssignDTO.PriceCalRule rule = AppPrefs.priceCalRule(null, false);
                    AppLog.logTag("计价", "开始计价");
                    // Pricing needs a current location, an order number other than "0" and a
                    // stored rule; otherwise nothing is stored or sent this round.
                    if (APP.updateLocation(null) != null && !orderNo.equals("0") && rule != null) {
                        OrderInfo orderInfo = new OrderInfo();
                        orderInfo.setOrderId(orderNo);
                        OrderInfo oldOrderInfo = AppPrefs.orderInfo(null);
                        // This is only the distance since the previous call to
                        // calcIncrementalDistance; the running total comes from adding the stored
                        // order's distance below.
                        disMetre = (long) OrderPriceUtil.calcIncrementalDistance(APP.updateLocation(null)
                                .getLatitude(), APP.updateLocation(null).getLongitude(), System.currentTimeMillis());
                        AppLog.logTag("计价", "计价规则" + ConfigFormatter.format(rule));
                        if (oldOrderInfo != null) {//有订单 且跟现在订单一致
                            if (oldOrderInfo.getOrderId()
                                    .equals(orderNo)) {
                                disMetre += oldOrderInfo.getDisMetre();
                                // Example: stored order with 1200 m and 60 s plus a new increment
                                // of 30 m gives 1230 m and 63 s, and the price is calculated from
                                // those totals.
                                orderTime = oldOrderInfo.getOrderTime() + 3;
                                orderPrice = OrderPriceUtil.calcPrice(orderTime, disMetre, rule);

                            } else {
                                // A stored order with a different id leaves time and price at 0
                                // and distance at 0, so saving it below restarts the totals for
                                // the new order.
                                disMetre = 0;
                            }
                        } else {
                            // With nothing stored yet, the first calculation counts 3 seconds and
                            // only this round's distance.
                            orderTime += 3;
                            orderPrice = OrderPriceUtil.calcPrice(orderTime, disMetre, rule);
                        }

                        // Shows the full price breakdown and position as a toast only when
                        // MyConverter.isOfficialPush is false.
                        if (!MyConverter.isOfficialPush) {
                            HomeMainActivity.showToast("距离" + disMetre + "\n时长" +
                                    orderTime + "\n里程费" + OrderPriceUtil
                                    .round2(
                                            OrderPriceUtil.distanceFee) +
                                    "\n时长费" + OrderPriceUtil.round2(OrderPriceUtil.timeFee) +
                                    "\n总费用" + orderPrice + "\n经纬度" + APP.updateLocation(null).getLatitude() + " -- " +
                                    APP.updateLocation(null).getLongitude());

                        }
                        orderInfo.setDisMetre(disMetre);
                        AppLog.logTag("计价", "行驶距离" + disMetre);
                        orderInfo.setOrderTime(orderTime);
                        AppLog.logTag("计价", "行驶时间" + orderTime);
                        orderInfo.setOrderPrice(orderPrice);
                        AppLog.logTag("计价", "行驶价格" + orderPrice + "元");
                        //存储
                        AppPrefs.orderInfo(orderInfo);
                        //发送刷新
                        sharedEvent.setCode(37);
                        // sharedEvent is one shared instance, so subscribers must read its data
                        // when they receive it; the next price round overwrites the code and data.
                        sharedEvent.setData(orderInfo);
                        EventBus.getDefault().post(sharedEvent);
                        //上传价格
                        uploadFeeOf(orderInfo, rule);
                    }
                }
                //计算等待费
                waitFeeTickCounter.incrementAndGet();
                // The order number must not be "0" and a price rule must be stored; the waiting
                // time is kept per order in AppPrefs.waitFee.
                if (AppPrefs.waitFeeKey(null) && waitFeeTickCounter.get() % 3 == 0) {
                    String orderNo = AppPrefs.orderNo(null);
                    OrderAssignDTO.PriceCalRule rule = AppPrefs.priceCalRule(null, false);
                    if (!orderNo.equals("0") && rule != null) {
                        WaitFeeDto waitFeeDto = new WaitFeeDto();
                        waitFeeDto.setOrderId(orderNo);
                        WaitFeeDto oldWaitFee = AppPrefs.waitFee(null);
                        // If the stored waiting time belongs to another order, waitTime stays 0
                        // and is saved, so the next round for the new order starts from 3.
                        long waitTime = 0;
                        if (oldWaitFee != null) {
                            if (oldWaitFee.getOrderId()
                                    .equals(orderNo)) {
                                waitTime = oldWaitFee.getWaitTime() + 3;
                            }

                        } else {
                            waitTime = 3;
                        }
                        AppLog.log("等待时间" + waitTime);

                        // The free waiting time in the rule is in minutes, so it is multiplied by
                        // 60 to compare with waitTime in seconds.
                        if (waitTime > rule
                                .getFreeWaitTime() * 60) {
                            // Example: free time 5 minutes and waitTime 390 give 90 chargeable
                            // seconds; 90 % 60 is not 0, so the expression is 1.5 + 1 = 2.5, cast
                            // to 2 minutes, which rounds any part minute up.
                            double chargeMinuteDouble =(waitTime - rule.getFreeWaitTime() * 60);
                            AppLog.log("开始产生等待费 时间为" +chargeMinuteDouble+"秒" );
                            //不足一分钟按一分钟计
                            int tempMinute = (int) (chargeMinuteDouble % 60==0

                                        ? chargeMinuteDouble / 60
                                        : (chargeMinuteDouble / 60) + 1);

                            AppLog.log("开始产生等待费 时间为" + tempMinute + "分钟");
                            int chargeCount = tempMinute;
                            // Example: a wait price of 0.5 per minute times 2 minutes gives 1.0,
                            // rounded to two decimals; below the free time no wait price is set on
                            // the stored object.
                            double waitFee = OrderPriceUtil
                                    .round2(rule.getWaitPrice() * chargeCount);
                            waitFeeDto.setWaitPrice(waitFee);
                            AppLog.log("开始产生等待费" +waitFee+"元"  );
                        }
                        waitFeeDto.setWaitTime(waitTime);
                        //存储订单等待计时
                        AppPrefs.waitFee(waitFeeDto);
                    }
                }

                //每10秒发送一次事件
                if (tickCounter.incrementAndGet() % 10 == 0) {
                    // tickCounter is static and counts every tick, so event code 19 goes out every
                    // 10 seconds.
                    EventBus.getDefault().post(new EventMessage<>(19));

                }
                //每20秒存储一次位置
                timerTicks++;
                // The location is saved only every 20 ticks and only when both latitude and
                // longitude are non-zero, so an empty 0,0 fix never replaces the last stored
                // position.
                if (timerTicks % 20 == 0 && APP.updateLocation(null) != null && APP.updateLocation(null).getLatitude
                        () != 0.0 && APP.updateLocation(null).getLongitude() != 0.0) {
                    AppPrefs.location(APP.updateLocation(null).getLatitude(),
                            APP.updateLocation(null).getLongitude());
                }

                //未登录不上传GPS -----------------------------

                if (isForeground()) {
                    // When isForeground() is true, GPS with order details goes out every 5 ticks
                    // and the locator uses scan mode 3.
                    if (timerTicks % 5 == 0) {
                        //5S更新一次gps
                        uploadGpsMessage(true);
                    }
                    APP.getInstance().getLocator().setScanMode(3);
                } else {
                    // In the background, GPS without order details goes out every 5 ticks with
                    // scan mode 1 while on duty, and every 30 ticks with scan mode 2 while off
                    // duty.
                    if (AppPrefs.onDutyStatus(null)) {
                        if (timerTicks % 5 == 0) {
                            //5秒更新一次gps
                            uploadGpsMessage(false);
                        }


                        APP.getInstance().getLocator().setScanMode(1);
                    } else {
                        APP.getInstance().getLocator().setScanMode(2);
                        //后台停运半分钟更新一次GPS
                        if (timerTicks % 30 == 0) {
                            //30秒更新一次gps
                            uploadGpsMessage(false);
                        }
                    }
                }
                //登录状态下每20分钟发送一次事件
                if (AppPrefs.loginStatus(null)) {
                    // activeTickCounter only moves while logged in, so event code 38 fires after
                    // every 1200 logged-in ticks, about 20 minutes, not after 1200 seconds of
                    // uptime.
                    activeTickCounter.incrementAndGet();
                    if (activeTickCounter.get() % 1200 == 0) {
                        EventBus.getDefault().post(new EventMessage<>(38));

                    }
                    //上班状态下每6分钟发送一次事件
                    if (AppPrefs.onDutyStatus(null)) {
                        // Same scheme for duty time: 360 ticks while logged in and on duty, about
                        // 6 minutes, post event code 67.
                        dutyTickCounter.incrementAndGet();
                        if (dutyTickCounter.get() % 360 == 0) {
                            EventBus.getDefault().post(new EventMessage<>(67));
                        }
                    }

                }

            }

            // Nothing to do, because the Long.MAX_VALUE duration means the timer never finishes in
            // practice; it stops only through cancel in onDestroy.
            @Override
            public void onFinish() {


            }
        }).start();

    }

    public static EventMessage getSharedEvent() {
        return sharedEvent;
    }

    public final void uploadFeeOf(OrderInfo orderInfo, OrderAssignDTO.PriceCalRule rule) {
        //上传计价信息
        RealtimeFeeDTO realtimeFeeDTO = MessageBuilder.getRealtimeFeeDTO(rule, orderInfo);
        // Builds a realtime fee message from the rule and the just-stored order totals and sends
        // it over the shared socket connection.
        AppLog.log("上传计价信息" + ConfigFormatter.format(realtimeFeeDTO));
        SocketClient.getInstance().send(MessageBuilder.buildRealTimeFee(realtimeFeeDTO));
    }

    /*
     * 上传GPS，isFront为true时附带订单信息
     */
    public final void uploadGpsMessage(boolean isFront) {

        // Nothing is sent unless a current location exists and the driver is logged in.
        if (APP.updateLocation(null) != null) {
            if (AppPrefs.loginStatus(null)) {

                GpsLocDTO gpsLocDTO = new GpsLocDTO();
                // Each double is turned into a float by formatting it as a string and parsing it
                // back.
                gpsLocDTO.setLat(
                        Float.parseFloat(APP.updateLocation(null).getLatitude() + ""));
                gpsLocDTO.setLng(
                        Float.parseFloat(APP.updateLocation(null).getLongitude() + ""));

                gpsLocDTO.setAltitude(
                        Float.parseFloat(APP.updateLocation(null).getAltitude() + ""));
                // The bearing is the negated last azimuth from OrientationSensor.
                gpsLocDTO.setBearing(-OrientationSensor.lastAzimuth);
                gpsLocDTO.setSpeed(APP.updateLocation(null).getSpeed());
                gpsLocDTO.setAccuracy(APP.updateLocation(null).getGpsAccuracyStatus());

                gpsLocDTO.setNetworkType(2);
                //目前只支持GPS
                gpsLocDTO.setProvider(0);
                gpsLocDTO.setAddr(APP.updateLocation(null).getAddrStr());

                if (isFront) {
                    // The flow code is looked up in the stored map by the current order number and
                    // attached only when an entry exists.
                    ConcurrentHashMap<String, String> flowCodes = AppPrefs.flowCode(null);
                    if (flowCodes != null) {
                        if (flowCodes.get(AppPrefs.orderNo(null)) != null) {
                            String flowCode = flowCodes.get(AppPrefs.orderNo(null));
                            gpsLocDTO.setFlow_code(flowCode);
                            AppLog.logTag("当前订单流量方", flowCode);
                        }
                    }
                    // Order number, duty status and, when it is not empty, order status are added
                    // only for foreground uploads.
                    gpsLocDTO.setOrder_no(AppPrefs.orderNo(null));
                    gpsLocDTO.setDuty_status(
                            AppPrefs.onDutyStatus(null) ? "ON_DUTY" : "OFF_DUTY");
                    if (!TextUtils.isEmpty(AppPrefs.orderStatus(null))) {
                        gpsLocDTO.setOrder_status(AppPrefs.orderStatus(null));
                    }

                }

                AppLog.log("上传定位信息" + ConfigFormatter.format(gpsLocDTO));
                if (!MyConverter.isOfficialPush) {
                    AppLog.log("当前百度鹰眼服务的状态" + AppPrefs.traceService(null) +
                            "当前鹰眼的状态" + AppPrefs.traceGather(null));
                }
                //如果轨迹服务没有启动且没有开始采集则启动
                if ((AppPrefs.onDutyStatus(null)|| (AppPrefs.orderPrice()&&AppPrefs
                        .loginStatus(null)))&& (!AppPrefs.traceService(null) && !AppPrefs.traceGather(null))) {
                    // Tracing is restarted when the driver is on duty, or pricing is active while
                    // logged in, and neither the trace service nor gathering is marked as started
                    // in AppPrefs.
                    AppLog.logTag("百度鹰眼", "检查到百度鹰眼没有开始采集");
                    APP.getInstance().startTraceIfLoggedIn();
                }
                // Sent on every qualifying call; how often depends on the tick rate chosen in
                // onTick.
                SocketClient.getInstance().send(MessageBuilder.getGpsMessage(gpsLocDTO));
            }
        }


    }


    /**
     * Runs on the main thread because EventBus is told to use ThreadMode.MAIN, so these cases can
     * touch the notification views and the upload handler directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage event) {
        switch (event.getCode()) {
            case 20:
                // Code 20 starts pricing with a fresh poll count, so the first calculation happens
                // on the third tick after it.
                pollCount = 0;
                AppPrefs.enableOrderPrice();
                break;
            case 10:

                //检查录制流程======================================================================
                if (AudioRecorder.getInstance().isPaused()) {
                    // Code 10 comes from the ticker when the app returns to the foreground; after
                    // 500 ms the recorder restarts a segment only if it is still paused and still
                    // recording.
                    DelayTask.postDelayed(() -> {
                        if (AudioRecorder.getInstance().isPaused() && AudioRecorder.getInstance()
                                .isRecording()) {
                            AudioRecorder.getInstance().startSegment();
                        }
                    }, 500);

                }

                break;
            case 47:
                //方法切换到主线程
                scanRecordingFiles();
                break;
            case 42:
                // Code 42 carries the progress as an int out of 100; the update area is shown and
                // the notification reposted with the new bar value.
                int progress = (int) event.getData();
                if (remoteViews != null) {
                    remoteViews.setViewVisibility(R.id.mll_update, View.VISIBLE);
                    //跟新进度条
                    remoteViews.setProgressBar(R.id.updatePr, 100, progress, false);
                    updateNotification();
                }
                break;
            case 43:
                // Code 43 hides the update area 100 ms later, so a last progress update posted
                // just before it is not left on screen.
                DelayTask.postDelayed(() -> hideUpdateProgress(), 100);

                break;
            default:
                break;

        }
    }

    /**
     * Returns at once while OssUploader reports an upload in progress, so a running pass is never
     * restarted from the middle.
     */
    public final void scanRecordingFiles() {
        if (OssUploader.getInstance().isUploading()) {
            AppLog.logTag("录音流程自检程序", "正在上传中，，终止自检程序");
            return;
        }
        AppLog.logTag("录音流程自检程序", "开始录音流程自检程序");
        // Filenames are split on "_": the first field must equal the current driver number, and
        // for names ending in "recording.mp3" the third field must be a number.
        Vector<String> filenames = FileUtils.listFiles(RecorderPaths.recorderDir);
        // Resets the queue before rebuilding it, so files from an earlier unfinished pass are
        // queued again only if they are still in the directory.
        uploadIndex = 0;
        pendingFiles = new ArrayList<>();
        //将当前目录下所有文件放入到files中

        for (int i = 0; i < filenames.size(); i++) {
            String absPath = RecorderPaths.recorderDir + filenames.get(i);
            File tempFile = new File(absPath);
            String fileName = filenames.get(i);
            String[] fields = fileName.split("_");
            // Files owned by another driver number are left untouched: neither deleted nor
            // uploaded.
            if (!fields[0].equals(AppPrefs.driverNo())) {//不是本人文件
                AppLog.logTag("录音流程自检程序", "不是本人的录音文件 略过");
                continue;
            }

            // This branch takes every name that does not end in "recording.mp3" and every empty
            // file; empty files are deleted, and non-empty finished files are queued.
            if (!filenames.get(i).endsWith("recording.mp3") || tempFile.length() == 0) {
                if (FileUtils.exists(absPath) && filenames.get(i).endsWith("recording.mp3") && tempFile
                        .length() == 0) {
                    AppLog.logTag("录音流程自检程序", "录制中的文件大小为零 删除");
                    tempFile.delete();
                } else {
                    if (FileUtils.exists(absPath) && tempFile.length() == 0) {
                        AppLog.logTag("录音流程自检程序", "文件大小为零 删除");
                        tempFile.delete();
                    } else if (FileUtils.exists(absPath) && tempFile.length() != 0 && fields[fields
                            .length - 1].equals("0.mp3")) {
                        // Example: "<driverNo>_x_1000_1030_0.mp3" with a size that
                        // bytesToKilobytes turns into 12 becomes "<driverNo>_x_1000_1030_12"; the
                        // queued path is built as the directory plus that name plus ".mp3".
                        fileName = absPath.replace("0.mp3", OrderPriceUtil
                                        .bytesToKilobytes(tempFile
                                                .length()) + "")
                                .replace(RecorderPaths.recorderDir, "");
                        FileUtils.renameFile(absPath, fileName);
                        AppLog.logTag("录音流程自检程序", "实际大小不为零的文件名修改后：" + fileName);
                        String newPath = RecorderPaths.recorderDir + fileName + ".mp3";
                        absPath = newPath;
                    }
                    if (FileUtils.exists(absPath)) {
                        pendingFiles.add(new File(absPath));
                    }
                }
                continue;
            }
            // A non-empty file still named as recording is renamed with its end time and size
            // before it is queued.
            if (FileUtils.exists(absPath)) {
                //实际长度
                long duration = FileUtils.mp3Duration(absPath);
                // The last 14 characters removed below are "_recording.mp3". Example:
                // "<driverNo>_x_1000_recording.mp3" with duration 30 and size 12 becomes
                // "<driverNo>_x_1000_1030_12", since the end time is the third field plus the
                // duration.
                AppLog.logTag("MP3时长", filenames.get(i) + "====" + duration);
                //去掉文件名末尾的"_recording.mp3"，拼上结束时间和实际大小
                String truthFileName = fileName.substring(0, fileName.length() - 14) + "_" + (Long
                        .parseLong(fields[2])
                        + duration) + "_" + OrderPriceUtil.bytesToKilobytes(tempFile
                        .length());
                FileUtils.renameFile(absPath, truthFileName);
                String newPath = RecorderPaths.recorderDir + truthFileName + ".mp3";
                // The queued path is built as the directory plus the new name plus ".mp3", the
                // same pattern as the finished-file branch.
                pendingFiles.add(new File(newPath));
            }
        }
        // Uploading starts only when something was queued, with a code 1 message for index 0;
        // uploadHandler must already exist, which initNotification ensures.
        if (pendingFiles.size() == 0) {
            AppLog.logTag("录音流程自检程序", "没有文件");
        } else {
            AppLog.logTag("录音流程自检程序", "有文件" + +pendingFiles.size() + "个");
            Message message = uploadHandler.obtainMessage();
            message.what = 1;
            message.obj = uploadIndex;
            uploadHandler.sendMessage(message);
        }
    }

    /**
     * Hides the update progress area and reposts the notification; it does nothing if the custom
     * view was never created.
     */
    private void hideUpdateProgress() {
        if (remoteViews != null) {
            remoteViews.setViewVisibility(R.id.mll_update, View.GONE);
            updateNotification();
        }

    }


}
