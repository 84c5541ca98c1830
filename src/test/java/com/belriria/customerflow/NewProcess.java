package com.belriria.customerflow;

import com.belriria.customerflow.model.db.DBManager;
import com.belriria.customerflow.model.prefs.PreferenceHelperImpl;
import com.belriria.customerflow.model.prefs.RecordDatePreferenceHelperImpl;
import com.belriria.customerflow.host.PhoneVideos;
import com.belriria.customerflow.util.ClickUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each test starts the app as a new process on a new phone. Robolectric gives each test a new
 * Application and new files but keeps the static fields of the app and its libraries, so before
 * the Application is made this forgets what the last test's process held: the preferences
 * objects (bound to the last test's files), the open database, the last tap's time, the event
 * bus with the subscribers its screens and services left; and the videos on the last phone.
 * It also fixes the backend's address for the run (TestBackend) before a test without a backend
 * builds the app's API client, which keeps it. Robolectric finds this class through
 * META-INF/services.
 */
public final class NewProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        TestBackend.fixAddress();
        ReflectionHelpers.setStaticField(PreferenceHelperImpl.class, "sPreferenceHelperImpl", null);
        ReflectionHelpers.setStaticField(RecordDatePreferenceHelperImpl.class, "sPreferenceHelperImpl", null);
        ReflectionHelpers.setField(DBManager.getInstance(), "daoMaster", null);
        ReflectionHelpers.setField(DBManager.getInstance(), "daoSession", null);
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        PhoneVideos.clear();
    }
}
