// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions, served by no registry):
// the result of XXPermissions.request().
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /**
     * @param permissions the permissions that are granted
     * @param all         true when every requested permission is granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * @param permissions the permissions that are still denied
     * @param never       true when at least one was denied for good ("don't ask again"), so only the
     *                    settings screen (startPermissionActivity) can grant it now
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
