// Stand-in for the Baidu Cloud (BCE) SDK's DefaultBceSessionCredentials: temporary access key, secret key
// and session token for BosClient.
package com.baidubce.auth;

public class DefaultBceSessionCredentials {
    private final String accessKeyId;
    private final String secretKey;
    private final String sessionToken;

    public DefaultBceSessionCredentials(String accessKeyId, String secretKey, String sessionToken) {
        if (accessKeyId == null || accessKeyId.isEmpty()) throw new IllegalArgumentException("accessKeyId should not be empty");
        if (secretKey == null || secretKey.isEmpty()) throw new IllegalArgumentException("secretKey should not be empty");
        this.accessKeyId = accessKeyId;
        this.secretKey = secretKey;
        this.sessionToken = sessionToken;
    }

    public String getAccessKeyId() { return accessKeyId; }
    public String getSecretKey() { return secretKey; }
    public String getSessionToken() { return sessionToken; }
}
