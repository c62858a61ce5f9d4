/*
 * Handles the album option of a photo-source dialog. If storage-management access is already
 * granted, it dismisses the dialog, tags the clicked view 2 and forwards it to the caller's
 * listener. Otherwise it opens an apply dialog whose button starts the request through
 * AlbumPermissionClick. Its public final fields are read later by AlbumPermissionClick and
 * AlbumPermissionCallback.
 */
package app.misc;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.hjq.permissions.XXPermissions;
import app.order.util.ThrottledClickListener;

import java.util.List;

import per.goweii.anylayer.Layer;

// 相册选择回调处理类
public class AlbumOptionListener extends ThrottledClickListener {
    public final Context context;
    public final Layer dialog;
    /**
     * May be null; both places that forward to it check first.
     */
    public final View.OnClickListener listener;

    public AlbumOptionListener(Context context, Layer dialog, View.OnClickListener listener) {
        this.context = context;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onThrottledClick(@NonNull View view) {
        // getDenied returns the requested permissions not yet granted, so an empty list means the
        // album path can continue right away.
        List<String> list = XXPermissions.getDenied(context, "android.permission.MANAGE_EXTERNAL_STORAGE");
        if (list.size() == 0) {
            dialog.dismiss();
            // Tag 2 marks the album branch; CameraOptionListener uses 1, so a single listener can
            // tell the two sources apart.
            view.setTag(2);
            if (listener != null) {
                listener.onClick(view);
            }
            return;
        }

        // The photo-source dialog stays open here and the request starts only when the apply
        // button is tapped. The clicked album view travels along so the later grant can tag and
        // forward it.
        DialogHelper.showApplyDialog(context, "请申请读写权限", new AlbumPermissionClick(this, view));
    }
}
