/*
 * Holds a credit-balance reply: whether the request succeeded, the balance as a whole number and a
 * description text. The fields are marked with @Expose so Gson includes them when configured to
 * take only exposed fields.
 */
package com.ralrara.android.bypostframework.common.account.model;

import com.google.gson.annotations.Expose;

public class CreditResponse {

  @Expose
  private Boolean requestSuccessful;
  @Expose
  private Integer creditBalance;
  @Expose
  private String responseDescription;

  /**
   * @return The requestSuccessful
   */
  public Boolean getRequestSuccessful() {
    // Boxed, so this is null when the field was never set; unboxing it to boolean then throws.
    return requestSuccessful;
  }

  /**
   * @param requestSuccessful The requestSuccessful
   */
  public void setRequestSuccessful(Boolean requestSuccessful) {
    this.requestSuccessful = requestSuccessful;
  }

  /**
   * @return The creditBalance
   */
  public Integer getCreditBalance() {
    return creditBalance;
  }

  /**
   * @param creditBalance The creditBalance
   */
  public void setCreditBalance(Integer creditBalance) {
    this.creditBalance = creditBalance;
  }

  /**
   * @return The responseDescription
   */
  public String getResponseDescription() {
    return responseDescription;
  }

  /**
   * @param responseDescription The responseDescription
   */
  public void setResponseDescription(String responseDescription) {
    this.responseDescription = responseDescription;
  }

}
