/*
 * Holds a social-login reply: a success flag, a description, whether the user exists, the credit
 * count, a salutation, the accepted login types, a token and a map of extra properties. There are
 * no @Expose annotations, so a default Gson fills the fields by name, while a Gson that requires
 * @Expose fills none of them. userSalutation and token have no accessors here and show up only in
 * toString.
 */
package com.ralrara.android.bypostframework.common.common.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FbLoginResponse
{
  private Boolean requestSuccessful;
  private String responseDescription;
  private Boolean userExists;
  /**
   * A Long, unlike the int balance kept in SharedPrefrenceManager, so storing it there needs a
   * narrowing cast.
   */
  private Long userNumberOfCredits;
  private String userSalutation;
  /**
   * Both collections start empty, so a reply missing these keys yields empty collections rather
   * than null.
   */
  private List<String> loginTypesAccepted = new ArrayList();
  private String token;
  /**
   * Gson fills this only from a JSON key literally named "additionalProperties"; other unknown
   * keys are dropped, not collected here.
   */
  private Map<String, Object> additionalProperties = new HashMap();
  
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
  
  public Boolean getUserExists()
  {
    return this.userExists;
  }
  
  public void setUserExists(Boolean userExists)
  {
    this.userExists = userExists;
  }
  
  /**
   * Null when the JSON omits the count.
   */
  public Long getUserNumberOfCredits()
  {
    return this.userNumberOfCredits;
  }
  
  public void setUserNumberOfCredits(Long userNumberOfCredits)
  {
    this.userNumberOfCredits = userNumberOfCredits;
  }
  
  public List<String> getLoginTypesAccepted()
  {
    return this.loginTypesAccepted;
  }
  
  public void setLoginTypesAccepted(List<String> loginTypesAccepted)
  {
    this.loginTypesAccepted = loginTypesAccepted;
  }

  public Map<String, Object> getAdditionalProperties()
  {
    return this.additionalProperties;
  }
  
  public void setAdditionalProperties(Map<String, Object> additionalProperties)
  {
    this.additionalProperties = additionalProperties;
  }

  @Override
  public String toString() {
    return "FbLoginResponse{" +
            "requestSuccessful=" + requestSuccessful +
            ", responseDescription='" + responseDescription + '\'' +
            ", userExists=" + userExists +
            ", userNumberOfCredits=" + userNumberOfCredits +
            ", userSalutation='" + userSalutation + '\'' +
            ", loginTypesAccepted=" + loginTypesAccepted +
            ", token='" + token + '\'' +
            ", additionalProperties=" + additionalProperties +
            '}';
  }
}
