/*
 * Hosts one fragment chosen by the launching intent. When the extras carry a fragment class, the
 * activity enters fragment mode, instantiates that class, attaches an optional result callback
 * looked up by key, and adds the fragment to the back stack. In fragment mode, both the back key
 * and the back button go through one set of per-fragment rules. Lifecycle hooks report the hosted
 * fragment's page to analytics and keep the screen in portrait. Activity results are passed on
 * only when the hosted fragment is a ListenOrderSetFragment.
 */
package com.fentanix.car.lzcxcardriver.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.fentanix.car.lzcxcardriver.fragment.DriveringNavFragment;
import com.fentanix.car.lzcxcardriver.fragment.InputUserInfoFragment;
import com.fentanix.car.lzcxcardriver.fragment.ListenOrderSetFragment;
import com.fentanix.car.lzcxcardriver.fragment.OrderOKFragment;
import com.fentanix.car.lzcxcardriver.fragment.OverOrderFragment;
import com.fentanix.car.lzcxcardriver.fragment.PersonCenterFragment;
import com.fentanix.car.lzcxcardriver.fragment.WebViewFragment;
import com.galrifen.trip.driver.R;
import com.umeng.analytics.MobclickAgent;

import app.order.AppLog;
import app.common.base.kit.callback.FragmentResultCallback;
import app.order.event.EventMessage;
import app.order.util.DelayTask;
import app.order.util.KeyboardUtils;
import app.order.util.OrderPriceUtil;
import app.order.util.MessageUtils;
import app.misc.DialogHelper;
import app.common.util.ConfigFormatter;
import app.statusbar.util.StatusBarUtils;
import network.NetworkUtils;

public class GroupActivityNav extends BaseActivity {

    /**
     * Set only when the intent names a fragment class; it decides whether back handling uses the
     * custom rules below.
     */
    public boolean isFragmentMode = false;
    /**
     * Assigned only in bindButterKnife; it stays null outside fragment mode or when instantiation
     * fails.
     */
    public BaseFragment currentFragment = null;

