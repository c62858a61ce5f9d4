/*
 * Draws a horizontal reward track. For each reward tier it shows a money label above the track, a
 * dot on it and an order-count label below, each placed by how far the tier's count has got toward
 * its target. setInfo builds the three views for each tier into parallel lists. drawProgress,
 * posted from onAttachedToWindow, positions them in the three containers once the track container
 * has a width. Views are placed only on that attach pass, so setInfo needs to run before
 * attachment; a later setInfo empties the containers and they stay empty until the next attach.
 */
package com.fentanix.car.lzcxcardriver.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import androidx.core.content.ContextCompat;

import com.galrifen.trip.driver.R;

import app.util.DensityUtils;
import app.order.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class RewardProgressView extends RelativeLayout {

    public Context context;

    /**
     * Holds the binding made in bindViews; its unbind clears the three container fields.
     */
    public Unbinder unbinder;
    @BindView(R.id.mrl_money)
    public RelativeLayout mrlMoney;
    @BindView(R.id.mrl_cirlce)
    public RelativeLayout mrlCirlce;
    @BindView(R.id.mrl_num)
    public RelativeLayout mrlNum;
    /**
     * Parallel lists indexed like rewardItems: entry i of each list belongs to tier i.
     */
    public List<TextView> moneyViews = new ArrayList<>();
    public List<View> circleViews = new ArrayList<>();

    public List<TextView> countViews = new ArrayList<>();
    public List<RewardItem> rewardItems = new ArrayList<>();


    public RewardProgressView(Context context) {
        super(context);
        this.context = context;
        bindViews();
    }

    public RewardProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        bindViews();
    }

    public RewardProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        bindViews();
    }


    /**
     * 按完成比例摆放金额、圆点和单数
     */

    private void drawProgress() {
        // Track width in pixels. It is zero until the container has been laid out, and in that
        // case nothing is drawn.
        int width = mrlCirlce.getWidth();
        if (width == 0) {
            return;
        }
        // Clearing first keeps a repeated draw from adding the same child twice, which addView
        // would reject because the child already has a parent.
        mrlMoney.removeAllViews();
        mrlCirlce.removeAllViews();
        mrlNum.removeAllViews();
        // The track itself is a full-width bar 4dp high, centred vertically and added first so the
        // dots sit on top of it.
        View mustCircle = new View(context);
        RelativeLayout.LayoutParams rlpMustCir = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dipToPx(4));
        rlpMustCir.addRule(RelativeLayout.CENTER_VERTICAL);
        mustCircle.setLayoutParams(rlpMustCir);
        mustCircle.setBackgroundResource(R.drawable.shap_rewardpro);
        mrlCirlce.addView(mustCircle);

        for (int i = 0; i < rewardItems.size(); i++) {
            // Offset along the track: for a width of 600px, count 3 and target 10, this is 600 * 3
            // / 10 = 180px. getTarget() must not be zero, since the check below divides by it as
            // an int.
            int iWidth = (int) ((double) width * rewardItems.get(i).getCount() / rewardItems.get(i).getTarget());

            // Each size check skips a kind of view whose list does not match the tiers; after
            // setInfo, all three match.
            if (moneyViews.size() == rewardItems.size()) {
                RelativeLayout.LayoutParams rlpMoney = new RelativeLayout.LayoutParams(DensityUtils.dipToPx(36), DensityUtils.dipToPx(18));
                // The 36dp label's left edge sits at iWidth - 3dp, so its centre lies at iWidth +
                // 15dp.
                rlpMoney.leftMargin = iWidth + DensityUtils.dipToPx(15) - DensityUtils.dipToPx(18);
                moneyViews.get(i).setLayoutParams(rlpMoney);
                ViewUtils.decorate(moneyViews.get(i));
                mrlMoney.addView(moneyViews.get(i));
            }

            if (circleViews.size() == rewardItems.size()) {
                RelativeLayout.LayoutParams rlcirlce = new RelativeLayout.LayoutParams(DensityUtils.dipToPx(12), DensityUtils.dipToPx(12));
                // Integer division gives 1 when count is at least target and below twice target.
                // In that case the 12dp dot ends at iWidth, so with count 10 and target 10 it sits
                // flush at the track's end; otherwise it is centred on iWidth by a 6dp shift.
                if (rewardItems.get(i).getCount() / rewardItems.get(i).getTarget() == 1) {
                    rlcirlce.leftMargin = iWidth - DensityUtils.dipToPx(12);
                } else {
                    rlcirlce.leftMargin = iWidth - DensityUtils.dipToPx(6);
                }
                circleViews.get(i).setLayoutParams(rlcirlce);
                ViewUtils.decorate(circleViews.get(i));
                mrlCirlce.addView(circleViews.get(i));
            }

            if (countViews.size() == rewardItems.size()) {
                RelativeLayout.LayoutParams rlpNum = new RelativeLayout.LayoutParams(DensityUtils.dipToPx(36), LayoutParams.WRAP_CONTENT);
                // Same offsets as the money label, so each count lines up under its tier's money
                // label.
                rlpNum.leftMargin = iWidth + DensityUtils.dipToPx(15) - DensityUtils.dipToPx(18);
                countViews.get(i).setLayoutParams(rlpNum);
                ViewUtils.decorate(countViews.get(i));
                mrlNum.addView(countViews.get(i));
            }

        }
    }

    public final void bindViews() {
        // attachToRoot true returns this view, so the bind fills the fields from this view's own
        // inflated children.
        View root = LayoutInflater.from(context).inflate(R.layout.rewardpro_layout, this, true);
        unbinder = ButterKnife.bind(root);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posting to the container's queue runs drawProgress after the attach, giving layout a
        // chance to set the width that drawProgress checks.
        mrlCirlce.post(() -> drawProgress());

    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener is kept in clickListener instead of being passed to the superclass, so this
        // call does not make the view itself clickable.
        clickListener = l;
    }

    public OnClickListener clickListener;


    /**
     * Copies the list and rebuilds the three views for each tier, then empties the containers;
     * nothing is positioned here.
     */
    public void setInfo(List<RewardItem> list) {
        rewardItems.clear();
        rewardItems.addAll(list);

        moneyViews.clear();
        circleViews.clear();
        countViews.clear();

        mrlMoney.removeAllViews();
        mrlCirlce.removeAllViews();
        mrlNum.removeAllViews();

        for (int i = 0; i < list.size(); i++) {
            TextView txtMonryItem = new TextView(context);
            txtMonryItem.setText(String.format("￥%s", list.get(i).getMoney()));
            txtMonryItem.setBackgroundResource(com.belletor.im.R.mipmap.reward_num_bg);
            txtMonryItem.setGravity(Gravity.CENTER);
            txtMonryItem.setTextColor(Color.WHITE);
            txtMonryItem.setTextSize(12);
            txtMonryItem.setPadding(0, 0, 0, DensityUtils.dipToPx(5));
            moneyViews.add(txtMonryItem);

            View view = new View(context);
            view.setBackgroundResource(R.drawable.reward_circle);
            circleViews.add(view);

            TextView txtNumItem = new TextView(context);
            txtNumItem.setGravity(Gravity.CENTER);
            txtNumItem.setTextSize(12);
            // The count label is the tier's count followed by a unit character.
            txtNumItem.setText(list.get(i).getCount() + "单");
            txtNumItem.setTextColor(ContextCompat.getColor(context, com.belletor.im.R.color.appyellow));
            countViews.add(txtNumItem);
        }
    }


    public static class RewardItem {
        public int target;
        public int money;
        public int count;

        public int getTarget() {
            return target;
        }

        public int getMoney() {
            return money;
        }

        public int getCount() {
            return count;
        }

        public void setTarget(int target) {
            this.target = target;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
