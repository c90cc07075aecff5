/*
 * Holds the reply to adding credits: an error message, the credit balance before and after, and
 * whether an order was placed. Gson's @Expose only matters to a Gson built with
 * excludeFieldsWithoutExposeAnnotation; a plain Gson maps fields by name anyway.
 */
package com.ralrara.android.bypostframework.common.common.model;

import com.google.gson.annotations.Expose;

public class AddcreditResponse {
	  @Expose
	  private String errorMessage;
	  @Expose
	  private Integer newCreditBalance;
	  /**
	   * Boxed Boolean, so it stays null when the JSON omits it; use Boolean.TRUE.equals rather
	   * than unboxing.
	   */
	  @Expose
	  private Boolean orderPlaced;
	  @Expose
	  private Integer previousCreditBalance;
	  public String getErrorMessage()
	  {
	    return this.errorMessage;
	  }
	  
	  public void setErrorMessage(String errorMessage)
	  {
	    this.errorMessage = errorMessage;
	  }
	  
	  public Integer getNewCreditBalance()
	  {
	    return this.newCreditBalance;
	  }
	  
	  public void setNewCreditBalance(Integer newCreditBalance)
	  {
	    this.newCreditBalance = newCreditBalance;
	  }
	  
	  public Boolean getOrderPlaced()
	  {
	    return this.orderPlaced;
	  }
	  
	  public void setOrderPlaced(Boolean orderPlaced)
	  {
	    this.orderPlaced = orderPlaced;
	  }
	  
	  public Integer getPreviousCreditBalance()
	  {
	    return this.previousCreditBalance;
	  }
	  
	  public void setPreviousCreditBalance(Integer previousCreditBalance)
	  {
	    this.previousCreditBalance = previousCreditBalance;
	  }
}
