/*
 * Receives the camera permission result for the request made by CameraPermissionClick. A full
 * grant tags the original camera view 1 and calls the owner's listener. A denial or a partial
 * grant only shows a toast.
 */
package app.misc;

import androidx.annotation.NonNull;

import app.order.util.MessageUtils;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

// 相机权限回调处理类
public class CameraPermissionCallback implements OnPermissionCallback {
    public final CameraPermissionClick clickHandler;

    public CameraPermissionCallback(CameraPermissionClick clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void onDenied(@NonNull List<String> deniedList, boolean doNotAskAgain) {
        if (doNotAskAgain) {
            MessageUtils.showShortToast("相机权限被永久拒绝，请手动授予");
            return;
        }
        MessageUtils.showShortToast("请同意相关权限");
    }

    @Override
    public void onGranted(@NonNull List<String> grantedList, boolean allGranted) {
        // A partial grant is handled like a plain denial: a toast and no callback.
        if (!allGranted) {
            MessageUtils.showShortToast("请同意相关权限");
            return;
        }
        // The photo-source dialog was already dismissed by CameraOptionListener before the
        // request, so only tagging and forwarding remain.
        clickHandler.view.setTag(1);
        if (clickHandler.owner.listener != null) {
            clickHandler.owner.listener.onClick(clickHandler.view);
        }
    }
}
