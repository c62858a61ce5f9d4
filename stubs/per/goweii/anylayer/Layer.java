// Stand-in for AnyLayer 3.x's Layer (per.goweii.anylayer, served by no registry): the base of a layer
// that shows a content view over the current screen. Holds the data binders and dismiss listeners;
// DialogLayer does the showing.
package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class Layer {

    /** Called in show() once the content view is on screen, before the in-animation starts. */
    public interface DataBinder {
        void bindData(Layer layer);
    }

    /** onDismissing when dismiss() starts (before the out-animation), onDismissed once it is gone. */
    public interface OnDismissListener {
        void onDismissing(Layer layer);

        void onDismissed(Layer layer);
    }

    /** Builds the animators run on the content view when the layer appears and goes away. */
    public interface AnimatorCreator {
        Animator createInAnimator(View target);

        Animator createOutAnimator(View target);
    }

    protected final List<DataBinder> dataBinders = new ArrayList<>();
    protected final List<OnDismissListener> dismissListeners = new ArrayList<>();

    public abstract void show();

    public abstract void dismiss();

    public abstract boolean isShow();

    /** The view with this id inside the content view, or null. */
    public abstract <V extends View> V getView(int id);

    protected void fireBindData() {
        for (DataBinder binder : new ArrayList<>(dataBinders)) {
            binder.bindData(this);
        }
    }

    protected void fireDismissing() {
        for (OnDismissListener l : new ArrayList<>(dismissListeners)) {
            l.onDismissing(this);
        }
    }

    protected void fireDismissed() {
        for (OnDismissListener l : new ArrayList<>(dismissListeners)) {
            l.onDismissed(this);
        }
    }
}
