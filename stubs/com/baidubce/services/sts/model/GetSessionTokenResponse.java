// Stand-in for the Baidu Cloud (BCE) SDK's GetSessionTokenResponse: temporary access key, secret key and
// session token, and when they expire.
package com.baidubce.services.sts.model;

import java.util.Date;

public class GetSessionTokenResponse {
    private final String accessKeyId;
    private final String secretAccessKey;
    private final String sessionToken;
    private final Date expiration;

    public GetSessionTokenResponse(String accessKeyId, String secretAccessKey, String sessionToken, Date expiration) {
        this.accessKeyId = accessKeyId;
        this.secretAccessKey = secretAccessKey;
        this.sessionToken = sessionToken;
        this.expiration = expiration;
    }

    public String getAccessKeyId() { return accessKeyId; }
    public String getSecretAccessKey() { return secretAccessKey; }
    public String getSessionToken() { return sessionToken; }
    public Date getExpiration() { return new Date(expiration.getTime()); }
}
