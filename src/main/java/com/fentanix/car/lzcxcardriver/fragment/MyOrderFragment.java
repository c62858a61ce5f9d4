/*
 * Shows the driver's orders as two swipeable pages, ongoing orders and order history, under a
 * two-tab header. newInstance stores the type in the arguments, and initView reads it, fills the
 * fragments list and attaches the pager adapter. A page-change listener keeps the header highlight
 * in step with the current page. Header taps go through onClick to setCurrentItem, which in turn
 * fires that listener. The view fields are bound by ButterKnife in onCreateView and must be set
 * before initView runs.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galrifen.trip.driver.R;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;

import java.util.ArrayList;

/**
 * 我的订单
 */
public class MyOrderFragment extends BaseFragment {
    public static MyOrderFragment newInstance(int type) {
        MyOrderFragment newFragment = new MyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.myorder_fragment_layout, null);
    }

    @BindView(R.id.mll_ordering)
    public LinearLayout mllOrdering;
    @BindView(R.id.mll_order_history)
    public LinearLayout mllOrderHistory;
    @BindView(R.id.mvp_order)
    public ViewPager mvpOrder;
    @BindView(R.id.mv_1)
    public View mv1;
    @BindView(R.id.mtv_1)
    public TextView mtv1;
    @BindView(R.id.mv_2)
    public View mv2;
    @BindView(R.id.mtv_2)
    public TextView mtv2;

    @BindView(R.id.mv_choose1)
    public View mvChoose1;
    @BindView(R.id.mv_choose2)
    public View mvChoose2;

    /**
     * Pages in pager order, with index 0 for ongoing orders and index 1 for history. The adapter
     * reads this list on every call, so it must be filled before setAdapter.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();


    private int type = 0;


    @Override
    public void initView() {
        super.initView();

        // Throws if the fragment was not built through newInstance, since getArguments() is then
        // null.
        type = getArguments().getInt("type");


        // Page 0 is the first page shown, so its tab is highlighted here directly instead of
        // through the page-change listener.
        mv1.setActivated(true);
        mtv1.setActivated(true);
        mvChoose1.setActivated(true);

        mvChoose1.setBackgroundColor(ContextCompat.getColor(mContext, com.belletor.im.R.color.appcolor));


        // Behavior 0 is FragmentPagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT mode; pages are
        // returned straight from the fragments list by position.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager(), 0) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments != null ? fragments.size() : 0;
            }
        };

        fragments.add(OrderComingFragment.newInstance());
        // The type from the arguments reaches only the history page; for example,
        // MyOrder2Fragment's type 2 ends up in OrderHistoryFragment.newInstance(2).
        fragments.add(OrderHistoryFragment.newInstance(type));


        mvpOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Swaps the activated state and underline color between the two tabs; a position
                // other than 0 or 1 changes nothing.
                switch (position) {
                    case 0:


                        mv1.setActivated(true);
                        mtv1.setActivated(true);
                        mv2.setActivated(false);
                        mtv2.setActivated(false);

                        mvChoose1.setBackgroundColor(ContextCompat.getColor(mContext, com.belletor.im.R.color.appcolor));
                        mvChoose2.setBackgroundColor(ContextCompat.getColor(mContext, com.belletor.im.R.color.transparent));

                        break;
                    case 1:


                        mv1.setActivated(false);
                        mtv1.setActivated(false);
                        mv2.setActivated(true);
                        mtv2.setActivated(true);

                        mvChoose1.setBackgroundColor(ContextCompat.getColor(mContext, com.belletor.im.R.color.transparent));
                        mvChoose2.setBackgroundColor(ContextCompat.getColor(mContext, com.belletor.im.R.color.appcolor));
                        break;


                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Set last, after the list holds both pages, so the adapter reports a count of 2 when the
        // pager first asks for it.
        mvpOrder.setAdapter(adapter);


    }


    @OnClick({R.id.mll_ordering, R.id.mll_order_history})
    public void onClick(View view) {
        // Only moves the pager; the highlight change then happens in onPageSelected.
        switch (view.getId()) {
            case R.id.mll_ordering://进行中
                mvpOrder.setCurrentItem(0);
                break;
            case R.id.mll_order_history://历史订单
                mvpOrder.setCurrentItem(1);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

}
