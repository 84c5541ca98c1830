// Stand-in for inuker BluetoothKit's Constants: the result codes its responses report.
package com.inuker.bluetooth.library;

public class Constants {

    public static final int REQUEST_SUCCESS = 0;
    public static final int REQUEST_FAILED = -1;
}
