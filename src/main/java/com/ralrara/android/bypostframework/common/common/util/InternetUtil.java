/*
 * Checks whether the device has an active, connected network, and shows a title-less network-error
 * alert whose OK button can close the hosting activity. The payment fragment calls isInternetOn
 * first and shows the dialog when it returns false.
 */
package com.ralrara.android.bypostframework.common.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.Window;

import com.ralrara.android.bypostframework.common.R;

public class InternetUtil {

    public static boolean isInternetOn(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The null check short-circuits, so isConnected is asked only when an active network
        // exists; no network gives false.
        return conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isConnected();
    }

    public static void showErrorDialog(final Context context, final boolean isGoBack) {
        String alertMessage = context.getResources().getString(R.string.network_error_message);
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setTitle(context.getResources().getString(R.string.network_error_title));
        alertDialog.setMessage(alertMessage);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getResources().getString(R.string.button_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // When isGoBack is true, the context must be an Activity, or this cast throws when
                // OK is pressed.
                if (isGoBack) {
                    ((Activity) context).finish();
                }
            }
        });
        alertDialog.show();
    }

}
