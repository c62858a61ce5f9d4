// Stand-in for TwinklingRefreshLayout's IBottomView (com.lcodecore.tkrefreshlayout, served by no
// registry): the view shown below the content while pulling up / loading more.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IBottomView {
    View getView();

    /** While the finger pulls up; fraction = shown height / bottomHeight. */
    void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight);

    /** Loading more has started. */
    void startAnim(float maxBottomHeight, float bottomHeight);

    /** While the footer springs back after the finger is lifted. */
    void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight);

    /** Loading more has finished. */
    void onFinish();

    void reset();
}
