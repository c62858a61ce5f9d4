/*
 * Shows six placeholder reward rows, each with a progress bar built from four hard-coded sample
 * items. initView fills the data, sets up the adapter on rlv and schedules initProgressViews. That
 * method creates one RewardProgressView per row and then refreshes the adapter on the UI thread;
 * until that refresh, rows bind without a progress bar. The type argument from newInstance decides
 * whether rows get margins, and tapping a row's tag area opens RewardInfosFragment.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import androidx.core.content.ContextCompat;

import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.GrayFrameLayout;
import com.fentanix.car.lzcxcardriver.view.RewardProgressView;
import com.galrifen.trip.driver.R;

import com.blankj.utilcode.util.SizeUtils;
import app.order.util.DelayTask;
import app.order.util.ThrottledClickListener;
import app.order.util.ViewUtils;
import app.order.util.adapter.CommonAdapter;
import app.order.util.adapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动奖励列表
 */
public class ActivityRewardFragment extends BaseFragment {

    public List<String> datas = new ArrayList<>(); // adapter数据源

    public RecyclerView rlv; //list

    public List<RewardProgressView.RewardItem> datasTag = new ArrayList<>(); // 缴单数据源

    /**
     * Index i holds the bar for row i, and convert reads it by adapter position.
     */
    private List<RewardProgressView> proviews = new ArrayList<>();// 进度条数组

    private int type = 0;// 为 0 时给条目设置外边距

