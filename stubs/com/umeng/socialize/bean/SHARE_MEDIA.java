// Stand-in for the Umeng share SDK's SHARE_MEDIA (not served by any registry): the platforms a share can go
// to, each with the Android app that takes it and the name the share board shows.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm", "WeChat"),
    WEIXIN_CIRCLE("com.tencent.mm", "WeChat Moments"),
    FACEBOOK("com.facebook.katana", "Facebook"),
    TWITTER("com.twitter.android", "Twitter"),
    WHATSAPP("com.whatsapp", "WhatsApp");

    private final String packageName;
    private final String showWord;

    SHARE_MEDIA(String packageName, String showWord) {
        this.packageName = packageName;
        this.showWord = showWord;
    }

    /** The package of the platform's Android app. */
    public String getPackageName() {
        return packageName;
    }

    public String getShowWord() {
        return showWord;
    }
}
