/*
 * Holds one recipient address: recipient and company name, three address lines, town or city,
 * postcode, county, country and country code, plus an int recipient id. It implements Serializable
 * so it can go where Java serialization is required. All eleven fields are plain mutable values
 * with getters and setters, and toString lists every one of them.
 */
package com.ralrara.android.bypostframework.common.common.model;

import java.io.Serializable;

public class  AddressData extends Object implements Serializable {

  private String mRecipientName;
  private String mCompanyName;
  private String mAddressLine1;
  private String mAddressLine2;
  private String mAddressLine3;
  private String mTownCity;
  private String mPostcode;
  private String mCounty;
  private String mCountry;
  private String mCountryCode;
  /**
   * A primitive int, so an address whose id was never set reports 0.
   */
  private int recipientId;

  /**
   * Leaves every string null and recipientId 0; the setters fill the fields in later.
   */
  public AddressData(){

  }

  /**
   * Sets every field except recipientId, which stays 0 until setRecipientId is called. All ten
   * parameters are Strings in a fixed order (county, then country, then country code), so swapped
   * arguments still compile.
   */
  public AddressData(String mRecipientName, String mCompanyName, String mAddressLine1, String mAddressLine2, String mAddressLine3, String mTownCity, String mPostcode, String mCounty, String mContry, String mCountryCode) {
    this.mRecipientName = mRecipientName;
    this.mCompanyName = mCompanyName;
    this.mAddressLine1 = mAddressLine1;
    this.mAddressLine2 = mAddressLine2;
    this.mAddressLine3 = mAddressLine3;
    this.mTownCity = mTownCity;
    this.mPostcode = mPostcode;
    this.mCounty = mCounty;
    this.mCountry = mContry;
    this.mCountryCode = mCountryCode;
  }

  public int getRecipientId() {
    return recipientId;
  }

  public void setRecipientId(int recipientId) {
    this.recipientId = recipientId;
  }

  public String getCountryCode() {
    return mCountryCode;
  }

  public void setCountryCode(String mCountryCode) {
    this.mCountryCode = mCountryCode;
  }

  public String getRecipientName() {
    return mRecipientName;
  }

  public void setRecipientName(String recipientName) {
    this.mRecipientName = recipientName;
  }

  public String getCompanyName() {
    return mCompanyName;
  }

  public void setCompanyName(String companyName) {
    this.mCompanyName = companyName;
  }

  public String getAddressLine1() {
    return mAddressLine1;
  }

  public void setAddressLine1(String addressLine1) {
    this.mAddressLine1 = addressLine1;
  }

  public String getAddressLine2() {
    return mAddressLine2;
  }

  public void setAddressLine2(String addressLine2) {
    this.mAddressLine2 = addressLine2;
  }

  public String getAddressLine3() {
    return mAddressLine3;
  }

  public void setAddressLine3(String addressLine3) {
    this.mAddressLine3 = addressLine3;
  }

  public String getTownCity() {
    return mTownCity;
  }

  public void setTownCity(String townCity) {
    this.mTownCity = townCity;
  }

  public String getPostcode() {
    return mPostcode;
  }

  public void setPostcode(String postcode) {
    this.mPostcode = postcode;
  }

  public String getCounty() {
    return mCounty;
  }

  public void setCounty(String county) {
    this.mCounty = county;
  }

  public String getCountry() {
    return mCountry;
  }

  public void setCountry(String contry) {
    this.mCountry = contry;
  }

    @Override
    public String toString() {
        // recipientId is printed first, before the string fields, and null strings print as 'null'
        // inside the quotes.
        return "AddressData{" +
                "recipientId=" + recipientId +
                ", mRecipientName='" + mRecipientName + '\'' +
                ", mCompanyName='" + mCompanyName + '\'' +
                ", mAddressLine1='" + mAddressLine1 + '\'' +
                ", mAddressLine2='" + mAddressLine2 + '\'' +
                ", mAddressLine3='" + mAddressLine3 + '\'' +
                ", mTownCity='" + mTownCity + '\'' +
                ", mPostcode='" + mPostcode + '\'' +
                ", mCounty='" + mCounty + '\'' +
                ", mCountry='" + mCountry + '\'' +
                ", mCountryCode='" + mCountryCode + '\'' +
                '}';
    }
}
