// Stand-in for inuker BluetoothKit's BleGattService: one GATT service of a connected device.
package com.inuker.bluetooth.library.model;

import java.util.UUID;

public class BleGattService {

    private final UUID uuid;

    public BleGattService(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUUID() {
        return uuid;
    }
}
