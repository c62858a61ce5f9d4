// Stand-in for the Baidu Navi SDK's IBaiduNaviManager (not served by any registry): engine start-up.
package com.baidu.navisdk.adapter;

import android.content.Context;

public interface IBaiduNaviManager {
    interface INaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed(int errCode);
    }

    /** Prepares the engine (creates sdcardRootPath/appFolderName); reports to the listener on the main looper. */
    void init(Context context, String sdcardRootPath, String appFolderName, INaviInitListener listener);

    boolean isInited();

    void enableOutLog(boolean enable);

    /** A stable id of this installation. */
    String getCUID();
}
