/*
 * Holds one currency's code and name as Gson reads them from a server reply; nothing in code sets
 * them.
 */
package com.ralrara.android.bypostframework.common.account.model;

import com.google.gson.annotations.Expose;

public class Currency {
    @Expose
    private String code;
    @Expose
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
