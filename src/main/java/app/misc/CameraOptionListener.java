/*
 * Handles the camera option of a photo-source dialog. It dismisses the dialog first, then forwards
 * the clicked view tagged 1 to the listener when no check is needed or the camera permission is
 * already held. Otherwise it shows an apply dialog whose button requests the permission through
 * CameraPermissionClick.
 */
package app.misc;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.hjq.permissions.XXPermissions;
import app.order.util.ThrottledClickListener;

import java.util.List;

import per.goweii.anylayer.Layer;

// 相机拍摄回调处理类
public class CameraOptionListener extends ThrottledClickListener {
    public final Layer dialog;
    /**
     * When false the camera permission is never checked; showPhotoSourceDialog passes its
     * isPermission argument here.
     */
    public final boolean needPermission;
    public final Context context;
    public final View.OnClickListener listener;

    public CameraOptionListener(Layer dialog, boolean needPermission, Context context, View.OnClickListener listener) {
        this.dialog = dialog;
        this.needPermission = needPermission;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onThrottledClick(@NonNull View view) {
        // Dismissed before any check, so on the denied path only the apply dialog remains on
        // screen.
        dialog.dismiss();
        if (!needPermission) {
            view.setTag(1);
            if (listener != null) {
                listener.onClick(view);
            }
            return;
        }

        List<String> list = XXPermissions.getDenied(context, "android.permission.CAMERA");
        // A non-empty denied list means the camera permission is still missing, so the view is
        // handed over to the apply dialog instead of being tagged.
        if (list.size() != 0) {
           DialogHelper.showApplyDialog(context, "请申请相机权限", new CameraPermissionClick(this, view));
        } else {
            view.setTag(1);
            if (listener != null) {
                listener.onClick(view);
            }
        }
    }
}
