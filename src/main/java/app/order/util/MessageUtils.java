/*
 * Shows toast messages through the global application context, so they can be called without an
 * Activity. showToast ignores its context argument. The short and long variants drop any exception
 * the toast raises.
 */
package app.order.util;

import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/**
 * Toast工具类
 *
 */
public final class MessageUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Exceptions from building or showing the toast are swallowed, so a failed toast never reaches
     * the caller.
     */
    public static void showShortToast(String msg) {
        try {
            Toast mToast = Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT);
            mToast.setText(msg);
            mToast.show();
        } catch (Exception ex) {
        }
    }

    public static void showLongToast(String msg) {
        try {
            Toast mToast = Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_LONG);
            mToast.setText(msg);
            mToast.show();
        } catch (Exception ex) {
        }
    }

}
