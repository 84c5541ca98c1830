package com.belriria.customerflow.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.WindowManager;

import com.belriria.customerflow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestVideoActivityTest {

    @Test
    public void showsThePreviewSurfaceAndKeepsTheScreenOn() {
        TestVideoActivity activity = Robolectric.buildActivity(TestVideoActivity.class).setup().get();
        View surface = activity.findViewById(R.id.surfaceView);
        assertEquals(View.VISIBLE, surface.getVisibility());
        assertTrue(surface.getWidth() > 0 && surface.getHeight() > 0);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }
}