    @Override
    public void initView() {
        super.initView();
        // Clearing proviews also closes the size check in convert, so no bar is attached until
        // initProgressViews has run again.
        proviews.clear();
        datas.clear();
        if (getArguments() != null) {
            // Without arguments, type stays 0 and rows get margins.
            type = getArguments().getInt("type");
        }
        // Only the count matters here: the six empty strings make six rows, and convert never
        // reads item.
        for (int i = 0; i < 6; i++) { // 占位数据
            datas.add("");
        }

        // 模拟缴单数据
        RewardProgressView.RewardItem r1 = new RewardProgressView.RewardItem();
        // Each sample item has target 40. Every progress bar made in initProgressViews is given
        // this same four-item list.
        r1.setTarget(40);
        r1.setMoney(100);
        r1.setCount(38);
        datasTag.add(r1);

        RewardProgressView.RewardItem r2 = new RewardProgressView.RewardItem();
        r2.setTarget(40);
        r2.setMoney(90);
        r2.setCount(26);
        datasTag.add(r2);

        RewardProgressView.RewardItem r3 = new RewardProgressView.RewardItem();
        r3.setTarget(40);
        r3.setMoney(2);
        r3.setCount(5);
        datasTag.add(r3);

        RewardProgressView.RewardItem r4 = new RewardProgressView.RewardItem();
        r4.setTarget(40);
        r4.setMoney(50);
        r4.setCount(18);
        datasTag.add(r4);

        commonAdapter = new CommonAdapter<String>(mContext, R.layout.reward_item_layout, datas) {

            @Override
            public void convert(ViewHolder holder, String item, int position) {
                GrayFrameLayout gay = (GrayFrameLayout) holder.getView(R.id.mgrayview);
                // Margins of 15/10/15/0 through SizeUtils.dp2px are set only when type is 0. The cast
                // assumes mcl_item's parent is a FrameLayout.
                if (ActivityRewardFragment.getType(ActivityRewardFragment.this) == 0) {
                    ConstraintLayout cl = (ConstraintLayout) holder.getView(R.id.mcl_item);
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) cl.getLayoutParams();
                    lp.setMargins(SizeUtils.dp2px(15.0F), SizeUtils.dp2px(10.0F), SizeUtils.dp2px(15.0F), 0);
                }
                TextView tvtitle = (TextView) holder.getView(R.id.mtv_title);
                TextView tvinfo = (TextView) holder.getView(R.id.mtv_info);
                // Every fourth row, here positions 0 and 4 of the six, is drawn greyed with the
                // ended label; the other rows use the normal colour.
                if (position % 4 == 0) {
                    gay.setGray(true);
                    tvtitle.setTextColor(ContextCompat.getColor(context, com.belletor.im.R.color.color_ccc));
                    tvinfo.setTextColor(ContextCompat.getColor(context, com.belletor.im.R.color.color_ccc));
                    holder.setText(R.id.mtv_overtime, "已结束");
                } else {
                    gay.setGray(false);
                    tvtitle.setTextColor(ContextCompat.getColor(context, com.belletor.im.R.color.color_333));
                    tvinfo.setTextColor(ContextCompat.getColor(context, com.belletor.im.R.color.color_333));
                    holder.setText(R.id.mtv_overtime, "今天23:59结束");
                }
                // The title, the rule text and the 20 of 80 count are the same fixed strings for
                // every row.
                tvtitle.setText("成都平台冲单奖");
                tvinfo.setText("完成24单奖励38元；完成30单奖励56元；完35单奖励78元。");
                holder.setText(R.id.mtv_over_num, "20");
                holder.setText(R.id.mtv_total_num, "/80单");

                FrameLayout detailpjLinearLayout = (FrameLayout) holder.getView(R.id.mframe_pro);
                if (ActivityRewardFragment.getProgressViews(ActivityRewardFragment.this).size() == ActivityRewardFragment.this.datas.size()) { // 进度条全部创建后才添加
                    ViewUtils.removeFromParent((View) ActivityRewardFragment.getProgressViews(ActivityRewardFragment.this).get(position));// 先从原父布局移除，防止重复添加
                    // addView refuses a child that still has a parent, so the detach above must
                    // come first.
                    detailpjLinearLayout.addView((View) ActivityRewardFragment.getProgressViews(ActivityRewardFragment.this).get(position));
                }
                holder.getView(R.id.mll_tag).setOnClickListener(clickListener);
            }
        };
        // rlv is created in createContentView, so that method has to run before initView.
        rlv.setLayoutManager(new LinearLayoutManager(mContext));
        rlv.setAdapter(commonAdapter);
        // The bars are built through DelayTask.execute rather than inside initView, and convert
        // skips them until the list is complete.
        DelayTask.execute(() -> {
            initProgressViews();
        });
    }

    private void initProgressViews() {
        // 初始化进度条
        for (int i = 0; i < datas.size(); i++) {
            RewardProgressView rp = new RewardProgressView(mContext);
            rp.setInfo(datasTag);
            proviews.add(rp);
        }
        // The refresh goes through runOnUiThread because view and adapter updates have to happen
        // on the main thread.
        DelayTask.runOnUiThread(() -> {
            refreshAdapter();// 再刷新添加进度条数据
        });
    }

    /**
     * Stores type in the arguments bundle, where initView reads it back.
     * ActivityRewardTitleFragment passes 0.
     */
    public static ActivityRewardFragment newInstance(int type) {
        ActivityRewardFragment benefitTabsFragment = new ActivityRewardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        benefitTabsFragment.setArguments(bundle);
        return benefitTabsFragment;
    }


    public static int getType(ActivityRewardFragment val) {
        return val.type;
    }

    /**
     * Returns the live list, typed as a raw List, so callers cast each element to View.
     */
    public static List getProgressViews(ActivityRewardFragment val) {
        return val.proviews;
    }

    private void refreshAdapter() {
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public View createContentView() {
        // The whole content view is a bare RecyclerView created in code, with no layout inflation.
        rlv = new RecyclerView(mContext);
        return rlv;
    }

    /**
     * The listener is created with the fragment, so it already exists when convert first binds a
     * row.
     */
    public ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {
            // Only mll_tag is handled; any other id falls through the switch and does nothing.
            switch (v.getId()) {
                case R.id.mll_tag:
                    openGroup(RewardInfosFragment.class);
                    break;
            }
        }
    };

}
