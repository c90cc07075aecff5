/*
 * Wraps a single BypostAuthentication, so JSON with a top-level "bypostAuthentication" key maps
 * onto this class through Gson's default field naming.
 */
package com.ralrara.android.bypostframework.common.common.model;

import com.google.gson.annotations.Expose;

public class ByPostAuthClass
{

  @Expose
  private BypostAuthentication bypostAuthentication;

  /**
   * 
   * @return
   *     The bypostAuthentication
   */
  public BypostAuthentication getBypostAuthentication() {
      return bypostAuthentication;
  }

  /**
   * 
   * @param bypostAuthentication
   *     The bypostAuthentication
   */
  public void setBypostAuthentication(BypostAuthentication bypostAuthentication) {
      this.bypostAuthentication = bypostAuthentication;
  }


}
