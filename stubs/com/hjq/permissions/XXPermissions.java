// Stand-in for XXPermissions 13.x+ (com.hjq.permissions, served by no registry): checks the real
// permission state with ContextCompat.checkSelfPermission (and, for MANAGE_EXTERNAL_STORAGE on
// Android 11+, Environment.isExternalStorageManager), asks for the missing ones through a headless
// fragment added to the activity (requestPermissions, or the all-files-access settings screen), and
// reports the outcome to OnPermissionCallback. startPermissionActivity opens the app's settings page.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * request copies the accumulated list and either answers at once or hands it to
 * PermissionFragment, which runs the settings screen and then the runtime dialog in order; the
 * outcome is not taken from grantResults but read again through deliver and isGranted, so it
 * reflects the real state when the fragment finishes. The fragment's started and done flags make
 * it ask at most once and report at most once.
 */
public final class XXPermissions {
    /** Request code used when the settings screen is opened for a result. */
    public static final int REQUEST_CODE = 1024 + 1;

    private static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    private static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("XXPermissions.with: context is null");
        }
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        if (permissions != null) {
            for (String p : permissions) {
                if (p != null && !this.permissions.contains(p)) {
                    this.permissions.add(p);
                }
            }
        }
        return this;
    }

    /**
     * Grants already held are reported at once through onGranted(all, true); otherwise the missing
     * ones are asked for and the callback gets onDenied(denied, never) and/or onGranted(granted, all).
     */
    public void request(OnPermissionCallback callback) {
        // Unlike XXPermissions, which in debug builds also checks that each requested permission
        // is declared in the manifest, this stub only checks that the list is not empty.
        if (permissions.isEmpty()) {
            throw new IllegalArgumentException("XXPermissions.request: no permission given");
        }
        List<String> requested = new ArrayList<>(permissions);
        if (getDenied(context, requested).isEmpty()) {
            if (callback != null) {
                callback.onGranted(requested, true);
            }
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            // Without a live activity nothing can be asked; report the current state.
            deliver(context, activity, requested, callback);
            return;
        }
        PermissionFragment.launch(activity, requested, callback);
    }

    /** The permissions among the given ones that are not granted now. */
    public static List<String> getDenied(Context context, String... permissions) {
        return getDenied(context, permissions == null ? Collections.<String>emptyList() : Arrays.asList(permissions));
    }

    static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (!isGranted(context, p)) {
                denied.add(p);
            }
        }
        return denied;
    }

    /** Opens the screen where the user can grant the given permissions by hand. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Activity activity = findActivity(context);
        if (activity != null) {
            startPermissionActivity(activity, permissions);
            return;
        }
        Intent intent = settingsIntent(context, permissions);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        try {
            activity.startActivityForResult(settingsIntent(activity, permissions), REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), REQUEST_CODE);
        }
    }

    // ---------------------------------------------------------------------------------------------

    static boolean isSpecial(String permission) {
        return Permission.MANAGE_EXTERNAL_STORAGE.equals(permission);
    }

    static boolean isGranted(Context context, String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager();
            }
            return checkSelf(context, READ_EXTERNAL_STORAGE) && checkSelf(context, WRITE_EXTERNAL_STORAGE);
        }
        return checkSelf(context, permission);
    }

    private static boolean checkSelf(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The runtime (dialog) permissions behind the requested ones that still need asking. */
    static List<String> runtimePermissionsToAsk(Context context, List<String> requested) {
        Set<String> ask = new LinkedHashSet<>();
        for (String p : requested) {
            if (Permission.MANAGE_EXTERNAL_STORAGE.equals(p)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    if (!checkSelf(context, READ_EXTERNAL_STORAGE)) {
                        ask.add(READ_EXTERNAL_STORAGE);
                    }
                    if (!checkSelf(context, WRITE_EXTERNAL_STORAGE)) {
                        ask.add(WRITE_EXTERNAL_STORAGE);
                    }
                }
            } else if (!checkSelf(context, p)) {
                ask.add(p);
            }
        }
        return new ArrayList<>(ask);
    }

    /** True when the all-files-access settings screen has to be shown for one of the requested ones. */
    static boolean needsSettingsScreen(Context context, List<String> requested) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && requested.contains(Permission.MANAGE_EXTERNAL_STORAGE)
                && !Environment.isExternalStorageManager();
    }

    /** Reads the state after asking and hands it to the callback. */
    static void deliver(Context context, Activity activity, List<String> requested, OnPermissionCallback callback) {
        if (callback == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String p : requested) {
            if (isGranted(context, p)) {
                granted.add(p);
            } else {
                denied.add(p);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        callback.onDenied(denied, isPermanentlyDenied(activity, denied));
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
    }

    /**
     * A runtime permission that is denied and for which the system will no longer show a rationale
     * was refused with "don't ask again". Settings-screen permissions are never permanent.
     */
    private static boolean isPermanentlyDenied(Activity activity, List<String> denied) {
        if (activity == null) {
            return false;
        }
        for (String p : denied) {
            if (isSpecial(p)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                        && ((!checkSelf(activity, READ_EXTERNAL_STORAGE) && !activity.shouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE))
                        || (!checkSelf(activity, WRITE_EXTERNAL_STORAGE) && !activity.shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE)))) {
                    return true;
                }
                continue;
            }
            if (!activity.shouldShowRequestPermissionRationale(p)) {
                return true;
            }
        }
        return false;
    }

    private static Intent settingsIntent(Context context, List<String> permissions) {
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && permissions != null && !permissions.isEmpty()) {
            boolean onlyAllFiles = true;
            for (String p : permissions) {
                if (!Permission.MANAGE_EXTERNAL_STORAGE.equals(p)) {
                    onlyAllFiles = false;
                    break;
                }
            }
            if (onlyAllFiles) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri);
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    return intent;
                }
            }
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
    }

    static Activity findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /**
     * Headless fragment that asks for the permissions on behalf of the activity: first the
     * all-files-access settings screen when needed, then the runtime permission dialog; it removes
     * itself once it has reported to the callback.
     */
    public static final class PermissionFragment extends Fragment {
        private static final int REQUEST_RUNTIME = 1024 + 2;
        private static final int REQUEST_SETTINGS = 1024 + 3;

        private ArrayList<String> requested;
        private OnPermissionCallback callback;
        private boolean started;
        private boolean done;

        public PermissionFragment() {
        }

        static void launch(Activity activity, List<String> requested, OnPermissionCallback callback) {
            PermissionFragment fragment = new PermissionFragment();
            fragment.requested = new ArrayList<>(requested);
            fragment.callback = callback;
            FragmentManager fm = activity.getFragmentManager();
            fm.beginTransaction()
                    .add(fragment, "XXPermissions#" + System.identityHashCode(fragment))
                    .commitAllowingStateLoss();
        }

        @Override
        public void onResume() {
            super.onResume();
            if (started) {
                return;
            }
            started = true;
            if (requested == null) {
                // Re-created by the system without its request: nothing to report to.
                finish(false);
                return;
            }
            if (needsSettingsScreen(getActivity(), requested)) {
                try {
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                            Uri.parse("package:" + getActivity().getPackageName())), REQUEST_SETTINGS);
                    return;
                } catch (ActivityNotFoundException e) {
                    try {
                        startActivityForResult(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), REQUEST_SETTINGS);
                        return;
                    } catch (ActivityNotFoundException ignored) {
                        // fall through to the runtime permissions
                    }
                }
            }
            askRuntime();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_SETTINGS) {
                askRuntime();
            }
        }

        private void askRuntime() {
            List<String> ask = runtimePermissionsToAsk(getActivity(), requested);
            if (ask.isEmpty()) {
                finish(true);
                return;
            }
            requestPermissions(ask.toArray(new String[0]), REQUEST_RUNTIME);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode == REQUEST_RUNTIME) {
                finish(true);
            }
        }

        private void finish(boolean report) {
            if (done) {
                return;
            }
            done = true;
            Activity activity = getActivity();
            if (report && activity != null) {
                deliver(activity, activity, requested, callback);
            }
            callback = null;
            if (isAdded() && getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
