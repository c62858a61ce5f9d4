/*
 * Looks up each view of the GoDirectionActivity layout from a root view and stores it in the
 * matching field of the activity, then clears those fields again in unbind. All lookups happen in
 * the constructor, so the root must already hold the full layout. A missing id or a view of
 * another type makes Utils.findRequiredViewAsType throw an IllegalStateException, and its message
 * names the field. The held target reference marks the bindings as live, so unbind may run only
 * once per instance.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.galrifen.trip.common.CommonLinearLayout;
import com.galrifen.trip.common.CommonRelationLayout;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.CommonLoadingView;
import com.galrifen.trip.driver.ui.custom.StrongSlideView;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class GoDirectionActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is set in the constructor and cleared to null by
     * unbind, and that null is how a second unbind is detected.
     */
    private GoDirectionActivity target;

    /**
     * Both target and source must be non-null, and source is the root that contains every listed
     * id. The quoted field strings only appear in error messages, so a renamed field with a stale
     * string still binds but reports a misleading name.
     */
    public GoDirectionActivity_ViewBinding(GoDirectionActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.go_direction_title, "field 'mTitleBar'", TitleBar.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.go_direction_mapview, "field 'mMapView'", MapView.class);
        target.mSlideView = Utils.findRequiredViewAsType(source, R.id.go_direction_submit, "field 'mSlideView'", StrongSlideView.class);
        target.mEndView = Utils.findRequiredViewAsType(source, R.id.go_direction_end, "field 'mEndView'", TextView.class);
        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.go_direction_head, "field 'mHeadView'", ImageView.class);
        target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.go_direction_phone, "field 'mPhoneView'", TextView.class);
        target.mStartPositionView = Utils.findRequiredViewAsType(source, R.id.go_direction_start_position, "field 'mStartPositionView'", TextView.class);
        target.mEndPositionView = Utils.findRequiredViewAsType(source, R.id.go_direction_end_position, "field 'mEndPositionView'", TextView.class);
        target.mMessageView = Utils.findRequiredViewAsType(source, R.id.go_direction_message, "field 'mMessageView'", ImageView.class);
        target.mTelephoneView = Utils.findRequiredViewAsType(source, R.id.go_direction_telephone, "field 'mTelephoneView'", ImageView.class);
        target.mGuideView = Utils.findRequiredViewAsType(source, R.id.go_direction_guide, "field 'mGuideView'", RelativeLayout.class);
        target.mCommonLoadingView = Utils.findRequiredViewAsType(source, R.id.go_direction_loading, "field 'mCommonLoadingView'", CommonLoadingView.class);
        target.mTipsView = Utils.findRequiredViewAsType(source, R.id.go_direction_tips, "field 'mTipsView'", CommonRelationLayout.class);
        target.mTopView = Utils.findRequiredViewAsType(source, R.id.go_direction_top, "field 'mTopView'", CommonRelationLayout.class);
        // The go_direction_button id fills mBottomView, which is a CommonLinearLayout, so
        // searching by either the id or the field name alone will not find the other.
        target.mBottomView = Utils.findRequiredViewAsType(source, R.id.go_direction_button, "field 'mBottomView'", CommonLinearLayout.class);
        target.mWaitTimeView = Utils.findRequiredViewAsType(source, R.id.go_direction_wait_time, "field 'mWaitTimeView'", TextView.class);
        target.mWaitTimeLeftView = Utils.findRequiredViewAsType(source, R.id.go_direction_wait_time_left, "field 'mWaitTimeLeftView'", TextView.class);
        // findRequiredView checks only that the id exists and does no type cast, so any View
        // subclass at go_direction_bottom_container_line fits mLineView.
        target.mLineView = Utils.findRequiredView(source, R.id.go_direction_bottom_container_line, "field 'mLineView'");
        target.mBottomContainerView = Utils.findRequiredViewAsType(source, R.id.go_direction_bottom_container, "field 'mBottomContainerView'", LinearLayout.class);
        target.mBottomContainerViewYue = Utils.findRequiredViewAsType(source, R.id.go_direction_bottom_container_yue, "field 'mBottomContainerViewYue'", LinearLayout.class);
        target.mTimeViewYue = Utils.findRequiredViewAsType(source, R.id.go_direction_end_time_yue, "field 'mTimeViewYue'", TextView.class);
        target.mBottomViewAll = Utils.findRequiredViewAsType(source, R.id.go_direction_bottom_container_all, "field 'mBottomViewAll'", RelativeLayout.class);
        target.mNaviLineView = Utils.findRequiredViewAsType(source, R.id.go_direction_line, "field 'mNaviLineView'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The activity is copied to a local before this.target is nulled, so the fields below can
        // still be cleared after the instance has dropped its reference.
        GoDirectionActivity target = this.target;
        // A second call finds target already null and throws, so each binding must be paired with
        // exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling every view field drops the activity's references into the view tree, and any
        // code that reads these fields afterwards gets null.
        target.mTitleBar = null;
        target.mMapView = null;
        target.mSlideView = null;
        target.mEndView = null;
        target.mHeadView = null;
        target.mPhoneView = null;
        target.mStartPositionView = null;
        target.mEndPositionView = null;
        target.mMessageView = null;
        target.mTelephoneView = null;
        target.mGuideView = null;
        target.mCommonLoadingView = null;
        target.mTipsView = null;
        target.mTopView = null;
        target.mBottomView = null;
        target.mWaitTimeView = null;
        target.mWaitTimeLeftView = null;
        target.mLineView = null;
        target.mBottomContainerView = null;
        target.mBottomContainerViewYue = null;
        target.mTimeViewYue = null;
        target.mBottomViewAll = null;
        target.mNaviLineView = null;
    }
}
