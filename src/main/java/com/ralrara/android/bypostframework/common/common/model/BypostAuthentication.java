/*
 * A plain holder for the app id and key, set through setters and written out by Gson. Both stay
 * null until they are set.
 */
package com.ralrara.android.bypostframework.common.common.model;

import com.google.gson.annotations.Expose;

/**
 * App credentials sent with every ByPost request body.
 */
public class BypostAuthentication {
    @Expose
    private String appId;
    @Expose
    private String appKey;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
