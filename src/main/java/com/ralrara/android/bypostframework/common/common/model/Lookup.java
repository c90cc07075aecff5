/*
 * Holds an address lookup reply: a success flag, a description and a list of LookupResult
 * candidates. Each candidate carries lines, city, state, postal code, country name, company and a
 * premise of type Object. Fields carry @Expose for Gson configurations that require it.
 */
package com.ralrara.android.bypostframework.common.common.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class Lookup {
    @Expose
    private List<LookupResult> lookupResults = new ArrayList<LookupResult>();
    @Expose
    private Boolean requestSuccessful;
    @Expose
    private String responseDescription;

    /**
     * 
     * @return
     *     The lookupResults
     */
    public List<LookupResult> getLookupResults() {
        return lookupResults;
    }

    /**
     * 
     * @param lookupResults
     *     The lookupResults
     */
    public void setLookupResults(List<LookupResult> lookupResults) {
        this.lookupResults = lookupResults;
    }

    /**
     * 
     * @return
     *     The requestSuccessful
     */
    public Boolean getRequestSuccessful() {
        // Null when the reply omits the flag.
        return requestSuccessful;
    }

    /**
     * 
     * @param requestSuccessful
     *     The requestSuccessful
     */
    public void setRequestSuccessful(Boolean requestSuccessful) {
        this.requestSuccessful = requestSuccessful;
    }

    /**
     * 
     * @return
     *     The responseDescription
     */
    public String getResponseDescription() {
        return responseDescription;
    }

    /**
     * 
     * @param responseDescription
     *     The responseDescription
     */
    public void setResponseDescription(String responseDescription) {
        this.responseDescription = responseDescription;
    }

    @Override
    public String toString() {
        // Results print through LookupResult.toString, which lists all nine of its fields.
        return "Lookup{" +
                "requestSuccessful=" + requestSuccessful +
                ", responseDescription='" + responseDescription + '\'' +
                ", lookupResults=" + lookupResults +
                '}';
    }
}
