/*
 * Provides an image view the user can drag anywhere on screen; each move event past a 10px
 * threshold repositions it with layout(). onMeasure caches the view size and the bounds, which are
 * the screen width and the screen height minus the status bar, and onTouchEvent keeps the view
 * inside them. The context must be an Activity, since onMeasure casts it for ScreenUtils.
 */
package com.galrifen.trip.driver.ui.custom.dragView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.galrifen.trip.driver.presenter.utils.ScreenUtils;

@SuppressLint("AppCompatCustomView")
public class DragView extends ImageView {

    /**
     * Press point in the view's own coordinates, set on ACTION_DOWN and kept for the whole
     * gesture.
     */
    private float x;
    private float y;
    private int viewWidth;
    private int viewHeight;
    private int maxRight;
    private int maxBottom;
    private Context context;
    /**
     * Reset on each ACTION_DOWN and set once a move passes 10px, so isDragged reports whether the
     * current or last gesture was a drag.
     */
    private boolean dragged = false;

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    public boolean isDragged() {

        return dragged;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        maxRight = ScreenUtils.getScreenWidth((Activity) context);
        // 获取屏幕最大高度
        maxBottom = ScreenUtils.getScreenHeight((Activity) context) - getStatusBarHeight();
    }

    // 获取状态栏高度
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        // The height is looked up by name in the platform's resources.
        result = getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // super runs first, so the ImageView's own press and click handling still sees every
        // event.
        super.onTouchEvent(event);
        if (isEnabled()) // 判断view是否可以用
        {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:// 触摸
                    dragged = false;
                    x = event.getX();
                    y = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE: {// 拖拽
                    Log.e("kid", "ACTION_MOVE");
                    float x1 = event.getX();
                    float y1 = event.getY();
                    float totalX = Math.abs(x1 - x);
                    float totalY = Math.abs(y1 - y);

                    // With a press at (20,20) and a move to (35,22), totalX is 15 > 10, so the
                    // view shifts right by 15 and down by 2.
                    if (totalX > 10 || totalY > 10) {
                        Log.e("kid", "Drag");
                        dragged = true;
                        // Because the view moves under the finger, the finger's offset from the
                        // fixed press point is the step to add to the current edges.
                        int left = (int) (getLeft() + (x1 - x));
                        int right = left + viewWidth;
                        int top = (int) (getTop() + (y1 - y));
                        int bottom = top + viewHeight;
                        if (left < 0) {
                            left = 0;
                            right = left + viewWidth;
                        } else if (right > maxRight) {
                            right = maxRight;
                            left = right - viewWidth;
                        }
                        if (top < 0) {
                            top = 0;
                            bottom = top + viewHeight; // 使view不被拖到画布外
                        } else if (bottom > maxBottom) {
                            bottom = maxBottom;
                            top = bottom - viewHeight;
                        }
                        // 重新摆放控件
                        layout(left, top, right, bottom);
                    }

                    break;
                }

                case MotionEvent.ACTION_UP: // 松开
                    setPressed(false);
                    break;
                case MotionEvent.ACTION_CANCEL: // 取消
                    setPressed(false);
                    break;
            }

            // Every event is consumed while enabled; a disabled view returns false after super has
            // handled it.
            return true;
        }
        return false;
    }
}
