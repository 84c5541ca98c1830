package device;

import com.belriria.customerflow.model.prefs.PreferenceHelperImpl;

/**
 * Holds the device's advertising id (OAID), which the records and logins send as the device id.
 * It is read from the preferences on every call, so it is empty until the id has been stored.
 */
public class DeviceIdHolder {
    private static final DeviceIdHolder INSTANCE = new DeviceIdHolder();

    private DeviceIdHolder() {
    }

    public static DeviceIdHolder getInstance() {
        return INSTANCE;
    }

    public String getOaid() {
        return PreferenceHelperImpl.getPreferenceHelperImpl().getOAID();
    }
}
