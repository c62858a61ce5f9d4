// Stand-in for AnyLayer 3.x's DialogLayer (per.goweii.anylayer, served by no registry), built on a
// real android.app.Dialog: show() puts the content view, with the given gravity, on a full-window
// backdrop of the given colour in a translucent Dialog, runs the data binders and then the in-animation;
// dismiss() calls onDismissing, runs the out-animation, closes the Dialog and then calls onDismissed.
// A tap on the backdrop (outside the content) or the back key dismisses it when allowed.
// AnyLayer itself puts its layers into the activity's own window, where the activity's FragmentManager
// finds fragment containers: a layer whose content holds the container of one of the activity's
// fragments (DialogHelper's filter dialogs add their filter fragment so) is put there too, on top of
// the activity's views, instead of in a Dialog.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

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
    /** The activity's window view the layer is in, when it holds a fragment of the activity. */
    private ViewGroup inWindow;
    private FrameLayout backdrop;
    private ColorDrawable backdropColor;
    private int currentBackdropAlpha = 255;
    private Animator runningAnimator;
    private boolean dismissing;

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
        return dialog != null && dialog.isShowing() || inWindow != null;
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
        if (activity != null && holdsFragmentOf(activity)) {
            showInWindow(activity);
            return;
        }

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
        fireBindData();
        animateIn();
    }

    /** Whether a fragment of the activity (its pending transactions run first) goes into a container of the content. */
    private boolean holdsFragmentOf(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return false;
        }
        FragmentManager fragments = ((FragmentActivity) activity).getSupportFragmentManager();
        try {
            fragments.executePendingTransactions();
        } catch (IllegalStateException busy) {
            // the FragmentManager is running its transactions right now
        }
        for (Fragment fragment : fragments.getFragments()) {
            int id = fragment.getId();
            if (id != 0 && fragment.getView() == null && contentView.findViewById(id) != null
                    && activity.findViewById(id) == null) {
                return true;
            }
        }
        return false;
    }

    /** Shows the layer on top of the activity's views; the back key dismisses it when allowed. */
    private void showInWindow(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(backdrop, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        inWindow = decor;
        backdrop.setFocusableInTouchMode(true);
        backdrop.requestFocus();
        backdrop.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != android.view.KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (event.getAction() == android.view.KeyEvent.ACTION_UP && cancelableOnClickKeyBack) {
                dismiss();
            }
            return true;
        });
        fireBindData();
        animateIn();
    }

    private void animateIn() {
        final Dialog d = dialog;
        final ViewGroup w = inWindow;
        final View content = contentView;
        content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (content.getViewTreeObserver().isAlive()) {
                    content.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                if (dialog == d && inWindow == w && !dismissing) {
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
        final ViewGroup w = inWindow;
        startAnimator(outAnimator(contentView), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (d != null && d.isShowing()) {
                    d.dismiss();
                } else if (w != null && w == inWindow) {
                    w.removeView(backdrop);
                    gone();
                }
            }
        });
    }

    /** Runs when the Dialog has gone, whether through dismiss() or because its window was closed. */
    private void onDialogGone(Dialog d) {
        if (d != dialog) {
            return;
        }
        gone();
    }

    /** The layer has left the screen. */
    private void gone() {
        if (runningAnimator != null) {
            runningAnimator.cancel();
            runningAnimator = null;
        }
        if (!dismissing) {
            fireDismissing();
        }
        dismissing = false;
        dialog = null;
        inWindow = null;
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
