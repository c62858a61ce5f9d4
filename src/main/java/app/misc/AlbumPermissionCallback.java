/*
 * Receives the storage-management permission result for the request started by
 * AlbumPermissionClick. On grant it completes the album choice the same way the already-granted
 * path in AlbumOptionListener does. It reaches the dialog and the listener through
 * clickHandler.owner.
 */
package app.misc;

import androidx.annotation.NonNull;

import app.order.util.MessageUtils;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

// 相册权限回调处理类
public class AlbumPermissionCallback implements OnPermissionCallback {
    public final AlbumPermissionClick clickHandler;

    public AlbumPermissionCallback(AlbumPermissionClick clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void onDenied(@NonNull List<String> deniedList, boolean doNotAskAgain) {
        // A permanent denial shows a toast and also passes the denied list to
        // XXPermissions.startPermissionActivity. A plain denial only shows a toast.
        if (doNotAskAgain) {
            MessageUtils.showShortToast("存储权限被永久拒绝，请手动授予");
            XXPermissions.startPermissionActivity(clickHandler.owner.context, deniedList);
            return;
        }
        MessageUtils.showShortToast("请同意相关权限");
    }

    @Override
    public void onGranted(@NonNull List<String> grantedList, boolean allGranted) {
        // Dismissing the owner's dialog only now is what keeps the photo-source dialog open during
        // the whole permission round trip.
        clickHandler.owner.dialog.dismiss();
        // clickHandler.view is the album option originally clicked, not the apply button, so the
        // listener receives the same view and tag 2 as on the direct path.
        clickHandler.view.setTag(2);
        if (clickHandler.owner.listener != null) {
            clickHandler.owner.listener.onClick(clickHandler.view);
        }
    }
}
