// Stand-in for AnyLayer 3.x's DialogLayer (per.goweii.anylayer, served by no registry), built on a
// real android.app.Dialog: show() puts the content view, with the given gravity, on a full-window
// backdrop of the given colour in a translucent Dialog, runs the data binders and then the in-animation;
// dismiss() calls onDismissing, runs the out-animation, closes the Dialog and then calls onDismissed.
// A tap on the backdrop (outside the content) or the back key dismisses it when allowed. As AnyLayer's
// layers are part of the activity's DecorView, the activity finds the views of a shown layer (its
// findViewById, and so its FragmentManager a fragment container in the layer).
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * show() builds a new backdrop and Dialog each time and stores the Dialog in dialog, which
 * isShow() reads; dismiss() sets dismissing, so repeat calls during the out-animation do nothing.
 * Teardown runs in onDialogGone, reached from the Dialog's dismiss listener whether the
 * out-animation ended or the window closed some other way. It ignores a stale Dialog, cancels any
 * running animation, fires onDismissing if dismiss() had not, resets the content's transforms and
 * fires onDismissed. The in-animation waits for the content's first pre-draw, and
 * currentBackdropAlpha lets the out-fade start from wherever the in-fade reached.
 */
public class DialogLayer extends Layer {
    private static final long BACKGROUND_DURATION = 250L;

    private final Context context;
    private View contentView;
    private int gravity = Gravity.CENTER;
    private int backgroundColor = Color.TRANSPARENT;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnClickKeyBack = true;
    private AnimatorCreator contentAnimator;

    private Dialog dialog;
    private FrameLayout backdrop;
    private ColorDrawable backdropColor;
    private int currentBackdropAlpha = 255;
    private Animator runningAnimator;
    private boolean dismissing;
    private LayerAnchor anchor;

    public DialogLayer(Context context) {
        this.context = context;
    }

    public DialogLayer contentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public DialogLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogLayer backgroundColorInt(int color) {
        this.backgroundColor = color;
        if (backdropColor != null) {
            backdropColor.setColor(color);
        }
        return this;
    }

