package app.permission;

import com.hjq.permissions.OnPermissionCallback;

/**
 * Result of {@link PermissionHelper#with(android.content.Context)}...request(callback):
 * onGranted(granted, all) and onDenied(denied, never).
 */
public interface PermissionCallback extends OnPermissionCallback {
}
