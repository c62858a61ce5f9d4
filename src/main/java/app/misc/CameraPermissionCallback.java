package app.misc;

import androidx.annotation.NonNull;

import app.order.util.ToastUtils;

import e.g.a.c_2;

import java.util.List;

// 相机权限回调处理类
public class CameraPermissionCallback implements c_2 {
    public final CameraPermissionClick clickHandler;

    public CameraPermissionCallback(CameraPermissionClick clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void a(@NonNull List<String> deniedList, boolean doNotAskAgain) {
        // Any denial only shows a toast, and the listener is not called.
        if (doNotAskAgain) {
            ToastUtils.showShortToast("相机权限被永久拒绝，请手动授予");
            return;
        }
        ToastUtils.showShortToast("请同意相关权限");
    }

    @Override
    public void b(@NonNull List<String> grantedList, boolean allGranted) {
        // The listener runs only when every requested permission was granted, with the original
        // sheet view tagged 1.
        if (!allGranted) {
            ToastUtils.showShortToast("请同意相关权限");
            return;
        }
        clickHandler.view.setTag(1);
        if (clickHandler.owner.listener != null) {
            clickHandler.owner.listener.onClick(clickHandler.view);
        }
    }
}
