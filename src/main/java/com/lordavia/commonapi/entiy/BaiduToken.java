/*
 * Serializable holder for a credential set (access key id, secret and session token) plus creation
 * time, expiration and user id, all kept as strings. Identity comes from the three credential
 * fields alone, so equals and hashCode agree with each other. Two tokens that differ only in
 * timestamps or user id compare equal, while a token with any new key compares unequal.
 */
package com.lordavia.commonapi.entiy;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

public class BaiduToken implements Serializable {

    private static final long serialVersionUID = 1L;

    private String accessKeyId;
    private String secretAccessKey;
    private String sessionToken;
    private String createTime;
    private String expiration;
    private String userId;

    /**
     * The getClass check means a subclass instance never equals a BaiduToken, even with identical
     * fields; Objects.equals treats two null fields as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BaiduToken baiduToken = (BaiduToken) o;
        return Objects.equals(this.accessKeyId, baiduToken.accessKeyId) && Objects.equals(this.secretAccessKey, baiduToken.secretAccessKey) && Objects.equals(this.sessionToken, baiduToken.sessionToken);
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getSecretAccessKey() {
        return secretAccessKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Hashes the same three fields that equals compares; changing one of them after the token is
     * put in a hash-based set or map leaves the entry under its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.accessKeyId, this.secretAccessKey, this.sessionToken);
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setSecretAccessKey(String secretAccessKey) {
        this.secretAccessKey = secretAccessKey;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Prints all six fields verbatim, secretAccessKey and sessionToken included.
     */
    @NonNull
    @Override
    public String toString() {
        return "BaiduToken{" +
                "accessKeyId='" + accessKeyId + '\'' +
                ", secretAccessKey='" + secretAccessKey + '\'' +
                ", sessionToken='" + sessionToken + '\'' +
                ", createTime='" + createTime + '\'' +
                ", expiration='" + expiration + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
