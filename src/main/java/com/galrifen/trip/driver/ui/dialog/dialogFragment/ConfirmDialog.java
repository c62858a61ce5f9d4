/*
 * Shows a confirm dialog fragment whose texts, colors and flags travel in its arguments Bundle,
 * which BundleBuilder fills. readArguments copies the Bundle into fields. initViews finds the
 * views. updateViews applies text, color and visibility. setListeners wires both buttons to
 * dismiss the dialog and then notify a ConfirmListener. The listener is not part of the Bundle, so
 * it is set on the instance through setConfirmListener.
 */
package com.galrifen.trip.driver.ui.dialog.dialogFragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.listener.ClickListener;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.ui.dialog.base.BaseDialog;

import java.io.Serializable;

public class ConfirmDialog extends BaseDialog {
    private String title;
    private String content;
    private String cancelText;
    private String sureText;
    private boolean outCancel;
    private boolean singleBtn;
    private boolean noTitle;
    /**
     * Only held in this field, not in the arguments. When it is null, both buttons just dismiss
     * the dialog.
     */
    private ConfirmListener listener;
    /**
     * Resolved color ints, not resource ids. A value of 0 means not set and keeps the layout's
     * color.
     */
    private int leftColor;
    private int rightColor;
    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvTitle;
    private TextView tvContent;
    private View viewLine;

    /**
     * The bundle is expected to carry the "build_" keys that BundleBuilder.build writes.
     */
    public static ConfirmDialog newInstance(Bundle bundle) {
        ConfirmDialog fragment = new ConfirmDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        viewLine = view.findViewById(R.id.view_line);
    }

    @Override
    public int getDialogFeature() {
        return super.getDialogFeature();
    }

    @Override
    protected void setListeners() {
        tvCancel.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                // The dialog is dismissed before the listener runs, so a callback that opens
                // another dialog does not stack it on this one.
                dismissDialog();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        tvConfirm.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                dismissDialog();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    @Override
    public void updateViews(View view) {
        if (noTitle) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            // Empty or missing texts keep whatever text the layout defines. The same holds for the
            // content and both buttons below.
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
        }

        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        }

        if (!TextUtils.isEmpty(sureText)) {
            tvConfirm.setText(sureText);
        }

        if (leftColor != 0) {
            tvCancel.setTextColor(leftColor);
        }

        if (rightColor != 0) {
            tvConfirm.setTextColor(rightColor);
        }

        // In single-button mode a button is hidden only when its text is empty, and the divider is
        // always hidden. With just sureText set, only confirm shows. With both texts set, both
        // buttons stay visible without a divider.
        if (singleBtn) {
            if (TextUtils.isEmpty(cancelText)) {
                tvCancel.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(sureText)) {
                tvConfirm.setVisibility(View.GONE);
            }

            viewLine.setVisibility(View.GONE);
        } else {
            // In two-button mode both buttons and the divider are forced visible, even if an
            // earlier update had hidden them.
            tvCancel.setVisibility(View.VISIBLE);
            tvConfirm.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        if (bundle != null) {
            // Values are read as CharSequence, so a styled CharSequence stored by the builder
            // comes through as its plain text.
            title = readText(bundle, "build_title");
            content = readText(bundle, "build_content");
            cancelText = readText(bundle, "build_cancelText");
            sureText = readText(bundle, "build_sureText");
            leftColor = bundle.getInt("build_leftColor", 0);
            rightColor = bundle.getInt("build_rightColor", 0);
            // Missing boolean keys read as false.
            outCancel = bundle.getBoolean("build_outcancel");
            singleBtn = bundle.getBoolean("build_single_btn");
            noTitle = bundle.getBoolean("build_is_no_title");
        }
    }

    /**
     * Returns null when the key is absent, which the isEmpty checks in updateViews treat as not
     * set.
     */
    private static String readText(Bundle bundle, String key) {
        CharSequence value = bundle.getCharSequence(key);
        return value == null ? null : value.toString();
    }

    @Override
    protected View createCustomView() {
        return null;
    }

