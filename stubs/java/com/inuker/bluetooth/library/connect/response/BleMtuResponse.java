// Stand-in for inuker BluetoothKit's BleMtuResponse: result of an MTU request with the MTU granted.
package com.inuker.bluetooth.library.connect.response;

public interface BleMtuResponse {

    void onResponse(int code, Integer data);
}
