// Stand-in for the Baidu Navi SDK's BaiduNaviManagerFactory (not served by any registry; the real engine
// is native): hands out the managers of the one stand-in navigation engine (NaviEngine).
package com.baidu.navisdk.adapter;

public class BaiduNaviManagerFactory {
    private BaiduNaviManagerFactory() {
    }

    public static IBaiduNaviManager getBaiduNaviManager() {
        return NaviEngine.get().naviManager;
    }

    public static IBNRoutePlanManager getRoutePlanManager() {
        return NaviEngine.get().routePlanManager;
    }

    public static IBNRouteGuideManager getRouteGuideManager() {
        return NaviEngine.get().routeGuideManager;
    }

    public static IBNRouteResultManager getRouteResultManager() {
        return NaviEngine.get().routeResultManager;
    }

    public static IBNTTSManager getTTSManager() {
        return NaviEngine.get().ttsManager;
    }

    public static IBNCruiserManager getCruiserManager() {
        return NaviEngine.get().cruiserManager;
    }

    public static IBNLightNaviManager getLightNaviManager() {
        return NaviEngine.get().lightNaviManager;
    }

    public static IBNMapManager getMapManager() {
        return NaviEngine.get().mapManager;
    }

    public static IBNProfessionalNaviSettingManager getProfessionalNaviSettingManager() {
        return NaviEngine.get().settingManager;
    }
}
