/*
 * Shows a horizontal strip of six day labels, starting today, above an embedded
 * ActivityRewardFragment, with a title-bar button that opens MyRewardFragment. initView attaches
 * the list fragment to mframe once, builds the labels from the current time and binds them through
 * an adapter whose highlight follows nowchoose. Only the first four days can be chosen; tapping a
 * later one shows a toast and leaves the choice unchanged.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.core.content.ContextCompat;

import com.fentanix.car.lzcxcardriver.HomeMainActivity;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import app.order.util.ThrottledClickListener;
import app.order.util.adapter.CommonAdapter;
import app.order.util.adapter.base.ViewHolder;
import app.common.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表Fragment 头部时间展示
 */
public class ActivityRewardTitleFragment extends BaseFragment {

    @BindView(R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(com.belletor.im.R.id.mrl_list)
    public RecyclerView mrlList; // time choose list
    @BindView(R.id.mframe)
    public FrameLayout mframe; // 活动列表容器
    /**
     * Adapter position of the highlighted day; 0 is today.
     */
    private int nowchoose = 0; // 初始化当前选中哪一条
    public List<String> datas = new ArrayList<>(); // adapter数据源
    private long nowmilis = 0l; // 当前时间戳

    @Override
    public void initView() {
        super.initView();
        // The list fragment is hosted in mframe as a child fragment, unless mframe holds one
        // already. It is created with type 0, so its rows get margins.
        if (getChildFragmentManager().findFragmentById(R.id.mframe) == null) {
            ActivityRewardFragment activityRewardFragment = ActivityRewardFragment.newInstance(0);
            getChildFragmentManager().beginTransaction().add(R.id.mframe, activityRewardFragment).commit(); // 放入对应容器
        }
        nowmilis = System.currentTimeMillis();
        for (int i = 0; i < 6; i++) { // 从今天起6天的日期
            // One day is 86,400,000 ms. With i at most 5 the int product is 432,000,000, which
            // fits in an int before it is added to the long.
            long nexttime = nowmilis + i * (24 * 60 * 60 * 1000);
            // Each entry has the form "week,MM/dd", and convert splits it back on the comma.
            String time = DateUtils.getWeek(nexttime) + "," + DateUtils.format(nexttime, "MM/dd");
            datas.add(time);
        }
        commonAdapter = new CommonAdapter<String>(mContext, R.layout.choose_time_layout, datas) {
            @Override
            public void convert(ViewHolder holder, String item, int position) {
                TextView tvweek = (TextView) holder.getView(R.id.mtvweek);
                TextView tvdate = (TextView) holder.getView(R.id.mtvdate);
                // Index 0 is the weekday and index 1 the date, which assumes getWeek returns no
                // comma of its own.
                tvweek.setText(item.split(",")[0]);
                tvdate.setText(item.split(",")[1]);
                // The chosen row gets the app colour as background and white text. Any other row
                // gets background 0, which is fully transparent, with grey text for positions 4
                // and 5 or dark text for 0 to 3.
                if (position == ActivityRewardTitleFragment.getNowChoose(ActivityRewardTitleFragment.this)) {
                    holder.itemView.setBackgroundColor(ContextCompat.getColor(context, com.belletor.im.R.color.appcolor));
                    tvweek.setTextColor(Color.WHITE);
                    tvdate.setTextColor(Color.WHITE);
                } else {
                    holder.itemView.setBackgroundColor(0);
                    if (position > 3) {
                        tvweek.setTextColor(ContextCompat.getColor(context, com.belletor.im.R.color.color_ccc));
                        tvdate.setTextColor(ContextCompat.getColor(context, com.belletor.im.R.color.color_ccc));
                    } else {
                        tvweek.setTextColor(ContextCompat.getColor(context, com.belletor.im.R.color.color_333));
                        tvdate.setTextColor(ContextCompat.getColor(context, com.belletor.im.R.color.color_333));
                    }
                }
                // A new listener is set on every bind and captures that bind's position.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This uses the same cut-off as the colouring: positions above 3 cannot be
                        // chosen.
                        if (position > 3) {
                            HomeMainActivity.showToast("暂无活动");
                        } else {
                            ActivityRewardTitleFragment.setNowChoose(ActivityRewardTitleFragment.this, position);
                            // The whole strip rebinds so that both the old and the new highlight
                            // are repainted. Only nowchoose changes; nothing is passed to the
                            // child list fragment.
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        mrlList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mrlList.setAdapter(commonAdapter);
        mtitlebar.setRightClickListener(new ThrottledClickListener() { // 奖励详情入口
            @Override
            public void onThrottledClick(View v) {
                openGroup(MyRewardFragment.class);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        nowmilis = System.currentTimeMillis();
    }

    public static ActivityRewardTitleFragment newInstance() {
        ActivityRewardTitleFragment activityRewardTitleFragment = new ActivityRewardTitleFragment();
        return activityRewardTitleFragment;
    }

    /**
     * Static setter used from the click listener. It returns the value it stored.
     */
    public static int setNowChoose(ActivityRewardTitleFragment val, int nowchoose) {
        val.nowchoose = nowchoose;
        return nowchoose;
    }

    public static int getNowChoose(ActivityRewardTitleFragment val) {
        return val.nowchoose;
    }

    @Override
    public View createContentView() {

        // With a null root, the layout_ attributes of the root element are not applied at this
        // point.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activityrewardtitle_layout, null);

        return view;
    }

}
