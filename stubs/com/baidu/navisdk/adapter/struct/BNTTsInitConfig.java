// Stand-in for the Baidu Navi SDK's BNTTsInitConfig (not served by any registry): the settings handed to
// IBNTTSManager.initTTS. The stand-in speaks with Android's TextToSpeech and needs only the context; the
// keys are kept as given.
package com.baidu.navisdk.adapter.struct;

import android.content.Context;

public class BNTTsInitConfig {
    private final Context context;
    private final String sdcardRootPath;
    private final String appFolderName;
    private final String appId;
    private final String appKey;
    private final String secretKey;
    private final String authSn;

    private BNTTsInitConfig(Builder b) {
        context = b.context;
        sdcardRootPath = b.sdcardRootPath;
        appFolderName = b.appFolderName;
        appId = b.appId;
        appKey = b.appKey;
        secretKey = b.secretKey;
        authSn = b.authSn;
    }

    public Context getContext() { return context; }
    public String getSdcardRootPath() { return sdcardRootPath; }
    public String getAppFolderName() { return appFolderName; }
    public String getAppId() { return appId; }
    public String getAppKey() { return appKey; }
    public String getSecretKey() { return secretKey; }
    public String getAuthSn() { return authSn; }

    public static class Builder {
        private Context context;
        private String sdcardRootPath;
        private String appFolderName;
        private String appId;
        private String appKey;
        private String secretKey;
        private String authSn;

        public Builder context(Context context) { this.context = context; return this; }
        public Builder sdcardRootPath(String path) { this.sdcardRootPath = path; return this; }
        public Builder appFolderName(String name) { this.appFolderName = name; return this; }
        public Builder appId(String appId) { this.appId = appId; return this; }
        public Builder appKey(String appKey) { this.appKey = appKey; return this; }
        public Builder secretKey(String secretKey) { this.secretKey = secretKey; return this; }
        public Builder authSn(String authSn) { this.authSn = authSn; return this; }

        public BNTTsInitConfig build() {
            return new BNTTsInitConfig(this);
        }
    }
}
