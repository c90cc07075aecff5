package com.ralrara.android.sweetjar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class NavigationTest extends AppTestBase {

    @Test
    public void tabsShowTheirRootScreensAndGoOpensTheJarMakerThatBackCloses() throws Exception {
        cacheMasterData();
        MainActivity activity = startMain();
        assertTrue(shown(activity) instanceof SweetJarDefaultFragment);
        click(activity, R.id.btn_go);
        assertTrue(shown(activity) instanceof JarMakerFragment);
        back(activity);
        assertTrue(shown(activity) instanceof SweetJarDefaultFragment);
        activity.getTabHost().setCurrentTab(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("FeedBack", activity.getTabHost().getCurrentTabTag());
    }
}
