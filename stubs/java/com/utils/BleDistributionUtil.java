// Stand-in for the Wi-Fi camera maker's SDK: BleDistributionUtil, which builds the frame that hands
// a Wi-Fi network to a camera over Bluetooth LE.
package com.utils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public final class BleDistributionUtil {

    /** The frame header, as com.lib.sdk.bean.bluetooth.XMBleData reads it. */
    private static final int HEADER = 0x8B;
    /** The command "join this Wi-Fi network". */
    private static final int CMD_WIFI = 0x01;

    private static final int ENCRYPT_NONE = 0;
    private static final int ENCRYPT_WEP = 1;
    private static final int ENCRYPT_WPA = 2;
    private static final int ENCRYPT_WPA2 = 3;

    private BleDistributionUtil() {
    }

    /**
     * The encryption of a network from its scan capabilities text (e.g. "[WPA2-PSK-CCMP][ESS]").
     */
    public static int getWifiEncrypt(String capabilities) {
        if (capabilities == null) {
            return ENCRYPT_NONE;
        }
        String c = capabilities.toUpperCase(Locale.US);
        if (c.contains("WPA2") || c.contains("RSN")) {
            return ENCRYPT_WPA2;
        }
        if (c.contains("WPA")) {
            return ENCRYPT_WPA;
        }
        if (c.contains("WEP")) {
            return ENCRYPT_WEP;
        }
        return ENCRYPT_NONE;
    }

    /**
     * The Wi-Fi frame as upper-case hex: header, command, length, payload, checksum. The payload is
     * SSID length and bytes, password length and bytes, the encryption, then extra length and
     * bytes (all text UTF-8, each part at most 255 bytes).
     */
    public static String combineWiFiSSIDToHexStr(String ssid, String password, int encrypt, String extra) {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        writePart(payload, ssid);
        writePart(payload, password);
        payload.write(encrypt);
        writePart(payload, extra);
        byte[] body = payload.toByteArray();
        if (body.length > 255) {
            throw new IllegalArgumentException("Wi-Fi frame longer than 255 bytes");
        }
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(HEADER);
        frame.write(CMD_WIFI);
        frame.write(body.length);
        frame.write(body, 0, body.length);
        int sum = CMD_WIFI + body.length;
        for (byte b : body) {
            sum += b & 0xFF;
        }
        frame.write(sum & 0xFF);
        StringBuilder hex = new StringBuilder();
        for (byte b : frame.toByteArray()) {
            hex.append(String.format(Locale.US, "%02X", b & 0xFF));
        }
        return hex.toString();
    }

    private static void writePart(ByteArrayOutputStream out, String text) {
        byte[] bytes = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
        int length = Math.min(bytes.length, 255);
        out.write(length);
        out.write(bytes, 0, length);
    }
}
