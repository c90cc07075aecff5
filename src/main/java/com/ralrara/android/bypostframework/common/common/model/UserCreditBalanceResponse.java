package com.ralrara.android.bypostframework.common.common.model;

import com.google.gson.annotations.Expose;

/**
 * Response holding the user's remaining credit balance.
 *
 */

public class UserCreditBalanceResponse {

    /**
     * The creditBalance
     *
     */
    @Expose
    private Integer creditBalance;
    /**
     * The requestSuccessful
     *
     */
    @Expose
    private Boolean requestSuccessful;
    /**
     * The responseDescription
     *
     */
    @Expose
    private String responseDescription;
    /**
     * The username
     *
     */
    @Expose
    private String username;

    /**
     * No args constructor for use in serialization
     *
     */
    public UserCreditBalanceResponse() {
    }

    /**
     *
     * @return The creditBalance
     */
    public Integer getCreditBalance() {
        // Null when the response omits it; unboxing into an int then throws NullPointerException.
        return creditBalance;
    }

    /**
     *
     * @param creditBalance
     *            The creditBalance
     */
    public void setCreditBalance(Integer creditBalance) {
        // Accepts null, which clears the balance rather than setting it to zero.
        this.creditBalance = creditBalance;
    }

    /**
     *
     * @return The requestSuccessfull
     */
    public Boolean getRequestSuccessful() {
        // Null is distinct from false; Boolean.TRUE.equals(value) treats a missing flag as
        // failure.
        return requestSuccessful;
    }

    /**
     *
     * @param requestSuccessful
     *            The requestSuccessfull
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
     * @return The username
     */
    public String getUsername() {
        // Null when the response omits the key.
        return username;
    }

    /**
     *
     * @param username
     *            The username
     */
    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Includes the username and balance, so anything printing this shows both.
        return "UserCreditBalanceResponse{" +
                "creditBalance=" + creditBalance +
                ", requestSuccessful=" + requestSuccessful +
                ", responseDescription='" + responseDescription + '\'' +
                ", username='" + username + '\'' +
                '}';
    }
}
