/*
 * A pull-up footer for tkrefreshlayout with two images. A static arrow turns in proportion to the
 * pull, and while loading it is swapped for a second arrow spun by an endlessly repeating
 * ObjectAnimator. Both images come from a layout inflated once on first attach, and callbacks that
 * check arrowView do nothing before that.
 */
package com.obdator.mylibrary.utils.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obdator.mylibrary.R;

import com.lcodecore.tkrefreshlayout.IBottomView;

/**
 * arrowView turns with the pull while arrowView2 spins during loading; startAnim() and
 * onPullReleasing() keep only one of them visible.
 */
public class AppRefreshBottomView extends FrameLayout implements IBottomView {

    public ImageView arrowView;
    public ImageView arrowView2;
    public View rootView;
    /**
     * Holds the running spin so it can be cancelled before a new spin starts and when loading
     * ends.
     */
    private ObjectAnimator rotateAnimator;

    public AppRefreshBottomView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }


    @Override
    public void startAnim(float progress, float maxY) {
        if (arrowView == null)
            return;
        arrowView.setVisibility(GONE);
        arrowView2.setVisibility(VISIBLE);
        // Cancelling first stops two animators from driving arrowView2's rotation at the same
        // time.
        if (rotateAnimator != null)
            rotateAnimator.cancel();
        rotateAnimator = startRotateAnimation(arrowView2);
    }

    @Override
    public void onPullReleasing(float progress, float maxY, float loadingHeight) {
        if(progress<1){
            if (arrowView == null)
                return;
            // For example, progress 0.5, loadingHeight 80 and maxY 160 gives 45 degrees.
            arrowView.setRotation(progress * loadingHeight / maxY * 180);
            // Brings back the pull arrow that startAnim hid, so a new pull shows the turning arrow
            // again.
            if (arrowView.getVisibility() == GONE) {
                arrowView.setVisibility(VISIBLE);
                arrowView2.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onPullingUp(float progress, float maxY, float loadingHeight) {
        if (arrowView == null)
            return;
        arrowView.setRotation(progress * loadingHeight / maxY * 180);
    }

    @Override
    public void onFinish() {
        //停止转圈圈
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        // Needs onAttachedToWindow to have run, because arrowView2 is used without a null check.
        // arrowView stays hidden until the next onPullReleasing shows it again.
        arrowView2.setVisibility(GONE);
    }

    @Override
    public void reset() {

    }


    //执行箭头旋转动画
    public ObjectAnimator startRotateAnimation(ImageView iv) {
        // One full turn per second with linear timing for a steady speed. A repeat count of -1
        // repeats forever, so the caller must keep the returned animator and cancel it.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(iv, "rotation", 0f, 360f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(-1);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        rotate.start();
        return rotate;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Inflating only once keeps repeated attaches from stacking copies of the layout.
        if (rootView == null) {
            rootView = inflate(getContext(), R.layout.view_sinaheader_layout, null);
            arrowView = rootView.findViewById(R.id.iv_arrow2);
            arrowView2 = rootView.findViewById(R.id.iv_arrow3);
            addView(rootView);
        }
    }
}
