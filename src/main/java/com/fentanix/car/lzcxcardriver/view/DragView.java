/*
 * A RelativeLayout whose first child can be dragged within its bounds with ViewDragHelper and, on
 * release, slides to the left or right screen edge while keeping its vertical position. The
 * child's own touch listener sets touchDown on press and clears it on up or cancel, and
 * onTouchEvent feeds the helper only while that flag is set. A release that kept the same top and
 * never passed through the horizontal clamp counts as a tap and goes to the listener set through
 * OnClickView. onLayout resets the stored position and savedTop on each layout pass.
 */
package com.fentanix.car.lzcxcardriver.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

import app.util.DensityUtils;
import app.order.AppLog;

/**
 * 可拖拽容器
 */
public class DragView extends RelativeLayout {

    //拖拽视图
    private View draggedView;
    //拖拽辅助工具类
    private ViewDragHelper dragHelper;
    //初始点坐标
    private Point position = new Point();
    //点击的回调
    private OnClickListener clickListener;
    //上次停留位置的y坐标
    private int savedTop;
    //是否拖拽的状态
    private boolean dragging;
    //屏幕的宽度
    public int screenWidth;
    //是否按下
    public boolean touchDown;

    public void OnClickView(OnClickListener listener) {
        clickListener = listener;
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.BOTTOM);
        //获取屏幕宽度
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        //初始化拖拽辅助工具类
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return true;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                final int leftBound = getPaddingLeft();
                final int rightBound = getWidth() - draggedView.getWidth();
                final int newLeft = Math.min(Math.max(left, leftBound), rightBound);
                // The helper calls this clamp when the captured child moves horizontally, so it
                // also records that a drag happened; the release handler reads the flag to tell a
                // drag from a tap.
                dragging = true;
                return newLeft;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                final int topBound = getPaddingTop();
                final int bottomBound = getHeight() - draggedView.getHeight();
                final int newTop = Math.min(Math.max(top, topBound), bottomBound);
                return newTop;
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                int[] oout = new int[2];
                // The left/right decision uses the child's on-screen position: on a 1080-pixel
                // screen with a 200-pixel child, a left edge at 500 snaps to 0 and one at 600
                // snaps to 880.
                releasedChild.getLocationOnScreen(oout);

                if (oout[0] > -1) {
                    //位于屏幕左边
                    if (oout[0] < screenWidth / 2)
                        position.x = 0;
                        //位于屏幕右边
                    else
                        position.x = screenWidth - draggedView.getWidth();
                } else {
                    //位于屏幕右边
                    position.x = screenWidth - draggedView.getWidth();
                }
                // The new top is the child's current top relative to this container.
                position.y = releasedChild.getTop();
                if (releasedChild == draggedView) {
                    AppLog.log("被触摸","开始动画"+position.x+"    "+position.y);
                    // settleCapturedViewAt only starts the slide; invalidate leads to
                    // computeScroll, which advances it.
                    dragHelper.settleCapturedViewAt(position.x, position.y);
                    invalidate();
                }

                //判断是否是拖拽状态
                if (Math.abs(position.y - savedTop) == 0 && !dragging && clickListener != null) {
                    clickListener.onClick(DragView.this);
                }
                //复原拖拽状态
                dragging = false;
                // Saving this release's top gives the next release a point to compare against.
                savedTop = position.y;
                AppLog.log("被触摸","手指释放");
                touchDown = false;
            }
        });
    }

    /**
     * 驱动释放后的平滑移动
     */
    @Override
    public void computeScroll() {
        // continueSettling(true) moves the child one step and returns true until the slide
        // finishes, so invalidate schedules the next step.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onFinishInflate() {
        super.onFinishInflate();
        //布局被填充，就可以取到子控件的引用
        draggedView = getChildAt(0);

        // The lambda returns false, so the child still handles its own clicks; it only records
        // press state for onTouchEvent.
        draggedView.setOnTouchListener((v, event) -> handleTouch(v, event));
    }

    private boolean handleTouch(View v, MotionEvent event) {
        int action = event.getAction();

        // The raw action is compared, so pointer values such as ACTION_POINTER_DOWN match no case
        // and leave touchDown as it was.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDown = true;
                AppLog.log("被触摸","ACTION_DOWN");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                AppLog.log("被触摸","ACTION_UP");
                touchDown = false;
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that did not start with a press on the child, such as ones on an empty area of
        // the container, are declined and never reach the helper.
        if (!touchDown) {
            return false;
        }

        //辅助类统一处理触摸事件
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        //此操作能保证子View可以点击
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        position.x = draggedView.getLeft();
        position.y = draggedView.getTop();
        // Each layout pass resets savedTop to the laid-out top, so the next tap check starts from
        // the child's current position.
        savedTop = position.y;
        AppLog.log("被触摸","当前位置"+position.x+"    "+position.y);
    }
}
