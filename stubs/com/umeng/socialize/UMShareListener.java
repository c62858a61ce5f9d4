// Stand-in for the Umeng share SDK's UMShareListener (not served by any registry): what a ShareAction
// tells about its share.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    /** The share was handed to the platform's app. */
    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable throwable);

    /** The share board was closed without a choice. */
    void onCancel(SHARE_MEDIA platform);
}
