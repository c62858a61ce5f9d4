/*
 * Click handler for the apply dialog's button that requests the camera permission for the owning
 * CameraOptionListener and passes the result to a new CameraPermissionCallback. It keeps the
 * camera view from the first click.
 */
package app.misc;

import android.view.View;

import com.hjq.permissions.XXPermissions;

// 相机权限点击处理类
public class CameraPermissionClick implements View.OnClickListener {
    public final CameraOptionListener owner;
    public final View view;

    public CameraPermissionClick(CameraOptionListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // The incoming view is the apply button; the stored view field is what the callback tags
        // and forwards.
        XXPermissions.with(owner.context).permission("android.permission.CAMERA").request(new CameraPermissionCallback(this));
    }
}
