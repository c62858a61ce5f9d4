/*
 * Serves as the WeChat callback entry activity, inheriting all behaviour from Umeng's
 * WXCallbackActivity.
 */
package com.galrifen.trip.driver.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
