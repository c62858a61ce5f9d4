package com.fentanix.car.lzcxcardriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.struct.BNGuideConfig;

import app.navi.listener.NaviListenerAdapter;
import app.navi.listener.NaviViewListenerAdapter;
import app.order.AppLog;

/**
 * Route-guide screen of the navigation SDK, opened once a route has been planned (FindWCFragment).
 * It shows the route guide manager's view and forwards the activity lifecycle to it. The screen
 * closes when guidance ends (arrival or exit button) or on back.
 */
public class BNDemoRouteGuideActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        bundle.putBoolean("add_map", true);
        BNGuideConfig config = new BNGuideConfig.Builder().params(bundle).build();
        View guideView = BaiduNaviManagerFactory.getRouteGuideManager().onCreate(this, config);
        // No view means there is no guide to show.
        if (guideView == null) {
            finish();
            return;
        }
        if (guideView.getParent() != null) {
            ((ViewGroup) guideView.getParent()).removeView(guideView);
        }
        setContentView(guideView);
        BaiduNaviManagerFactory.getRouteGuideManager().setNaviListener(new NaviListenerAdapter() {
            @Override
            public void onNaviGuideEnd() {
                AppLog.log("退出导航onNaviGuideEnd");
                if (!isFinishing()) finish();
            }
        });
        BaiduNaviManagerFactory.getRouteGuideManager().setNaviViewListener(new NaviViewListenerAdapter() {
            @Override
            public void onNaviBackClick() {
                // 导航页的退出按钮
                AppLog.log("点击了退出导航");
                BaiduNaviManagerFactory.getRouteGuideManager().forceQuitNaviWithoutDialog();
                if (!isFinishing()) finish();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        BaiduNaviManagerFactory.getRouteGuideManager().onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        BaiduNaviManagerFactory.getRouteGuideManager().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        BaiduNaviManagerFactory.getRouteGuideManager().onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        BaiduNaviManagerFactory.getRouteGuideManager().onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaiduNaviManagerFactory.getRouteGuideManager().onDestroy(true);
        // The listeners hold this activity; drop them with it.
        BaiduNaviManagerFactory.getRouteGuideManager().setNaviListener(null);
        BaiduNaviManagerFactory.getRouteGuideManager().setNaviViewListener(null);
    }

    @Override
    public void onBackPressed() {
        // The guide ends on back (onNaviGuideEnd then closes the screen); without a running
        // guide the screen just closes.
        if (!BaiduNaviManagerFactory.getRouteGuideManager().onBackPressed(false)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BaiduNaviManagerFactory.getRouteGuideManager().onActivityResult(requestCode, resultCode, data);
    }
}
