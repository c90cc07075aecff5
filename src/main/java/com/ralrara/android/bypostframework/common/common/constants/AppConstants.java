/*
 * Gives each framework screen a fixed integer code, which BaseActivity.getFragmentClass turns into
 * a screen class when a screen is pushed.
 */
package com.ralrara.android.bypostframework.common.common.constants;

/**
 * Constants shared by the framework screens.
 */
public class AppConstants {

    /**
     * Codes of the framework screens, as passed to BaseActivity.pushFragmentByCode.
     */
    public class FragmentCodes {
        /**
         * The codes run from 101 to 111 with no gaps or repeats. A new screen needs an unused
         * number, and the app's getFragmentClass must map it, or pushFragmentByCode throws.
         */
        public static final int ACCOUNT_FRAGMENT = 101;
        public static final int ACCOUNT_LOGIN_FRAGMENT = 102;
        public static final int ORDER_HISTORY_FRAGMENT = 103;
        public static final int ACCOUNT_SIGN_UP_FRAGMENT = 104;
        public static final int ACCOUNT_FORGOT_PASSWORD_FRAGMENT = 105;
        public static final int ACCOUNT_COUNTRY_CURRENCY_FRAGMENT = 106;
        public static final int ACCOUNT_ADD_CREDIT_FRAGMENT = 107;
        public static final int SELECT_PAYMENT_TYPE_FRAGMENT = 108;
        public static final int FEEDBACK_SENT_FRAGMENT = 109;
        public static final int TERMS_AND_CONDITION_FRAGMENT = 110;
        public static final int PROFILE_EDIT_ACCOUNT_FRAGMENT = 111;
    }
}