    @Override
    public void bindButterKnife() {
        super.bindButterKnife();
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null && bundle.getSerializable("FRAGMENT_CLASS") != null) {
            this.isFragmentMode = true;
            // The class must extend BaseFragment and be instantiable through newInstance;
            // otherwise the exception is logged and currentFragment stays null.
            Class targetFragmentClass = (Class) bundle.getSerializable("FRAGMENT_CLASS");
            // The callback is looked up by the string key in the extras; a null result means no
            // callback is attached.
            FragmentResultCallback fragmentEvent = BaseFragment.findInterface(bundle.getString("INTERFACE_KEY"));
            androidx.fragment.app.FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();

            try {
                this.currentFragment = (BaseFragment) targetFragmentClass.newInstance();
                if (fragmentEvent != null) {
                    this.currentFragment.setOnBaseFragmentResult(fragmentEvent);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                AppLog.e(ex.getMessage());
            }

            // If instantiation failed, nothing is added and the transaction is never committed,
            // while isFragmentMode stays true.
            if (this.currentFragment == null) {
                return;
            }

            // A missing OPEN_BUNDLE extra makes the fragment's arguments null.
            Bundle openBundle = bundle.getBundle("OPEN_BUNDLE");
            this.currentFragment.setArguments(openBundle);
            // The back-stack entry is named after the fragment's simple class name. This first
            // entry makes the count 1, and onKeyDown pops only when the count is above 1.
            fragmentTransaction.add(R.id.fragment, this.currentFragment).addToBackStack(this.currentFragment.getClass().getSimpleName()).commit();
            // Only the personal-center fragment gets a transparent status bar.
            if (this.currentFragment instanceof PersonCenterFragment) {
                StatusBarUtils.setTransparent(this.currentActivity);
            }
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_group;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppLog.e("屏幕配置" + ConfigFormatter.format(newConfig));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        // Hides the soft keyboard before teardown, and ignores any failure so that super.onDestroy
        // still runs.
        try {
            KeyboardUtils.hideSoftInput(this);
        } catch (Exception ignored) {
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In fragment mode the back key is always consumed (returns true), and each fragment type
        // decides whether to pop, block, navigate or finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.isFragmentMode) {
            // Example: the first fragment plus one pushed entry gives a count of 2, so back pops
            // to the first fragment. With only the first entry, the type rules below decide.
            if (this.getSupportFragmentManager().getBackStackEntryCount() > 1) {
                this.getSupportFragmentManager().popBackStack();
            } else if (this.currentFragment != null && this.currentFragment instanceof DriveringNavFragment) {
                // While isNav is set, back posts an EventMessage with code 31 on the default
                // EventBus instead of leaving; otherwise a toast refuses the exit.
                if (((DriveringNavFragment) this.currentFragment).isNav) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage<>(31));
                } else {
                    MessageUtils.showShortToast("出单中不能退出!");
                }
            } else if (this.currentFragment != null && this.currentFragment instanceof ListenOrderSetFragment) {
                // A ListenOrderSetFragment that is still checking blocks back with a toast;
                // otherwise the activity finishes.
                if (((ListenOrderSetFragment) currentFragment).checking) {
                    MessageUtils.showShortToast("正在检测中。。");
                } else {
                    this.finish();
                }
            } else if (this.currentFragment != null && (this.currentFragment instanceof OrderOKFragment || this.currentFragment instanceof OverOrderFragment)) {
                // For OrderOKFragment and OverOrderFragment, back does nothing at all.
                return true;
            } else if (this.currentFragment != null && this.currentFragment instanceof WebViewFragment && ((WebViewFragment) this.currentFragment).mWebView != null && ((WebViewFragment) this.currentFragment).mWebView.canGoBack()) {
                ((WebViewFragment) this.currentFragment).mWebView.goBack();
            } else if (this.currentFragment != null && this.currentFragment instanceof InputUserInfoFragment && ((InputUserInfoFragment) this.currentFragment).TYPE == 1) {
                // For InputUserInfoFragment with TYPE 1, an exit dialog decides, and its clicks go
                // to onCloseClick.
                DialogHelper.showEditExitDialog(this.currentActivity, this::onCloseClick);
            } else {
                // Any other fragment, a null fragment, or a WebViewFragment with no page to go
                // back to finishes the activity.
                this.finish();
            }

            return true;
        } else {
            // Outside fragment mode, or for other keys, the default handling applies.
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page named after the fragment's simple class name, pairing with
        // onPageStart in onResume.
        if (this.currentFragment != null) {
            MobclickAgent.onPageEnd(this.currentFragment.getClass().getSimpleName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.currentFragment != null) {
            MobclickAgent.onPageStart(this.currentFragment.getClass().getSimpleName());
        }

        try {
            // Requests portrait (1) on each resume when another orientation is set; any failure is
            // ignored.
            if (this.currentActivity.getRequestedOrientation() != 1) {
                this.currentActivity.setRequestedOrientation(1);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results matter only while a ListenOrderSetFragment is hosted. Request 40 reports GPS
        // success only if location is now enabled, and request 258 checks the network after 1000
        // ms.
        if (this.currentFragment != null && this.currentFragment instanceof ListenOrderSetFragment) {
            if (requestCode == 40) {
                if (OrderPriceUtil.isLocationEnabled(this.weakActivity)) {
                    ((ListenOrderSetFragment) this.currentFragment).setGPSsuccess();
                }
            } else if (requestCode == 258) {
                DelayTask.postDelayed(() -> refreshLineState(), 1000L);
            }
        }
    }


    private void refreshLineState() {
        // Calls setLineSuccess only when a network is available. The cast relies on the
        // ListenOrderSetFragment check made before the task was scheduled.
        if (NetworkUtils.isAvailable(Utils.getApp())) {
            ((ListenOrderSetFragment) currentFragment).setLineSuccess();
        }
    }

    @Override
    public void onBackPressed() {
        // In fragment mode, applies the same back rules as the hardware key; otherwise the default
        // back handling runs.
        if (this.isFragmentMode) {
            // A null event is passed, which works because the fragment-mode path of onKeyDown
            // reads only the key code.
            onKeyDown(KeyEvent.KEYCODE_BACK, null);
            return;
        }
        super.onBackPressed();
    }


    private void onCloseClick(View v) {
        // The dialog tags the clicked view with an Integer index; only index 1 finishes the
        // activity, and any other value keeps it open.
        final int index = (int) v.getTag();
        switch (index) {
            case 1:
                finish();
                break;
        }
    }


    /**
     * 强制竖屏
     *
     * @param requestedOrientation
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Whatever value a caller passes, including the call made in onResume, orientation 1 is
        // requested.
        super.setRequestedOrientation(1);
    }

    /**
     * The persistable overload has an empty body, so nothing is written to either bundle through
     * it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }
}
