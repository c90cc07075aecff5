package com.ralrara.android.sweetjar.model;

import com.google.gson.annotations.Expose;

/**
 * This class is used for creating ByPost
 * the Authentication Keys used for WebService.
 */
public class ByPostAuthClass {

    /**
     * This field name becomes the JSON key of the request body built in SweetJarVolleyUtils. If
     * the field is left unset, default Gson omits it and the body is {}.
     */
    @Expose
    private BypostAuthentication bypostAuthentication;

    /**
     *
     * @return
     * The bypostAuthentication
     */
    public BypostAuthentication getBypostAuthentication() {
        return bypostAuthentication;
    }

    /**
     *
     * @param bypostAuthentication
     * The ByPost Authentication Response
     */
    public void setBypostAuthentication(BypostAuthentication bypostAuthentication) {
        this.bypostAuthentication = bypostAuthentication;
    }

}
