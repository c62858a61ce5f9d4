/*
 * Host activity for fragments opened through BaseFragment.openGroup. bindButterKnife reads
 * FRAGMENT_CLASS from the intent and instantiates it. It attaches the callback found in
 * fragmentInterfaces under INTERFACE_KEY, sets OPEN_BUNDLE as the arguments, and commits the
 * fragment into R.id.fragment as the first back-stack entry. The back key pops the stack while it
 * holds more than one entry; after that, rules for each fragment type decide whether to finish.
 * The activity also passes some activity results to ListenOrderSetFragment, reports page start and
 * end to MobclickAgent by fragment class name, and holds portrait orientation.
 */
package com.fentanix.car.lzcxcardriver.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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
import app.statusbar.util.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

import network.NetworkUtils;

public class GroupActivity extends BaseActivity {
    /**
     * True once the intent carries FRAGMENT_CLASS; it turns on the custom back handling in
     * onKeyDown and onBackPressed.
     */
    public boolean fragmentLoaded = false;
    public BaseFragment currentFragment = null;

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Whatever orientation is requested, portrait is applied.
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_group;
    }

    @Override
    public void bindButterKnife() {
        super.bindButterKnife();
        Bundle intent = getIntent().getExtras();
        if (intent != null && intent.getSerializable("FRAGMENT_CLASS") != null) {
            fragmentLoaded = true;
            //获取到要跳转的fragment
            Class<? extends BaseFragment> targetFragment = (Class<? extends BaseFragment>) intent.getSerializable("FRAGMENT_CLASS");
            // With no INTERFACE_KEY extra the key is null and no callback is attached.
            FragmentResultCallback anInterface = BaseFragment.findInterface(intent.getString("INTERFACE_KEY"));
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            try {
                // The class needs a public no-argument constructor; a failure is logged and the
                // method returns without showing a fragment.
                currentFragment = targetFragment.newInstance();
                if (anInterface != null) {
                    currentFragment.setOnBaseFragmentResult(anInterface);
                }
            } catch (Exception err) {
                err.printStackTrace();
                AppLog.error(err.getMessage());
            }
            if (currentFragment == null) {
                return;
            }
            Bundle bundle = intent.getBundle("OPEN_BUNDLE");
            // The arguments are null when the launcher sent no bundle.
            currentFragment.setArguments(bundle);
            // This is the first back-stack entry, so onKeyDown treats a count of 1 as the root
            // fragment.
            fragmentTransaction.replace(R.id.fragment, currentFragment).addToBackStack(currentFragment.getClass().getSimpleName()).commit();

            //个人中心状态栏
            if (currentFragment instanceof PersonCenterFragment) {
                StatusBarUtils.setTransparent(currentActivity);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && fragmentLoaded) {
            // Example: X is opened here and then calls openFragment(Y), giving a count of 2. Back
            // pops to X; a further back reaches the rules below.
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getSupportFragmentManager().popBackStack();
            } else {
                if (currentFragment != null && currentFragment instanceof DriveringNavFragment) {
                    // During navigation, back posts event 31 instead of finishing; otherwise a
                    // toast explains that exit is not allowed.
                    if (((DriveringNavFragment) currentFragment).isNav) {
                        EventBus.getDefault().post(new EventMessage<>(31));
                    } else {
                        MessageUtils.showLongToast("出单中不能退出!");
                    }
                } else {
                    if (currentFragment != null && currentFragment instanceof ListenOrderSetFragment) {
                        // Back is refused while the check is still running.
                        if (((ListenOrderSetFragment) currentFragment).checking) {
                            MessageUtils.showShortToast("正在检测中。。");
                        } else {
                            finish();
                        }
                    } else {
                        // Back is ignored entirely for these two order fragments.
                        if (currentFragment != null && (currentFragment instanceof OrderOKFragment || currentFragment instanceof OverOrderFragment)){

                        }else if (currentFragment != null && currentFragment instanceof WebViewFragment && ((WebViewFragment) currentFragment).mWebView != null && ((WebViewFragment) currentFragment).mWebView.canGoBack()) {
                            ((WebViewFragment) currentFragment).mWebView.goBack();
                        } else {
                            // TYPE 1 asks for confirmation first; onCloseClick finishes only when
                            // the clicked view's tag is 1.
                            if (currentFragment != null && currentFragment instanceof InputUserInfoFragment && ((InputUserInfoFragment) currentFragment).TYPE == 1) {
                                DialogHelper.showEditExitDialog(currentActivity, view -> onCloseClick(view));
                            } else if (currentFragment != null && currentFragment instanceof WebViewFragment) {
                                // On the online-training page, back is consumed without finishing
                                // until the tips view reports it has been read.
                                if (((WebViewFragment) currentFragment).url.endsWith("/driver-app-h5-page/online-training") && ((WebViewFragment) currentFragment).readTipsView != null && !((WebViewFragment) currentFragment).readTipsView.isRead()) {
                                    return true;
                                }
                                finish();
                            } else {
                                finish();
                            }
                        }
                    }
                }
            }
            // Whenever a fragment was loaded, the back key is always consumed here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onCloseClick(View view) {
        // The tag must be an Integer, otherwise the cast fails.
        int id = (int) view.getTag();
        switch (id) {
            case 1:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (fragmentLoaded) {
            // Sends the back press through onKeyDown so the same rules apply.
            onKeyDown(KeyEvent.KEYCODE_BACK, null);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only when ListenOrderSetFragment is shown: request 40 calls
        // setGPSsuccess if location is enabled, and request 258 checks the network 1000 ms later.
        if (currentFragment != null && currentFragment instanceof ListenOrderSetFragment) {
            if (requestCode == 40) {
                if (OrderPriceUtil.isLocationEnabled(weakActivity)) {
                    ((ListenOrderSetFragment) currentFragment).setGPSsuccess();
                }
            } else if (requestCode == 258) {
                DelayTask.runDelayed(this::refreshLineStatus, 1000);
            }
        }
    }

    private void refreshLineStatus() {
        // The cast is valid because this is only scheduled while ListenOrderSetFragment is
        // current.
        boolean newWork = NetworkUtils.isConnected(Utils.getApp());
        if (newWork) {
            ((ListenOrderSetFragment) currentFragment).setLineSuccess();
        }
    }

    @Override
    public void onDestroy() {
        try {
            KeyboardUtils.hideKeyboard(this);
        } catch (Exception ignore) {
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    @Override
    public void onPause() {
        super.onPause();
        if (currentFragment != null) {
            // Ends the analytics page that onResume started under the same class name.
            MobclickAgent.onPageEnd(currentFragment.getClass().getSimpleName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (currentFragment != null) {
            MobclickAgent.onPageStart(currentFragment.getClass().getSimpleName());
        }
        try {
            // Portrait is forced again on every resume, and the overridden setRequestedOrientation
            // always applies portrait in any case.
            if (currentActivity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                currentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
