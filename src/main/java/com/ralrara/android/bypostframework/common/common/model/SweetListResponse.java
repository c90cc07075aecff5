/*
 * Holds an error message, a success flag and a list of SweetList entries, with Gson @Expose on
 * each field so it can be read from or written to JSON.
 */
package com.ralrara.android.bypostframework.common.common.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class SweetListResponse {
    @Expose
    private String errorMessage;
    /**
     * Starts as an empty ArrayList, so a new instance returns an empty list, not null, until
     * setSweetList replaces it.
     */
    @Expose
    private List<SweetList> sweetList = new ArrayList<SweetList>();
    @Expose
    private Boolean requestSuccessful;

    /**
     *
     * @return The requestSuccessful
     */
    public Boolean getRequestSuccessful() {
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
     * @return The errorMessage
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     *
     * @param errorMessage
     *            The errorMessage
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     *
     * @return The sweetList
     */
    public List<SweetList> getSweetList() {
        // Returns the stored list itself, so adding or removing through it changes this object.
        return sweetList;
    }

    /**
     *
     * @param sweetList
     *            The sweetList
     */
    public void setSweetList(List<SweetList> sweetList) {
        // Stores the given reference as is, null included.
        this.sweetList = sweetList;
    }

    @Override
    public String toString() {
        // The list part prints through the list's own toString.
        return "SweetListResponse{" +
                "errorMessage='" + errorMessage + '\'' +
                ", sweetList=" + sweetList +
                ", requestSuccessful=" + requestSuccessful +
                '}';
    }
}
