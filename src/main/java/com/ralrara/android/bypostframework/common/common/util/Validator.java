/*
 * Validates EditText input for an email, a password and a password confirmation, returning true or
 * false and putting any message on the field through setError. Each check moves focus to the field
 * and clears its earlier error before testing, so only the latest failure is shown. The static
 * password field links two checks: isValidPassword stores the raw password and
 * isValidConfirmPassword compares against it, so the password must be validated before its
 * confirmation.
 */
package com.ralrara.android.bypostframework.common.common.util;

import android.content.Context;
import android.widget.EditText;

import com.ralrara.android.bypostframework.common.R;

import java.util.regex.Pattern;

public class Validator {
    private static final String EMAIL_REGEX = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    public static String password;

    public static boolean isEmailAddress(Context context, EditText editText, boolean required) {
        return isValidEmail(context, editText, EMAIL_REGEX, context.getResources().getString(R.string.invalid_email), required);
    }

    public static boolean isValidEmail(Context context, EditText editText, String regex, String errMsg, boolean required) {

        boolean isValid = false;
        editText.requestFocus();
        String email = editText.getText().toString().trim();
        editText.setError(null);
        if (required && !(hasText(editText, context.getResources().getString(R.string.required_email)))
                )
            return isValid;
        // An optional field holding only spaces fails here, because length() counts the untrimmed
        // text while the regex sees the trimmed empty string.
        if (!required && editText.length() > 0 && !Pattern.matches(regex, email)) {
            editText.setError(errMsg);
            return isValid;
        } else if (required && !Pattern.matches(regex, email)) {
            editText.setError(errMsg);
        } else {
            isValid = true;
        }
        return isValid;
    }

    public static boolean hasText(EditText editText, String message) {
        editText.requestFocus();
        String et = editText.getText().toString().trim();
        editText.setError(null);
        // The text is trimmed first, so whitespace-only input counts as empty.
        if (et.length() == 0) {

            editText.setError(message);
            return false;
        }

        return true;
    }


    public static boolean isPassword(Context context, EditText editText, boolean required) {

        return isValidPassword(context, editText, context.getResources().getString(R.string.invalid_password), required);
    }

    public static boolean isValidPassword(Context context, EditText editText, String errMsg, boolean required) {

        boolean isValid = false;
        // Stored untrimmed before any check, so the confirmation later compares against exactly
        // what was typed.
        password = editText.getText().toString();
        if (required && !(hasText(editText, context.getResources().getString(R.string.required_password)))
                )
            return isValid;
        if (!required && password.length() == 0) {
            // An optional password left empty is valid.
            isValid = true;
        } else if (password.length() < 6) {

            editText.setError(errMsg);

        } else {
            isValid = true;
        }
        return isValid;
    }

    public static boolean isConfirmPassword(Context context, EditText editText, boolean required) {

        return isValidConfirmPassword(context, editText, context.getResources().getString(R.string.invalid_password), required);
    }

    public static boolean isValidConfirmPassword(Context context, EditText editText, String errMsg, boolean required) {

        boolean isValid = false;
        String confirmpassword = editText.getText().toString();
        if (required && !(hasText(editText, context.getResources().getString(R.string.required_confirm_password)))
                )
            return isValid;
        // An optional confirmation passes when empty only if the stored password is empty too.
        if (!required && confirmpassword.length() == 0 && password.length() == 0) {
            isValid = true;
        } else if (confirmpassword.length() < 6) {

            editText.setError(errMsg);

        } else if (!confirmpassword.equals(password)) {
            String error = "Confirm Password is not matching with Password field";
            editText.setError(error);

        } else {
            isValid = true;
        }
        return isValid;
    }


}
