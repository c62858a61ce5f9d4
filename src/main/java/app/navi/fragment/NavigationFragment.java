/*
 * Hosts the Baidu route-guide view inside a fragment and passes lifecycle events on to the SDK's
 * route guide manager. onCreateView inflates the layout. initView then asks the manager for its
 * guide view and attaches it to the content container, and setupNaviCallbacks registers the guide
 * and view listeners. onStart, onResume, onPause, onStop and onDestroy each log and then call the
 * matching manager method, and onActivityResult forwards results. Pressing the guide's back button
 * switches to light navigation, forces portrait and posts event 31 on the default EventBus.
 */
package app.navi.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNaviListener;
import com.baidu.navisdk.adapter.struct.BNGuideConfig;
import com.belletor.im.R;

import app.order.AppLog;
import app.order.event.EventMessage;
import app.navi.listener.NaviListenerAdapter;
import app.navi.listener.NaviViewListenerAdapter;
import app.common.util.ConfigFormatter;
import org.greenrobot.eventbus.EventBus;

public class NavigationFragment extends Fragment {
    /**
     * Assigned in onCreateView; initView dereferences it, so initView must not run before
     * inflation.
     */
    public View rootView = null;

    public IBNaviListener.DayNightMode dayNightMode = IBNaviListener.DayNightMode.DAY;

    public static NavigationFragment newInstance() {
        return new NavigationFragment();
    }

    /**
     * Builds a guide config with add_map false and full-screen support true, then has the route
     * guide manager create the guide view for the current activity. A view that already has a
     * parent is detached first, because ViewGroup.addView throws IllegalStateException for a child
     * that still has a parent. When the manager returns null, the container stays empty.
     */
    public final void initView() {
        FrameLayout guideView = rootView.findViewById(R.id.content_container);
        Bundle bundle = new Bundle();
        bundle.putBoolean("add_map", false);
        //设置外界activity是否支持横竖屏切换
        bundle.putBoolean("is_support_full_screen", true);
        BNGuideConfig configParams = new BNGuideConfig.Builder().params(bundle).build();
        View navigationMapView = BaiduNaviManagerFactory.getRouteGuideManager().onCreate(getActivity(), configParams);
        if (navigationMapView != null) {
            if (navigationMapView.getParent() != null) {
                ((ViewGroup) navigationMapView.getParent()).removeView(navigationMapView);
            }
            guideView.addView(navigationMapView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the route guide manager after the fragment's default handling.
        BaiduNaviManagerFactory.getRouteGuideManager().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppLog.log("屏幕配置" + ConfigFormatter.format(newConfig));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment container attaches the returned view
        // itself.
        rootView = inflater.inflate(com.galrifen.trip.driver.R.layout.onsdk_fragment_pro_light_navi, container, false);

        // initView reads rootView, so it has to follow the inflate; listeners are set once the
        // guide view exists.
        initView();
        setupNaviCallbacks();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.logTagged("百度导航", " onDestroy");
        // The SDK teardown runs after the fragment's own onDestroy, with true passed to the
        // manager.
        BaiduNaviManagerFactory.getRouteGuideManager().onDestroy(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.logTagged("百度导航", " onPause");
        BaiduNaviManagerFactory.getRouteGuideManager().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.logTagged("百度导航", " onResume");
        BaiduNaviManagerFactory.getRouteGuideManager().onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLog.logTagged("百度导航", " onStart");
        BaiduNaviManagerFactory.getRouteGuideManager().onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        AppLog.logTagged("百度导航", " onStop");
        BaiduNaviManagerFactory.getRouteGuideManager().onStop();
    }

    /**
     * Registers two listeners on the route guide manager. The guide listener only logs the end of
     * guidance and ignores yaw start. The view listener logs its clicks, and only the back click
     * does more. Every callback not overridden keeps the empty body from its adapter.
     */
    public final void setupNaviCallbacks() {
        BaiduNaviManagerFactory.getRouteGuideManager().setNaviListener(new NaviListenerAdapter() {
            @Override
            public void onNaviGuideEnd() {
                //退出导航
                AppLog.log("退出导航onNaviGuideEnd");
            }

            @Override
            public void onStartYawing(String s) {

            }
        });

        BaiduNaviManagerFactory.getRouteGuideManager().setNaviViewListener(new NaviViewListenerAdapter(){
            @Override
            public void onNaviTurnClick() {
                //继续引导
                AppLog.log("点击了继续导航");
            }

        @Override
        public void onNaviBackClick() {
            super.onNaviBackClick();
            //导航页底部条的退出按钮返回事件
            AppLog.log("点击了退出导航");
            BaiduNaviManagerFactory.getLightNaviManager().startLightNavi();
            if (getActivity() != null) {
                // 变成竖屏
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                EventBus.getDefault().post(new EventMessage<>(31));
            }
        }

        @Override
        public void onNaviSettingClick() {
            AppLog.log("点击了onNaviSettingClick");

        }

        @Override
        public void onRefreshBtnClick() {
            AppLog.log("点击了onRefreshBtnClick");

        }

        @Override
        public void onFloatViewClicked() {
            AppLog.log("点击了onFloatViewClicked");

        }

        @Override
        public void onFullViewButtonClick(boolean b) {
            AppLog.log("点击了onFullViewButtonClick   " + b);

        }

        @Override
        public void onFullViewWindowClick(boolean b) {
            AppLog.log("点击了onFullViewButtonClick   " + b);

        }

        @Override
        public void onMainInfoPanCLick() {
            AppLog.log("点击了主页信息点击");

        }

        @Override
        public void onMapClicked(double v, double v1) {
            AppLog.log("点击了onMapClicked");

        }

        @Override
        public void onMapMoved() {
            AppLog.log("点击了onMapMoved");

        }

        @Override
        public void onZoomLevelChange(int i) {

        }
        @Override
        public void onBottomBarClick(Action action) {
            AppLog.log("点击了底部控件bar");
        }
    });
    }
}
