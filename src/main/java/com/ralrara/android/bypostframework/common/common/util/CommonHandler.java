/*
 * Static helpers that show a message to the user, either as a dialog whose single OK button only
 * closes it, or as a toast shown for the long duration.
 */
package com.ralrara.android.bypostframework.common.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.ralrara.android.bypostframework.common.R;

public class CommonHandler {

    public static void showAlertDialog(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(R.string.button_ok, null).show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
