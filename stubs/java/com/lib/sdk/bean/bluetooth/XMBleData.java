// Stand-in for the Wi-Fi camera maker's SDK: XMBleData, a frame a camera sends over Bluetooth LE.
package com.lib.sdk.bean.bluetooth;

/**
 * The stand-in's frame (the same one com.utils.BleDistributionUtil writes):
 * 0x8B, command, payload length, payload, then a checksum byte, the low 8 bits of the sum of
 * command, length and payload bytes.
 */
public class XMBleData {

    static final int HEADER = 0x8B;

    private int cmd;
    private byte[] payload;

    /**
     * Reads one frame. False, with nothing kept, when data is not a whole frame or its checksum
     * does not match.
     */
    public boolean parseData(byte[] data) {
        if (data == null || data.length < 4 || (data[0] & 0xFF) != HEADER) {
            return false;
        }
        int length = data[2] & 0xFF;
        if (data.length != length + 4) {
            return false;
        }
        int sum = 0;
        for (int i = 1; i < length + 3; i++) {
            sum += data[i] & 0xFF;
        }
        if ((sum & 0xFF) != (data[length + 3] & 0xFF)) {
            return false;
        }
        cmd = data[1] & 0xFF;
        payload = new byte[length];
        System.arraycopy(data, 3, payload, 0, length);
        return true;
    }

    @Override
    public String toString() {
        return "XMBleData{cmd=" + cmd + ", payload=" + (payload == null ? 0 : payload.length) + " bytes}";
    }
}
