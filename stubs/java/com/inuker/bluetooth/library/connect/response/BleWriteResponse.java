// Stand-in for inuker BluetoothKit's BleWriteResponse: result of a characteristic write.
package com.inuker.bluetooth.library.connect.response;

public interface BleWriteResponse {

    void onResponse(int code);
}
