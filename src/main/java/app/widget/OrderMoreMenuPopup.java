/*
 * Drop-down menu with up to four entries that reports which entry was tapped to a single outside
 * listener. Each entry sets an Integer tag on its clicked view (1 to 4) before forwarding the
 * click, so one OnClickListener can tell the entries apart by reading getTag(). The isShow
 * constructor flag decides whether the fourth entry appears, and the popup height follows that
 * flag. Showing and closing work like the freeze popup: toggle() opens with an animation, and
 * dismiss() waits for the exit animation before really closing. Tapping an entry does not close
 * the menu by itself.
 */
package app.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrifen.trip.driver.R;

import app.order.util.ThrottledClickListener;
import app.util.DensityUtils;

public class OrderMoreMenuPopup extends PopupWindow {

    public Activity activity;
    public View popupView;
    public Animation showAnimation;
    public Animation dismissAnimation;
    public boolean dismissing = false;
    /**
     * Null until setClickedListener() is called, and entry taps are dropped while it is null.
     */
    public View.OnClickListener clickListener;
    public TextView cancelOrderButton;

    @SuppressLint("InflateParams")
    public OrderMoreMenuPopup(Activity activity,boolean isShow) {
        super();
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.choose_ordering_more, null);

            // Tag values identify the tapped entry: 1 here, 2 for mtv_baobei, 3 for
            // mtv_copy_orderno and 4 for mtv_cancel_order.
            View kefu = popupView.findViewById(R.id.mtv_kefu);
            kefu.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    if (clickListener != null) {
                        // The tag is set before the call so the listener sees it on the same view
                        // it receives.
                        v.setTag(1);
                        clickListener.onClick(v);
                    }
                }
            });
            View baobei = popupView.findViewById(R.id.mtv_baobei);
            baobei.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    if (clickListener != null) {
                        v.setTag(2);
                        clickListener.onClick(v);
                    }
                }
            });
            View copyOrderno = popupView.findViewById(R.id.mtv_copy_orderno);
            copyOrderno.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    if (clickListener != null) {
                        v.setTag(3);
                        clickListener.onClick(v);
                    }
                }
            });

        cancelOrderButton = (TextView) popupView.findViewById(R.id.mtv_cancel_order);
        // GONE takes the entry out of the layout completely, instead of leaving an empty gap.
        cancelOrderButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
        cancelOrderButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (clickListener != null) {
                    v.setTag(4);
                    clickListener.onClick(v);
                }
            }
        });

        showAnimation = AnimationUtils.loadAnimation(activity, com.belletor.im.R.anim.photo_album_show);
        dismissAnimation = AnimationUtils.loadAnimation(activity, com.belletor.im.R.anim.photo_album_dismiss);

        setContentView(popupView);
        setWidth(DensityUtils.dp2px(105.0F));
        // With the fourth entry shown the height is 180 dp, and without it 140 dp, so the extra 40
        // dp is used only when that entry is visible.
        setHeight(DensityUtils.dp2px(isShow ? 180.0F : 140.0F));
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        update();
    }

    /**
     * Can be replaced at any time, and the newest listener gets the next tap; passing null turns
     * reporting off.
     */
    public void setClickedListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void toggle(View anchor) {
        if (!isShowing()) {
            // Opens directly below the anchor with no offset, then plays the entry animation on
            // the content view.
            showAsDropDown(anchor, 0, 0);
            popupView.startAnimation(showAnimation);
        }
        else {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Stops overlapping close requests while the exit animation is still running.
        if (dismissing) {
            return;
        }
        dismissing = true;

        popupView.startAnimation(dismissAnimation);
        dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Cleared before the real dismiss so that a later show and close cycle starts from
                // a clean state.
                dismissing = false;
                OrderMoreMenuPopup.super.dismiss();
            }
        });
    }

}
