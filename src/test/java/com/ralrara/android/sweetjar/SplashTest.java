package com.ralrara.android.sweetjar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.ralrara.android.sweetjar.common.utils.SweetJarSharedPrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

public class SplashTest extends AppTestBase {

    private static Intent launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return next();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    @Test
    public void firstLaunchFetchesAndCachesMasterDataThenOpensMain() {
        launch();
        waitFor(() -> next() != null);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(prefs.getCountryCodeResponseStringFromSharedPrefrences().contains("United Kingdom"));
        assertTrue(prefs.getCurrencyCodeResponseStringFromSharedPrefrences().contains("GBP"));
        assertTrue(prefs.getSweetsFromSharedPreference().contains("Cola Bottles"));
    }

    @Test
    public void cachedMasterDataOpensMainAtOnce() throws Exception {
        cacheMasterData();
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // A splash screen closed before its three seconds opens nothing.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(next());
    }

    @Test
    public void offlineLaunchShowsTheNetworkError() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull(launch());
        assertEquals("No connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void masterDataIsFetchedWholeAfterTwoHoursAndOnlyWhatIsMissingBefore() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        SweetJarSharedPrefUtils sync = SweetJarSharedPrefUtils.getInstance(RuntimeEnvironment.getApplication());
        cacheMasterData();
        prefs.setSweetsToSharedPrefrences("{\"requestSuccessful\":true,\"sweetList\":[]}");
        prefs.setCurrencyCodeResponseStringToSharedPrefrences(null);

        sync.setSyncTimeToSharedPrefrences(format.format(new Date(System.currentTimeMillis() - 119 * 60_000)));
        launch();
        waitFor(() -> next() != null);
        // Only the missing currencies were asked for; their one reply opens MainActivity.
        assertTrue(prefs.getCurrencyCodeResponseStringFromSharedPrefrences().contains("GBP"));
        assertEquals("{\"requestSuccessful\":true,\"sweetList\":[]}", prefs.getSweetsFromSharedPreference());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        prefs.setCurrencyCodeResponseStringToSharedPrefrences(null);
        sync.setSyncTimeToSharedPrefrences(format.format(new Date(System.currentTimeMillis() - 121 * 60_000)));
        launch();
        waitFor(() -> next() != null);
        assertTrue(prefs.getSweetsFromSharedPreference().contains("Cola Bottles"));
        assertNotEquals(format.format(new Date(System.currentTimeMillis() - 121 * 60_000)), sync.getSyncTimeToSharedPref());
    }
}
