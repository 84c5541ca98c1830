package com.belriria.customerflow.ui;

import static com.belriria.customerflow.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belriria.customerflow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UseHeipActivityTest {

    @Test
    public void showsTheHelpSectionsEachNamedByItsJumpLink() {
        UseHeipActivity activity = Robolectric.buildActivity(UseHeipActivity.class).setup().get();
        assertEquals(activity.getString(R.string.use_help), text(activity.findViewById(R.id.title_text)));

        View content = activity.findViewById(R.id.nest_scrollView);
        int[][] sections = {{R.id.jump_title1, R.id.title1}, {R.id.jump_title2, R.id.title2},
                {R.id.jump_title3, R.id.title3}, {R.id.jump_title4, R.id.title4}};
        for (int[] section : sections) {
            TextView title = content.findViewById(section[1]);
            assertEquals(View.VISIBLE, title.getVisibility());
            assertTrue(title.getText().length() > 0);
            assertEquals(title.getText().toString(), text(activity.findViewById(section[0])));
        }

        activity.findViewById(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());
        // ButterKnife takes clicks again once the main thread has run.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
