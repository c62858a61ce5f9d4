/*
 * Binds JoinIn1Activity's form views to its fields. The constructor looks up each view in the
 * source layout by id and stores it in the activity's field, and unbind nulls those same fields.
 * The target is held only between the two calls, so binding comes first and unbind may run once; a
 * second unbind throws. Each field assigned in the constructor is cleared in unbind in the same
 * order, so a view added to or removed from the form means editing both lists together.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

/**
 * Finds the join form's views by the ids its fields name when constructed, and clears them on
 * unbind.
 */
public class JoinIn1Activity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were bound. It is set by the constructor and becomes null once
   * unbind has run, which is how a repeated unbind is detected.
   */
  private JoinIn1Activity target;

  /**
   * Runs once per binding, with source as the root view holding the form's layout. Every lookup is
   * required, so a missing id or a view of another class stops the binding with an exception whose
   * message names the field from its description string.
   */
  public JoinIn1Activity_ViewBinding(JoinIn1Activity target, View source) {
    this.target = target;

    // Each line reads the view with that id from source, casts it to the given class and stores it
    // in the named field. The quoted text only feeds the error message and does not affect the
    // lookup.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.TitleBar, "field 'mTitleBar'", TitleBar.class);
    target.nextView = Utils.findRequiredViewAsType(source, R.id.next, "field 'nextView'", TextView.class);
    target.idCardZhengView = Utils.findRequiredViewAsType(source, R.id.idCardZhengView, "field 'idCardZhengView'", ImageView.class);
    // The hand-held variant of the front ID card photo gets its own image here and its own picker
    // text further down, next to the plain front ones.
    target.idCardZhengViewHand = Utils.findRequiredViewAsType(source, R.id.idCardZhengViewHand, "field 'idCardZhengViewHand'", ImageView.class);
    target.idCardFanView = Utils.findRequiredViewAsType(source, R.id.idCardFanView, "field 'idCardFanView'", ImageView.class);
    target.jiaView = Utils.findRequiredViewAsType(source, R.id.jiaView, "field 'jiaView'", ImageView.class);
    target.messageNameView = Utils.findRequiredViewAsType(source, R.id.messageNameView, "field 'messageNameView'", EditText.class);
    target.messageNumberView = Utils.findRequiredViewAsType(source, R.id.messageNumberView, "field 'messageNumberView'", EditText.class);
    // These two are bound as TextView rather than EditText, like the car and date fields after
    // them, so the layout must declare views of those classes at these ids or the cast fails.
    target.messageTimeStartView = Utils.findRequiredViewAsType(source, R.id.messageTimeStartView, "field 'messageTimeStartView'", TextView.class);
    target.messageTimeEndView = Utils.findRequiredViewAsType(source, R.id.messageTimeEndView, "field 'messageTimeEndView'", TextView.class);
    target.carGetView = Utils.findRequiredViewAsType(source, R.id.carGetView, "field 'carGetView'", TextView.class);
    target.carTimeView = Utils.findRequiredViewAsType(source, R.id.carTimeView, "field 'carTimeView'", TextView.class);
    target.xingZhengView = Utils.findRequiredViewAsType(source, R.id.xingZhengView, "field 'xingZhengView'", ImageView.class);
    target.xingFanView = Utils.findRequiredViewAsType(source, R.id.xingFanView, "field 'xingFanView'", ImageView.class);
    target.carPhotoView = Utils.findRequiredViewAsType(source, R.id.carPhotoView, "field 'carPhotoView'", ImageView.class);
    target.carBehindPhotoView = Utils.findRequiredViewAsType(source, R.id.carBehindPhotoView, "field 'carBehindPhotoView'", ImageView.class);
    target.chuView = Utils.findRequiredViewAsType(source, R.id.chuView, "field 'chuView'", ImageView.class);
    target.yunView = Utils.findRequiredViewAsType(source, R.id.yunView, "field 'yunView'", ImageView.class);
    target.baoxianView = Utils.findRequiredViewAsType(source, R.id.baoxianView, "field 'baoxianView'", ImageView.class);
    // Picker labels, one for each of the eleven photo ImageViews above and in the same order, from
    // idCardZhengView through baoxianView.
    target.idCardZhengSelectView = Utils.findRequiredViewAsType(source, R.id.idCardZhengSelectView, "field 'idCardZhengSelectView'", TextView.class);
    target.idCardZhengSelectViewHand = Utils.findRequiredViewAsType(source, R.id.idCardZhengSelectViewHand, "field 'idCardZhengSelectViewHand'", TextView.class);
    target.idCardFanSelectView = Utils.findRequiredViewAsType(source, R.id.idCardFanSelectView, "field 'idCardFanSelectView'", TextView.class);
    target.jiaSelectView = Utils.findRequiredViewAsType(source, R.id.jiaSelectView, "field 'jiaSelectView'", TextView.class);
    target.xingZhengSelectView = Utils.findRequiredViewAsType(source, R.id.xingZhengSelectView, "field 'xingZhengSelectView'", TextView.class);
    target.xingFanSelectView = Utils.findRequiredViewAsType(source, R.id.xingFanSelectView, "field 'xingFanSelectView'", TextView.class);
    target.carPhotoSelectView = Utils.findRequiredViewAsType(source, R.id.carPhotoSelectView, "field 'carPhotoSelectView'", TextView.class);
    target.carBehindPhotoSelectView = Utils.findRequiredViewAsType(source, R.id.carBehindPhotoSelectView, "field 'carBehindPhotoSelectView'", TextView.class);
    target.chuSelectView = Utils.findRequiredViewAsType(source, R.id.chuSelectView, "field 'chuSelectView'", TextView.class);
    target.yunSelectView = Utils.findRequiredViewAsType(source, R.id.yunSelectView, "field 'yunSelectView'", TextView.class);
    target.baoxianSelectView = Utils.findRequiredViewAsType(source, R.id.baoxianSelectView, "field 'baoxianSelectView'", TextView.class);
    // Six LinearLayout containers that group the form's sections. They are cast to LinearLayout,
    // so changing a section's container type in the layout needs the same change here.
    target.idMessageView = Utils.findRequiredViewAsType(source, R.id.idMessageView, "field 'idMessageView'", LinearLayout.class);
    target.carMessageView = Utils.findRequiredViewAsType(source, R.id.carMessageView, "field 'carMessageView'", LinearLayout.class);
    target.xingMessageview = Utils.findRequiredViewAsType(source, R.id.xingMessageview, "field 'xingMessageview'", LinearLayout.class);
    target.chuMessageView = Utils.findRequiredViewAsType(source, R.id.chuMessageView, "field 'chuMessageView'", LinearLayout.class);
    target.yunMessageView = Utils.findRequiredViewAsType(source, R.id.yunMessageView, "field 'yunMessageView'", LinearLayout.class);
    target.baoxianMessageView = Utils.findRequiredViewAsType(source, R.id.baoxianMessageView, "field 'baoxianMessageView'", LinearLayout.class);
    // Typed entries are bound as EditText. The sign time, brand, colour, style and plate colour
    // fields below are TextView instead, and the layout has to match each class.
    target.xingMessageNumberView = Utils.findRequiredViewAsType(source, R.id.xingMessageNumberView, "field 'xingMessageNumberView'", EditText.class);
    target.xingMessageOwnerView = Utils.findRequiredViewAsType(source, R.id.xingMessageOwnerView, "field 'xingMessageOwnerView'", EditText.class);
    target.xingMessageVinView = Utils.findRequiredViewAsType(source, R.id.xingMessageVinView, "field 'xingMessageVinView'", EditText.class);
    target.xingMessageSignTimeView = Utils.findRequiredViewAsType(source, R.id.xingMessageSignTimeView, "field 'xingMessageSignTimeView'", TextView.class);
    target.xingMessageBrandView = Utils.findRequiredViewAsType(source, R.id.xingMessageBrandView, "field 'xingMessageBrandView'", TextView.class);
    target.xingMessageColorView = Utils.findRequiredViewAsType(source, R.id.xingMessageColorView, "field 'xingMessageColorView'", TextView.class);
    target.xingMessageStyleView = Utils.findRequiredViewAsType(source, R.id.xingMessageStyleView, "field 'xingMessageStyleView'", TextView.class);
    // Unlike the other lines, the id and the field name differ: the id is xingMessagePlateColor
    // and the field is xingMessageNumberColorView. Renaming either side means editing this line
    // and the matching null in unbind.
    target.xingMessageNumberColorView = Utils.findRequiredViewAsType(source, R.id.xingMessagePlateColor, "field 'xingMessageNumberColorView'", TextView.class);
    // The chu and yun sections each have one number entry, and the baoxian section has three
    // (name, number, mount), all typed fields bound as EditText.
    target.chuMessageNumberView = Utils.findRequiredViewAsType(source, R.id.chuMessageNumberView, "field 'chuMessageNumberView'", EditText.class);
    target.yunMessageNumberView = Utils.findRequiredViewAsType(source, R.id.yunMessageNumberView, "field 'yunMessageNumberView'", EditText.class);
    target.baoxianMessageNameView = Utils.findRequiredViewAsType(source, R.id.baoxianMessageNameView, "field 'baoxianMessageNameView'", EditText.class);
    target.baoxianMessageNumberView = Utils.findRequiredViewAsType(source, R.id.baoxianMessageNumberView, "field 'baoxianMessageNumberView'", EditText.class);
    target.baoxianMessageMountView = Utils.findRequiredViewAsType(source, R.id.baoxianMessageMountView, "field 'baoxianMessageMountView'", EditText.class);
    // Seven TextViews, one per document group, bound together after all the entry fields.
    target.jiaJudgeView = Utils.findRequiredViewAsType(source, R.id.jiaJudgeView, "field 'jiaJudgeView'", TextView.class);
    target.xingJudgeView = Utils.findRequiredViewAsType(source, R.id.xingJudgeView, "field 'xingJudgeView'", TextView.class);
    target.renCheJudgeView = Utils.findRequiredViewAsType(source, R.id.renCheJudgeView, "field 'renCheJudgeView'", TextView.class);
    target.chuJudgeView = Utils.findRequiredViewAsType(source, R.id.chuJudgeView, "field 'chuJudgeView'", TextView.class);
    target.yunJudgeView = Utils.findRequiredViewAsType(source, R.id.yunJudgeView, "field 'yunJudgeView'", TextView.class);
    target.baoxianJudgeView = Utils.findRequiredViewAsType(source, R.id.baoxianJudgeView, "field 'baoxianJudgeView'", TextView.class);
    target.idCardJudgeView = Utils.findRequiredViewAsType(source, R.id.idCardJudgeView, "field 'idCardJudgeView'", TextView.class);
    // Section title labels close the bindings. A view added to the form needs a line after these
    // and a matching null in unbind.
    target.cardTitleView = Utils.findRequiredViewAsType(source, R.id.cardTitleView, "field 'cardTitleView'", TextView.class);
    target.jiaTitleView = Utils.findRequiredViewAsType(source, R.id.jiaTitleView, "field 'jiaTitleView'", TextView.class);
    target.xingTitleView = Utils.findRequiredViewAsType(source, R.id.xingTitleView, "field 'xingTitleView'", TextView.class);
  }

  /**
   * Releases the view references, so the activity no longer holds the form's views once its layout
   * is discarded.
   */
  @Override
  public void unbind() {
    JoinIn1Activity target = this.target;
    // A second call fails here instead of silently doing nothing, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above trips on any later call even if
    // this one stops partway.
    this.target = null;

    // Nulls the same fields in the same order the constructor set them. A field bound above but
    // left out here would keep its view alive through the activity.
    target.mTitleBar = null;
    target.nextView = null;
    target.idCardZhengView = null;
    target.idCardZhengViewHand = null;
    target.idCardFanView = null;
    target.jiaView = null;
    target.messageNameView = null;
    target.messageNumberView = null;
    target.messageTimeStartView = null;
    target.messageTimeEndView = null;
    target.carGetView = null;
    target.carTimeView = null;
    target.xingZhengView = null;
    target.xingFanView = null;
    target.carPhotoView = null;
    target.carBehindPhotoView = null;
    target.chuView = null;
    target.yunView = null;
    target.baoxianView = null;
    target.idCardZhengSelectView = null;
    target.idCardZhengSelectViewHand = null;
    target.idCardFanSelectView = null;
    target.jiaSelectView = null;
    target.xingZhengSelectView = null;
    target.xingFanSelectView = null;
    target.carPhotoSelectView = null;
    target.carBehindPhotoSelectView = null;
    target.chuSelectView = null;
    target.yunSelectView = null;
    target.baoxianSelectView = null;
    target.idMessageView = null;
    target.carMessageView = null;
    target.xingMessageview = null;
    target.chuMessageView = null;
    target.yunMessageView = null;
    target.baoxianMessageView = null;
    target.xingMessageNumberView = null;
    target.xingMessageOwnerView = null;
    target.xingMessageVinView = null;
    target.xingMessageSignTimeView = null;
    target.xingMessageBrandView = null;
    target.xingMessageColorView = null;
    target.xingMessageStyleView = null;
    target.xingMessageNumberColorView = null;
    target.chuMessageNumberView = null;
    target.yunMessageNumberView = null;
    target.baoxianMessageNameView = null;
    target.baoxianMessageNumberView = null;
    target.baoxianMessageMountView = null;
    target.jiaJudgeView = null;
    target.xingJudgeView = null;
    target.renCheJudgeView = null;
    target.chuJudgeView = null;
    target.yunJudgeView = null;
    target.baoxianJudgeView = null;
    target.idCardJudgeView = null;
    target.cardTitleView = null;
    target.jiaTitleView = null;
    target.xingTitleView = null;
  }
}
