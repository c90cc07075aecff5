/*
 * Shows a card entry screen and pays the amount its start Intent carries. onCreate binds the views
 * and shows amount and currency from the extras. onClick either cancels, or shows the loading view
 * and passes the extras and the typed card fields to
 * TransactionProcessingApiService.makeSimplePayment, with the activity as callback. The callback
 * then ends the screen with the receipt, keeps it open showing the error text for an
 * InvalidDataException, or finishes with RESULT_PAYMENT_ERROR.
 */
package com.talrono.android.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talrono.android.api.JudoPaymentCallback;
import com.talrono.android.api.TransactionProcessingApiService;
import com.talrono.android.api.data.Receipt;

/**
 * The card screen: card number, expiry (mm/yy) and CV2, then pays the amount it was started with.
 */
public class CardPaymentActivity extends Activity implements View.OnClickListener, JudoPaymentCallback {

    /**
     * The value 2 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can tell all
     * three outcomes apart.
     */
    public static final int RESULT_PAYMENT_ERROR = 2;

    private EditText mCardNumber;
    private EditText mExpiry;
    private EditText mCv2;
    private TextView mMessage;
    private View mLoading;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment);
        // The card entry view holds the card number and, beside it, the expiry date.
        final ViewGroup cardEntry = (ViewGroup) findViewById(R.id.cardEntryView);
        // If the layout's child order changes, these casts can fail or bind the wrong field.
        mCardNumber = (EditText) cardEntry.getChildAt(0);
        mExpiry = (EditText) cardEntry.getChildAt(1);
        mCv2 = (EditText) findViewById(R.id.cv2EntryView);
        mMessage = (TextView) findViewById(R.id.hintTextView);
        mLoading = findViewById(R.id.loadingLayout);
        findViewById(R.id.payButton).setOnClickListener(this);
        findViewById(R.id.cancelButton).setOnClickListener(this);
        final Intent intent = getIntent();
        // Both extras are Strings, and a missing one is shown as the text "null" because of string
        // concatenation.
        mMessage.setText(intent.getStringExtra("amount") + " " + intent.getStringExtra("currency"));
    }

    @Override
    public void onClick(final View v) {
        // Only the pay and cancel buttons use this listener, so any other id is taken as pay.
        if (v.getId() == R.id.cancelButton) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final Intent intent = getIntent();
        mLoading.setVisibility(View.VISIBLE);
        // amount travels as a String extra and is parsed here: a null value throws
        // NullPointerException and non-numeric text throws NumberFormatException before the
        // service is reached.
        TransactionProcessingApiService.makeSimplePayment(this, intent.getStringExtra("judoId"),
                intent.getStringExtra("currency"), Float.parseFloat(intent.getStringExtra("amount")),
                intent.getStringExtra("paymentRef"), intent.getStringExtra("consumerRef"),
                intent.getBundleExtra("metaData"), mCardNumber.getText().toString(),
                mExpiry.getText().toString(), mCv2.getText().toString(), this);
    }

    @Override
    public void onPaymentSuccess(final Receipt receipt) {
        // Callers read the receipt under this extra key.
        setResult(RESULT_OK, new Intent().putExtra("TalroNo-receipt", receipt));
        finish();
    }

    @Override
    public void onPaymentError(final String error, final Throwable throwable) {
        mLoading.setVisibility(View.GONE);
        // The error is matched by the exception's simple class name, so this branch only runs when
        // the service reports exactly that text.
        if ("InvalidDataException".equals(error)) {
            // The card was refused before any request: the user can correct it.
            mMessage.setText(throwable.getMessage());
            return;
        }
        // Other failures end the screen with only the result code and no message.
        setResult(RESULT_PAYMENT_ERROR);
        finish();
    }
}
