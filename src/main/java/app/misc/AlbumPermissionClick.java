/*
 * Click handler for the apply dialog's button that asks XXPermissions for storage-management
 * access and routes the result to a new AlbumPermissionCallback. It keeps the album view from the
 * first click.
 */
package app.misc;

import android.view.View;

import com.hjq.permissions.XXPermissions;

// 相册权限点击处理类
public class AlbumPermissionClick implements View.OnClickListener {
    public final AlbumOptionListener owner;
    public final View view;

    public AlbumPermissionClick(AlbumOptionListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // The view parameter here is the apply button, so the stored view field is what the
        // callback later tags and forwards.
        XXPermissions.with(owner.context).permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(new AlbumPermissionCallback(this));
    }
}
