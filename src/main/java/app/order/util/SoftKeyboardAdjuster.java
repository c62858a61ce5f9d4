/*
 * Resizes an Activity's content frame while the soft keyboard is open. On each global layout pass
 * it measures the visible window height. If more than a quarter of the screen is hidden, it
 * shrinks the frame to the visible area; otherwise it restores the height captured on the first
 * layout pass. The frame's layout params must be LinearLayout.LayoutParams, or the constructor
 * throws ClassCastException.
 */
package app.order.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class SoftKeyboardAdjuster {
    public Activity activity;
    public View contentView;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public LinearLayout.LayoutParams contentParams;
    public boolean firstLayout = true;
    public int extraHeight;// 上推扩展大小
    public int contentHeight;
    public int previousVisibleHeight;

    public SoftKeyboardAdjuster(final Activity activity) {
        this.activity = activity;
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The first pass records the keyboard-free height that is restored later; it runs
                // before any resize, so it reflects the untouched layout.
                if (firstLayout) {
                    contentHeight = contentView.getHeight();
                    firstLayout = false;
                }
                adjustForKeyboard();
            }
        };
        contentView = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        contentParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void attach(Activity activity) {
        // No reference needs to be kept, because the registered layout listener holds the new
        // instance.
        new SoftKeyboardAdjuster(activity);
    }
    public final int getVisibleHeight(Activity activity) {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

        int main_invisible_height = r.top;          // 状态栏高度

        // On KitKat and later, the result is the content frame's visible height plus the decor's
        // top offset. For example, a top of 60 and a frame from 60 to 1000 give 940 + 60 = 1000.
        r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            return r.bottom - r.top + main_invisible_height;        // 可见区域高度
        } else {
            return r.bottom - r.top;
        }
    }

    public final void adjustForKeyboard() {
        int visibleHeight = getVisibleHeight(activity);
        if (visibleHeight == previousVisibleHeight) {
            return;
        }
        int screenHeight = contentView.getRootView().getHeight();
        int invisibleHeight = screenHeight - visibleHeight;
        // For example, on a 1920 screen with a visible height of 1000, the hidden part is 920,
        // which exceeds 480, so the height becomes 1000 + extraHeight. With 1850 visible, only 70
        // is hidden, so contentHeight is restored.
        if (invisibleHeight > screenHeight / 4) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                contentParams.height = screenHeight - invisibleHeight + extraHeight;
            } else {
                contentParams.height = screenHeight - invisibleHeight;
            }
        } else {
            contentParams.height = contentHeight;

        }

        contentView.requestLayout();
        previousVisibleHeight = visibleHeight;
    }

}
