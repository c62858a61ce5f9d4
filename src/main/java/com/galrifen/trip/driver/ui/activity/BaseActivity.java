/*
 * Base screen that checks AppStateManager before building a page. In onCreate, state -1 opens the
 * splash screen, and only state 2 runs the setup: register with TApp, set the layout from
 * getLayoutId, bind the annotated views, run the status bar and view steps, then record the page
 * title. onResume repeats the -1 check. onPause and onResume report page end and start to
 * MobclickAgent under that title, and onDestroy removes the activity from TApp.
 */
package com.galrifen.trip.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.manager.AppStateManager;
import com.galrifen.trip.driver.presenter.manager.LanguageManager;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity {

    public String pageName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int appState = AppStateManager.getInstance().getState();

        // State -1 restarts from the splash screen, state 2 builds the page
        switch (appState) {
            case -1:
                redirectToSplash();
                break;
            case 2:
                initPage();
                break;
            // Any other state skips setup, so no layout is set and no views are bound.
            default:

                break;
        }
    }

    private void initPage() {
        try {
            if (LanguageManager.getInstance(TApp.getInstance()).isKeepScreenOn()) {
                // FLAG_KEEP_SCREEN_ON
                getWindow().addFlags(128);
            }
        } catch (Exception e) {

        }

        TApp.getInstance().addActivity(this);
        setContentView(getLayoutId());
        //To initialize to all the decleared views using this annotation @BindView
        ButterKnife.bind(this);
        setStatusBarColor();
        // initViews runs after bind because subclasses use their bound fields in it.
        initViews();

        // pageName is set only after initViews returns. A null or empty title turns off the
        // MobclickAgent page calls in onPause and onResume.
        pageName = getPageTitle();
    }

    public abstract int getLayoutId();

    // Screens name these steps setStatusBarColor, initViews (or initView and initData) and
    // getPageTitle, or setStatusBar and getPageName: each name leads to the other.
    public void setStatusBarColor() {
        setStatusBar();
    }

    public void setStatusBar() {
    }

    public void initViews() {
        initView();
        initData();
    }

    public void initView() {
    }

    public void initData() {
    }

    public String getPageTitle() {
        return getPageName();
    }

    public String getPageName() {
        return null;
    }

    @Override
    protected void onPause() {

        super.onPause();

        if (!TextUtils.isEmpty(pageName)) {
            MobclickAgent.onPageEnd(pageName);
        }
        MobclickAgent.onPause(BaseActivity.this);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addActivity call made in initPage.
        TApp.getInstance().removeActivity(this);
    }

    @Override
    protected void onResume() {

        int appState = AppStateManager.getInstance().getState();
        // The redirect starts the splash screen but does not finish this one, and super.onResume
        // still runs afterwards.
        if (appState == -1) {
            redirectToSplash();
        }

        super.onResume();


        if (!TextUtils.isEmpty(pageName)) {
            MobclickAgent.onPageStart(pageName);
        }
        MobclickAgent.onResume(BaseActivity.this);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    protected void redirectToSplash() {

        Intent splashIntent = new Intent(this, SplashActivity.class);
        splashIntent.putExtra("key_home_action", 9);
        startActivity(splashIntent);
    }

    public void showToast(String message) {

        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
