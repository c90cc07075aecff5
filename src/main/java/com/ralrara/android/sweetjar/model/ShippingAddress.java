/*
 * Under Gson's default naming, the upper camel case field names are the JSON keys themselves, such
 * as AddressLine1 and PostalCode, so renaming a field changes its key. The request subclass sends
 * these same fields.
 */
package com.ralrara.android.sweetjar.model;

import com.google.gson.annotations.Expose;

/**
 * Where an order is delivered.
 */
public class ShippingAddress {
    @Expose
    private String RecipientFirstName;
    @Expose
    private String RecipientLastName;
    @Expose
    private String AddressLine1;
    @Expose
    private String AddressLine2;
    @Expose
    private String AddressLine3;
    @Expose
    private String City;
    @Expose
    private String Region;
    @Expose
    private String PostalCode;
    @Expose
    private String Country;

    public String getRecipientFirstName() {
        return RecipientFirstName;
    }

    public void setRecipientFirstName(String recipientFirstName) {
        this.RecipientFirstName = recipientFirstName;
    }

    /**
     * RecipientLastName has a getter but no setter here, so it is set through deserialization
     * rather than by app code in this class.
     */
    public String getRecipientLastName() {
        return RecipientLastName;
    }

    public String getAddressLine1() {
        return AddressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.AddressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return AddressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.AddressLine2 = addressLine2;
    }

    /**
     * Like the last name, AddressLine3 has no setter.
     */
    public String getAddressLine3() {
        return AddressLine3;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        this.City = city;
    }

    public String getRegion() {
        return Region;
    }

    public void setRegion(String region) {
        this.Region = region;
    }

    public String getPostalCode() {
        return PostalCode;
    }

    public void setPostalCode(String postalCode) {
        this.PostalCode = postalCode;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        this.Country = country;
    }

    @Override
    public String toString() {
        return "ShippingAddress{" +
                "RecipientFirstName='" + RecipientFirstName + '\'' +
                ", AddressLine1='" + AddressLine1 + '\'' +
                ", City='" + City + '\'' +
                ", PostalCode='" + PostalCode + '\'' +
                ", Country='" + Country + '\'' +
                '}';
    }
}
