// Stand-in for the Baidu Map SDK's marker Animation (not served by any registry): duration, repeat
// settings and listener of an animation that Marker.startAnimation plays on the main thread with an
// android ValueAnimator. Subclasses say where the marker is at each point of a cycle.
package com.baidu.mapapi.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

public abstract class Animation {
    public enum RepeatMode { RESTART, REVERSE }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }

    long duration = 500;
    int repeatCount;
    RepeatMode repeatMode = RepeatMode.RESTART;
    AnimationListener listener;
    private ValueAnimator animator;

    public void setDuration(long duration) {
        if (duration >= 0) this.duration = duration;
    }

    /** Extra cycles after the first one; negative repeats until cancelled. */
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setRepeatMode(RepeatMode repeatMode) {
        if (repeatMode != null) this.repeatMode = repeatMode;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    public void cancel() {
        ValueAnimator a = animator;
        animator = null;
        if (a != null) a.cancel();
    }

    /** Where the marker is at a fraction (0..1) of one cycle; base is its position when started. */
    protected abstract LatLng positionAt(float fraction, LatLng base);

    /** Plays the animation on the marker (called by Marker.startAnimation). */
    public void startOn(final Marker marker) {
        cancel();
        final LatLng base = marker.getPosition();
        final ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
        a.setDuration(duration);
        a.setInterpolator(new LinearInterpolator());
        a.setRepeatCount(repeatCount < 0 ? ValueAnimator.INFINITE : repeatCount);
        a.setRepeatMode(repeatMode == RepeatMode.REVERSE ? ValueAnimator.REVERSE : ValueAnimator.RESTART);
        a.addUpdateListener(animation -> {
            if (marker.isRemoved()) {
                a.cancel();
                return;
            }
            LatLng p = positionAt((Float) animation.getAnimatedValue(), base);
            if (p != null) marker.setPosition(p);
        });
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) listener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == a) animator = null;
                if (listener != null) listener.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (listener != null) listener.onAnimationCancel();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (listener != null) listener.onAnimationRepeat();
            }
        });
        animator = a;
        a.start();
    }
}
