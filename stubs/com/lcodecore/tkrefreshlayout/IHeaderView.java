// Stand-in for TwinklingRefreshLayout's IHeaderView (com.lcodecore.tkrefreshlayout, served by no
// registry): the view shown above the content while pulling down / refreshing.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    View getView();

    /** While the finger pulls down; fraction = shown height / headHeight. */
    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    /** While the header springs back after the finger is lifted. */
    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    /** Refreshing has started. */
    void startAnim(float maxHeadHeight, float headHeight);

    /** Refreshing has finished; call animEndListener.onAnimEnd() when the header may be hidden. */
    void onFinish(OnAnimEndListener animEndListener);

    void reset();
}
