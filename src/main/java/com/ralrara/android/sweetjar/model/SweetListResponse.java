/*
 * Holds the reply to getSweets: a success flag, an error message and the list of sweets. The list
 * starts empty, so a reply without that key still gives an empty list. The boxed flag is null when
 * missing, so Boolean.TRUE.equals(getRequestSuccessful()) tests it without risking a
 * NullPointerException.
 */
package com.ralrara.android.sweetjar.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class SweetListResponse {

    @Expose
    private Boolean requestSuccessful;
    @Expose
    private String errorMessage;
    /**
     * Replaced by the parsed list when the key is present; a JSON null or setSweetList(null) sets
     * it to null.
     */
    @Expose
    private List<SweetList> sweetList = new ArrayList<SweetList>();

    /**
     * @return The requestSuccessful
     */
    public Boolean getRequestSuccessful() {
        return requestSuccessful;
    }

    /**
     * @param requestSuccessful The RequestSuccessful
     */
    public void setRequestSuccessful(Boolean requestSuccessful) {
        this.requestSuccessful = requestSuccessful;
    }

    /**
     * @return The errorMessage
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * @param errorMessage The ErrorMessage
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * @return The sweetList
     */
    public List<SweetList> getSweetList() {
        return sweetList;
    }

    /**
     * @param sweetList The SweetList
     */
    public void setSweetList(List<SweetList> sweetList) {
        this.sweetList = sweetList;
    }

    @Override
    public String toString() {
        // Prints errorMessage first, so the output order differs from the declaration order.
        return "SweetListResponse{" +
                "errorMessage='" + errorMessage + '\'' +
                ", sweetList=" + sweetList +
                ", requestSuccessful=" + requestSuccessful +
                '}';
    }
}
