/*
 * Gathers the edited account fields through setters for Gson to write as a request body. There are
 * no getters, so only serialization reads the values. An unset string stays null.
 */
package com.ralrara.android.bypostframework.common.common.model.requests;

import com.google.gson.annotations.Expose;

/**
 * The account fields sent by the edit account screen.
 */
public class AccountDetails {
    @Expose
    private String firstname;
    @Expose
    private String surname;
    @Expose
    private String companyName;
    @Expose
    private String address1;
    @Expose
    private String address2;
    @Expose
    private String address3;
    @Expose
    private String city;
    @Expose
    private String county;
    @Expose
    private String postalCode;
    @Expose
    private String country;
    @Expose
    private String preferredCurrency;
    @Expose
    private String phone;
    @Expose
    private String twitterId;
    /**
     * Both flags are primitives, unlike the boxed flags in ProfileResponse, so a flag that is
     * never set is written as false.
     */
    @Expose
    private boolean receiveEmailNotifications;
    @Expose
    private boolean receiveNewsletter;

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPreferredCurrency(String preferredCurrency) {
        this.preferredCurrency = preferredCurrency;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTwitterId(String twitterId) {
        this.twitterId = twitterId;
    }

    public void setReceiveEmailNotifications(boolean receiveEmailNotifications) {
        this.receiveEmailNotifications = receiveEmailNotifications;
    }

    public void setReceiveNewsletter(boolean receiveNewsletter) {
        this.receiveNewsletter = receiveNewsletter;
    }
}
