/*
 * Shows two pages in a ViewPager, a user-info check page and a car-info check page, with a header
 * row above them whose labels and underlines track the selected page. Clicking a header or swiping
 * changes the page, and both paths end in onPageSelected, which restyles the headers. The title
 * bar's right button opens InputUserInfoFragment with TYPE 1 and the city id and name from driver
 * and car info that is read from AppPrefs once and then cached. The fragment listens on the event
 * bus and finishes its activity when code 57 arrives. The bound view fields must be set in
 * onCreateView before initView uses them.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.fragment.app.FragmentPagerAdapter;

import com.belletor.im.R;
import com.obdator.mylibrary.utils.basebean.DriveAndCarInfosDTO;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.TitleBar;

import app.order.event.EventMessage;
import app.order.util.ThrottledClickListener;
import app.order.util.AppPrefs;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 授权信息
 */
public class UserCarInfoFragment extends BaseFragment {

    /**
     * Header layouts for page 0 and page 1; the generated binding routes their clicks to onClick.
     */
    @BindView(value = com.galrifen.trip.driver.R.id.mll_ordering)
    public LinearLayout mllOrdering;
    @BindView(value = com.galrifen.trip.driver.R.id.mll_order_history)
    public LinearLayout mllOrderHistory;
    @BindView(value = com.galrifen.trip.driver.R.id.mvp_order)
    public ViewPager mvpOrder;
    /**
     * mtv1 and mtv2 with mvChoose1 and mvChoose2 are the label and underline pairs; the activated
     * state and a colored or transparent background mark the selected page.
     */
    @BindView(value = com.galrifen.trip.driver.R.id.mtv_1)
    public TextView mtv1;
    @BindView(value = com.galrifen.trip.driver.R.id.mtv_2)
    public TextView mtv2;
    @BindView(value = com.galrifen.trip.driver.R.id.mv_choose1)
    public View mvChoose1;
    @BindView(value = com.galrifen.trip.driver.R.id.mv_choose2)
    public View mvChoose2;
    @BindView(value = com.galrifen.trip.driver.R.id.mtitlebar)
    public TitleBar mtitlebar;
    /**
     * Stays null until getDriveAndCarInfosDTO first fills it.
     */
    private DriveAndCarInfosDTO driveAndCarInfosDTO;

    /**
     * Backing list for the pager adapter: index 0 is the user-info page, index 1 the car-info
     * page.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Stores type under "type" in the arguments; nothing in this class reads it back.
     */
    public static UserCarInfoFragment newInstance(int type) {
        UserCarInfoFragment tabFragment = new UserCarInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    /**
     * Runs on the main thread; only code 57 has an effect, finishing the host activity, and other
     * codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage event) {
        switch (event.getCode()) {
            case 57:
                finishActivity();
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        eventBusRegister();
        // Starts with the first header marked as selected to match the pager's starting page 0.
        mtv1.setActivated(true);
        mvChoose1.setActivated(true);
        mvChoose1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.appcolor));

        // The second argument 0 is the adapter's behavior flag, passed as a plain number.
        FragmentPagerAdapter mPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager(), 0) {
            {
                fragments.add(CheckUserInfoFragment.newInstance());
                fragments.add(CheckCarInfoFragment.newInstance());
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments != null ? fragments.size() : 0;
            }
        };

        mvpOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 activates mtv1 and colors mvChoose1; page 1 does the reverse; any other
                // index leaves the headers as they are.
                switch (i) {
                    case 0:
                        mtv1.setActivated(true);
                        mtv2.setActivated(false);
                        mvChoose1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.appcolor));
                        mvChoose2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                        break;
                    case 1:
                        mtv1.setActivated(false);
                        mtv2.setActivated(true);
                        mvChoose1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                        mvChoose2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.appcolor));
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mvpOrder.setAdapter(mPagerAdapter);

        // Each put is wrapped separately so that a failing lookup only leaves out that key, and
        // InputUserInfoFragment still opens.
        mtitlebar.setRightClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("TYPE", 1);
                try {
                    bundle.putInt("cityId",getDriveAndCarInfosDTO().getCityId());
                } catch (Exception e) {
                }
                try {
                    bundle.putString("cityName",getDriveAndCarInfosDTO().getCityName());
                } catch (Exception e) {
                }
                openGroup(bundle,InputUserInfoFragment.class);
            }
        });
    }
    /**
     * The annotation lists no ids; the generated binding attaches this method to both header
     * layouts.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case com.galrifen.trip.driver.R.id.mll_ordering:
                // Selecting the page fires onPageSelected, which restyles the headers.
                mvpOrder.setCurrentItem(0);
                break;
            case com.galrifen.trip.driver.R.id.mll_order_history:
                mvpOrder.setCurrentItem(1);
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Field binding happens here, after the base class builds the view and before initView
        // reads those fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View createContentView() {
        return View.inflate(getContext(), com.galrifen.trip.driver.R.layout.usercarinfo_fragment_layout, null);
    }

    /**
     * Reads AppPrefs with a null argument only while the cache is null, so a null result is
     * retried on the next call.
     */
    public final DriveAndCarInfosDTO getDriveAndCarInfosDTO() {
        if (driveAndCarInfosDTO == null) {
            driveAndCarInfosDTO = AppPrefs.driveAndCarInfos(null);
        }
        return driveAndCarInfosDTO;
    }

}
