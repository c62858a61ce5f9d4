/*
 * Shows a reward campaign screen filled with fixed sample values rather than loaded data. initView
 * builds four progress tiers, widens the gray frame's margins, sets the title, rule and count
 * texts, then puts a new RewardProgressView into the progress frame. A tap on the tag row opens
 * order history with a "reward" flag. The views come from ButterKnife binding in onCreateView.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.GrayFrameLayout;
import com.fentanix.car.lzcxcardriver.view.RewardProgressView;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import app.order.util.ThrottledClickListener;

import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class RewardInfosFragment extends BaseFragment {
    @BindView(R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(R.id.mtv_title)
    public TextView mtvTitle;
    @BindView(R.id.mtv_info)
    public TextView mtvInfo;
    @BindView(R.id.mtv_titlename)
    public TextView mtvTitlename;
    @BindView(R.id.mll_tag)
    public LinearLayout mllTag;
    @BindView(R.id.mframe_pro)
    public FrameLayout mrewardPro;
    @BindView(R.id.mtv_over_num)
    public TextView mtvOverNum;
    @BindView(R.id.mtv_total_num)
    public TextView mtvTotalNum;
    @BindView(R.id.mtv_overtime)
    public TextView mtvOvertime;
    @BindView(R.id.mcl_item)
    public ConstraintLayout mclItem;
    @BindView(R.id.mgrayview)
    public GrayFrameLayout mgrayview;
    @BindView(R.id.mtv_livetime)
    public TextView mtvLivetime;
    @BindView(R.id.mtv_livecity)
    public TextView mtvLivecity;
    @BindView(R.id.mtv_liverequire)
    public TextView mtvLiverequire;
    /**
     * Tiers handed to RewardProgressView; initView appends four items each time it runs without
     * clearing the list first.
     */
    public List<RewardProgressView.RewardItem> datasTag = new ArrayList<>();

    public static RewardInfosFragment newInstance() {
        return new RewardInfosFragment();
    }

    @Override
    public void initView() {
        super.initView();
        // Every tier has target 40; money/count pairs are 100/36, 90/30, 2/10 and 50/20, in that
        // unsorted order, and they are passed on unchanged.
        RewardProgressView.RewardItem item = new RewardProgressView.RewardItem();
        item.setTarget(40);
        item.setMoney(100);
        item.setCount(36);
        datasTag.add(item);
        item = new RewardProgressView.RewardItem();
        item.setTarget(40);
        item.setMoney(90);
        item.setCount(30);
        datasTag.add(item);
        item = new RewardProgressView.RewardItem();
        item.setTarget(40);
        item.setMoney(2);
        item.setCount(10);
        datasTag.add(item);
        item = new RewardProgressView.RewardItem();
        item.setTarget(40);
        item.setMoney(50);
        item.setCount(20);
        datasTag.add(item);
        // The cast requires the gray view's parent to be a LinearLayout; the margins of 15dp left
        // and right and 10dp top are set on the existing params object in place.
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)mgrayview.getLayoutParams();
        layoutParams.setMargins(DensityUtils.dp2px(15.0F),DensityUtils.dp2px(10.0F),DensityUtils.dp2px(15.0F),0);
        mtvTitlename.setText("订单记录");
        mtvTitle.setText("成都全体冲单奖");
        mtitlebar.setTitlText("成都全体冲单奖");
        mtvInfo.setText("完成24单奖励38元；完成30单奖励56元；完35单奖励78元。");
        // The counts are fixed text, 20 done out of "/80" orders, with no link to datasTag.
        mtvOverNum.setText("20");
        mtvTotalNum.setText("/80单");
        RewardProgressView rewardProgressView =new RewardProgressView(mContext);
        rewardProgressView.setInfo(datasTag);
        // The frame is emptied before the new progress view is added, so it holds only one.
        mrewardPro.removeAllViews();
        mrewardPro.addView(rewardProgressView);
        mllTag.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                Bundle bundle =new Bundle();
                // Tells OrderHistoryFragment through its arguments to open with reward=true.
                bundle.putBoolean("reward",true);
                openGroup(bundle, OrderHistoryFragment.class);
            }
        });
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.rewardinfos_layout, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
}
