/*
 * Holds one pricing tier: an id, a currency code, the minimum number of credits and the cost per
 * credit. The capitalised field names are what Gson matches against the JSON keys.
 */
package com.ralrara.android.bypostframework.common.common.model;

import com.google.gson.annotations.Expose;

public class CreditCost
 implements Comparable<CreditCost>
{

  @Expose
  private Integer Id;

  @Expose
  private String CurrencyCode;

  @Expose
  private Integer MinNumberOfCredits;

  /**
   * A Double, so multiplying it by a credit count gives a floating-point total.
   */
  @Expose
  private Double CostPerCredit;

  public Integer getId()
  {
    return this.Id;
  }

  public void setId(Integer Id)
  {
    this.Id = Id;
  }

  public String getCurrencyCode()
  {
    return this.CurrencyCode;
  }

  public void setCurrencyCode(String CurrencyCode)
  {
    this.CurrencyCode = CurrencyCode;
  }

  public Integer getMinNumberOfCredits()
  {
    return this.MinNumberOfCredits;
  }

  public void setMinNumberOfCredits(Integer MinNumberOfCredits)
  {
    this.MinNumberOfCredits = MinNumberOfCredits;
  }

  public Double getCostPerCredit()
  {
    return this.CostPerCredit;
  }

  public void setCostPerCredit(Double CostPerCredit)
  {
    this.CostPerCredit = CostPerCredit;
  }

  // Orders by minimum number of credits, largest first
  @Override
  public int compareTo(CreditCost another) {
    // Example: this=10 and another=50 gives 40, which is positive, so this sorts after another;
    // [10, 50, 100] sorts to [100, 50, 10]. Both values are unboxed, so neither may be null.
    return another.MinNumberOfCredits - this.MinNumberOfCredits;
  }

  @Override
  public String toString() {

    return "CreditCost{" +
            "Id=" + Id +
            ", CurrencyCode='" + CurrencyCode + '\'' +
            ", MinNumberOfCredits=" + MinNumberOfCredits +
            ", CostPerCredit=" + CostPerCredit +
            '}';
  }
}
