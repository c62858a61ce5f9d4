// Stand-in for AnyLayer 3.x's AnimatorHelper (per.goweii.anylayer, served by no registry): ready-made
// slide animators for a layer's content view. "In" slides the view from outside its parent's bottom
// (or right) edge to where it is laid out; "out" slides it back out.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

public final class AnimatorHelper {
    private static final long DURATION = 250L;

    private AnimatorHelper() {
    }

    public static Animator createBottomInAnim(View target) {
        ObjectAnimator a = ObjectAnimator.ofFloat(target, "translationY", bottomDistance(target), 0F);
        a.setInterpolator(new DecelerateInterpolator());
        a.setDuration(DURATION);
        return a;
    }

    public static Animator createBottomOutAnim(View target) {
        ObjectAnimator a = ObjectAnimator.ofFloat(target, "translationY", target.getTranslationY(), bottomDistance(target));
        a.setDuration(DURATION);
        return a;
    }

    public static Animator createRightInAnim(View target) {
        ObjectAnimator a = ObjectAnimator.ofFloat(target, "translationX", rightDistance(target), 0F);
        a.setInterpolator(new DecelerateInterpolator());
        a.setDuration(DURATION);
        return a;
    }

    public static Animator createRightOutAnim(View target) {
        ObjectAnimator a = ObjectAnimator.ofFloat(target, "translationX", target.getTranslationX(), rightDistance(target));
        a.setDuration(DURATION);
        return a;
    }

    /** Distance from the view's top to its parent's bottom edge (its own height when it has no parent). */
    private static float bottomDistance(View target) {
        if (target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            if (parent.getHeight() > 0) {
                return parent.getHeight() - target.getTop();
            }
        }
        return target.getHeight();
    }

    /** Distance from the view's left to its parent's right edge (its own width when it has no parent). */
    private static float rightDistance(View target) {
        if (target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            if (parent.getWidth() > 0) {
                return parent.getWidth() - target.getLeft();
            }
        }
        return target.getWidth();
    }
}
