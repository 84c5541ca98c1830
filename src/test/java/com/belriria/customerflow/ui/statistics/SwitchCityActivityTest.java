package com.belriria.customerflow.ui.statistics;

import static com.belriria.customerflow.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belriria.customerflow.R;
import com.belriria.customerflow.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwitchCityActivityTest {

    @Test
    public void listsCitiesByLetterAndSearchPicksOne() {
        SwitchCityActivity activity = Robolectric.buildActivity(SwitchCityActivity.class).setup().get();
        View index = activity.findViewById(R.id.indexableLayout);
        View search = activity.findViewById(R.id.fragment_search);
        View empty = activity.findViewById(R.id.empty_view);
        EditText input = activity.findViewById(R.id.et_input);

        // The array's cities, indexed off the main thread, listed by the pinyin of their names.
        TestSession.await("the cities", () -> names(index).size() > 3);
        assertEquals(Arrays.asList("Beijing", "Chengdu", "Chongqing"), names(index).subList(0, 3));
        assertEquals(View.GONE, search.getVisibility());

        input.setText("zzz");
        TestSession.await("no city found", () -> search.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());

        input.setText("Bei");
        TestSession.await("one city found", () -> names(search).size() == 1);
        assertEquals(Arrays.asList("Beijing"), names(search));
        assertEquals(View.INVISIBLE, empty.getVisibility());

        activity.findViewById(R.id.et_search_cancle).performClick();
        TestSession.await("the search closed", () -> search.getVisibility() == View.GONE);
        assertEquals("", input.getText().toString());

        input.setText("bei");
        TestSession.await("the search list", () -> search.getVisibility() == View.VISIBLE);
        ((View) search.findViewById(R.id.tv_city_name).getParent()).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Beijing", shadowOf(activity).getResultIntent().getStringExtra("city"));
    }

    private static List<String> names(View view) {
        List<String> found = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view.getId() == R.id.tv_city_name) {
            found.add(text(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(names(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
