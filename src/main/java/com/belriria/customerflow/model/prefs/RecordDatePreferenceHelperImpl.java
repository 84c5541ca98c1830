/*
 * Keeps one long time per parent id in its own private SharedPreferences file, using the id itself
 * as the key, through a lazily created shared instance built with the same double-checked locking
 * as PreferenceHelperImpl.
 */
package com.belriria.customerflow.model.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.belriria.customerflow.App;

public class RecordDatePreferenceHelperImpl implements RecordDatePreferenceHelper {
    /**
     * A separate file means ids used as keys here cannot clash with the fixed keys of the main
     * settings file.
     */
    private static final String PREF_NAME = "preference_owl_record_date";

    private static volatile RecordDatePreferenceHelperImpl sPreferenceHelperImpl;

    private final SharedPreferences mPreferences;


    public static RecordDatePreferenceHelperImpl getPreferenceHelperImpl() {
        if (sPreferenceHelperImpl == null) {
            synchronized (RecordDatePreferenceHelperImpl.class) {
                if (sPreferenceHelperImpl == null) {
                    sPreferenceHelperImpl = new RecordDatePreferenceHelperImpl();
                }
            }
        }
        return sPreferenceHelperImpl;
    }

    private RecordDatePreferenceHelperImpl() {
        mPreferences = App.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }


    @Override
    public long getOwlRecordTime(String parentId) {
        // 0 when this id has no stored time.
        return mPreferences.getLong(parentId, 0);
    }

    @Override
    public void setOwlRecordTime(String parentId, long time) {
        mPreferences.edit().putLong(parentId, time).apply();
    }
}
