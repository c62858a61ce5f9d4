package app.permission;

import android.content.Context;

import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * Runtime permissions, through XXPermissions: {@code with(ctx).permission(p).request(callback)},
 * which permissions are still missing, and the app's settings page.
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    /** Starts a request: add permissions with permission(...), then request(PermissionCallback). */
    public static XXPermissions with(Context context) {
        return XXPermissions.with(context);
    }

    /** The given permissions that are not granted (empty when all are). */
    public static List<String> getDenied(Context context, String... permissions) {
        return XXPermissions.getDenied(context, permissions);
    }

    public static List<String> checkPermissions(Context context, String... permissions) {
        return getDenied(context, permissions);
    }

    /** Opens the settings page where the user can grant the permissions by hand. */
    public static void openSettings(Context context, List<String> permissions) {
        XXPermissions.startPermissionActivity(context, permissions);
    }
}
