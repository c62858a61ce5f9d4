/*
 * A title bar that inflates its own layout and configures it entirely from XML attributes while it
 * is being constructed. The three-argument constructor inflates the layout and reads the TitleBar
 * styleable into fields. initViews then pushes those field values onto the child views. The layout
 * has a status-bar spacer on top, a centred title, a left arrow or text that acts as Back, and an
 * optional right text and image. After construction the public setters change single child views
 * directly, so they depend on initViews having found every id in the layout.
 */
package com.fentanix.car.lzcxcardriver.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belletor.im.R;

import app.util.DensityUtils;

/**
 * 标题栏组件
 */
public class TitleBar extends FrameLayout {
    public Context context;
    public View rootView;
    /**
     * Applied as the content row's top margin only when initViews runs, which happens inside the
     * constructor.
     */
    public int contentMarginTop = 0;

    /**
     * Both shorter constructors chain to the three-argument one, which does all inflation and
     * setup.
     */
    public TitleBar(@NonNull Context context) {
        this(context, null);
        this.context = context;
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflated without a parent, so the XML root gets no layout params; they are set
        // explicitly before the view is added.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_title_bar, null);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Java runs instance field initializers right after super(), so clickListener and
        // finishOnBack already hold their values when initViews attaches the back listener.
        initAttributes(attrs, defStyleAttr);
        addView(rootView);
    }

