package com.fentanix.car.lzcxcardriver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.fentanix.car.lzcxcardriver.base.BaseActivity;
import com.fentanix.car.lzcxcardriver.fragment.HomeTypeSetFragment;
import com.fentanix.car.lzcxcardriver.fragment.ListenOrderSetFragment;
import com.fentanix.car.lzcxcardriver.fragment.MainFragment;
import com.fentanix.car.lzcxcardriver.fragment.MainType1Fragment;
import com.fentanix.car.lzcxcardriver.utlis.AppService;
import com.fentanix.car.lzcxcardriver.view.DragView;
import com.fentanix.car.lzcxcardriver.view.HomeControlView;
import com.galrifen.trip.driver.R;
import com.obdator.mylibrary.utils.basebean.OrderSendDTO;
import com.obdator.mylibrary.utils.basebean.PayCallbackDTO;

import app.order.event.EventMessage;
import app.order.util.AppPrefs;
import app.order.util.MessageUtils;
import app.order.util.OrderPriceUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;

/**
 * Home screen of an approved driver. The home content sits in fragmentmain in the style that
 * AppPrefs.homeViewType keeps (0: the tab style MainType1Fragment, 1: the Baidu map MainFragment);
 * HomeTypeSetFragment changes it with event 6. The duty panel and the drag button lie above it.
 */
public class HomeMainActivity extends BaseActivity {
    public FrameLayout fragmentmain;
    public HomeControlView mcontrolView;
    public DragView mDragview;

    /**
     * The order offer that a dialog is handling now, and whether an order dialog is up.
     */
    public static OrderSendDTO currentOrder;
    public static boolean orderDialogShowing;

    public static void currentOrder(OrderSendDTO order, boolean dialogShowing) {
        currentOrder = order;
        orderDialogShowing = dialogShowing;
    }

    public static void showToast(String text) {
        MessageUtils.showShortToast(text);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_home_main;
    }

    @Override
    public void bindButterKnife() {
        super.bindButterKnife();
        registerEventBus();
        // The duty panel's model button opens the home style setting, the floating listen button
        // the self-check; the panel handles start and stop itself.
        mcontrolView.setOnClickListener(view -> {
            if (view.getId() == R.id.mtv_model) {
                startFragment(HomeTypeSetFragment.class);
            }
        });
        mDragview.OnClickView(view -> startFragment(ListenOrderSetFragment.class));
        // Going on duty and the maps need the position: the locator starts with the home screen.
        APP.getInstance().initLocation();
        showHome(AppPrefs.homeViewType(null));
        // The foreground service keeps the IM connection and uploads the position on its tick.
        ContextCompat.startForegroundService(this, new Intent(this, AppService.class));
    }

    /**
     * Replaces the home content with the fragment of the given style.
     */
    public void showHome(int viewType) {
        Fragment fragment = viewType == 1 ? MainFragment.newInstance() : MainType1Fragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentmain, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * 7: the duty panel and the drag button show on the home page only (data true); 18: logged out
     * or sent to join, so home closes; 74: location was just granted, so the locator starts again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeEvent(EventMessage event) {
        switch (event.getCode()) {
            case 7:
                int visibility = (boolean) event.getData() ? View.VISIBLE : View.GONE;
                mcontrolView.setVisibility(visibility);
                mDragview.setVisibility(visibility);
                break;
            case 18:
                finish();
                break;
            case 74:
                APP.getInstance().initLocation();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        if (event.getCode() == 6) {
            showHome((Integer) event.getData());
        } else if (event.getCode() == 21) {
            // The IM server refused the session token: log in again.
            logout();
        }
    }

    /**
     * The order messages pushed over the socket (TCPReadHandler), each shown in DialogActivity: 8 an
     * order offered for grabbing (type 3, the grab dialog), 13 an order assigned (type 5, which opens
     * the driving screen), 14 the strive result (type 6), 12 the passenger cancelled (type 4); 15 the
     * passenger paid (told in a toast and by voice). 25: the driver now serves this order (its number
     * keys the trip's meter, wait timer and position uploads).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(EventMessage event) {
        Bundle bundle = new Bundle();
        switch (event.getCode()) {
            case 8:
                currentOrder((OrderSendDTO) event.getData(), true);
                bundle.putSerializable("info", (Serializable) event.getData());
                startDialogActivityWithBundle(3, bundle);
                break;
            case 13:
                bundle.putSerializable("info", (Serializable) event.getData());
                startDialogActivityWithBundle(5, bundle);
                break;
            case 14:
                bundle.putSerializable("info", (Serializable) event.getData());
                startDialogActivityWithBundle(6, bundle);
                break;
            case 12:
                bundle.putString("OrderNo", event.getMessage());
                startDialogActivityWithBundle(4, bundle);
                break;
            case 15: {
                PayCallbackDTO paid = (PayCallbackDTO) event.getData();
                String text = String.format("乘客已支付，本单收入%s元", OrderPriceUtil.round2(paid.getDriver_income()));
                MessageUtils.showShortToast(text);
                APP.getInstance().speak2(text);
                break;
            }
            case 25:
                AppPrefs.orderNo(event.getMessage());
                break;
        }
    }
}
