package com.ralrara.android.bypostframework.common.account.model;

import com.google.gson.annotations.Expose;

/**
 * Gson model of the add-credit reply. Each field is null when its key is absent from the JSON.
 */
public class AddCreditResponse {

  @Expose
  private String errorMessage;
  /**
   * Boxed, so check for null before unboxing.
   */
  @Expose
  private Boolean orderPlaced;
  /**
   * Typed Object, so Gson stores whatever the JSON holds, for example a Double for a number or a
   * String for text.
   */
  @Expose
  private Object previousCreditBalance;
  @Expose
  private Object newCreditBalance;

  /**
   * @return The errorMessage
   */
  public String getErrorMessage() {
    return errorMessage;
  }

  /**
   * @param errorMessage The errorMessage
   */
  public void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }

  /**
   * @return The orderPlaced
   */
  public Boolean getOrderPlaced() {
    return orderPlaced;
  }

  /**
   * @param orderPlaced The orderPlaced
   */
  public void setOrderPlaced(Boolean orderPlaced) {
    this.orderPlaced = orderPlaced;
  }

  /**
   * @return The previousCreditBalance
   */
  public Object getPreviousCreditBalance() {
    return previousCreditBalance;
  }

  /**
   * @param previousCreditBalance The previousCreditBalance
   */
  public void setPreviousCreditBalance(Object previousCreditBalance) {
    this.previousCreditBalance = previousCreditBalance;
  }

  /**
   * @return The newCreditBalance
   */
  public Object getNewCreditBalance() {
    return newCreditBalance;
  }

  /**
   * @param newCreditBalance The newCreditBalance
   */
  public void setNewCreditBalance(Object newCreditBalance) {
    this.newCreditBalance = newCreditBalance;
  }

}
