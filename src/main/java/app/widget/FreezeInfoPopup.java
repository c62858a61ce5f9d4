/*
 * Shows a fixed-size drop-down popup with a freeze notice, and closes it with an exit animation
 * instead of removing it at once. toggle() shows the popup under an anchor view with an entry
 * animation, or closes it if it is already open. The overridden dismiss() starts the exit
 * animation and calls the real PopupWindow dismiss only when that animation ends. The dismissing
 * flag stops repeated close requests during that time.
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

import com.fentanix.car.lzcxcardriver.fragment.MyWalletFragment;
import com.galrifen.trip.driver.R;

import app.order.util.ThrottledClickListener;
import app.util.DensityUtils;

public class FreezeInfoPopup extends PopupWindow {

    public Activity activity;
    public View popupView;
    public TextView infoText;
    public Animation showAnimation;
    public Animation dismissAnimation;
    /**
     * True from the start of the exit animation until the window is really closed.
     */
    public boolean dismissing = false;

    @SuppressLint("InflateParams")
    public FreezeInfoPopup(Activity activity) {
        super();
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.dongjie_info, null);

            // Routed through the overridden dismiss(), so the cancel view also plays the exit
            // animation.
            View tvCancel = popupView.findViewById(R.id.mtv_cancel);
            tvCancel.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    dismiss();
                }
            });

        infoText=(TextView)popupView.findViewById(R.id.mtv_info);
        // Read once when the popup is built, so later changes to the static field are not shown in
        // this instance.
        infoText.setText( MyWalletFragment.infoFreeze);

        showAnimation = AnimationUtils.loadAnimation(activity, com.belletor.im.R.anim.photo_album_show);
        dismissAnimation = AnimationUtils.loadAnimation(activity, com.belletor.im.R.anim.photo_album_dismiss);

        setContentView(popupView);
        // Size is given in dp and converted to pixels, so the popup is the same physical size on
        // any screen density.
        setWidth(DensityUtils.dp2px(226.0F));
        setHeight(DensityUtils.dp2px(176.0F));
        setFocusable(true);
        // Together with a non-null background, this lets touches outside the popup close it, and
        // that also goes through the animated dismiss().
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        update();
    }

    public void toggle(View anchor) {
        if (!isShowing()) {
            showAsDropDown(anchor, 0, 0);
            popupView.startAnimation(showAnimation);
        }
        else {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // A second close request during the exit animation is ignored instead of restarting the
        // animation.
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
                // Reset before the real dismiss so that the popup can be shown and closed again
                // later.
                dismissing = false;
                FreezeInfoPopup.super.dismiss();
            }
        });
    }

}
