/*
 * Holds the server's answer to a profile edit: whether it worked and a message for the user, both
 * filled by Gson and only read.
 */
package com.ralrara.android.bypostframework.common.common.model;

import com.google.gson.annotations.Expose;

public class EditProfileResponse {
    /**
     * Boxed, so it is null rather than false when the reply omits it.
     */
    @Expose
    private Boolean requestSuccessful;
    @Expose
    private String responseDescription;

    public Boolean getRequestSuccessful() {
        return requestSuccessful;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    @Override
    public String toString() {
        return "EditProfileResponse{" +
                "requestSuccessful=" + requestSuccessful +
                ", responseDescription='" + responseDescription + '\'' +
                '}';
    }
}
