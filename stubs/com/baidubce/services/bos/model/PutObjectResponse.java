// Stand-in for the Baidu Cloud (BCE) SDK's PutObjectResponse: the ETag (MD5, hex) of a stored object.
package com.baidubce.services.bos.model;

public class PutObjectResponse {
    private final String eTag;

    public PutObjectResponse(String eTag) {
        this.eTag = eTag;
    }

    public String getETag() {
        return eTag;
    }
}
