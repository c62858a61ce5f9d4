/*
 * Static builders for two view animations: a fade between two alpha values that starts after a
 * delay, and a rotation between two angles about the view's own center.
 */
package app.order.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class AnimationFactory {

    public static AlphaAnimation createAlphaAnimation(float fromAlpha, float toAlpha, long durationMills,long startOffset){
        AlphaAnimation alphaAnimation=new AlphaAnimation(fromAlpha,toAlpha);
        alphaAnimation.setDuration(durationMills);
        alphaAnimation.setStartOffset(startOffset);
        return alphaAnimation;
    }

    public static RotateAnimation createRotateAnimation(long durationMills,int fromDegrees,float toDegrees){
        // Both 0.5f pivots are relative to the view itself, so the pivot is its center.
        RotateAnimation animation = new RotateAnimation(fromDegrees,toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(durationMills);
        return animation;
    }

}
