package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.fragment.HomeFragment;
import com.galrifen.trip.driver.ui.fragment.OrdersPoolFragment;
import com.jaeger.library.StatusBarUtil;

/**
 * The main screen with its bottom tabs: home and orders show their page in the screen, messages
 * and personal open their screens. Opened from the ad page with "jump" and "url", it opens that
 * web page over itself. A driver who has not joined (setJoined(false)) has no orders tab.
 */
public class MainActivity extends BaseActivity {
    public static final int TAB_HOME = 0;
    public static final int TAB_ORDERS = 1;

    @BindView(R.id.home_personal)
    RelativeLayout personalView;
    @BindView(R.id.home_message)
    RelativeLayout messageView;
    @BindView(R.id.home_main)
    RelativeLayout mainView;
    @BindView(R.id.home_main_text)
    TextView mainTextView;
    @BindView(R.id.home_main_tips)
    ImageView mainTipsView;
    @BindView(R.id.home_orders)
    RelativeLayout ordersView;
    @BindView(R.id.home_orders_text)
    TextView ordersTextView;
    @BindView(R.id.home_orders_tips)
    ImageView ordersTipsView;

    private ActivityCallback callback;
    private int currentTab = -1;
    private final Fragment[] pages = new Fragment[2];

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public String getPageTitle() {
        return "首页";
    }

    @Override
    public void initViews() {
        callback = new ActivityCallback(this);
        mainView.setOnClickListener(view -> showTab(TAB_HOME));
        ordersView.setOnClickListener(view -> showTab(TAB_ORDERS));
        messageView.setOnClickListener(view -> callback.openScreen("MessageActivity"));
        personalView.setOnClickListener(view -> callback.openScreen("PersonalCenterActivity"));
        showTab(TAB_HOME);
        if (getIntent().getBooleanExtra("jump", false) && getIntent().getStringExtra("url") != null) {
            callback.openWebPage(getIntent().getStringExtra("url"));
        }
    }

    /** Selects the tab: its text highlighted, its page in the screen (each page made once, then hidden and shown). */
    public void showTab(int tab) {
        if (tab == currentTab) {
            return;
        }
        int selected = ContextCompat.getColor(this, R.color.appcolor);
        int normal = ContextCompat.getColor(this, R.color.color_666666);
        mainTextView.setTextColor(tab == TAB_HOME ? selected : normal);
        ordersTextView.setTextColor(tab == TAB_ORDERS ? selected : normal);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(pages[currentTab]);
        }
        if (pages[tab] == null) {
            pages[tab] = tabPage(tab);
            transaction.add(R.id.home_content, pages[tab]);
        } else {
            transaction.show(pages[tab]);
        }
        transaction.commitAllowingStateLoss();
        currentTab = tab;
    }

    /** The page of a tab: the home page or the order pool. */
    private Fragment tabPage(int tab) {
        return tab == TAB_HOME ? new HomeFragment() : new OrdersPoolFragment();
    }

    /** The requests made for this screen (tagged with its name, e.g. the home page's city list) end with it. */
    @Override
    protected void onDestroy() {
        OkHttpManager.cancel(MainActivity.class.getSimpleName());
        super.onDestroy();
    }

    /** Whether the driver has joined: only a driver who has takes orders, so only he has the orders tab. */
    public void setJoined(boolean joined) {
        ordersView.setVisibility(joined ? View.VISIBLE : View.GONE);
        if (!joined && currentTab == TAB_ORDERS) {
            showTab(TAB_HOME);
        }
    }
}
