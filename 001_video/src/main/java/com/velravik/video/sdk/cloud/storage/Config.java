/*
 * Mutable holder of cloud storage settings, built with setters that each return this, so a whole
 * configuration can be set in one chained expression such as new
 * Config().setCountry("CN").setApiType("1").
 */
package com.velravik.video.sdk.cloud.storage;

import com.velravik.video.sdk.platform.entity.Session;

/**
 * No field has a default or a check: every setter accepts null, and each getter returns null until
 * its setter has been called.
 */
public class Config {
    private Session session;
    private String country;
    private String coreCode;
    private String apiType;
    private String velravikCloudUrl;

    public Config setSession(Session session) {
        this.session = session;
        return this;
    }

    public Config setCountry(String country) {
        this.country = country;
        return this;
    }

    public Config setCoreCode(String coreCode) {
        this.coreCode = coreCode;
        return this;
    }

    public Config setApiType(String apiType) {
        this.apiType = apiType;
        return this;
    }

    public Config setVelravikCloudUrl(String velravikCloudUrl) {
        this.velravikCloudUrl = velravikCloudUrl;
        return this;
    }

    public Session getSession() {
        return session;
    }

    public String getCountry() {
        return country;
    }

    public String getCoreCode() {
        return coreCode;
    }


    public String getApiType() {
        return apiType;
    }


    public String getVelravikCloudUrl() {
        return velravikCloudUrl;
    }

}
