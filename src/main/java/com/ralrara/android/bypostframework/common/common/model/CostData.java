/*
 * Holds a credit-cost reply: a success flag, a description, the user's current credit balance, a
 * list of CreditCost pricing tiers and a list of ProductInfo entries. Both lists start as empty
 * ArrayLists. So JSON that leaves out those keys gives empty lists, while an explicit JSON null or
 * a null passed to a setter replaces them with null.
 */
package com.ralrara.android.bypostframework.common.common.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class CostData {
  @Expose
  private Boolean requestSuccessful;
  @Expose
  private String responseDescription;
  @Expose
  private Integer currentUserCreditBalance;
  /**
   * CreditCost orders itself by MinNumberOfCredits, largest first, so Collections.sort on this
   * list puts the tier with the highest threshold first.
   */
  @Expose
  private List<CreditCost> creditCosts = new ArrayList();
  @Expose
  private List<ProductInfo> productInfo = new ArrayList();

  public Boolean getRequestSuccessful()
  {
    return this.requestSuccessful;
  }
  
  public void setRequestSuccessful(Boolean requestSuccessful)
  {
    this.requestSuccessful = requestSuccessful;
  }
  
  public String getResponseDescription()
  {
    return this.responseDescription;
  }
  
  public void setResponseDescription(String responseDescription)
  {
    this.responseDescription = responseDescription;
  }
  
  public Integer getCurrentUserCreditBalance()
  {
    // Boxed Integer that can be null when the response omits the balance.
    return this.currentUserCreditBalance;
  }
  
  public void setCurrentUserCreditBalance(Integer currentUserCreditBalance)
  {
    this.currentUserCreditBalance = currentUserCreditBalance;
  }
  
  public List<CreditCost> getCreditCosts()
  {
    return this.creditCosts;
  }
  
  public void setCreditCosts(List<CreditCost> creditCosts)
  {
    this.creditCosts = creditCosts;
  }
  
  public List<ProductInfo> getProductInfo()
  {
    return this.productInfo;
  }
  
  public void setProductInfo(List<ProductInfo> productInfo)
  {
    this.productInfo = productInfo;
  }

  @Override
  public String toString() {

    // The lists print through each element's own toString.
    return "CostData{" +
            "requestSuccessful=" + requestSuccessful +
            ", responseDescription='" + responseDescription + '\'' +
            ", currentUserCreditBalance=" + currentUserCreditBalance +
            ", creditCosts=" + creditCosts +
            ", productInfo=" + productInfo +
            '}';
  }
}
