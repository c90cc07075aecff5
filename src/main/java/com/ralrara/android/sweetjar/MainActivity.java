/*
 * Hosts the app's tabs and maps screen codes to fragment classes, so the base activity can open
 * any screen by its code. On creation it starts the PayPal payment service with a configuration
 * whose environment, production or sandbox, follows one flag. It stops that service again when the
 * activity is destroyed. It also supplies the app id, key and name through base-class methods that
 * fragments use; for example, the postcode lookup sends the id and key with each search.
 */
package com.ralrara.android.sweetjar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalService;
import com.ralrara.android.bypostframework.common.account.ui.AccountAddCreditFragment;
import com.ralrara.android.bypostframework.common.account.ui.AccountCountryCurrencyFragment;
import com.ralrara.android.bypostframework.common.account.ui.AccountDefaultFragment;
import com.ralrara.android.bypostframework.common.account.ui.AccountForgotPasswordFragment;
import com.ralrara.android.bypostframework.common.account.ui.AccountLoginFragment;
import com.ralrara.android.bypostframework.common.account.ui.AccountSignUpFragment;
import com.ralrara.android.bypostframework.common.account.ui.ProfileEditAccountFragment;
import com.ralrara.android.bypostframework.common.account.ui.TermsAndConditionFragment;
import com.ralrara.android.bypostframework.common.base.BaseActivity;
import com.ralrara.android.bypostframework.common.common.constants.WebConstants;
import com.ralrara.android.bypostframework.common.custom.ui.SelectPaymentTypeFragment;
import com.ralrara.android.bypostframework.common.feedback.ui.FeedBackFragment;
import com.ralrara.android.sweetjar.constants.SweetJarAppConstants;
import com.ralrara.android.sweetjar.constants.SweetJarAppConstants.SweetJarFragmentCodes;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's tab host: the dashboard, account and feedback tabs and the screens behind each code.
 */
public class MainActivity extends BaseActivity {

    /**
     * Filled once when the class loads and only read afterwards, so every instance shares it. If
     * two codes had the same value, the later put would replace the earlier class.
     */
    private static final Map<Integer, Class<? extends Fragment>> SCREENS = new HashMap<Integer, Class<? extends Fragment>>();

    static {
        SCREENS.put(SweetJarFragmentCodes.ACCOUNT_FRAGMENT, AccountDefaultFragment.class);
        SCREENS.put(SweetJarFragmentCodes.ACCOUNT_LOGIN_FRAGMENT, AccountLoginFragment.class);
        SCREENS.put(SweetJarFragmentCodes.ORDER_HISTORY_FRAGMENT, OrderHistoryFragment.class);
        SCREENS.put(SweetJarFragmentCodes.ACCOUNT_SIGN_UP_FRAGMENT, AccountSignUpFragment.class);
        SCREENS.put(SweetJarFragmentCodes.ACCOUNT_FORGOT_PASSWORD_FRAGMENT, AccountForgotPasswordFragment.class);
        SCREENS.put(SweetJarFragmentCodes.ACCOUNT_COUNTRY_CURRENCY_FRAGMENT, AccountCountryCurrencyFragment.class);
        SCREENS.put(SweetJarFragmentCodes.ACCOUNT_ADD_CREDIT_FRAGMENT, AccountAddCreditFragment.class);
        SCREENS.put(SweetJarFragmentCodes.SELECT_PAYMENT_TYPE_FRAGMENT, SelectPaymentTypeFragment.class);
        SCREENS.put(SweetJarFragmentCodes.FEEDBACK_SENT_FRAGMENT, FeedBackSentFragment.class);
        SCREENS.put(SweetJarFragmentCodes.TERMS_AND_CONDITION_FRAGMENT, TermsAndConditionFragment.class);
        SCREENS.put(SweetJarFragmentCodes.PROFILE_EDIT_ACCOUNT_FRAGMENT, ProfileEditAccountFragment.class);
        SCREENS.put(SweetJarFragmentCodes.JAR_MAKER_FRAGMENT, JarMakerFragment.class);
        SCREENS.put(SweetJarFragmentCodes.INGREDIENTS_FRAGMENT, IngredientsFragments.class);
        SCREENS.put(SweetJarFragmentCodes.DELIVERY_DETAILS_FRAGMENT, DeliveryDetailsFragment.class);
        SCREENS.put(SweetJarFragmentCodes.MESSAGE_FRAGMENT, MessageFragment.class);
        SCREENS.put(SweetJarFragmentCodes.ENTER_ADDRESS_MANUALLY, EnterAddressManuallyFragment.class);
        SCREENS.put(SweetJarFragmentCodes.ENTER_ADDRESS_POSTCODE_LOOKUP, PostcodeLookupFragment.class);
        SCREENS.put(SweetJarFragmentCodes.SWEET_READY_TO_SEND_FRAGMENT, SweetjarReadyToSendFragment.class);
        SCREENS.put(SweetJarFragmentCodes.SELECT_PAYMENT_MODE_FRAGMENT, SelectPaymentModeFragment.class);
        SCREENS.put(SweetJarFragmentCodes.SEND_SWEET_USING_CREDIT_POINT, SendSweetUsingCreditPointFragment.class);
        SCREENS.put(SweetJarFragmentCodes.SWEET_HAVE_BEEN_SEND_FRAGMENT, SweetHaveBeevSendFragment.class);
        SCREENS.put(SweetJarFragmentCodes.ORDER_HISTORY_DETAIL_FRAGMENT, OrderHistoryDetailFragment.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is read at runtime, so a build with it false configures the sandbox; the client
        // id comes from the app constants.
        PayPalConfiguration config = new PayPalConfiguration()
                .environment(WebConstants.isProductionSetting ? PayPalConfiguration.ENVIRONMENT_PRODUCTION : PayPalConfiguration.ENVIRONMENT_SANDBOX)
                .clientId(SweetJarAppConstants.Paypal.PAYPAL_CLIENT_ID());
        // The configuration reaches the service as an intent extra. Starting the service on every
        // creation pairs with the stopService call in onDestroy.
        Intent intent = new Intent(this, PayPalService.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        startService(intent);
    }

    @Override
    protected void onDestroy() {
        // Runs before the base teardown, so this activity does not leave the service it started
        // running.
        stopService(new Intent(this, PayPalService.class));
        super.onDestroy();
    }

    @Override
    protected Fragment getTabRootFragment(int tabIndex) {
        // Index 0 gives the dashboard screen and 1 gives the account screen. Any other index,
        // whether 2 or a negative one, gives the feedback screen.
        switch (tabIndex) {
            case 0:
                return new SweetJarDefaultFragment();
            case 1:
                return new AccountDefaultFragment();
            default:
                return new FeedBackFragment();
        }
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(int code) {
        // The int code is boxed to an Integer key; a code with no entry yields null rather than an
        // exception.
        return SCREENS.get(code);
    }

    @Override
    public String getAppId() {
        return SweetJarAppConstants.Authentication.APP_ID;
    }

    @Override
    public String getappKey() {
        return SweetJarAppConstants.Authentication.APP_KEY;
    }

    @Override
    public String getAppName() {
        // Read from string resources, so the name follows the device locale wherever the app
        // provides a translation.
        return getString(R.string.app_name);
    }
}
