// Stand-in for the AMap navigation SDK's NextTurnTipView (the served navi SDK lacks classes the app uses and
// needs native code): shows the manoeuvre at the end of the current step, as words in place of the SDK's
// turn pictures.
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class NextTurnTipView extends TextView {
    /** The icon types AMapNavi reports (NaviInfo.getIconType). */
    public static final int STRAIGHT = 9;
    public static final int ARRIVED_WAYPOINT = 10;
    public static final int ARRIVED_DESTINATION = 15;

    public NextTurnTipView(Context context) {
        super(context);
    }

    public NextTurnTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconType(int iconType) {
        switch (iconType) {
            case ARRIVED_DESTINATION:
                setText("到达目的地");
                break;
            case ARRIVED_WAYPOINT:
                setText("到达途经点");
                break;
            case STRAIGHT:
                setText("直行");
                break;
            default:
                setText("");
                break;
        }
    }
}
