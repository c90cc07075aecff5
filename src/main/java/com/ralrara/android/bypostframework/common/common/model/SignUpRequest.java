/*
 * Carries a success flag, a description, a credit count and a salutation as Gson-annotated fields,
 * each reachable through a plain getter and setter. All four use boxed types, so a field that was
 * never set or was absent from parsed JSON stays null rather than taking a primitive default.
 */
package com.ralrara.android.bypostframework.common.common.model;

import com.google.gson.annotations.Expose;

public class SignUpRequest {

    @Expose
    private Boolean requestSuccessful;
    @Expose
    private String responseDescription;
    @Expose
    private Integer userNumberOfCredits;
    @Expose
    private String userSalutation;

    /**
     *
     * @return The requestSuccessful
     */
    public Boolean getRequestSuccessful() {
        // May return null; assigning it to a boolean or testing it in an if unboxes it and throws
        // NullPointerException in that case.
        return requestSuccessful;
    }

    /**
     *
     * @param requestSuccessful
     *            The requestSuccessful
     */
    public void setRequestSuccessful(Boolean requestSuccessful) {
        this.requestSuccessful = requestSuccessful;
    }

    /**
     *
     * @return The responseDescription
     */
    public String getResponseDescription() {
        return responseDescription;
    }

    /**
     *
     * @param responseDescription
     *            The responseDescription
     */
    public void setResponseDescription(String responseDescription) {
        this.responseDescription = responseDescription;
    }

    /**
     *
     * @return The userNumberOfCredits
     */
    public Integer getUserNumberOfCredits() {
        return userNumberOfCredits;
    }

    /**
     *
     * @param userNumberOfCredits
     *            The userNumberOfCredits
     */
    public void setUserNumberOfCredits(Integer userNumberOfCredits) {
        this.userNumberOfCredits = userNumberOfCredits;
    }

    /**
     *
     * @return The userSalutation
     */
    public String getUserSalutation() {
        return userSalutation;
    }

    /**
     *
     * @param userSalutation
     *            The userSalutation
     */
    public void setUserSalutation(String userSalutation) {
        this.userSalutation = userSalutation;
    }

}
