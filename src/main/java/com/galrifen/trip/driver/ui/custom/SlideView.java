/*
 * A RelativeLayout that inflates slide_view into itself, keeps its arrow, title and price views,
 * and reports a rightward swipe to an OnSlideListener. Touch handling stores the x of the press
 * and compares it with the x of the release, so only the net horizontal distance counts, not the
 * path between.
 */
package com.galrifen.trip.driver.ui.custom;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrifen.trip.driver.R;

/**
 * 自定义滑动组件
 */

public class SlideView extends RelativeLayout {

    private View contentView = null;
    private ImageView arrowView = null;
    private TextView titleView;
    private TextView priceView;

    private AnimationDrawable arrowAnimation;
    private OnSlideListener slideListener;

    private float downX;
    private float upX;

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // With attachToRoot true the layout becomes children of this view and the call returns
        // this view itself, so contentView is this SlideView and the lookups below search its new
        // children.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.slide_view, this, true);

        arrowView = (ImageView) contentView.findViewById(R.id.slide_view_arrow_animate);
        titleView = (TextView) contentView.findViewById(R.id.slide_view_title);
        priceView = (TextView) contentView.findViewById(R.id.slide_view_price);
    }

    /**
     * Starts the arrow's frame animation, which needs the ImageView's drawable to be an
     * AnimationDrawable or the cast throws, then picks the title string by type; only
     * ARRIVAL_DIRECTION also hides the price.
     */
    private void setParams(TYPE type){
        arrowAnimation = (AnimationDrawable) arrowView.getDrawable();

        arrowAnimation.start();

        if(type.equals(TYPE.GO_PASSENGER)){ //出发接客
            titleView.setText(getResources().getString(R.string.arrive_direction));
        }   else if (type.equals(TYPE.ARRIVAL_DIRECTION)){
            titleView.setText(getResources().getString(R.string.arrival_direction));
            priceView.setVisibility(GONE);
        } else if (type.equals(TYPE.GO)) { //出发
            titleView.setText(getResources().getString(R.string.go));
        } else if (type.equals(TYPE.GET_PASSENGER)) { //接客
            titleView.setText(getResources().getString(R.string.get_passenger));
        }
    }

    /**
     * 自定义触摸事件响应
     */
    @Override
    public boolean onTouchEvent(MotionEvent event){

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // Returning true on the press claims the gesture, so the MOVE and UP events of the
                // same gesture keep coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                // A swipe counts only when it moves right by more than 40% of the width; with a
                // width of 500 px, upX - downX must exceed 200, so a leftward swipe or one of 150
                // px does nothing.
                if (upX - downX > contentView.getWidth() * 0.4f){
                    if (slideListener != null){
                        slideListener.onSlide();
                    }
                }
                break;
            default:
                break;
        }
        // UP and any other action still go to RelativeLayout's default handling after the check.
        return super.onTouchEvent(event);
    }

    public interface OnSlideListener{
        void onSlide();
    }

    public enum TYPE {
        GO, GO_PASSENGER, ARRIVAL_DIRECTION, GET_PASSENGER
    }
}
