package app.navi.fragment.map;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNRoutePlanManager;
import com.fentanix.car.lzcxcardriver.APP;
import com.obdator.mylibrary.utils.basebean.OrderAssignDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.misc.RoutePlanner;
import app.navi.listener.NaviListenerAdapter;
import app.order.AppLog;
import app.order.event.EventMessage;
import app.order.util.OrderPriceUtil;

/**
 * Light navigation on the driving screen: shows the navigation SDK's map (the planned route without
 * the guide panels) in the screen's map container, where it stands for the full NavigationFragment
 * when the driver does not use forced navigation or leaves it.
 * <p>
 * The driving screen posts the leg to drive with the order: event 29 (to the pick-up point) or 30
 * (to the destination). The route is planned from the current position, then followed in light
 * navigation, and the distance and time left are posted for the screen's cards: event 32 (Integer
 * metres, Integer seconds) on the way to the passenger, event 35 (Double metres, time as text) on
 * the way to the destination.
 */
public class NaviMapFragment extends Fragment {

    /** 0: to the pick-up point, 1: to the destination; -1 before the first leg arrives. */
    private int mode = -1;

    /** Whether this fragment started light navigation and set the guide listener. */
    private boolean lightNaviStarted = false;

    public static NaviMapFragment newInstance() {
        return new NaviMapFragment();
    }

    /** Route-planning progress for the leg asked last. */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case IBNRoutePlanManager.MSG_NAVI_ROUTE_PLAN_FAILED:
                    AppLog.e("轻导航算路失败");
                    break;
                case IBNRoutePlanManager.MSG_NAVI_ROUTE_PLAN_SUCCESS:
                    Bundle route = (Bundle) msg.obj;
                    if (route != null) {
                        postRemain(route.getInt("distance"), route.getInt("time"));
                    }
                    break;
                case IBNRoutePlanManager.MSG_NAVI_ROUTE_PLAN_TO_NAVI:
                    BaiduNaviManagerFactory.getRouteGuideManager().setNaviListener(new NaviListenerAdapter() {
                        @Override
                        public void onRemainInfoUpdate(int totalDistance, int totalTime) {
                            postRemain(totalDistance, totalTime);
                        }

                        @Override
                        public void onNaviGuideEnd() {
                            AppLog.e("轻导航关闭");
                        }
                    });
                    BaiduNaviManagerFactory.getLightNaviManager().startLightNavi();
                    lightNaviStarted = true;
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout mapContainer = new FrameLayout(inflater.getContext());
        mapContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // the map view moves out of whatever container held it before
        BaiduNaviManagerFactory.getMapManager().attach(mapContainer);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mapContainer;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (lightNaviStarted) {
            lightNaviStarted = false;
            BaiduNaviManagerFactory.getLightNaviManager().stopLightNavi();
            BaiduNaviManagerFactory.getRouteGuideManager().setNaviListener(null);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage message) {
        switch (message.getCode()) {
            case 29:
                planLeg(0, (OrderAssignDTO) message.getData());
                break;
            case 30:
                planLeg(1, (OrderAssignDTO) message.getData());
                break;
        }
    }

    /** Plans the leg from the current position; without a position or an order nothing is planned. */
    public final void planLeg(int mode, OrderAssignDTO order) {
        if (order == null || APP.updateLocation(null) == null || !BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
            return;
        }
        this.mode = mode;
        List<BNRoutePlanNode> list = new ArrayList<>();
        list.add(RoutePlanner.getInstance().createStartNode(APP.updateLocation(null).getLatitude(), APP.updateLocation(null).getLongitude()));
        if (mode == 0) {
            list.add(RoutePlanner.getInstance().createEndNode(order.getStart_lat(), order.getStart_lng()));
        } else {
            list.add(RoutePlanner.getInstance().createEndNode(order.getEnd_lat(), order.getEnd_lng()));
        }
        handler.removeCallbacksAndMessages(null);
        BaiduNaviManagerFactory.getRoutePlanManager().routePlanToNavi(list, 1, null, handler);
    }

    /** Posts the distance (metres) and time (seconds) left of the current leg. */
    public final void postRemain(int metres, int seconds) {
        if (mode == 0) {
            EventBus.getDefault().post(new EventMessage<>(32, new ArrayList<>(Arrays.asList(metres, seconds))));
        } else if (mode == 1) {
            EventBus.getDefault().post(new EventMessage<>(35, new ArrayList<Serializable>(Arrays.asList(
                    (double) metres, OrderPriceUtil.formatDuration(seconds)))));
        }
    }
}
