package com.belriria.customerflow.model.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belriria.customerflow.model.bean.res.SplashOptionResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceHelperImplTest {
    private final PreferenceHelperImpl preferences = PreferenceHelperImpl.getPreferenceHelperImpl();

    @Test
    public void splashOptionIsKeptAndItsVideoShownOnce() {
        assertNull(preferences.getSplashOption());
        SplashOptionResponse option = new SplashOptionResponse();
        option.setStartupVideoUrl("http://127.0.0.1/v.mp4");
        option.setLocalVideoPath("/data/v.mp4");
        preferences.setSplashOption(option);

        SplashOptionResponse stored = preferences.getSplashOption();
        assertEquals("http://127.0.0.1/v.mp4", stored.getStartupVideoUrl());
        assertEquals("/data/v.mp4", stored.getLocalVideoPath());

        assertTrue(preferences.isSplashVideoShow(stored.getStartupVideoUrl()));
        preferences.setSplashVideoShow(stored.getStartupVideoUrl(), false);
        assertFalse(preferences.isSplashVideoShow(stored.getStartupVideoUrl()));
    }

    @Test
    public void showOnceFlagsStartOnAndStayOff() {
        assertTrue(preferences.isFirstShowGuide());
        preferences.setShowGuide(false);
        assertFalse(preferences.isFirstShowGuide());

        assertTrue(preferences.isShowCustomerMask());
        preferences.setShowCustomerMask(false);
        assertFalse(preferences.isShowCustomerMask());
    }
}
