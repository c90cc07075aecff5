package com.talrono.android.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talrono.android.api.JudoAPIServiceBase;

/**
 * Entry point of the card payment screen.
 */
public class JudoSDKManager extends JudoAPIServiceBase {

    /**
     * @return an Intent for {@link CardPaymentActivity}, which pays {@code amount} and finishes with
     * the receipt under the extra "TalroNo-receipt", RESULT_CANCELED on cancel, or result code 2
     * when the payment fails
     */
    public static Intent makeAPayment(final Activity activity, final String judoId, final String currency,
                                      final String amount, final String paymentRef, final String consumerRef,
                                      final Bundle metaData) {
        final Intent intent = new Intent(activity, CardPaymentActivity.class);
        intent.putExtra("judoId", judoId);
        intent.putExtra("currency", currency);
        intent.putExtra("amount", amount);
        intent.putExtra("paymentRef", paymentRef);
        intent.putExtra("consumerRef", consumerRef);
        intent.putExtra("metaData", metaData);
        return intent;
    }
}
