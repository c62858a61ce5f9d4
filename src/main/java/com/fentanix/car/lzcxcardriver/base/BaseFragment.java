/*
 * Base fragment that takes the host activity when its view is created, builds the view through the
 * subclass's createContentView, and then calls initView once the activity is created. Subclasses
 * navigate in one of two ways: they start a host activity (GroupActivity or a variant) with the
 * target fragment class and a bundle in the intent, or they swap the R.id.fragment container of
 * the current activity through replaceFragment. Results travel back by callback. setResult stores
 * a code and a bundle, and onDestroy hands them to the callback set with setOnBaseFragmentResult
 * when the code is positive. Callbacks that must cross activities are kept in the static
 * fragmentInterfaces map under this fragment's key.
 */
package com.fentanix.car.lzcxcardriver.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Unbinder;

import com.blankj.utilcode.util.Utils;
import com.obdator.mylibrary.utils.basebean.BillsType;
import com.fentanix.car.lzcxcardriver.activity.DialogActivity;
import com.fentanix.car.lzcxcardriver.activity.RegisterActivity;
import com.fentanix.car.lzcxcardriver.fragment.DriveringNavFragment;
import com.galrifen.trip.driver.R;

import app.common.base.kit.callback.FragmentResultCallback;
import app.order.event.EventMessage;
import app.order.util.AppPrefs;
import app.order.util.KeyboardUtils;
import app.order.util.adapter.CommonAdapter;
import app.im.status.SocketClient;
import com.fentanix.car.lzcxcardriver.utlis.AppService;
import app.record.AudioRecorder;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Desc:  封装常用组件
 * <p>
 * |______ mContext  封装常用组件
 * |______ mContextWR 弱引用
 * |______ createContentView 入口
 */

public abstract class BaseFragment extends Fragment implements FragmentResultCallback, Serializable {
    public WeakReference<Activity> weakReference = null;
    public Activity mContextWR;
    public CommonAdapter commonAdapter;
    public FragmentActivity mContext;
    public Unbinder unbinder;
    /**
     * The default of -1 means no result is delivered, because onDestroy only reports codes greater
     * than zero.
     */
    private int result = -1;//返回结果
    public View contentView;
    /**
     * Receives the stored result in onDestroy; replaceFragment sets it to the opening fragment.
     */
    private FragmentResultCallback anInterface;
    public BaseFragment baseFragment;
    private Bundle bundle;

    /**
     * Must return a non-null root view, because onCreateView calls setClickable on it straight
     * away.
     */
    public abstract View createContentView();//抽象方法

    // 用于跨Activity传递Interface
    public static Map<String, FragmentResultCallback> fragmentInterfaces = new HashMap<>();
    /**
     * Object.toString of this instance, fixed at construction; GroupActivity receives it as the
     * INTERFACE_KEY extra and looks the callback up with it.
     */
    private String INTERFACE_KEY = this.toString();

    /**
     * Returns null when nothing is registered under key, for example when the intent carried no
     * INTERFACE_KEY and key is null.
     */
    public static FragmentResultCallback findInterface(String key) {
        if (fragmentInterfaces.containsKey(key)) {
            return fragmentInterfaces.get(key);
        }
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mContext and mContextWR both end up holding the same activity, since mContextWR is read
        // from the weak reference right after it is built.
        mContext = getActivity();
        weakReference = new WeakReference<>(mContext);
        mContextWR = weakReference.get();
        baseFragment = BaseFragment.this;
        this.contentView = createContentView();
        // A clickable root consumes touches, so taps on empty areas don't reach views beneath it.
        this.contentView.setClickable(true);
        AppPrefs.initInstance(Utils.getApp());
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so overrides of initView can already use mContext and
        // contentView.
        initView();
    }

    @CallSuper
    public void initView() {
    }

