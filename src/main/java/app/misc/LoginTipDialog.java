package app.misc;

import android.app.Activity;

import com.fentanix.car.lzcxcardriver.APP;

import app.order.util.OrderPriceUtil;

/**
 * Tip shown (on construction) when the app has no location fix yet: "去开启" opens the system
 * location settings when location services are off, and otherwise asks the locator for a fix again.
 */
public class LoginTipDialog {

    /**
     * @param cancelable whether back or a tap outside may close the tip
     */
    public LoginTipDialog(Activity activity, boolean cancelable) {
        DialogHelper.showCommonDialog(activity, view -> {
            if (!(view.getTag() instanceof Integer) || (int) view.getTag() != 1) return;
            if (!OrderPriceUtil.isLocationEnabled(activity)) {
                OrderPriceUtil.openLocationSettings(activity);
            } else {
                APP.getInstance().initLocation();
            }
        }, "温馨提示", "暂未获取到您的位置信息，请检查手机定位服务和定位权限是否开启", "去开启", "取消", true, cancelable);
    }
}
