package app.misc;

import android.view.View;

import e.g.a.i_2;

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
        // The view argument is the apply dialog's button. The stored view, from the photo sheet,
        // is the one that later gets tagged.
        i_2.k(owner.context).f("android.permission.CAMERA").g(new CameraPermissionCallback(this));
    }
}
