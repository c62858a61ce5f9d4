// Stand-in for the Baidu Navi SDK's IBNProfessionalNaviSettingManager (not served by any registry).
package com.baidu.navisdk.adapter;

public interface IBNProfessionalNaviSettingManager {
    /** Margins (px) kept free around the route overview in the navigation views. */
    void setFullViewMarginSize(int left, int top, int right, int bottom);
}
