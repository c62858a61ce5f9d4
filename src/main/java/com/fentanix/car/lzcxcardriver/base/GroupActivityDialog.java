/*
 * Dialog-style host opened by BaseFragment.openGroupComment. It loads the fragment named in
 * FRAGMENT_CLASS with OPEN_BUNDLE as its arguments, the same way GroupActivity does, and plays
 * dialog animations when it opens and closes. The back key only pops the back stack or finishes,
 * with no rules for each fragment type.
 */
package com.fentanix.car.lzcxcardriver.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belletor.im.R;

import app.common.base.kit.callback.FragmentResultCallback;
import app.order.util.KeyboardUtils;

public class GroupActivityDialog extends BaseActivity {
    public boolean fragmentLoaded = false;
    public BaseFragment currentFragment = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the default transition with the dialog animations when the activity opens.
        overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_exit);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the closing transition also uses the dialog animations.
        overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_exit);
    }

    @Override
    public int getContentLayoutId() {
        // Reuses the group layout, which supplies the R.id.fragment container used below.
        return com.galrifen.trip.driver.R.layout.activity_group;
    }

    @Override
    public void bindButterKnife() {
        super.bindButterKnife();
        Bundle intent = getIntent().getExtras();
        if (intent != null && intent.getSerializable("FRAGMENT_CLASS") != null) {
            fragmentLoaded = true;
            //获取到要跳转的fragment
            Class<? extends BaseFragment> targetFragment = (Class<? extends BaseFragment>) intent.getSerializable("FRAGMENT_CLASS");
            FragmentResultCallback anInterface = BaseFragment.findInterface(intent.getString("INTERFACE_KEY"));
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            try {
                // Instantiation failures are swallowed without logging; currentFragment stays null
                // and the method returns.
                currentFragment = targetFragment.newInstance();
                if (anInterface != null) {
                    currentFragment.setOnBaseFragmentResult(anInterface);
                }
            } catch (Exception err) {
            }
            if (currentFragment == null) {
                return;
            }
            Bundle bundle = intent.getBundle("OPEN_BUNDLE");
            currentFragment.setArguments(bundle);
            // Commits the fragment as the first back-stack entry, so a count of 1 means the root
            // fragment.
            fragmentTransaction.replace(com.galrifen.trip.driver.R.id.fragment, currentFragment).addToBackStack(currentFragment.getClass().getSimpleName()).commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && fragmentLoaded) {
            // Pops while more than one entry exists; at the root, back closes the activity.
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getSupportFragmentManager().popBackStack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (fragmentLoaded) {
            // Sends the back press through onKeyDown so both paths behave the same.
            onKeyDown(KeyEvent.KEYCODE_BACK, null);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, and any exception from hiding the keyboard is ignored.
        try {
            KeyboardUtils.hideKeyboard(this);

        } catch (Exception ignore) {
        }
    }
}
