package com.ralrara.android.bypostframework.common.common.services;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ralrara.android.bypostframework.common.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class VolleyErrorHelper {

    /**
     * Returns appropriate message which is to be displayed to the user
     * against the specified error object.
     *
     * @param error Error.
     * @param context Context.
     * @return Error message.
     */
    public static String getMessage(Object error, Context context) {
        if (error instanceof TimeoutError) {
            return context.getResources().getString(R.string.generic_server_down);
        }
        else if (isServerProblem(error)) {
            return handleServerError(error, context);
        }
        else if (isNetworkProblem(error)) {
            return context.getResources().getString(R.string.no_internet);
        }
        return context.getResources().getString(R.string.generic_error);
    }

    /**
     * Determines whether the error is related to network
     */
    private static boolean isNetworkProblem(Object error) {
        return (error instanceof NetworkError) || (error instanceof NoConnectionError);
    }
    /**
     * Determines whether the error is related to server
     */
    private static boolean isServerProblem(Object error) {
        return (error instanceof ServerError) || (error instanceof AuthFailureError);
    }
    /**
     * Handles the server error, tries to determine whether to show a stock message or to
     * show a message retrieved from the server.
     */
    private static String handleServerError(Object err, Context context) {
        VolleyError error = (VolleyError) err;

        NetworkResponse response = error.networkResponse;

        String errorMessage;

        if(response != null) {
            switch(response.statusCode) {
                case 404:
                case 422:
                case 401:
                    try {
                        Map<String, String> result = new Gson().fromJson(new String(response.data),
                                new TypeToken<Map<String, String>>() {
                                }.getType());

                        if (result != null && result.containsKey("error")) {
                            errorMessage = result.get("error");
                        }
                        else {
                            errorMessage = error.getMessage();
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        errorMessage = error.getMessage();
                    }
                    break;
                default:
                    errorMessage = context.getResources().getString(R.string.generic_server_down);
                    break;
            }
        }
        else {
            errorMessage = context.getResources().getString(R.string.generic_error);
        }
        // A 401, 404 or 422 whose body names no error usually has no message either.
        if (errorMessage == null) {
            errorMessage = context.getResources().getString(R.string.generic_error);
        }

        return errorMessage;
    }
}
