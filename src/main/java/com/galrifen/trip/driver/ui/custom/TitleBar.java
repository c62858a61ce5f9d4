/*
 * A title bar that inflates title_bar_main into itself and offers chainable setters for its back
 * area, title, left icon, right function area and a popup menu. configure stores the click
 * listener, shows or hides the back area and picks which right-side views show by FUNCTION_TYPE.
 * Taps on the back area and the right container pass through onClick to TitleBarClickListener,
 * whose default methods chain into onLeftClick and onFunctionClick, so a screen overrides
 * whichever name it uses. The menu views exist only after initPopupMenu, so the menu text setters,
 * showMenuThreeSpace and hideMenuThree need it to have run first.
 */
package com.galrifen.trip.driver.ui.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.presenter.utils.ScreenUtils;

/**
 * 标题栏
 */

public class TitleBar extends LinearLayout implements View.OnClickListener{

    private RelativeLayout backView = null;
    private TextView titleView = null;
    private ImageButton leftIconView = null;
    private ImageView functionImageView = null;
    private TextView rightTopTextView = null;
    private TextView rightBottomTextView = null;

    private String placeholderText = null;

    private View rootView = null;
    private LinearLayout rightContainer = null;
    private TitleBarClickListener clickListener = null;

    private PopupWindow popupWindow;
    private TextView menuOneView;
    private TextView menuTwoView;
    private TextView menuThreeView;
    private MenuListener menuListener;

    private View menuThreeSpace;
    private View menuTwoSpace;

    public TitleBar(Context context){
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);

        rootView = LayoutInflater.from(getContext()).inflate(R.layout.title_bar_main, this, true);

