/*
 * Collects the SweetJar app's constants on top of the framework's AppConstants: fragment codes,
 * ByPost and payment-provider credentials, shared-preference names and an order key. The payment
 * credentials are methods rather than fields. Each call reads WebConstants.isProductionSetting and
 * returns the production or sandbox value for the flag at that moment.
 */
package com.ralrara.android.sweetjar.constants;

import com.ralrara.android.bypostframework.common.common.constants.AppConstants;
import com.ralrara.android.bypostframework.common.common.constants.WebConstants;

public class SweetJarAppConstants extends AppConstants {

    /**
     * Codes run from 201 to 210, then 212, with 211 unused here; a new code must not repeat a
     * value already in this class.
     */
    public class SweetJarFragmentCodes extends FragmentCodes {
        public static final int JAR_MAKER_FRAGMENT  = 201;
        public static final int INGREDIENTS_FRAGMENT  = 202;
        public static final int DELIVERY_DETAILS_FRAGMENT = 203;
        public static final int MESSAGE_FRAGMENT = 204;
        public static final int ENTER_ADDRESS_MANUALLY = 205;
        public static final int ENTER_ADDRESS_POSTCODE_LOOKUP = 206;
        public static final int SWEET_READY_TO_SEND_FRAGMENT = 207;
        public static final int SELECT_PAYMENT_MODE_FRAGMENT = 208;
        public static final int SEND_SWEET_USING_CREDIT_POINT = 209;
        public static final int SWEET_HAVE_BEEN_SEND_FRAGMENT = 210;
        public static final int ORDER_HISTORY_DETAIL_FRAGMENT = 212;

    }


    public class Authentication {
        public static final String APP_ID = "YOUR_BYPOST_APP_ID";
        public static final String APP_KEY = "YOUR_BYPOST_APP_KEY";
    }


    /**
     * These are the Authentication configurations for the Judo payment provider.
     */
    public static final class Judo {
        public static final String JUDO_ID = "YOUR_JUDO_ID";
        /**
         * Chosen on every call, so changing the production flag at runtime changes the returned
         * token.
         */
        public static final String JUDO_TOKEN() {
            return WebConstants.isProductionSetting ? "YOUR_JUDO_TOKEN_PRODUCTION" : "YOUR_JUDO_TOKEN_SANDBOX";
        }
        public static final String JUDO_SECERET() {
            return WebConstants.isProductionSetting ? "YOUR_JUDO_SECRET_PRODUCTION" : "YOUR_JUDO_SECRET_SANDBOX";
        }
    }


    /**
     * These are the Keys related to the Paypal Payment Integration.
     */
    public static final class Paypal {
        /**
         * Uses the same per-call choice on isProductionSetting as the Judo methods.
         */
        public static final String PAYPAL_CLIENT_ID() {
            return WebConstants.isProductionSetting ? "YOUR_PAYPAL_CLIENT_ID_PRODUCTION" : "YOUR_PAYPAL_CLIENT_ID_SANDBOX";
        }
        public static final String PAYPAL_SECERET() {
            return WebConstants.isProductionSetting ? "YOUR_PAYPAL_SECRET" : "YOUR_PAYPAL_SECRET";
        }
    }

    /**
     * Constants to define all the required the Shared Preference
     */
    public static final class SharedPreferenceConstant {
        /**
         * Name of the private preference file opened by SweetJarSharedPrefUtils; renaming it opens
         * a new empty file, and values stored under the old name are no longer read.
         */
        public static final String SweetJar_APP_PREFERENCE = "sweetjar_app_preference";
        /**
         * Key for the sync-time string; changing it loses the previously stored time.
         */
        public static final String SYNC_TIME = "SYNC TIME";
        public static final String HELPER_GRAPHIC_COUNT = "HELPER_GRAPHIC_COUNT";
    }

    // Order key
    public static final String KEY_ORDER = "key_order";


}
