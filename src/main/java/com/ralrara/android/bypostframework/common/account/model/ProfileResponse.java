/*
 * Reads a profile reply into fields that Gson fills and that getters return unchanged; there are
 * no setters. A field the reply leaves out stays null, including the three Boolean flags. Apart
 * from username and the status pair, the field names are the same as those in AccountDetails, the
 * body the edit account screen sends, so a profile can be copied into it field by field.
 */
package com.ralrara.android.bypostframework.common.account.model;

import com.google.gson.annotations.Expose;

/**
 * The signed-in user's account details.
 */
public class ProfileResponse {
    /**
     * Boxed, so it is null when the reply omits it; a caller that tests it as a plain boolean must
     * check for null first.
     */
    @Expose
    private Boolean requestSuccessful;
    @Expose
    private String responseDescription;
    @Expose
    private String username;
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
    private String postalCode;
    @Expose
    private String country;
    @Expose
    private String preferredCurrency;
    @Expose
    private String twitterId;
    @Expose
    private String county;
    @Expose
    private String phone;
    @Expose
    private Boolean receiveEmailNotifications;
    @Expose
    private Boolean receiveNewsletter;

    public Boolean getRequestSuccessful() {
        return requestSuccessful;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public String getUsername() {
        return username;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getSurname() {
        return surname;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getAddress3() {
        return address3;
    }

    public String getCity() {
        return city;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCountry() {
        return country;
    }

    public String getPreferredCurrency() {
        return preferredCurrency;
    }

    public String getTwitterId() {
        return twitterId;
    }

    public String getCounty() {
        return county;
    }

    public String getPhone() {
        return phone;
    }

    public Boolean getReceiveEmailNotifications() {
        return receiveEmailNotifications;
    }

    public Boolean getReceiveNewsletter() {
        return receiveNewsletter;
    }

    @Override
    public String toString() {
        // Prints only the status, username and names, so the address, phone and other details stay
        // out of logs.
        return "ProfileResponse{" +
                "requestSuccessful=" + requestSuccessful +
                ", responseDescription='" + responseDescription + '\'' +
                ", username='" + username + '\'' +
                ", firstname='" + firstname + '\'' +
                ", surname='" + surname + '\'' +
                '}';
    }
}
