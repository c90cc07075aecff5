/*
 * Holds the outcome of a request as plain Java fields: a success flag, a description, a session
 * id, a salutation, a credit balance and a recipient id, each read and written through a getter
 * and setter with no checks. It implements Serializable and, unlike the Gson models beside it,
 * carries no @Expose annotations.
 */
package com.ralrara.android.bypostframework.common.common.model;

import java.io.Serializable;

public class Response implements Serializable {
    /**
     * Primitive, so it reads false until set; its accessors are spelled isRequestSuccessfull and
     * setRequestSuccessfull.
     */
    private boolean requestSuccessful;
    private String responseDescription;
    private String sessionId;
    private String userSalutation;
    /**
     * Primitive like recipientId, so both read 0 until set rather than null.
     */
    private int userCreditBalance;
    private int recipientId;

    public int getRecipientId() {
        return recipientId;
    }

    public void setRecipientId(int recipientId) {
        this.recipientId = recipientId;
    }

    public String getUserSalutation() {
        return userSalutation;
    }

    public void setUserSalutation(String userSalutation) {
        this.userSalutation = userSalutation;
    }

    public int getUserCreditBalance() {
        return userCreditBalance;
    }

    public void setUserCreditBalance(int userCreditBalance) {
        this.userCreditBalance = userCreditBalance;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isRequestSuccessfull() {
        return requestSuccessful;
    }

    public void setRequestSuccessfull(boolean requestSuccessfull) {
        this.requestSuccessful = requestSuccessfull;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public void setResponseDescription(String responseDescription) {
        this.responseDescription = responseDescription;
    }

    @Override
    public String toString() {
        // Prints every field except recipientId.
        return "Response [requestSuccessfull=" + requestSuccessful + ", responseDescription="
                + responseDescription + ", sessionId=" + sessionId + ", userSalutation="
                + userSalutation + ", userCreditBalance=" + userCreditBalance + "]";
    }

}
