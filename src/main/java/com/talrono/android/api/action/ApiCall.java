/*
 * Checks the root and the credentials on the caller's thread, so a missing setting throws before
 * any thread starts. It then does the HTTP exchange on a new thread and hands the parsed reply or
 * the failure to the Callback, which moves it to the UI thread. Any reply that carries a result,
 * declines included, reaches the success side.
 */
package com.talrono.android.api.action;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.talrono.android.api.data.BaseData;
import com.talrono.android.api.data.PaymentResponse;
import com.talrono.android.api.exception.MissingDataException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one request body as JSON to the API root with the stored credentials, on a background
 * thread. The root is the stored "ApiRoot", or the Java system property {@code judo.api.url} when
 * set.
 */
class ApiCall {

    static void post(final Context context, final String path, final Object body, final Callback<PaymentResponse> callback)
            throws MissingDataException {
        // The stored value is read even when the property is set; System.getProperty falls back to
        // it only when the property is absent.
        final String root = System.getProperty("judo.api.url", BaseData.getPref(context, "ApiRoot"));
        if (BaseData.isBlank(root)) {
            throw new MissingDataException("No API root set");
        }
        final String authorization;
        // An OAuth token takes precedence; the token and secret are used only when no OAuth token
        // is stored, and both must be non-blank.
        if (BaseData.hasPref(context, "JudoApiOauthToken")) {
            authorization = "Bearer " + BaseData.getPref(context, "JudoApiOauthToken");
        } else if (BaseData.hasPref(context, "JudoApiToken") && BaseData.hasPref(context, "JudoApiSecret")) {
            final String pair = BaseData.getPref(context, "JudoApiToken") + ":" + BaseData.getPref(context, "JudoApiSecret");
            // Token abc and secret xyz give abc:xyz, encoded as YWJjOnh5eg==; NO_WRAP keeps the
            // header on one line.
            authorization = "Basic " + Base64.encodeToString(pair.getBytes(), Base64.NO_WRAP);
        } else {
            throw new MissingDataException("No API token and secret or OAuth token set");
        }
        final Gson gson = new Gson();
        // Serialized on the caller's thread, so the worker only has to send bytes.
        final String json = gson.toJson(body);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final HttpURLConnection connection = (HttpURLConnection) new URL(root + path).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Authorization", authorization);
                    final OutputStream out = connection.getOutputStream();
                    out.write(json.getBytes("UTF-8"));
                    out.close();
                    final int status = connection.getResponseCode();
                    // Statuses of 400 and above are read from the error stream, which can be null,
                    // hence the null check in the loop.
                    final InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                    final ByteArrayOutputStream reply = new ByteArrayOutputStream();
                    final byte[] buffer = new byte[4096];
                    for (int read; in != null && (read = in.read(buffer)) > 0; ) {
                        reply.write(buffer, 0, read);
                    }
                    final PaymentResponse response = gson.fromJson(reply.toString("UTF-8"), PaymentResponse.class);
                    // Gson returns null for an empty body. For example, a 401 whose body has only
                    // a message m gives the error HTTP 401: m, and an empty body gives just HTTP
                    // 401.
                    if (response == null || response.getResult() == null) {
                        callback.deliver(null, new Exception("HTTP " + status + (response == null ? "" : ": " + response.getMessage())));
                    } else {
                        callback.deliver(response, null);
                    }
                } catch (final Exception e) {
                    callback.deliver(null, e);
                }
            }
        }).start();
    }
}