    public DialogLayer cancelableOnTouchOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        return this;
    }

    public DialogLayer cancelableOnClickKeyBack(boolean cancelable) {
        this.cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public DialogLayer contentAnimator(AnimatorCreator creator) {
        this.contentAnimator = creator;
        return this;
    }

    public DialogLayer bindData(DataBinder binder) {
        if (binder != null) {
            dataBinders.add(binder);
        }
        return this;
    }

    public DialogLayer onDismissListener(OnDismissListener listener) {
        if (listener != null) {
            dismissListeners.add(listener);
        }
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        if (contentView == null) {
            return null;
        }
        return (V) contentView.findViewById(id);
    }

    @Override
    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void show() {
        if (isShow()) {
            return;
        }
        if (contentView == null) {
            throw new IllegalStateException("DialogLayer: contentView is not set");
        }
        Activity activity = findActivity(context);
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        dismissing = false;

        backdrop = new FrameLayout(context);
        backdropColor = new ColorDrawable(backgroundColor);
        backdrop.setBackground(backdropColor);
        backdrop.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) {
                dismiss();
            }
        });
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        ViewGroup.LayoutParams given = contentView.getLayoutParams();
        FrameLayout.LayoutParams params;
        if (given instanceof ViewGroup.MarginLayoutParams) {
            params = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) given);
        } else if (given != null) {
            params = new FrameLayout.LayoutParams(given.width, given.height);
        } else {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.gravity = gravity;
        // Taps inside the content stay there and do not reach the backdrop.
        contentView.setClickable(true);
        backdrop.addView(contentView, params);

        final Dialog d = new Dialog(activity != null ? activity : context, android.R.style.Theme_Translucent_NoTitleBar) {
            @Override
            public void onBackPressed() {
                if (cancelableOnClickKeyBack) {
                    DialogLayer.this.dismiss();
                }
            }
        };
        d.setCanceledOnTouchOutside(false);
        d.setContentView(backdrop, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        d.setOnDismissListener(di -> onDialogGone(d));
        dialog = d;
        d.show();
        if (activity != null) {
            anchor = new LayerAnchor(activity, contentView);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(anchor, new ViewGroup.LayoutParams(0, 0));
        }
        fireBindData();

        final View content = contentView;
        content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (content.getViewTreeObserver().isAlive()) {
                    content.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                if (dialog == d && !dismissing) {
                    startAnimator(inAnimator(content), null);
                }
                return true;
            }
        });
    }

    @Override
    public void dismiss() {
        if (!isShow() || dismissing) {
            return;
        }
        dismissing = true;
        fireDismissing();
        final Dialog d = dialog;
        startAnimator(outAnimator(contentView), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (d.isShowing()) {
                    d.dismiss();
                }
            }
        });
    }

    /** Runs when the Dialog has gone, whether through dismiss() or because its window was closed. */
    private void onDialogGone(Dialog d) {
        if (d != dialog) {
            return;
        }
        if (runningAnimator != null) {
            runningAnimator.cancel();
            runningAnimator = null;
        }
        if (!dismissing) {
            fireDismissing();
        }
        dismissing = false;
        dialog = null;
        if (anchor != null && anchor.getParent() instanceof ViewGroup) {
            ((ViewGroup) anchor.getParent()).removeView(anchor);
        }
        anchor = null;
        if (backdrop != null && contentView != null && contentView.getParent() == backdrop) {
            backdrop.removeView(contentView);
        }
        // Leave the content where it was laid out, so a later show() starts from a clean state.
        if (contentView != null) {
            contentView.setTranslationX(0F);
            contentView.setTranslationY(0F);
            contentView.setAlpha(1F);
            contentView.setScaleX(1F);
            contentView.setScaleY(1F);
        }
        backdrop = null;
        backdropColor = null;
        fireDismissed();
    }

    private void startAnimator(Animator animator, Animator.AnimatorListener endListener) {
        if (runningAnimator != null) {
            runningAnimator.cancel();
        }
        runningAnimator = animator;
        if (endListener != null) {
            animator.addListener(endListener);
        }
        animator.start();
    }

    private Animator inAnimator(View content) {
        Animator contentAnim = contentAnimator != null ? contentAnimator.createInAnimator(content) : null;
        if (contentAnim == null) {
            contentAnim = ObjectAnimator.ofPropertyValuesHolder(content,
                    PropertyValuesHolder.ofFloat("alpha", 0F, 1F),
                    PropertyValuesHolder.ofFloat("scaleX", 0.9F, 1F),
                    PropertyValuesHolder.ofFloat("scaleY", 0.9F, 1F));
            contentAnim.setDuration(BACKGROUND_DURATION);
        }
        return together(contentAnim, backdropAlpha(0, 255));
    }

    private Animator outAnimator(View content) {
        Animator contentAnim = contentAnimator != null ? contentAnimator.createOutAnimator(content) : null;
        if (contentAnim == null) {
            contentAnim = ObjectAnimator.ofPropertyValuesHolder(content,
                    PropertyValuesHolder.ofFloat("alpha", content.getAlpha(), 0F),
                    PropertyValuesHolder.ofFloat("scaleX", content.getScaleX(), 0.9F),
                    PropertyValuesHolder.ofFloat("scaleY", content.getScaleY(), 0.9F));
            contentAnim.setDuration(BACKGROUND_DURATION);
        }
        return together(contentAnim, backdropAlpha(currentBackdropAlpha, 0));
    }

    private Animator backdropAlpha(int from, int to) {
        final ColorDrawable bg = backdropColor;
        ValueAnimator a = ValueAnimator.ofInt(from, to);
        a.setDuration(BACKGROUND_DURATION);
        a.addUpdateListener(animation -> {
            currentBackdropAlpha = (Integer) animation.getAnimatedValue();
            if (bg != null) {
                bg.setAlpha(currentBackdropAlpha);
            }
        });
        return a;
    }

    private static Animator together(Animator... animators) {
        List<Animator> list = new ArrayList<>();
        for (Animator a : animators) {
            if (a != null) {
                list.add(a);
            }
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(list);
        return set;
    }

    /**
     * An empty view in the activity's DecorView while the layer shows: a search for a view by id
     * from the activity goes on into the layer's content, as when the layer is in the DecorView.
     */
    private static final class LayerAnchor extends View {
        private final View content;

        LayerAnchor(Context context, View content) {
            super(context);
            this.content = content;
            setVisibility(GONE);
        }

        @Override
        protected <T extends View> T findViewTraversal(int id) {
            T self = super.findViewTraversal(id);
            return self != null ? self : content.findViewById(id);
        }
    }

    private static Activity findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
