/*
 * A pull-down header for tkrefreshlayout built like the pull-up footer. While the user pulls, one
 * arrow rotates with the pulled distance. During refresh that arrow is hidden and a second arrow
 * spins endlessly, and on finish the spin is cancelled. The views are inflated once on first
 * attach, and earlier callbacks that check arrowView return without effect.
 */
package com.obdator.mylibrary.utils.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obdator.mylibrary.R;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

public class AppRefreshHeardView extends FrameLayout implements IHeaderView {

    public ImageView arrowView;
    public ImageView arrowView2;
    public View rootView;
    /**
     * The current spin, kept so startAnim and onFinish can cancel it.
     */
    private ObjectAnimator rotateAnimator;

    public AppRefreshHeardView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }


    @Override
    public void onPullingDown(float progress, float maxY, float loadingHeight) {
        if (arrowView == null)
            return;
        // Rotation is progress times loadingHeight over maxY, times 180. With progress 0.5,
        // loadingHeight 100 and maxY 100, that is 90 degrees.
        arrowView.setRotation(progress * loadingHeight / maxY * 180);
    }

    @Override
    public void startAnim(float progress, float maxY) {
        if (arrowView == null)
            return;
        arrowView.setVisibility(GONE);
        arrowView2.setVisibility(VISIBLE);
        // Ensures that repeated startAnim calls leave only one animator turning arrowView2.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        rotateAnimator = startRotateAnimation(arrowView2);
    }

    @Override
    public void onPullReleasing(float progress, float maxY, float loadingHeight) {
        if(progress<1){
            if (arrowView == null)
                return;
            arrowView.setRotation(progress * loadingHeight / maxY * 180);
            // After a refresh the pull arrow is GONE, so the first release callback makes it
            // visible again and hides the spinner.
            if (arrowView.getVisibility() == GONE) {
                arrowView.setVisibility(VISIBLE);
                arrowView2.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onFinish(OnAnimEndListener l) {
        // The listener is called before the spin stops. arrowView2 is later used without a null
        // check, so this needs a prior attach.
        l.onAnimEnd();
        //停止转圈圈
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        arrowView2.setVisibility(GONE);
    }

    @Override
    public void reset() {

    }

    //执行箭头旋转动画
    public ObjectAnimator startRotateAnimation(ImageView iv) {
        // Rotates 0 to 360 degrees over 1000 ms at a constant rate and repeats without end. Only
        // cancel() stops it.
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
        // On a reattach the existing layout is kept instead of being inflated again.
        if (rootView == null) {
            rootView = inflate(getContext(), R.layout.view_sinaheader_layout, null);
            arrowView = rootView.findViewById(R.id.iv_arrow2);
            arrowView2 = rootView.findViewById(R.id.iv_arrow3);
            addView(rootView);
        }
    }
}
