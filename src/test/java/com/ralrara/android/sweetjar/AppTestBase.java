package com.ralrara.android.sweetjar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.ralrara.android.bypostframework.common.common.manager.SharedPrefrenceManager;
import com.ralrara.android.bypostframework.common.common.services.VolleySingleton;
import com.ralrara.android.sweetjar.common.utils.SweetJarSharedPrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import bypost.ByPostServer;

/**
 * Starts the ByPost and card API stand-ins once on a free local port, points the app at them and
 * gives each test fresh preferences and request queue.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final ByPostServer SERVER;
    private static final AtomicInteger USERS = new AtomicInteger();

    static {
        try {
            SERVER = ByPostServer.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("bypost.base.url", SERVER.baseUrl());
        System.setProperty("judo.api.url", SERVER.baseUrl() + "judo");
    }

    protected SharedPrefrenceManager prefs;

    @Before
    public void freshApp() throws Exception {
        for (Class<?> singleton : new Class<?>[]{SharedPrefrenceManager.class, SweetJarSharedPrefUtils.class, VolleySingleton.class}) {
            for (Field field : singleton.getDeclaredFields()) {
                if (field.getType() == singleton) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        SERVER.judo.issuer = transaction -> false;
        SERVER.replies.clear();
        prefs = SharedPrefrenceManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Replies still on their way must not reach the next test's screens. */
    @After
    public void cancelRequests() {
        VolleySingleton.getInstance(RuntimeEnvironment.getApplication()).cancelPendingRequests(VolleySingleton.class.getSimpleName());
    }

    /** Makes the stand-in answer {@code path} with this status and raw body. */
    protected static void serverReplies(String path, int status, String body) {
        SERVER.replies.put(path, new java.util.AbstractMap.SimpleEntry<>(status, body));
    }

    /** @return the message of the latest alert dialog, or null before any was shown */
    protected static String alert() {
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Posts to the stand-in as the app does; returns the reply body, and the session cookie when asked. */
    protected static String post(String path, String body, String[] cookie) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(SERVER.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        if (cookie != null && cookie[0] != null) {
            connection.setRequestProperty("Cookie", cookie[0]);
        }
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        if (cookie != null) {
            cookie[0] = connection.getHeaderField("Set-Cookie");
        }
        return new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** Caches the master data as the splash screen does. */
    protected void cacheMasterData() throws Exception {
        prefs.setCountryCodeResponseStringToSharedPrefrences(post("api/getCountryCodes", "", null));
        prefs.setCurrencyCodeResponseStringToSharedPrefrences(post("api/getCurrencyCodes", "", null));
        prefs.setSweetsToSharedPrefrences(post("SweetJar/sweets", "{}", null));
    }

    /** Creates an account on the stand-in and stores its session as a sign-in does; returns the email. */
    protected String signedInUser() throws Exception {
        String email = "user" + USERS.incrementAndGet() + "@example.com";
        String[] cookie = new String[1];
        post("api/signup?username=" + email + "&password=secret1&firstname=Ann&surname=Smith", "", cookie);
        prefs.setSessionToSharedPrefrences(cookie[0]);
        prefs.setUserNameToSharedPrefrences(email);
        prefs.setPasswordToSharedPrefrences("secret1");
        return email;
    }

    /** Stores a draft order as the jar, message and address screens do: six sweets, a label and an address. */
    protected void draftOrder() {
        prefs.setSelectedSweetsToSharedPrefrences("{\"sweetList\":[{\"productId\":\"1001\"},{\"productId\":\"1001\"},{\"productId\":\"1002\"},"
                + "{\"productId\":\"1003\"},{\"productId\":\"1004\"},{\"productId\":\"1005\"}]}");
        prefs.setMessageToSharedPrefrences("Happy birthday");
        prefs.setAddressStringToSharedPrefrences("{\"mRecipientName\":\"Bob Jones\",\"mAddressLine1\":\"1 High Street\",\"mTownCity\":\"Leeds\","
                + "\"mPostcode\":\"LS1 1AA\",\"mCountry\":\"United Kingdom\"}");
    }

    protected static void push(MainActivity activity, String tab, int code, android.os.Bundle arguments) throws Exception {
        activity.pushFragmentByCode(tab, code, arguments, true, true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(MainActivity activity, int id, String text) {
        ((TextView) shown(activity).getView().findViewById(id)).setText(text);
    }

    protected MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
    }

    protected static void click(MainActivity activity, int id) {
        View view = shown(activity).getView().findViewById(id);
        assertTrue("no view " + id, view != null && view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void back(MainActivity activity) {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(MainActivity activity, int id) {
        return ((TextView) shown(activity).getView().findViewById(id)).getText().toString();
    }
}
