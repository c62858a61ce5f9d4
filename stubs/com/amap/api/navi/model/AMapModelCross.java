// Stand-in for the AMap navigation SDK's AMapModelCross (the served navi SDK lacks classes the app uses and needs
// native code): the type of an AMapNaviListener callback; the app reads none of its members.
package com.amap.api.navi.model;

public class AMapModelCross {
}
