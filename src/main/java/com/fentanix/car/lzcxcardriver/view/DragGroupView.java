/*
 * A RelativeLayout that lets its first child be dragged anywhere inside its bounds through
 * ViewDragHelper and, on release, slides the child to the top or bottom edge. Interception and
 * touch handling both go through the helper, and computeScroll keeps the slide animating until it
 * settles. onLayout refreshes the stored start position on each layout pass. The container height
 * used for snapping is read in a posted runnable, so parentHeight stays 0 until that runnable
 * runs.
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

import app.order.AppLog;

/**
 * 可拖拽容器
 */
public class DragGroupView extends RelativeLayout {
    //拖拽视图
    private View draggedView;
    //拖拽辅助工具类
    private ViewDragHelper dragHelper;
    //初始点坐标
    private Point position = new Point();
    //点击的回调
    private OnClickListener clickListener;
    //容器的高度
    public int parentHeight;

    public void OnClickView(OnClickListener listener){
        clickListener = listener;
    }

    public DragGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.BOTTOM);
        //布局完成后获取容器的高度
        post(() -> {
            updateHeight();
        });
        //初始化拖拽辅助工具类
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Any child under the finger can be captured, but the clamps and the snap target
                // use draggedView's size, so they match only when the captured child is
                // draggedView.
                return true;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                final int leftBound = getPaddingLeft();
                final int rightBound = getWidth() - draggedView.getWidth();
                // Keeps the left edge between the left padding and the point where the child's
                // right edge meets the container's right edge; e.g. with width 400 and child width
                // 100, a requested 350 becomes 300.
                final int newLeft = Math.min(Math.max(left, leftBound), rightBound);
                return newLeft;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                final int topBound = getPaddingTop();
                // The same clamp applied vertically: with height 800 and child height 200, a
                // requested top of -20 becomes the top padding and 700 becomes 600.
                final int bottomBound = getHeight() - draggedView.getHeight();
                final int newTop = Math.min(Math.max(top, topBound), bottomBound);
                return newTop;
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                int[] oout = new int[2];
                // Only the vertical target is decided here, and the horizontal target keeps the x
                // stored by onLayout. With parentHeight 800 and child height 200, a release at top
                // 350 snaps to 0 and one at 450 snaps to 600.
                oout[1] = releasedChild.getTop();

                // Compares the child's top within the container with half the container height.
                // Above that it snaps to the top, otherwise to the bottom. A negative top also
                // snaps to the bottom.
                if (oout[1] > -1) {
                    //位于上半部分
                    if (oout[1] < parentHeight / 2)
                        position.y = 0;
                        //位于下半部分
                    else
                        position.y = parentHeight - draggedView.getHeight();
                } else
                    //位于下半部分
                    position.y = parentHeight - draggedView.getHeight();

                if (releasedChild == draggedView) {
                    AppLog.log("被触摸","开始动画"+position.x+"    "+position.y);
                    // settleCapturedViewAt only starts the slide; invalidate leads to
                    // computeScroll, which advances it frame by frame.
                    dragHelper.settleCapturedViewAt(position.x, position.y);
                    invalidate();
                }
                AppLog.log("被触摸","手指释放");
            }
        });
    }

    /**
     * 获取容器的高度
     */
    private void updateHeight() {
        parentHeight = getHeight();
    }

    /**
     * 驱动释放后的平滑移动
     */
    @Override
    public void computeScroll() {
        // continueSettling(true) moves the child one step and returns true while the slide is
        // unfinished, so each invalidate schedules the next step.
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
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //辅助类统一处理触摸事件
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, which the helper needs to
        // follow a drag from press to release.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        //此操作能保证子View可以点击
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    //当拖拽之前更新拖拽位置
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Stores the child's laid-out left and top in position; the release handler uses
        // position.x as the horizontal target, so a snap keeps the child's current column.
        super.onLayout(changed, l, t, r, b);
        position.x = draggedView.getLeft();
        position.y = draggedView.getTop();
    }
}
