// Stand-in for inuker BluetoothKit's BleConnectResponse: result of a connection with the device's
// services (null on failure).
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface BleConnectResponse {

    void onResponse(int code, BleGattProfile data);
}
