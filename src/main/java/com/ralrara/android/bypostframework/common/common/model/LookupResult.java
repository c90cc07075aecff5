package com.ralrara.android.bypostframework.common.common.model;

import com.google.gson.annotations.Expose;

public class LookupResult {
    @Expose
    private Object Premise;
    @Expose
    private String Line3;
    @Expose
    private String Line2;
    @Expose
    private String CountryName;
    @Expose
    private String Line1;
    @Expose
    private String PostalCode;
    @Expose
    private String State;
    @Expose
    private String Company;
    @Expose
    private String City;

    /**
     * 
     * @return
     *     The Premise
     */
    public Object getPremise() {
        return Premise;
    }

    /**
     * 
     * @param Premise
     *     The Premise
     */
    public void setPremise(Object Premise) {
        this.Premise = Premise;
    }

    /**
     * 
     * @return
     *     The Line3
     */
    public String getLine3() {
        return Line3;
    }

    /**
     * 
     * @param Line3
     *     The Line3
     */
    public void setLine3(String Line3) {
        this.Line3 = Line3;
    }

    /**
     * 
     * @return
     *     The Line2
     */
    public String getLine2() {
        return Line2;
    }

    /**
     * 
     * @param Line2
     *     The Line2
     */
    public void setLine2(String Line2) {
        this.Line2 = Line2;
    }

    /**
     * 
     * @return
     *     The CountryName
     */
    public String getCountryName() {
        return CountryName;
    }

    /**
     * 
     * @param CountryName
     *     The CountryName
     */
    public void setCountryName(String CountryName) {
        this.CountryName = CountryName;
    }

    /**
     * 
     * @return
     *     The Line1
     */
    public String getLine1() {
        return Line1;
    }

    /**
     * 
     * @param Line1
     *     The Line1
     */
    public void setLine1(String Line1) {
        this.Line1 = Line1;
    }

    /**
     * 
     * @return
     *     The PostalCode
     */
    public String getPostalCode() {
        return PostalCode;
    }

    /**
     * 
     * @param PostalCode
     *     The PostalCode
     */
    public void setPostalCode(String PostalCode) {
        this.PostalCode = PostalCode;
    }

    /**
     * 
     * @return
     *     The State
     */
    public String getState() {
        return State;
    }

    /**
     * 
     * @param State
     *     The State
     */
    public void setState(String State) {
        this.State = State;
    }

    /**
     * 
     * @return
     *     The Company
     */
    public String getCompany() {
        return Company;
    }

    /**
     * 
     * @param Company
     *     The Company
     */
    public void setCompany(String Company) {
        this.Company = Company;
    }

    /**
     * 
     * @return
     *     The City
     */
    public String getCity() {
        return City;
    }

    /**
     * 
     * @param City
     *     The City
     */
    public void setCity(String City) {
        this.City = City;
    }

    @Override
    public String toString() {
        return "LookupResult{" +
                "Premise=" + Premise +
                ", Line3='" + Line3 + '\'' +
                ", Line2='" + Line2 + '\'' +
                ", CountryName='" + CountryName + '\'' +
                ", Line1='" + Line1 + '\'' +
                ", PostalCode='" + PostalCode + '\'' +
                ", State='" + State + '\'' +
                ", Company='" + Company + '\'' +
                ", City='" + City + '\'' +
                '}';
    }
}
