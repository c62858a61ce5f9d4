/*
 * Holds an access key id, secret key and session token together with a bucket name, endpoint and
 * expiration string, plus code, message and success fields, all read and written through plain
 * getters and setters.
 */
package com.obdator.mylibrary.utils.db.bean;

import java.io.Serializable;

public class OSStokenBean implements Serializable {

    /**
     * The key id, secret key and session token start as fixed non-empty strings, so their getters
     * return those strings, not null, until a setter replaces them; bucket, endpoint and
     * expiration start null.
     */
    private String accessKeyId = "accessKeyId";
    private String bucketName;
    /**
     * code and message are typed Object, so they can hold a value of any type; check the type
     * before casting.
     */
    private Object code;
    private String endpoint;
    private String expiration;
    private Object message;
    private String secretKey = "secretKey";
    private String sessionToken = "sessionToken";
    /**
     * success is a Boolean wrapper that is null until set, so unboxing it, as in if
     * (getSuccess()), throws NullPointerException.
     */
    private Boolean success;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public Object getCode() {
        return code;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getExpiration() {
        return expiration;
    }

    public Object getMessage() {
        return message;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setCode(Object code) {
        this.code = code;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
