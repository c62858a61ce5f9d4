package app.misc;

import android.view.View;

import e.g.a.i_2;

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
        // Requests storage permission on behalf of the view stored at construction, not this apply
        // button.
        i_2.k(owner.context).f("android.permission.MANAGE_EXTERNAL_STORAGE").g(new AlbumPermissionCallback(this));
    }
}
