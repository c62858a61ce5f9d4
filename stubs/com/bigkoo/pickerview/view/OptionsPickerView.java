// Stand-in for Android-PickerView 4.x's OptionsPickerView (com.bigkoo.pickerview, served by no
// registry): one to three linked wheel columns (android.widget.NumberPicker) under a title bar with
// cancel / confirm buttons, shown as a panel at the bottom of the activity over a full-screen backdrop
// (or as a centred Dialog). Confirm reports the chosen indices to OnOptionsSelectListener; confirm,
// cancel, a tap outside (if allowed) or back close it and tell the OnDismissListener. The buttons and
// title carry the ids btnSubmit / btnCancel / tvTitle of the app's resources when those exist.
// NumberPicker draws its own divider and row spacing, so the builder's divider colour and line
// spacing are kept but not drawn.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds its whole view tree once, in the constructor, from the builder's fields; setPicker and
 * setSelectOptions then fill the wheels, and a change on the first or second wheel refills the
 * wheels to its right through refreshSecond and refreshThird, with fill clamping each selection.
 * show attaches the tree to the activity's content view with a slide-in, or to a new Dialog;
 * dismiss slides it out, and onGone then detaches it and tells the listener. The showing and
 * dismissing flags keep a second show, or a second dismiss during the slide-out, from acting.
 */
public class OptionsPickerView<T> {
    private static final int ANIM_DURATION = 250;

    private final OptionsPickerBuilder options;
    private final Context context;
    private final FrameLayout rootView;
    private final LinearLayout contentContainer;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private OnDismissListener onDismissListener;
    private Dialog dialog;
    private boolean showing;
    private boolean dismissing;

    private List<T> items1 = Collections.emptyList();
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.options = builder;
        this.context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;

        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int outside = options.outSideColor != -1 ? options.outSideColor : (options.isDialog ? Color.TRANSPARENT : 0x60000000);
        rootView.setBackgroundColor(outside);
        rootView.setClickable(true);
        rootView.setOnClickListener(v -> {
            if (options.cancelable) {
                dismiss();
            }
        });

        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setClickable(true);
        contentContainer.setBackgroundColor(options.bgColorWheel);

        // Title bar: cancel on the left, title in the middle, confirm on the right.
        RelativeLayout topBar = new RelativeLayout(context);
        topBar.setBackgroundColor(options.bgColorTitle);
        int barHeight = (int) (44 * density);
        int pad = (int) (15 * density);

