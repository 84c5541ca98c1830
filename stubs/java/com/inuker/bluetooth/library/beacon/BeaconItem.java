// Stand-in for inuker BluetoothKit's BeaconItem: one AD structure of an advertisement.
package com.inuker.bluetooth.library.beacon;

public class BeaconItem {

    /**
     * The structure's data, after its length and type bytes.
     */
    public byte[] bytes;
}
