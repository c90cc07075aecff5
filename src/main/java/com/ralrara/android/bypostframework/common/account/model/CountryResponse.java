/*
 * Wraps the server's reply to a country list request: a success flag, a description and the
 * countries. Gson fills all three, and only the list has a getter.
 */
package com.ralrara.android.bypostframework.common.account.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class CountryResponse {
    @Expose
    private Boolean requestSuccessful;
    @Expose
    private String responseDescription;
    @Expose
    private List<Country> countries = new ArrayList<Country>();

    public List<Country> getCountries() {
        return countries;
    }

    @Override
    public String toString() {
        // Logs only how many countries came back, not each one.
        return "CountryResponse{" +
                "requestSuccessful=" + requestSuccessful +
                ", responseDescription='" + responseDescription + '\'' +
                ", countries=" + countries.size() +
                '}';
    }
}