    @Override
    public int getTheme() {
        return R.style.scale_dialog_theme;
    }

    @Override
    protected int getAnimStyle() {
        return R.style.animate_dialog_scale;
    }

    @Override
    protected boolean isFullWidth() {
        return false;
    }

    @Override
    protected boolean isOutsideCancelable() {
        // The flag comes from "build_outcancel" and decides whether touching outside cancels the
        // dialog.
        return outCancel;
    }

    public ConfirmDialog setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Collects the dialog settings and writes them into a Bundle with build(). Each setter returns
     * the builder, and the last call for a field wins, whether it passed text or a resource id.
     */
    public static class BundleBuilder implements Serializable {
        private static final long serialVersionUID = -6661153527583106118L;
        private CharSequence title;
        private CharSequence content;
        private CharSequence cancelText;
        private CharSequence sureText;
        private boolean isOutCancel = false;
        private boolean isSingleBtn = false;
        private boolean isNoTitle = false;
        private int leftColor;
        private int rightColor;

        public BundleBuilder setIsNoTitle(boolean isNoTitle) {
            this.isNoTitle = isNoTitle;
            return this;
        }

        public BundleBuilder setSingleBtn(boolean isSingleBtn) {
            this.isSingleBtn = isSingleBtn;
            return this;
        }

        public BundleBuilder setOutCancel(boolean isOutCancel) {
            this.isOutCancel = isOutCancel;
            return this;
        }

        public BundleBuilder title(CharSequence val) {
            title = val;
            return this;
        }

        public BundleBuilder content(CharSequence val) {
            content = val;
            return this;
        }

        /**
         * Takes a color resource id and resolves it right away through the application context. A
         * raw color int passed here would be looked up as an id.
         */
        public BundleBuilder setLeftColor(int color) {
            this.leftColor = TApp.getInstance().getApplicationContext().getResources().getColor(color);
            return this;
        }

        public BundleBuilder setRightColor(int color) {
            this.rightColor = TApp.getInstance().getApplicationContext().getResources().getColor(color);
            return this;
        }

        public BundleBuilder cancelText(CharSequence val) {
            cancelText = val;
            return this;
        }

        /**
         * Unlike the other text setters this overload takes a String. The int overload below
         * resolves a string resource.
         */
        public BundleBuilder sureText(String sureText) {
            this.sureText = sureText;
            return this;
        }


        /**
         * Resource-id overloads resolve the string at once, so the Bundle holds plain text, not
         * the id.
         */
        public BundleBuilder title(int resId) {
            this.title = TApp.getInstance().getApplicationContext().getResources().getString(resId);
            return this;
        }

        public BundleBuilder content(int resId) {
            this.content = TApp.getInstance().getApplicationContext().getResources().getString(resId);
            return this;
        }

        public BundleBuilder cancelText(int resId) {
            this.cancelText = TApp.getInstance().getApplicationContext().getResources().getString(resId);
            return this;
        }

        public BundleBuilder sureText(int resId) {
            this.sureText = TApp.getInstance().getApplicationContext().getResources().getString(resId);
            return this;
        }

        /**
         * Every key is always written: unset texts as null, colors as 0 and flags as false. The
         * key names must match the ones readArguments reads.
         */
        public Bundle build() {
            Bundle bundle = new Bundle();
            bundle.putCharSequence("build_title", title);
            bundle.putCharSequence("build_content", content);
            bundle.putCharSequence("build_sureText", sureText);
            bundle.putCharSequence("build_cancelText", cancelText);
            bundle.putInt("build_leftColor", leftColor);
            bundle.putInt("build_rightColor", rightColor);
            bundle.putBoolean("build_outcancel", isOutCancel);
            bundle.putBoolean("build_single_btn", isSingleBtn);
            bundle.putBoolean("build_is_no_title", isNoTitle);
            return bundle;
        }
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * A listener whose callbacks do nothing, for callers that only need the buttons to dismiss.
     */
    public static class EmptyCallback implements ConfirmListener {
        @Override
        public void onConfirm() {
        }

        @Override
        public void onCancel() {
        }
    }
}
