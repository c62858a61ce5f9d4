package app.misc;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fentanix.car.lzcxcardriver.APP;

import org.greenrobot.eventbus.EventBus;

import app.order.AppLog;
import app.order.event.EventMessage;

/**
 * The app's location source (Baidu LocationClient, bd09ll coordinates, with address). Each fix is
 * kept as APP's last location and posted on EventBus as EventMessage code 2 with the BDLocation.
 * How often it locates follows the app state (setScanMode).
 */
public class LocationHelper {

    /** Event code of a new location fix; the data is the BDLocation. */
    public static final int EVENT_LOCATION = 2;

    /** Background, on duty: GPS is uploaded every 5 s. */
    public static final int MODE_BACKGROUND_ON_DUTY = 1;
    /** Background, off duty: GPS is uploaded every 30 s. */
    public static final int MODE_BACKGROUND_OFF_DUTY = 2;
    /** App in the foreground. */
    public static final int MODE_FOREGROUND = 3;

    private final LocationClient client;
    private int scanMode = MODE_FOREGROUND;

    private final BDAbstractLocationListener listener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || !isFix(location.getLocType())) {
                AppLog.log("定位", "定位失败 " + (location == null ? "null" : location.getLocType()));
                return;
            }
            APP.updateLocation(location);
            EventBus.getDefault().post(new EventMessage<>(EVENT_LOCATION, location));
        }
    };

    public LocationHelper(Context appContext) {
        client = new LocationClient(appContext);
        client.setLocOption(buildOption(scanMode));
        client.registerLocationListener(listener);
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }

    /**
     * Sets how often to locate: {@link #MODE_FOREGROUND} every 2 s, {@link #MODE_BACKGROUND_ON_DUTY}
     * every 3 s, {@link #MODE_BACKGROUND_OFF_DUTY} every 30 s. Called every second; only a change of
     * mode changes the client.
     */
    public void setScanMode(int mode) {
        if (mode == scanMode) return;
        scanMode = mode;
        client.setLocOption(buildOption(mode));
    }

    private static LocationClientOption buildOption(int mode) {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        option.setScanSpan(scanSpan(mode));
        return option;
    }

    private static int scanSpan(int mode) {
        switch (mode) {
            case MODE_BACKGROUND_ON_DUTY:
                return 3000;
            case MODE_BACKGROUND_OFF_DUTY:
                return 30000;
            case MODE_FOREGROUND:
            default:
                return 2000;
        }
    }

    private static boolean isFix(int locType) {
        return locType == BDLocation.TypeGpsLocation
                || locType == BDLocation.TypeNetWorkLocation
                || locType == BDLocation.TypeOffLineLocation
                || locType == BDLocation.TypeCacheLocation;
    }
}