        bindViews();
        setClickListeners();
    }

    public TitleBar configure(boolean enableBack, String title, FUNCTION_TYPE functionType, TitleBarClickListener clickListener) {
        // Replaces any earlier listener; with null, both taps do nothing.
        this.clickListener = clickListener;

        if (enableBack) {
            backView.setVisibility(View.VISIBLE);
        } else {
            backView.setVisibility(View.GONE);
        }

        if(functionType == FUNCTION_TYPE.FUNCTION_GONE){
            rightContainer.setVisibility(GONE);
        } else if (functionType == FUNCTION_TYPE.FUNCTION_IMG){
            rightContainer.setVisibility(VISIBLE);
            functionImageView.setVisibility(VISIBLE);
            rightTopTextView.setVisibility(GONE);
            rightBottomTextView.setVisibility(GONE);
        } else if (functionType == FUNCTION_TYPE.FUNCTION_HOME){ //首页特殊处理
            rightContainer.setVisibility(VISIBLE);
            functionImageView.setVisibility(VISIBLE);
            rightTopTextView.setVisibility(VISIBLE);
            rightBottomTextView.setVisibility(VISIBLE);
        } else {
            rightContainer.setVisibility(VISIBLE);
            functionImageView.setVisibility(GONE);
            rightTopTextView.setVisibility(VISIBLE);
            rightBottomTextView.setVisibility(GONE);
        }

        titleView.setText(title);

        return this;
    }

    public TitleBar setTitleColor(int resColor){
        // Goes straight to setTextColor, so the value must be a color, not a resource id.
        titleView.setTextColor(resColor);
        return this;
    }
    /**
     * 设置标题文本
     */
    public TitleBar setTitle(String text) {
        titleView.setText(text);
        return this;
    }

    /**
     * 设置右侧功能图标
     */
    public TitleBar setFunctionImage(int resId) {
        functionImageView.setImageResource(resId);
        return this;
    }

    /**
     * 设置右侧功能组件容器的可见性
     */
    public TitleBar setRightContainerVisibility(int visibility) {
        rightContainer.setVisibility(visibility);
        return this;
    }

    /**
     * 将主页面上的组件与实例进行绑定
     */
    private void bindViews() {
        backView = (RelativeLayout) rootView.findViewById(R.id.title_bar_back);
        titleView = (TextView) rootView.findViewById(R.id.title_bar_title);
        functionImageView = (ImageView) rootView.findViewById(R.id.title_bar_function_img);
        rightTopTextView = (TextView) rootView.findViewById(R.id.title_right_top_text);
        rightBottomTextView = (TextView) rootView.findViewById(R.id.title_right_bottom_text);
        rightContainer = (LinearLayout) rootView.findViewById(R.id.title_bar_right_container);
        leftIconView = (ImageButton) rootView.findViewById(R.id.title_bar_left_icon);
    }

    /**
     * 设置右上角文本
     */
    public TitleBar setRightTopText(String right_text) {
        if(rightTopTextView != null) {
            // Also makes the top text visible again, undoing a GONE set by configure.
            rightTopTextView.setVisibility(VISIBLE);
            rightTopTextView.setText(right_text);
        }

        return this;
    }

    /**
     * 设置右上角文本字体大小
     */
    public TitleBar setTitleTextSize(float textSize) {
        // The size is in scaled pixels, as TextView.setTextSize(float) takes it.
        rightTopTextView.setTextSize(textSize);
        return this;
    }

    /**
     * 设置右上角文本颜色
     */
    public TitleBar setRightTopTextColor(int color){
        if (rightTopTextView != null){
            rightTopTextView.setTextColor(color);
        }
        return this;
    }

    /**
     * 为组件设置响应事件
     */
    private void setClickListeners() {
        // Only these two views get this listener; onClick tells them apart by id.
        backView.setOnClickListener(this);
        rightContainer.setOnClickListener(this);
    }

    /**
     * 设置背景资源文件
     */
    public TitleBar setBackgroundRes(int resId) {
        // Looks up the container by id on each call rather than keeping a field.
        rootView.findViewById(R.id.container).setBackgroundResource(resId);
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_bar_back: //回退
                if(clickListener != null){
                    // Entering the default chain at its top lets a screen override any one of the
                    // four back methods and still receive the tap.
                    clickListener.initPage();
                }
                break;
            case R.id.title_bar_right_container: //右侧功能容器点击事件
                if (clickListener != null){
                    clickListener.onRightClick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置左侧图标资源
     */
    public TitleBar setLeftIconBackground(int resId) {
        leftIconView.setBackgroundResource(resId);
        return this;
    }

    /**
     * 设置左侧图标可见性
     */
    public TitleBar setLeftIconVisibility(int visibility) {
        leftIconView.setVisibility(visibility);
        return this;
    }

    /**
     * 初始化弹出菜单
     */
    public TitleBar initPopupMenu() {
        // Inflated without a parent, since the PopupWindow hosts it.
        View menu = LayoutInflater.from(getContext()).inflate(R.layout.menu_popupwindow, null);

        menuOneView = (TextView) menu.findViewById(R.id.menu_button_one);
        menuTwoView = (TextView) menu.findViewById(R.id.menu_button_two);
        menuThreeView = (TextView) menu.findViewById(R.id.menu_button_three);

        menuThreeSpace = menu.findViewById(R.id.menu_button_three_space);
        menuTwoSpace = menu.findViewById(R.id.menu_button_two_space);

        menuOneView.setOnClickListener(this::onMenuOneClicked);
        menuTwoView.setOnClickListener(this::onMenuTwoClicked);
        menuThreeView.setOnClickListener(this::onMenuThreeClicked);

        popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus plus outside touch lets a tap outside close the popup; on older platform versions
        // that works only when a background drawable is set, hence the transparent one.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);

        return this;
    }

    public void onPopupDismissed() {

    }

    /**
     * menuListener is called without a check, so setMenuListener must run before any menu button
     * is tapped.
     */
    private void onMenuOneClicked(View view) {
        menuListener.onMenuOne();
    }

    private void onMenuTwoClicked(View view) {
        menuListener.onMenuTwo();
    }

    private void onMenuThreeClicked(View view) {
        menuListener.onMenuThree();
    }

    /**
     * 设置第一个菜单按钮内容
     */
    public TitleBar setMenuOneText(String text) {
        menuOneView.setText(text);
        return this;
    }

    /**
     * 设置第二个菜单按钮内容
     */
    public TitleBar setMenuTwoText(String text) {
        menuTwoView.setText(text);
        return this;
    }
    /**
     * 设置第三个菜单按钮内容
     */
    public TitleBar setMenuThreeText(String text) {
        menuThreeView.setText(text);
        return this;
    }
    public TitleBar showMenuThreeSpace(){
        menuThreeSpace.setVisibility(VISIBLE);
        return this;
    }

    public void hideMenuThree() {
        menuThreeView.setVisibility(View.GONE);
        menuThreeSpace.setVisibility(View.GONE);
    }
    /**
     * 展示菜单
     */
    public void showPopupMenu() {
        if(popupWindow != null) {
            // Places the popup below the right container, shifted left by its content width less
            // 30 dp and up 10 dp; with content 300 px wide and 30 dp = 90 px, x is -210. Before
            // the content has been laid out once, its width reads 0, so the shift is then only 30
            // dp right.
            popupWindow.showAsDropDown(rightContainer,
                    -popupWindow.getContentView().getWidth() + ScreenUtils.dp2px(30.0F),
                    ScreenUtils.dp2px(-10.0F));
        }
    }

    /**
     * 隐藏菜单
     */
    public void dismissPopupMenu() {
        // Does nothing if the menu was never built or is already hidden.
        if (popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    /**
     * 设置菜单栏事件监听器
     */
    public TitleBar setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
        return this;
    }

    /**
     * Chooses in configure which right-side views show: none, the icon, the top text, or the icon
     * with both text lines.
     */
    public enum FUNCTION_TYPE{FUNCTION_GONE, FUNCTION_IMG, FUNCTION_TEXT, FUNCTION_HOME}

    /**
     * 标题栏点击事件监听器
     */
    public interface TitleBarClickListener{
        // The back tap: screens name it initPage, onBackClick, onTitleBackClick or onLeftClick.
        default void initPage() {
            onBackClick();
        }

        default void onBackClick() {
            onTitleBackClick();
        }

        default void onTitleBackClick() {
            onLeftClick();
        }

        /**
         * The back chain ends here doing nothing, so a listener that overrides none of the four
         * ignores the back tap.
         */
        default void onLeftClick() {
        }

        // The function tap: screens name it onRightClick or onFunctionClick.
        default void onRightClick() {
            onFunctionClick();
        }

        /**
         * End of the function chain; if neither onRightClick nor this is overridden, the right tap
         * has no effect.
         */
        default void onFunctionClick() {
        }
    }

    /**
     * 菜单栏事件监听器
     */
    public interface MenuListener {
        /**
         * Called by the three popup buttons' handlers, one method per button in order.
         */
        void onMenuOne();
        void onMenuTwo();
        void onMenuThree();
    }
}
