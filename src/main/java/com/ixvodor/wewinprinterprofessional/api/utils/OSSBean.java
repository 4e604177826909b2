package com.ixvodor.wewinprinterprofessional.api.utils;

/**
 * Temporary OSS credentials (STS) and where uploads go: the endpoint, the bucket and the public domain
 * of the uploaded files. expiration is the expiry time as text.
 */
public class OSSBean {

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String expiration;
    private String endpoint;
    private String bucketName;
    private String domainName;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getDomainName() {
        return domainName;
    }
}