        Button btnCancel = new Button(context);
        btnCancel.setId(resourceId("btnCancel"));
        btnCancel.setBackgroundColor(Color.TRANSPARENT);
        btnCancel.setText(options.textContentCancel);
        btnCancel.setTextColor(options.textColorCancel);
        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeSubmitCancel);
        btnCancel.setPadding(pad, 0, pad, 0);
        btnCancel.setOnClickListener(v -> dismiss());
        RelativeLayout.LayoutParams cancelLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cancelLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        topBar.addView(btnCancel, cancelLp);

        TextView tvTitle = new TextView(context);
        tvTitle.setId(resourceId("tvTitle"));
        tvTitle.setText(options.textContentTitle);
        tvTitle.setTextColor(options.textColorTitle);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeTitle);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setSingleLine();
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        topBar.addView(tvTitle, titleLp);

        Button btnSubmit = new Button(context);
        btnSubmit.setId(resourceId("btnSubmit"));
        btnSubmit.setBackgroundColor(Color.TRANSPARENT);
        btnSubmit.setText(options.textContentConfirm);
        btnSubmit.setTextColor(options.textColorConfirm);
        btnSubmit.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeSubmitCancel);
        btnSubmit.setPadding(pad, 0, pad, 0);
        btnSubmit.setOnClickListener(v -> {
            if (options.optionsSelectListener != null) {
                options.optionsSelectListener.onOptionsSelect(wheels[0].getValue(),
                        items2 == null ? 0 : wheels[1].getValue(), items3 == null ? 0 : wheels[2].getValue(), v);
            }
            dismiss();
        });
        RelativeLayout.LayoutParams submitLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        submitLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        topBar.addView(btnSubmit, submitLp);
        contentContainer.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        wheelRow.setGravity(Gravity.CENTER);
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker np = new NumberPicker(context);
            np.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            np.setWrapSelectorWheel(false);
            // Wheel item colour and size are applied only from Android 10, where NumberPicker
            // gained setTextColor and setTextSize; on older devices the builder's textColorCenter
            // and textSizeContent have no effect, unlike the library's own wheel view, which uses
            // them on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                np.setTextColor(options.textColorCenter);
                np.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent,
                        context.getResources().getDisplayMetrics()));
            }
            np.setVisibility(View.GONE);
            wheels[i] = np;
            wheelRow.addView(np, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F));
        }
        wheels[0].setOnValueChangedListener((picker, oldVal, newVal) -> refreshSecond(newVal, 0, 0));
        wheels[1].setOnValueChangedListener((picker, oldVal, newVal) -> refreshThird(wheels[0].getValue(), newVal, 0));
        contentContainer.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout.LayoutParams contentLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, options.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
        rootView.addView(contentContainer, contentLp);

        // The back key closes the picker like the cancel button.
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && isShowing()) {
                dismiss();
                return true;
            }
            return keyCode == KeyEvent.KEYCODE_BACK && isShowing();
        });
    }

    /** One column. */
    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    /** Two linked columns: options2Items.get(i) are the choices under options1Items.get(i). */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    /** Three linked columns. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items == null ? Collections.<T>emptyList() : options1Items;
        items2 = options2Items;
        items3 = options3Items;
        int o1 = fill(wheels[0], items1, options.option1);
        wheels[0].setVisibility(View.VISIBLE);
        wheels[1].setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        refreshSecond(o1, options.option2, options.option3);
    }

    private void refreshSecond(int o1, int select2, int select3) {
        if (items2 == null) {
            return;
        }
        List<T> second = o1 < items2.size() ? items2.get(o1) : Collections.<T>emptyList();
        int o2 = fill(wheels[1], second, select2);
        refreshThird(o1, o2, select3);
    }

    private void refreshThird(int o1, int o2, int select3) {
        if (items3 == null) {
            return;
        }
        List<T> third = Collections.emptyList();
        if (o1 < items3.size() && items3.get(o1) != null && o2 < items3.get(o1).size()) {
            third = items3.get(o1).get(o2);
        }
        fill(wheels[2], third, select3);
    }

    /** Puts the items on a wheel and selects the given index (clamped); returns the selected index. */
    private int fill(NumberPicker wheel, List<T> items, int select) {
        List<String> labels = new ArrayList<>();
        for (T item : items) {
            labels.add(String.valueOf(item));
        }
        if (labels.isEmpty()) {
            labels.add("");
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.size() - 1);
        wheel.setDisplayedValues(labels.toArray(new String[0]));
        int value = Math.max(0, Math.min(labels.size() - 1, select));
        wheel.setValue(value);
        return value;
    }

    /** Selects items programmatically (same meaning as the builder's setSelectOptions). */
    public void setSelectOptions(int option1, int option2, int option3) {
        options.option1 = option1;
        options.option2 = option2;
        options.option3 = option3;
        int o1 = fill(wheels[0], items1, option1);
        refreshSecond(o1, option2, option3);
    }

    public <V extends View> V findViewById(int id) {
        return rootView.findViewById(id);
    }

    public OptionsPickerView<T> setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        if (showing) {
            return;
        }
        if (options.isDialog) {
            if (rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(rootView);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setCancelable(options.cancelable);
            dialog.setOnDismissListener(d -> onGone());
            showing = true;
            dialog.show();
            return;
        }
        ViewGroup decor = decorView();
        if (decor == null) {
            return;
        }
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        showing = true;
        dismissing = false;
        decor.addView(rootView);
        rootView.requestFocus();
        TranslateAnimation in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0F, TranslateAnimation.RELATIVE_TO_SELF, 0F,
                TranslateAnimation.RELATIVE_TO_SELF, 1F, TranslateAnimation.RELATIVE_TO_SELF, 0F);
        in.setDuration(ANIM_DURATION);
        contentContainer.startAnimation(in);
    }

    public void dismiss() {
        if (!showing || dismissing) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
            return;
        }
        dismissing = true;
        TranslateAnimation out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0F, TranslateAnimation.RELATIVE_TO_SELF, 0F,
                TranslateAnimation.RELATIVE_TO_SELF, 0F, TranslateAnimation.RELATIVE_TO_SELF, 1F);
        out.setDuration(ANIM_DURATION);
        out.setFillAfter(true);
        contentContainer.startAnimation(out);
        rootView.postDelayed(this::onGone, ANIM_DURATION);
    }

    private void onGone() {
        if (!showing) {
            return;
        }
        showing = false;
        dismissing = false;
        contentContainer.clearAnimation();
        if (dialog == null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        dialog = null;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }

    private ViewGroup decorView() {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                View content = ((Activity) c).findViewById(android.R.id.content);
                if (content instanceof ViewGroup) {
                    return (ViewGroup) content;
                }
                return (ViewGroup) ((Activity) c).getWindow().getDecorView();
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** The app's resource id of that name (as the picker's own layout would have it), or a new id. */
    private int resourceId(String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }
}
