package com.belriria.customerflow.ui.records;

import static com.belriria.customerflow.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.belriria.customerflow.R;
import com.belriria.customerflow.TestSession;
import com.belriria.customerflow.model.bean.User;
import com.belriria.customerflow.ui.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Searching from the records screen: a word finds the records whose address or remark holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchRecordsTest extends ScreenTest {
    private Set<String> found(SearchRecordsActivity search) {
        RecyclerView list = search.findViewById(R.id.recyclerView);
        Set<String> places = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            places.add(text(screens.row(list, i).findViewById(R.id.location_text)));
        }
        return places;
    }

    @Test
    public void aWordFindsRecordsByAddressOrRemark() throws Exception {
        User user = TestSession.logIn(backend, "13800000501");
        StatisticalRecordsTest.run(user, "Harbour Market", null);
        StatisticalRecordsTest.run(user, "Old Town", "next to the market");
        StatisticalRecordsTest.run(user, "Old Town East", "quiet");
        StatisticalRecordsActivity records = StatisticalRecordsTest.openRecords(screens, 3);
        screens.click(records.findViewById(R.id.edittext_layout));
        SearchRecordsActivity search = screens.next(SearchRecordsActivity.class);

        screens.type(search.findViewById(R.id.edittext), "market");
        assertEquals(new HashSet<>(Arrays.asList("Harbour Market", "Old Town")), found(search));
        screens.type(search.findViewById(R.id.edittext), "Town");
        assertEquals(new HashSet<>(Arrays.asList("Old Town", "Old Town East")), found(search));
        assertFalse(search.findViewById(R.id.no_result).isShown());

        screens.type(search.findViewById(R.id.edittext), "station");
        assertTrue(found(search).isEmpty());
        assertTrue(search.findViewById(R.id.no_result).isShown());
    }
}
