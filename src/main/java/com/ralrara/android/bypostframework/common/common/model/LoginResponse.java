/*
 * Holds a credential-login reply: a success flag, a description, the credit count, a salutation, a
 * session string, the accepted login types and a map of extra properties. Unlike FbLoginResponse,
 * it carries a session instead of a token, has no userExists flag, and gives every field a getter
 * and setter. With no @Expose annotations, a default Gson fills the fields by their names.
 */
package com.ralrara.android.bypostframework.common.common.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginResponse
{

  private Boolean requestSuccessful;
  private String responseDescription;
  /**
   * A boxed Long, so it is null when absent, and fitting it into an int needs a narrowing cast.
   */
  private Long userNumberOfCredits;
  private String userSalutation;
  /**
   * A plain String, the same type setSessionToSharedPrefrences accepts.
   */
  private String session;
  /**
   * Starts empty, so a missing key gives an empty list; an explicit JSON null sets it to null.
   */
  private List<String> loginTypesAccepted = new ArrayList();

  /**
   * Filled only from a JSON key named "additionalProperties"; any other unknown key is ignored.
   */
  private Map<String, Object> additionalProperties = new HashMap();

  public String getSession()
  {
    return this.session;
  }

  public void setSession(String session)
  {
    this.session = session;
  }

  public List<String> getLoginTypesAccepted()
  {
    return this.loginTypesAccepted;
  }

  public void setLoginTypesAccepted(List<String> loginTypesAccepted)
  {
    this.loginTypesAccepted = loginTypesAccepted;
  }

  public String getUserSalutation()
  {
    return this.userSalutation;
  }

  public void setUserSalutation(String userSalutation)
  {
    this.userSalutation = userSalutation;
  }

  public Long getUserNumberOfCredits()
  {
    return this.userNumberOfCredits;
  }

  public void setUserNumberOfCredits(Long userNumberOfCredits)
  {
    this.userNumberOfCredits = userNumberOfCredits;
  }

  public String getResponseDescription()
  {
    return this.responseDescription;
  }

  public void setResponseDescription(String responseDescription)
  {
    this.responseDescription = responseDescription;
  }

  /**
   * Null when the JSON omits the flag, so test it with Boolean.TRUE.equals before branching on it.
   */
  public Boolean getRequestSuccessful()
  {
    return this.requestSuccessful;
  }

  public void setRequestSuccessful(Boolean requestSuccessful)
  {
    this.requestSuccessful = requestSuccessful;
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
    // The session string is printed in full along with the other fields.
    return "LoginResponse{" +
            "requestSuccessful=" + requestSuccessful +
            ", responseDescription='" + responseDescription + '\'' +
            ", userNumberOfCredits=" + userNumberOfCredits +
            ", userSalutation='" + userSalutation + '\'' +
            ", session='" + session + '\'' +
            ", loginTypesAccepted=" + loginTypesAccepted +
            ", additionalProperties=" + additionalProperties +
            '}';
  }

}
