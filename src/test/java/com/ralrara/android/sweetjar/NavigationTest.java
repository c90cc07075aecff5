/*
 * Drives the main activity through its three tabs and one pushed screen. It checks that each tab
 * shows its root screen and that back returns from the jar maker. It also checks that a fragment
 * code with no screen fails without leaving the tab on display.
 */
package com.ralrara.android.sweetjar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ralrara.android.bypostframework.common.account.ui.AccountDefaultFragment;
import com.ralrara.android.bypostframework.common.common.util.exceptions.FragmentImplementationNotFoundException;
import com.ralrara.android.bypostframework.common.feedback.ui.FeedBackFragment;

import org.junit.Test;

public class NavigationTest extends AppTestBase {

    @Test
    public void tabsShowTheirRootScreensAndGoOpensTheJarMakerThatBackCloses() throws Exception {
        cacheMasterData();
        signedInUser();
        MainActivity activity = startMain();
        assertTrue(shown(activity) instanceof SweetJarDefaultFragment);
        // The go button pushes the jar maker onto the General stack. Back then pops it because
        // that stack holds two screens.
        click(activity, R.id.btn_go);
        assertTrue(shown(activity) instanceof JarMakerFragment);
        back(activity);
        assertTrue(shown(activity) instanceof SweetJarDefaultFragment);
        // Switching tabs calls onTabChanged, which shows the top of that tab's stack. The
        // transaction is only committed, so the looper must idle before the new screen is found in
        // the container.
        activity.getTabHost().setCurrentTab(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof AccountDefaultFragment);
        activity.getTabHost().setCurrentTab(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof FeedBackFragment);
        try {
            // getFragmentClass returns null for 211, so the exception is thrown before any tab
            // switch or show, and FeedBack stays on display.
            activity.pushFragmentByCode("General", 211, null, true, true);
            throw new AssertionError("code 211 has no screen");
        } catch (FragmentImplementationNotFoundException expected) {
            assertTrue(shown(activity) instanceof FeedBackFragment);
        }
    }
}
