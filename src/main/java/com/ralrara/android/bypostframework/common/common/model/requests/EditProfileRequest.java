/*
 * Pairs an authentication object with an AccountDetails object in a Gson-annotated request body.
 */
package com.ralrara.android.bypostframework.common.common.model.requests;

import com.ralrara.android.bypostframework.common.common.model.BypostAuthentication;
import com.google.gson.annotations.Expose;

public class EditProfileRequest {

    /**
     * Has no access modifier, so other classes in this package can read or replace it without
     * going through the setter.
     */
    @Expose
    BypostAuthentication bypostAuthentication;

    @Expose
    private AccountDetails accountDetails;

    public BypostAuthentication getBypostAuthentication() {
        return bypostAuthentication;
    }

    public void setBypostAuthentication(final BypostAuthentication bypostAuthentication) {
        this.bypostAuthentication = bypostAuthentication;
    }

    public AccountDetails getAccountDetails() {
        return accountDetails;
    }

    public void setAccountDetails(final AccountDetails accountDetails) {
        this.accountDetails = accountDetails;
    }

}