    /**
     * Unbinds views, drops this fragment's registered callback, delivers any pending result, and
     * unregisters from EventBus, all before the framework teardown.
     */
    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (fragmentInterfaces.containsKey(INTERFACE_KEY)) {
            fragmentInterfaces.remove(INTERFACE_KEY);
        }
        // Example: setResult(1) followed by removal of the fragment calls the callback with (1,
        // new Bundle()); the codes 0 and -1 are never reported.
        if (result > 0 && anInterface != null) {
            anInterface.onBaseFragmentResult(result, bundle != null ? bundle : new Bundle());
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        try {
            // Any exception from hiding the keyboard is ignored so that view teardown still
            // completes.
            KeyboardUtils.hideKeyboard(mContext);
        } catch (Exception ignored) {
        }
        super.onDestroyView();
    }

    public void pressBack() {
        // Sends a back key with a null event to the host; GroupActivity's onKeyDown handles
        // KEYCODE_BACK without reading the event.
        getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, null);
    }

    /**
     * Same launch as openGroup, plus a WINDOW_SAFE flag set to true; every launcher here uses
     * request code 1.
     */
    public void openGroupSafeWindow(Bundle bundle, Class targetFragment) {
        Intent intent = new Intent(getContext(), GroupActivity.class);
        intent.putExtra("FRAGMENT_CLASS", targetFragment);
        intent.putExtra("OPEN_BUNDLE", bundle);
        intent.putExtra("WINDOW_SAFE", true);
        startActivityForResult(intent, 1);
    }

    public void openGroup(Bundle bundle, Class targetFragment) {
        try {
            // DriveringNavFragment opens in GroupActivityNav and every other class in
            // GroupActivity; any exception while starting is swallowed.
            if (targetFragment == DriveringNavFragment.class) {
                Intent intent = new Intent(getContext(), GroupActivityNav.class);
                intent.putExtra("FRAGMENT_CLASS", targetFragment);
                intent.putExtra("OPEN_BUNDLE", bundle);
                startActivityForResult(intent, 1);
            } else {
                Intent intent = new Intent(getContext(), GroupActivity.class);
                intent.putExtra("FRAGMENT_CLASS", targetFragment);
                intent.putExtra("OPEN_BUNDLE", bundle);
                startActivityForResult(intent, 1);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Opens the target in the dialog-style host; no INTERFACE_KEY is sent, so the opened fragment
     * gets no callback.
     */
    public void openGroupComment(Bundle bundle, Class targetFragment) {
        Intent intent = new Intent(getContext(), GroupActivityDialog.class);
        intent.putExtra("FRAGMENT_CLASS", targetFragment);
        intent.putExtra("OPEN_BUNDLE", bundle);
        startActivityForResult(intent, 1);
    }

    /**
     * No bundle is sent, so the target fragment receives null arguments.
     */
    public synchronized void openGroup(Class targetFragment) {
        try {
            Intent intent = new Intent(getContext(), GroupActivity.class);
            intent.putExtra("FRAGMENT_CLASS", targetFragment);
            startActivityForResult(intent, 1);
        } catch (Exception ignored) {
        }
    }

    /**
     * Registers the callback under this fragment's key; the host attaches it to the new fragment.
     * The key is sent even when anInterface is null, so findInterface then returns whatever is
     * already registered, or null.
     */
    public void openGroup(Class targetFragment, FragmentResultCallback anInterface) {
        if (anInterface != null)
            fragmentInterfaces.put(INTERFACE_KEY, anInterface);
        Intent intent = new Intent(getContext(), GroupActivity.class);
        intent.putExtra("FRAGMENT_CLASS", targetFragment);
        intent.putExtra("INTERFACE_KEY", INTERFACE_KEY);
        startActivityForResult(intent, 1);
    }

    /**
     * A no-op by default; openFragment passes this fragment as the callback, so subclasses
     * override this method to receive child results.
     */
    @Override
    public void onBaseFragmentResult(int resultCode, Bundle bundle) {

    }

    /**
     * 关闭当前Activity
     */
    public void finishActivity() {
        getActivity().finish();
    }

    public void setOnBaseFragmentResult(FragmentResultCallback anInterface) {
        this.anInterface = anInterface;
    }

    /**
     * The stored code is only reported when this fragment is destroyed.
     */
    public void setResult(int result) {
        this.result = result;
    }

    public void openFragment(Class targetFragment) {
        // Passes this fragment as the callback, with 0 and 0 so the default animations are used.
        replaceFragment(targetFragment, null, this, 0, 0);
    }

    public void setResult(int result, Bundle bundle) {
        this.bundle = bundle;
        this.result = result;
    }

    /**
     * Creates the target through its no-argument constructor and returns silently when that fails.
     * It then sets the arguments and callback, and commits a replacement of R.id.fragment that is
     * added to the back stack under the class's simple name.
     */
    public final void replaceFragment(@NonNull Class targetFragment, Bundle bundle, FragmentResultCallback anInterface, int enterAnim, int exitAnim) {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        BaseFragment fragment = null;
        try {
            fragment = (BaseFragment) targetFragment.newInstance();
        } catch (Exception ignored) {
        }
        if (fragment == null) {
            return;
        }
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        if (anInterface != null) {
            fragment.setOnBaseFragmentResult(anInterface);
        }
        // A zero resource means the bottom-menu animations are used. Example: (0, 0) gives the
        // defaults for all four slots, and (a, b) gives a, b, a, b for enter, exit, pop-enter and
        // pop-exit.
        fragmentTransaction.setCustomAnimations(
                enterAnim != 0 ? enterAnim : com.belletor.im.R.anim.enter_bottom_menu,
                exitAnim != 0 ? exitAnim : com.belletor.im.R.anim.exit_bottom_menu,
                enterAnim == 0 ? com.belletor.im.R.anim.enter_bottom_menu : enterAnim,
                exitAnim == 0 ? com.belletor.im.R.anim.exit_bottom_menu : exitAnim
        );
        // The host layout must contain R.id.fragment. Each commit adds one back-stack entry, which
        // raises the count GroupActivity checks on back.
        fragmentTransaction.replace(R.id.fragment, fragment).addToBackStack(fragment.getClass().getSimpleName()).commit();
    }

    public void openFragment(Class targetFragment, int enterAnim, int exitAnim) {
        replaceFragment(targetFragment, null, this, enterAnim, exitAnim);
    }

    public void openFragment(Bundle bundle, Class targetFragment, int enterAnim, int exitAnim) {
        replaceFragment(targetFragment, bundle, this, enterAnim, exitAnim);
    }

    public void openFragment(Bundle bundle, Class targetFragment) {
        replaceFragment(targetFragment, bundle, this, 0, 0);
    }

    /**
     * The isRegistered check makes repeated calls harmless; onDestroy undoes the registration.
     */
    public void eventBusRegister() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void OpenDialog(int type) {
        // The type value is passed to DialogActivity as the "type" extra.
        Intent student = new Intent(mContext, DialogActivity.class);
        student.putExtra("type", type);
        startActivity(student);
    }

    public void OpenDialog(int type, BillsType billsType) {
        Intent student = new Intent(mContext, DialogActivity.class);
        student.putExtra("type", type);
        student.putExtra("billsType", billsType);
        startActivity(student);
    }


    /**
     * Recording, the socket and AppService are stopped before the login flag is cleared. Event 18 is posted
     * before the register screen opens and this activity closes.
     */
    public void exitLogin() {
        AudioRecorder.getInstance().stopRecording();
        SocketClient.getInstance().disconnect();
        mContext.stopService(new Intent(mContext, AppService.class));
        AppPrefs.loginStatus(false);
        EventBus.getDefault().post(new EventMessage<>(18));
        AppPrefs.clearOrderPrice();
        // Starts the register screen from mContext before finishActivity closes the host.
        RegisterActivity.start(mContext);
        finishActivity();
    }

}
