/*
 * A full-width dropdown popup offering four sort choices, whose selection lives in the static
 * GrabOrdersFragment.chooseIndex. The constructor inflates the layout, binds the four TextViews
 * and the click handler through ButterKnife, and marks the current choice as activated. A click
 * stores the new index, refreshes the marks, posts an EventMessage carrying code 71 on the default
 * EventBus, and dismisses the popup. toggle shows the popup with an enter animation, and dismiss
 * plays an exit animation before the real dismissal; a flag makes calls made during that animation
 * return at once.
 */
package com.fentanix.car.lzcxcardriver.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fentanix.car.lzcxcardriver.fragment.GrabOrdersFragment;
import com.galrifen.trip.driver.R;

import app.order.event.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 排序菜单弹窗
 **/
public class DragOrderSortPopWindow extends PopupWindow
{
    @BindView(R.id.mtv_sort1)
    TextView mtvSort1;
    @BindView(R.id.mtv_sort2)
    TextView mtvSort2;
    @BindView(R.id.mtv_sort3)
    TextView mtvSort3;
    @BindView(R.id.mtv_sort4)
    TextView mtvSort4;
    
    private View contentView;
    private Unbinder unbinder;
    private Activity activity;
    private boolean dismissing = false;

    private Animation showAnimation, dismissAnimation;

    @SuppressLint("InflateParams")
    public DragOrderSortPopWindow(Activity activity)
    {
        super();
        this.activity = activity;
        // With a null parent, the root's own layout params from XML are not applied; the popup's
        // width and height set below decide its size.
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.drag_order_sort_layout,
                null);
        unbinder = ButterKnife.bind(DragOrderSortPopWindow.this, contentView);
        showAnimation = AnimationUtils.loadAnimation(activity, com.belletor.im.R.anim.photo_album_show);
        dismissAnimation = AnimationUtils.loadAnimation(activity, com.belletor.im.R.anim.photo_album_dismiss);

        setContentView(contentView);

        // Focusable plus outside touch and a non-null background let a tap outside close the popup
        // through the overridden dismiss.
        setFocusable(true);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击外界Dismiss
        setOutsideTouchable(true);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        updateSortState();
        update();
    }

    private void updateSortState()
    {

        // Exactly one of the four TextViews is activated for index 0 to 3; any other value leaves
        // their states unchanged.
        switch (GrabOrdersFragment.chooseIndex)
        {
            case 0:
                mtvSort1.setActivated(true);
                mtvSort2.setActivated(false);
                mtvSort3.setActivated(false);
                mtvSort4.setActivated(false);
                break;
            case 1:
                mtvSort1.setActivated(false);
                mtvSort2.setActivated(true);
                mtvSort3.setActivated(false);
                mtvSort4.setActivated(false);
                break;
            case 2:
                mtvSort1.setActivated(false);
                mtvSort2.setActivated(false);
                mtvSort3.setActivated(true);
                mtvSort4.setActivated(false);
                break;
            case 3:
                mtvSort1.setActivated(false);
                mtvSort2.setActivated(false);
                mtvSort3.setActivated(false);
                mtvSort4.setActivated(true);
                break;
        }
    }

    /**
     * Shows the popup below the anchor with no offset and animates the content in, or starts the
     * animated dismissal when it is already showing.
     */
    public void toggle(View view)
    {
        if (!isShowing())
        {
            showAsDropDown(view, 0, 0);
            contentView.startAnimation(showAnimation);
        } else
        {
            dismiss();
        }

    }

    @Override
    public void dismiss()
    {
        // While the exit animation runs, further calls return at once, so the animation is not
        // restarted and super.dismiss runs once per pass.
        if (dismissing)
        {
            return;
        }
        dismissing = true;
        contentView.startAnimation(dismissAnimation);
        // onAnimationEnd clears the flag and calls the PopupWindow dismiss, which is what actually
        // removes the window.
        dismissAnimation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                dismissing = false;
                DragOrderSortPopWindow.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });
        // Clears the ButterKnife bindings, which nulls the four TextView fields and removes their
        // click listeners, right after the exit animation starts.
        unbinder.unbind();
    }

    /**
     * Each of the four ids maps to an index from 0 to 3; e.g. tapping mtv_sort3 stores 2,
     * activates only mtvSort3, then posts code 71 before dismissing.
     */
    @OnClick({R.id.mtv_sort1, R.id.mtv_sort2, R.id.mtv_sort3, R.id.mtv_sort4,})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.mtv_sort1:
                GrabOrdersFragment.chooseIndex = 0;
                break;
            case R.id.mtv_sort2:
                GrabOrdersFragment.chooseIndex = 1;
                break;
            case R.id.mtv_sort3:
                GrabOrdersFragment.chooseIndex = 2;
                break;
            case R.id.mtv_sort4:
                GrabOrdersFragment.chooseIndex = 3;
                break;

        }
        updateSortState();
        //通知刷新
        EventBus.getDefault().post(new EventMessage<>(71));
        dismiss();
    }
}