    /**
     * 根据上下文对象获取状态栏的高度
     *
     * @param context 上下文对象
     * @return 状态栏高度（px）
     */
    public static int getStatusBarHeight(Context context) {
        // Stays 0 when the platform dimen is not found, so the spacer then gets only the extra 8
        // dp.
        int result = 0;

        // 获得状态栏高度的资源id
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        // 根据资源ID获取响应的尺寸值
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    /**
     * 处理返回键的点击事件
     *
     * @param view 返回键组件
     */
    private void handleBackClick(View view) {
        if (finishOnBack) {
            // The arrow acts as the back key of the window that shows it: an activity's, or a
            // dialog's, which closes the dialog.
            getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    /**
     * 标题
     */
    public TextView titleView;

    /**
     * 标题文案
     */
    public String titleText = "";

    /**
     * 标题文案字体大小
     */
    public int titleTextSize = 18;

    /**
     * 标题文案字体颜色
     */
    public int titleTextColor = Color.BLACK;

    /**
     * 标题栏左侧按钮
     */
    public ImageView leftImageView;

    /**
     * 标题栏左侧文字按钮
     */
    public TextView leftTextView;

    /**
     * 标题栏左侧文案
     */
    public String leftText = "";

    /**
     * 标题栏左侧文字颜色
     */
    public int leftTextColor = Color.BLACK;

    /**
     * 标题栏左侧文字大小
     */
    public int leftTextSize = 13;

    /**
     * 标题栏右侧按钮
     */
    public ImageView rightImageView;

    /**
     * 标题布局
     */
    public LinearLayout titleBarLayout;

    /**
     * 控制右布局的显示隐藏的布局
     */
    public boolean rightVisible = false;

    /**
     * 控制状态栏占位的显示隐藏
     */
    public boolean statusSpaceVisible = true;
    /**
     * 控制透明背景布局的显示隐藏的布局
     */
    public boolean transparentBar = false;

    /**
     * 控制左布局的显示隐藏的布局
     */
    public boolean leftTextVisible = false;

    /**
     * 控制左图片布局的显示隐藏的布局
     */
    public boolean leftImageVisible = true;

    /**
     * 标题栏右侧文字
     */
    public String rightText = "";

    /**
     * 标题栏右侧文字颜色
     */
    public int rightTextColor = Color.BLACK;

    /**
     * 标题栏右侧文字大小
     */
    public int rightTextSize = 13;

    public int rightImageWidth;

    public int rightImageHeight;

    /**
     * 标题数据栏右部布局
     */
    public RelativeLayout rightLayout;

    public Drawable rightImage = null;
    public Drawable leftImage = null;

    public Space statusSpace;
    /**
     * 统一的点击监听器
     */
    public OnClickListener clickListener = (view -> handleBackClick(view));

    public View contentView;

    public TextView rightTextView;

    public View dividerLine;

    /**
     * Read on every click, so setFinish can change it at any time after construction.
     */
    public boolean finishOnBack = true;

    /**
     * 初始化属性设置
     */
    private void initAttributes(@Nullable AttributeSet attrs, int defStyle) {
        // defStyle is passed as the default style attribute; no default style resource is used.
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, com.obdator.mylibrary.R.styleable.TitleBar, defStyle, 0);
        applyAttributes(typedArray);
    }

    /**
     * 应用属性
     *
     * @param typedArray 属性设置类型
     */
    public final void applyAttributes(TypedArray typedArray) {
        try {
            // getString returns null when the attribute is absent, replacing the empty-string
            // default; leftText and rightText behave the same.
            titleText = typedArray.getString(com.obdator.mylibrary.R.styleable.TitleBar_tb_titleText);
            // Colour and size lookups fall back to the current field values, so the declared
            // defaults survive when an attribute is missing.
            titleTextColor = typedArray.getColor(com.obdator.mylibrary.R.styleable.TitleBar_tb_titleTextColor, titleTextColor);
            titleTextSize = typedArray.getDimensionPixelSize(com.obdator.mylibrary.R.styleable.TitleBar_tb_titleTextSize, titleTextSize);
            leftText = typedArray.getString(com.obdator.mylibrary.R.styleable.TitleBar_tb_leftText);
            statusSpaceVisible = typedArray.getBoolean(com.obdator.mylibrary.R.styleable.TitleBar_tb_statusSpaceVisible, statusSpaceVisible);
            transparentBar = typedArray.getBoolean(com.obdator.mylibrary.R.styleable.TitleBar_tb_transparentBar, transparentBar);
            leftTextColor = typedArray.getColor(com.obdator.mylibrary.R.styleable.TitleBar_tb_leftTextColor, leftTextColor);
            leftTextSize = typedArray.getDimensionPixelSize(com.obdator.mylibrary.R.styleable.TitleBar_tb_leftTextSize, leftTextSize);
            rightVisible = typedArray.getBoolean(com.obdator.mylibrary.R.styleable.TitleBar_tb_rightVisible, rightVisible);
            leftTextVisible = typedArray.getBoolean(com.obdator.mylibrary.R.styleable.TitleBar_tb_leftTextVisible, leftTextVisible);
            leftImageVisible = typedArray.getBoolean(com.obdator.mylibrary.R.styleable.TitleBar_tb_leftImageVisible, leftImageVisible);
            rightText = typedArray.getString(com.obdator.mylibrary.R.styleable.TitleBar_tb_rightText);
            rightImage = typedArray.getDrawable(com.obdator.mylibrary.R.styleable.TitleBar_tb_rightImage);
            leftImage = typedArray.getDrawable(com.obdator.mylibrary.R.styleable.TitleBar_tb_leftImage);
            rightTextColor = typedArray.getColor(com.obdator.mylibrary.R.styleable.TitleBar_tb_rightTextColor, rightTextColor);
            rightTextSize = typedArray.getDimensionPixelSize(com.obdator.mylibrary.R.styleable.TitleBar_tb_rightTextSize, rightTextSize);
            // Read as plain integers and converted from dp to px in initViews; an unset size stays
            // 0 and gives a 0 px image.
            rightImageWidth = typedArray.getInteger(com.obdator.mylibrary.R.styleable.TitleBar_tb_rightImageWidth, 0);
            rightImageHeight = typedArray.getInteger(com.obdator.mylibrary.R.styleable.TitleBar_tb_rightImageHeight, 0);
            // Views are configured inside the try so the array is recycled even if setup throws.
            initViews();
        } finally {
            typedArray.recycle();
        }
    }

    public int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 24 dp at density 3.0 gives 72 + 0.5 = 72.5, cast to 72.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 初始化标题栏组件的子组件
     */
    public final void initViews() {
        titleBarLayout = rootView.findViewById(R.id.mlltitlebar);
        dividerLine = rootView.findViewById(R.id.mViewLine);
        titleView = rootView.findViewById(R.id.mTextShowTitle);
        leftTextView = rootView.findViewById(R.id.mTextShowLeft);
        rightTextView = rootView.findViewById(R.id.mTextShowRight);
        contentView = rootView.findViewById(R.id.mTitleBarContent);
        leftImageView = rootView.findViewById(R.id.mIVShowLeft);
        rightImageView = rootView.findViewById(R.id.mIVShowRight);
        rightLayout = rootView.findViewById(R.id.mRL_Right);
        // Attached before any visibility checks, so the arrow triggers Back even if it is hidden
        // now and shown later.
        leftImageView.setOnClickListener(clickListener);
        statusSpace = rootView.findViewById(R.id.space);
        // Spacer height is the status bar height plus 8 dp converted by DensityUtils.
        int height = getStatusBarHeight(context) + DensityUtils.toPx(context, 8.0f);
        if (height > 0) {
            // The cast requires the spacer's parent in the layout to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusSpace.getLayoutParams();
            layoutParams.height = height;
            statusSpace.setLayoutParams(layoutParams);
        }
        if (!statusSpaceVisible)
            statusSpace.setVisibility(GONE);
        else
            statusSpace.setVisibility(VISIBLE);
        //设置title透明背景
        if (transparentBar) {
            // Transparent mode shrinks the whole bar to the spacer height and hides the title row
            // and divider, leaving only the status-bar gap.
            rootView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height));
            contentView.setVisibility(GONE);
            dividerLine.setVisibility(GONE);
        }
        // The same LinearLayout requirement applies to the content row.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.setMargins(0, contentMarginTop, 0, 0);
        contentView.setLayoutParams(layoutParams);

        titleView.setText(titleText);
        titleView.setTextColor(titleTextColor);
        titleView.setTextSize(titleTextSize);
        // The left text gets the back listener only when it is shown; setLeftClickListener can
        // replace it later.
        if (leftTextVisible) {
            leftTextView.setVisibility(VISIBLE);
            leftTextView.setText(leftText);
            leftTextView.setTextColor(leftTextColor);
            leftTextView.setTextSize(leftTextSize);
            leftTextView.setOnClickListener(clickListener);
        } else
            leftTextView.setVisibility(GONE);

        if (rightVisible) {
            setmRightimgsShow(rightVisible);
            rightTextView.setVisibility(VISIBLE);
            rightImageView.setVisibility(VISIBLE);
            // A null drawable keeps whatever image the layout XML defined.
            if (rightImage != null) {
                rightImageView.setImageDrawable(rightImage);
            }

            // Sizes come from the dp attributes through dpToPx.
            ViewGroup.LayoutParams params = rightImageView.getLayoutParams();
            params.height = dpToPx(context, rightImageWidth);
            params.width = dpToPx(context, rightImageHeight);
            rightImageView.setLayoutParams(params);
            rightTextView.setTextColor(rightTextColor);
            rightTextView.setTextSize(rightTextSize);
            rightTextView.setText(rightText);
        } else {
            rightTextView.setVisibility(GONE);
            rightImageView.setVisibility(GONE);
        }


        if (leftImageVisible) {
            leftImageView.setVisibility(VISIBLE);
            // As on the right, a null drawable leaves the XML image in place.
            if (leftImage != null) {
                leftImageView.setImageDrawable(leftImage);
            }
        } else
            leftImageView.setVisibility(GONE);
    }

