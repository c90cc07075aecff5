/*
 * Carries one postal address with its recipient through the app; implementing Serializable lets it
 * be placed in an Intent or Bundle. Fields are set either all at once by the ten-argument
 * constructor or one by one through setters, and toString prints every field. No serialVersionUID
 * is declared, so Java derives one from the class shape, and adding or changing fields can make
 * older serialized copies unreadable.
 */
package com.ralrara.android.sweetjar.model;

import java.io.Serializable;

/**
 * Postcode address class
 */
public class AddressData implements Serializable{

   /**
    * A primitive int, so an unset id reads as 0 rather than null; neither constructor assigns it,
    * and only setRecipientId changes it.
    */
   private int recipientId;

    private String mRecipientName;//  name of recipient sending bypost

    private String mCompanyName;// company name if available

    private String mAddressLine1;//line 1 of address

    private String mAddressLine2;// line 2 of address if available

    private String mAddressLine3;//line 3 of address if available

    private String mTownCity;// Town or City of address

    private String mPostcode;//  pOstcode /zipcode of address

    private String mCounty;//  County of address

    private String mCountry;////  Country of address

    private String mCountryCode;//  Country Code of address



  /**
   * Leaves every String field null and recipientId at 0 for callers to fill through setters.
   */
  public AddressData() {
    }

    /**
     * Arguments follow the order recipient, company, three address lines, town, postcode, county,
     * country, country code; as all are String, swapping two of them still compiles.
     */
    public AddressData(String pRecipientName, String pCompanyName, String pAddressLine1, String pAddressLine2, String pAddressLine3, String pTownCity, String pPostcode, String pCounty, String pCountry, String pCountryCode) {
        mRecipientName = pRecipientName;
        mCompanyName = pCompanyName;
        mAddressLine1 = pAddressLine1;
        mAddressLine2 = pAddressLine2;
        mAddressLine3 = pAddressLine3;
        mTownCity = pTownCity;
        mPostcode = pPostcode;
        mCounty = pCounty;
        mCountry = pCountry;
        mCountryCode = pCountryCode;
    }

   public int getRecipientId(){
       return recipientId;
   }
    public void setRecipientId(int pRecipientId){
        recipientId = pRecipientId;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public void setCountryCode(String pCountryCode) {
        mCountryCode = pCountryCode;
    }

    public String getRecipientName() {
        return mRecipientName;
    }

    public void setRecipientName(String pRecipientName) {
        mRecipientName = pRecipientName;
    }

    public String getCompanyName() {
        return mCompanyName;
    }

    public void setCompanyName(String pCompanyName) {
        mCompanyName = pCompanyName;
    }

    public String getAddressLine1() {
        return mAddressLine1;
    }

    public void setAddressLine1(String pAddressLine1) {
        mAddressLine1 = pAddressLine1;
    }

    public String getAddressLine2() {
        return mAddressLine2;
    }

    public void setAddressLine2(String pAddressLine2) {
        mAddressLine2 = pAddressLine2;
    }

    public String getAddressLine3() {
        return mAddressLine3;
    }

    public void setAddressLine3(String pAddressLine3) {
        mAddressLine3 = pAddressLine3;
    }

    public String getTownCity() {
        return mTownCity;
    }

    public void setTownCity(String pTownCity) {
        mTownCity = pTownCity;
    }

    public String getPostcode() {
        return mPostcode;
    }

    public void setPostcode(String pPostcode) {
        mPostcode = pPostcode;
    }

    public String getCounty() {
        return mCounty;
    }

    public void setCounty(String pCounty) {
        mCounty = pCounty;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String pCountry) {
        mCountry = pCountry;
    }




    @Override
    public String toString() {
        // Prints fields in declaration order with string values in single quotes; a null field
        // prints as the word null, for example mCompanyName='null'.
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
