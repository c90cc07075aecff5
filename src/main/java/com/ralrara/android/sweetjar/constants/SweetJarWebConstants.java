/*
 * Builds each SweetJar endpoint by appending a path to the framework's base URL. The strings are
 * static finals, so they are computed once, when this class is first loaded, and keep that base
 * URL from then on.
 */
package com.ralrara.android.sweetjar.constants;

import com.ralrara.android.bypostframework.common.common.constants.WebConstants;

public class SweetJarWebConstants extends WebConstants {

    /**
     * SWEETJAR WebService URLs and Constants.
     */

    public static final String ORDER_HISTORY = URLs.getBaseUrl() + "SweetJar/orderHistory";

    public static final String SWEETJAR_PLACEORDER = URLs.getBaseUrl() + "SweetJar/order";
    public static final String SWEETJAR_UNITPRICE = URLs.getBaseUrl() + "SweetJar/unitPrice";
    public static final String SWEETJAR_SWEETS = URLs.getBaseUrl() + "SweetJar/sweets";
    /**
     * Shared by getUserCredit and addUserCredit in SweetJarVolleyUtils.
     */
    public static final String SWEETJAR_USER_CEDIT_BALANCE = URLs.getBaseUrl() + "User/creditBalance";
    public static final String SWEETJAR_GET_COST_DATA = URLs.getBaseUrl() + "api/getCostData";
}