    public void hideDivider() {
        dividerLine.setVisibility(GONE);
    }

    public String getRightTex() {
        // Returns an empty string before the right text view exists.
        if (rightTextView != null) {
            return rightTextView.getText().toString();
        }
        return "";
    }

    public TextView getTitleView() {
        if (titleView != null) {
            return titleView;
        }
        return null;
    }

    public TitleBar setLeftClickListener(OnClickListener onClickListener) {
        // Replaces only the left text's listener; the arrow keeps the Back behaviour.
        leftTextView.setOnClickListener(onClickListener);
        return this;
    }

    public TitleBar setRightClickListener(OnClickListener onClickListener) {
        // Set on the right container rather than on the right text or image.
        rightLayout.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * Turns the Back simulation on or off for later clicks on the arrow and left text; listeners
     * set through setLeftClickListener are not affected.
     */
    public void setFinish(boolean finishOnBack) {
        this.finishOnBack = finishOnBack;
    }

    public void setRightText(String strRight) {
        rightTextView.setText(strRight);
    }

    public void setRightTextColor(int color) {
        rightTextView.setTextColor(color);
    }

    public void setRightTextVis(boolean strRight) {
        // Does nothing when the right text view has not been found.
        if (rightTextView == null) {
            return;
        }
        if (strRight) {
            rightTextView.setVisibility(VISIBLE);
        } else {
            rightTextView.setVisibility(GONE);
        }
    }

    public void setTitlText(String strTitle) {
        titleView.setText(strTitle);
    }

    public void setTitleLeftImg(int resourceId) {
        leftImageView.setImageDrawable(context.getResources().getDrawable(resourceId));
    }

    /**
     * Shows or hides the right text and image together; showing reapplies the stored right-side
     * fields, so update those fields before calling it.
     */
    public void setmRightimgsShow(boolean strRight) {
        if (strRight) {
            rightTextView.setVisibility(VISIBLE);
            rightImageView.setVisibility(VISIBLE);
            if (rightImage != null) {
                rightImageView.setImageDrawable(rightImage);
            }

            ViewGroup.LayoutParams params = rightImageView.getLayoutParams();
            // Converts the stored dp sizes; 0 dp gives 0 px.
            params.height = dpToPx(context, rightImageHeight);
            params.width = dpToPx(context, rightImageWidth);

            rightImageView.setLayoutParams(params);
            rightTextView.setTextColor(rightTextColor);
            rightTextView.setTextSize(rightTextSize);
            rightTextView.setText(rightText);
        } else {
            rightTextView.setVisibility(GONE);
            rightImageView.setVisibility(GONE);
        }
    }

}
