package com.ralrara.android.bypostframework.common.common.model;

public class TwitterLoginResponse {

    private Boolean requestSuccessful;
    private String responseDescription;
    /**
     * Boxed Boolean, so it can be null as well as true or false; unboxing null throws
     * NullPointerException.
     */
    private Boolean userExists;
    private Long userNumberOfCredits;
    private String userSalutation;

    public String getUserSalutation() {
        return userSalutation;
    }

    public void setUserSalutation(String userSalutation) {
        this.userSalutation = userSalutation;
    }

    public Long getUserNumberOfCredits() {
        return userNumberOfCredits;
    }

    public void setUserNumberOfCredits(Long userNumberOfCredits) {
        this.userNumberOfCredits = userNumberOfCredits;
    }

    public Boolean getUserExists() {
        return userExists;
    }

    public void setUserExists(Boolean userExists) {
        this.userExists = userExists;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public void setResponseDescription(String responseDescription) {
        this.responseDescription = responseDescription;
    }

    public Boolean getRequestSuccessful() {
        return requestSuccessful;
    }

    public void setRequestSuccessful(Boolean requestSuccessful) {
        this.requestSuccessful = requestSuccessful;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, so a null salutation prints as 'null' and an empty
        // one as ''.
        return "TwitterLoginResponse{" +
                "requestSuccessful=" + requestSuccessful +
                ", responseDescription='" + responseDescription + '\'' +
                ", userExists=" + userExists +
                ", userNumberOfCredits=" + userNumberOfCredits +
                ", userSalutation='" + userSalutation + '\'' +
                '}';
    }
}
