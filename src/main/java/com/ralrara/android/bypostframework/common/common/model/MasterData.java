/*
 * Holds a country-code response string, a currency-code response string and an int response value.
 * Without annotations, a default Gson maps these by field name.
 */
package com.ralrara.android.bypostframework.common.common.model;

 public class MasterData {
  
    private String countryCodeResponse;
    private String currencyCodeResponse;
    /**
     * A primitive int, so a missing value reads as 0 and cannot be told apart from a real 0.
     */
    private int response;
   
    public String getCountryCodeResponse() {
        return countryCodeResponse;
    }
 
    public void setCountryCodeResponse(String countryCodeResponse) {
        this.countryCodeResponse = countryCodeResponse;
    }
 
    public String getCurrencyCodeResponse() {
        return currencyCodeResponse;
    }
 
    public void setCurrencyCodeResponse(String currencyCodeResponse) {
        this.currencyCodeResponse = currencyCodeResponse;
    }
 
    public int getResponse() {
        return response;
    }
 
    public void setResponse(int response) {
        this.response = response;
    }
 
    @Override
    public String toString() {
        // Uses square brackets, unlike the brace style of the other models' toString.
        return "MasterData [countryCodeResponse=" + countryCodeResponse
                  + ", currencyCodeResponse=" + currencyCodeResponse + ", response=" + response +  "]";
    }
 
 
}
