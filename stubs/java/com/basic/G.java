// Stand-in for the Wi-Fi camera maker's SDK: G, its helpers for the fixed-size byte fields of the
// SDK's C-style structs (SDBDeviceInfo and the like).
package com.basic;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class G {

    private G() {
    }

    /**
     * Writes value into the field as UTF-8, cut to leave room for the closing zero byte; the rest
     * of the field is zeroed. A null value empties the field.
     */
    public static void SetValue(byte[] field, String value) {
        Arrays.fill(field, (byte) 0);
        if (value == null) {
            return;
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, field, 0, Math.min(bytes.length, field.length - 1));
    }

    /**
     * Reads a field written by SetValue: the UTF-8 text before the first zero byte.
     */
    public static String ToString(byte[] field) {
        int length = 0;
        while (length < field.length && field[length] != 0) {
            length++;
        }
        return new String(field, 0, length, StandardCharsets.UTF_8);
    }
}
