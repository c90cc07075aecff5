package com.ralrara.android.bypostframework.common.common.constants;

/**
 * Addresses of the ByPost web services. The server root is the Java system property
 * {@code bypost.base.url} (ending with a slash), read once when this class loads.
 */
public class WebConstants {

    /**
     * {@code true} for the live payment environments, {@code false} for the sandboxes.
     */
    public static boolean isProductionSetting = false;

    public static class URLs {
        public static String getBaseUrl() {
            return System.getProperty("bypost.base.url", "http://localhost:8080/");
        }
    }

    public static final String BYPOST_BASE_URL = URLs.getBaseUrl() + "api/";
    public static final String GET_USER_CREDIT_BALANCE_ACTION = BYPOST_BASE_URL + "getUserCreditBalance";
    public static final String GET_COST_DATA = BYPOST_BASE_URL + "getCostDataForUser";
    public static final String REQUEST_PASSWORD_RESET_ACTION = BYPOST_BASE_URL + "requestPasswordReset";
    public static final String REQUEST_PROFILE_ACTION = BYPOST_BASE_URL + "profile";
    public static final String USER_CREDIT_BALANCE = URLs.getBaseUrl() + "User/creditBalance";
}
