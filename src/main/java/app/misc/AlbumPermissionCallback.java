package app.misc;

import androidx.annotation.NonNull;

import app.order.util.ToastUtils;

import e.g.a.c_2;
import e.g.a.i_2;

import java.util.List;

// 相册权限回调处理类
public class AlbumPermissionCallback implements c_2 {
    public final AlbumPermissionClick clickHandler;

    public AlbumPermissionCallback(AlbumPermissionClick clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void a(@NonNull List<String> deniedList, boolean doNotAskAgain) {
        // A permanent denial shows a toast and also passes the denied list to i_2.j. A plain
        // denial only shows a toast.
        if (doNotAskAgain) {
            ToastUtils.showShortToast("存储权限被永久拒绝，请手动授予");
            i_2.j(clickHandler.owner.context, deniedList);
            return;
        }
        ToastUtils.showShortToast("请同意相关权限");
    }

    @Override
    public void b(@NonNull List<String> grantedList, boolean allGranted) {
        // Closes the photo sheet and calls the listener with the original view tagged 2, whatever
        // allGranted is.
        clickHandler.owner.dialog.dismiss();
        clickHandler.view.setTag(2);
        if (clickHandler.owner.listener != null) {
            clickHandler.owner.listener.onClick(clickHandler.view);
        }
    }
}
