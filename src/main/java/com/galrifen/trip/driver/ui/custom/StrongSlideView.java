/*
 * A slide-to-confirm bar that inflates strong_slide_view into itself and shows a title chosen by
 * TYPE, a running arrow animation, a tinted title background and an optional cost line.
 * onTouchEvent follows one gesture at a time through the touching flag, and acts only when the
 * press lands within 56 dp of the left edge. MOVE keeps the drag offset inside the track before
 * calling updateLayout, and UP either reports success to OnSlideSuccessListener or calls
 * cancelSlide, by how far from the 12 dp mark the finger was lifted. setSlideType has to run
 * before a drag reaches updateLayout, which reads type.
 */
package com.galrifen.trip.driver.ui.custom;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.presenter.utils.ScreenUtils;

/**
 * 滑动动画效果页面
 */
public class StrongSlideView extends RelativeLayout {

    private View contentView = null;
    private ImageView leftArrowView = null;
    private TextView titleView;
    private RelativeLayout titleBackground;
    private TextView costView;

    private AnimationDrawable arrowAnimation;
    private OnSlideSuccessListener successListener;

    /**
     * dragStartX is the press point moved 12 dp left, so a drag's offset currentX - dragStartX
     * starts at 12 dp.
     */
    private float dragStartX, currentX;

    /**
     * Set on each press; MOVE, UP and CANCEL only act when the press was inside the 56 dp zone at
     * the left edge.
     */
    private boolean startedOnLeft;
    private boolean touching; //是否有操作触碰到滑动效果组件


    private TYPE type;

    public StrongSlideView(Context context){
        this(context, null);
    }

    public StrongSlideView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public StrongSlideView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.strong_slide_view, this, true);

        leftArrowView = (ImageView) contentView.findViewById(R.id.slide_view_left_arrow_animate);
        titleView = (TextView) contentView.findViewById(R.id.slide_view_title);
        titleBackground =  (RelativeLayout) contentView.findViewById(R.id.slide_view_title_bg);
        costView = (TextView) contentView.findViewById(R.id.slide_view_cost);
    }

    /**
     * Chainable; stores the type, starts the arrow animation and sets the title text.
     */
    public StrongSlideView setSlideType(TYPE type){
        setParams(type);
        return this;
    }

    private void setParams(TYPE type) {
        this.type = type;

        // The cast needs the arrow ImageView's drawable in the layout to be an AnimationDrawable.
        arrowAnimation = (AnimationDrawable) leftArrowView.getDrawable();

        arrowAnimation.start();

        if(type.equals(TYPE.GO_PASSENGER)){ //出发接客
            titleView.setText(getResources().getString(R.string.arrive_direction));
        }   else if (type.equals(TYPE.ARRIVAL_DIRECTION)){
            titleView.setText(getResources().getString(R.string.arrival_direction));
        } else if (type.equals(TYPE.GO)) { //出发
            titleView.setText(getResources().getString(R.string.go));
        } else if (type.equals(TYPE.GET_PASSENGER)) { //接客
            titleView.setText(getResources().getString(R.string.get_passenger));
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event){

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // A new press while a gesture is still being tracked is absorbed without resetting
                // any state.
                if(touching){
                    return true;
                }

                currentX = event.getX();

                if(currentX <= ScreenUtils.dp2px(56.0F)){ //距离滑动框的左边缘能否能够开始滑动操作
                    startedOnLeft = true;
                } else {
                    startedOnLeft = false;
                }

                touching = true;
                dragStartX = currentX - ScreenUtils.dp2px(12.0F);
                break;
            case MotionEvent.ACTION_MOVE:
                if(!startedOnLeft){
                    return true;
                }

                currentX = event.getX();

                // Only offsets from 12 dp up to the width less 56 dp reach updateLayout; with a
                // width of 1000 px and 3 px per dp that is 36 to 832 px.
                if((currentX - dragStartX >= ScreenUtils.dp2px(12.0F)) && (currentX - dragStartX <= getWidth() - ScreenUtils.dp2px(56.0F))){

                    updateLayout();

                }
                break;
            case MotionEvent.ACTION_UP:
                //滑动响应事件处理
                if(!startedOnLeft){
                    touching = false;
                    return true;
                }

                currentX = event.getX();

                // 位移 / 整个滑动条的宽度 > 0.4 完成滑动
                if ((Math.abs(ScreenUtils.dp2px(12.0F) - currentX) > getWidth() * 0.4f)){
                    touching = false;

                    completeSlide();

                    // The listener is called without a null check, so setSuccessListener must run
                    // before the first slide that succeeds.
                    successListener.OnSlideSuccess();

                } else { //退回
                    cancelSlide();
                }
                touching = false;
                break;
            // CANCEL and OUTSIDE end the gesture the same way as a short release, without telling
            // the listener.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if(!startedOnLeft){
                    touching = false;
                    return true;
                }

                currentX = event.getX();
                cancelSlide();
                touching = false;
                break;
            default:
                break;
        }
        // Returning true for every action keeps all events of the gesture coming to this view.
        return true;
    }

    private void completeSlide() {
    }

    private void cancelSlide(){
    }

    public enum TYPE {
        GO, GO_PASSENGER, ARRIVAL_DIRECTION, GET_PASSENGER
    }

    public interface OnSlideSuccessListener {
        void OnSlideSuccess();
    }

    /**
     * Only GET_PASSENGER builds layout params here, as wide as the current drag offset and as tall
     * as the parent.
     */
    private void updateLayout() {
        if(type.equals(TYPE.GET_PASSENGER)){
            new RelativeLayout.LayoutParams((int)(currentX - dragStartX), ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Matching is exact and case-sensitive; any other string falls back to the default shape, and
     * a null color throws on equals.
     */
    public void setBg(String color) {
        if(color.equals("red")){
            titleBackground.setBackground(getResources().getDrawable(R.drawable.shape_home_strong_slide_navi_red));
        } else if(color.equals("blue")){
            titleBackground.setBackground(getResources().getDrawable(R.drawable.shape_home_strong_slide_navi_blue));
        } else if(color.equals("yellow")) {
            titleBackground.setBackground(getResources().getDrawable(R.drawable.shape_home_strong_slide_navi_yellow));
        } else {
            titleBackground.setBackground(getResources().getDrawable(R.drawable.shape_home_strong_slide_navi));
        }
    }

    public StrongSlideView setSuccessListener(OnSlideSuccessListener successListener) {
        this.successListener = successListener;
        return this;
    }


    /**
     * Takes View.VISIBLE, INVISIBLE or GONE and returns this for chaining.
     */
    public StrongSlideView setCostVisibility(int visibility) {
        costView.setVisibility(visibility);
        return this;
    }

    public void setCost(String text) {
        costView.setText(text);
    }
}
