/*
 * Base activity for the app's screens. It records itself in ActivityStack, inflates the layout a
 * subclass names, binds views with ButterKnife, and offers helpers that open fragment-hosting,
 * dialog and registration screens. onCreate sets things up in a fixed order, and onDestroy undoes
 * the binding, the EventBus registration and the stack entry. Fragments are opened by passing
 * their class and an optional bundle as extras to GroupActivity or GroupActivityNav.
 * setPermissionsRecord_audio runs an action only once the microphone permission is granted, and
 * logout tears down recording, socket and service state before returning to registration.
 */
package com.fentanix.car.lzcxcardriver.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fentanix.car.lzcxcardriver.activity.DialogActivity;
import com.fentanix.car.lzcxcardriver.activity.RegisterActivity;
import com.fentanix.car.lzcxcardriver.fragment.DriveringNavFragment;

import com.hjq.permissions.XXPermissions;
import app.order.event.EventMessage;
import app.order.util.ActivityStack;
import app.order.util.AppPrefs;
import app.order.util.MessageUtils;
import app.order.core.base.util.ContextHolder;
import app.ui.setup.ActivityConfigurator;
import app.record.AudioRecorder;
import app.im.status.SocketClient;
import com.fentanix.car.lzcxcardriver.utlis.AppService;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {
    public Unbinder unbinder;
    public abstract int getContentLayoutId();
    /**
     * activityInstance, currentActivity and weakActivity all point at this activity once onCreate
     * has run; activityRef holds it weakly.
     */
    public Activity activityInstance;
    public BaseActivity currentActivity;
    public WeakReference<Activity> activityRef;
    public Activity weakActivity;
    /**
     * Evaluated at construction from the runtime class, so each subclass gets its own name.
     */
    public String simpleName = getClass().getSimpleName();

    public static void startGroupActivity(Context from, Bundle bundle, Class toFragmentClass) {
        try {
            // DriveringNavFragment gets its own host, GroupActivityNav, and every other class goes
            // to GroupActivity, both with request code 1. from must be an Activity: any other
            // context fails the cast, the exception is swallowed, and nothing opens.
            if(toFragmentClass==DriveringNavFragment.class){
                Intent intent = new Intent(from, GroupActivityNav.class);
                intent.putExtra("FRAGMENT_CLASS", toFragmentClass);
                intent.putExtra("OPEN_BUNDLE", bundle);
                ((Activity)from).startActivityForResult(intent,1);
            }else {
                Intent intent = new Intent(from, GroupActivity.class);
                intent.putExtra("FRAGMENT_CLASS", toFragmentClass);
                intent.putExtra("OPEN_BUNDLE", bundle);
                ((Activity)from).startActivityForResult(intent,1);
            }
        } catch (Exception ignored) {
        }
    }

    public void startFragmentWithBundle(Bundle bundle, Class fragmentClass) {
        try {
            Intent intent = new Intent(this, GroupActivity.class);
            intent.putExtra("FRAGMENT_CLASS", fragmentClass);
            intent.putExtra("OPEN_BUNDLE", bundle);
            startActivityForResult(intent,1);
        } catch (Exception e) {
        }
    }

    /**
     * Like startFragmentWithBundle but without an OPEN_BUNDLE extra; launch failures are likewise
     * swallowed.
     */
    public void startFragment(Class fragmentClass) {
        try {
            Intent intent = new Intent(this, GroupActivity.class);
            intent.putExtra("FRAGMENT_CLASS", fragmentClass);
            startActivityForResult(intent,1);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        // Always passes true, so the whole task goes to the back even when this activity is not
        // its root.
        return super.moveTaskToBack(true);
    }

    public void beforeSetContentView() {
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // A fresh default configuration is applied on every call, so settings such as the user's
        // font scale are replaced by the defaults.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityStack.getInstance().push(this);
        // FLAG_SECURE is set from the WINDOW_SAFE extra before any content exists, which blocks
        // screenshots of this window.
        if (getIntent().getBooleanExtra("WINDOW_SAFE", false))
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        // Hook for work that must happen before the layout is set; it is empty here.
        beforeSetContentView();
        setContentView(getContentLayoutId());
        activityInstance = this;
        currentActivity = this;
        activityRef = new WeakReference<>(currentActivity);
        weakActivity = activityRef.get();

        ContextHolder.init(currentActivity);
        ActivityConfigurator.apply(currentActivity);

        // Binding comes last because it needs both the inflated layout and activityInstance.
        bindButterKnife();
    }

    @Override
    public void onDestroy() {
        // unbinder comes from bindButterKnife in onCreate; ButterKnife throws if the same binding
        // is unbound twice.
        unbinder.unbind();
        // Unregisters only when registered; registerEventBus applies the same check, so
        // registration happens at most once.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Requests RECORD_AUDIO. A plain denial or a partial grant shows a toast and asks again,
     * repeatedly. A permanent denial shows a toast and passes the denied list to
     * XXPermissions.startPermissionActivity. On success the listener receives a null view.
     */
    public void setPermissionsRecord_audio(View.OnClickListener onClickListener) {
        XXPermissions.with(this)
                .permission(Manifest.permission.RECORD_AUDIO)
                .request(new com.hjq.permissions.OnPermissionCallback() {

                    @Override
                    public void onDenied(List<String> deniedPermissions,
                                  boolean permanentlyDenied) {// 失败
                        if (permanentlyDenied) {
                            MessageUtils.showShortToast("录音权限被永久拒绝，请手动授予");
                            XXPermissions.startPermissionActivity(currentActivity, deniedPermissions);
                        } else {
                            setPermissionsRecord_audio(onClickListener);
                            MessageUtils.showShortToast("请同意录音相关权限");
                        }
                    }

                    @Override
                    public void onGranted(List<String> permissions,
                                  boolean isAllPermissionsGranted) { // 成功
                        if (!isAllPermissionsGranted) {
                            setPermissionsRecord_audio(onClickListener);
                            MessageUtils.showShortToast("请同意录音相关权限");
                        } else {
                            onClickListener.onClick(null);
                        }
                    }

                });
    }

    public void startDialogActivity(int dialogType) {
        try {
            // The dialog type travels in the "type" extra, and launch failures are swallowed.
            Intent intent = new Intent(currentActivity, DialogActivity.class);
            intent.putExtra("type",dialogType);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    public void startDialogActivityWithBundle(int dialogType,Bundle bundle) {
        try {
            Intent intent = new Intent(currentActivity, DialogActivity.class);
            intent.putExtra("type",dialogType);
            // Same as startDialogActivity, plus the bundle under the "bundle" extra.
            intent.putExtra("bundle",bundle);
            startActivity(intent);
        } catch (Exception e) {
        }
    }



    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Order: release the recorder, disconnect the socket, stop AppService and mark the user logged out, then post
     * event 18. After that it clears the order price, opens registration and finishes this
     * activity.
     */
    public void logout() {
        AudioRecorder.getInstance().stopRecording();
        SocketClient.getInstance().disconnect();
        stopService(new Intent(this, AppService.class));
        AppPrefs.loginStatus(Boolean.FALSE);
        EventBus.getDefault().post(new EventMessage<>(18));
        AppPrefs.clearOrderPrice();
        RegisterActivity.start(currentActivity);
        finish();
    }


    public void bindButterKnife() {
        // Binds against activityInstance, which onCreate assigns before calling this; the returned
        // Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(activityInstance);
    }
}
