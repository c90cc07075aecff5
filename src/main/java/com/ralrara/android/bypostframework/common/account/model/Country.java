/*
 * Holds one country from the server's list, filled by Gson from the exposed fields. Nothing in
 * code sets them, and the Boolean stays null when the reply omits it.
 */
package com.ralrara.android.bypostframework.common.account.model;

import com.google.gson.annotations.Expose;

public class Country {
    @Expose
    private String code;
    @Expose
    private String name;
    @Expose
    private Boolean hasPostalCodeLookup;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public Boolean getHasPostalCodeLookup() {
        return hasPostalCodeLookup;
    }
}
