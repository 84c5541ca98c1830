/*
 * Table-driven CRC-64 over bytes, usable through java.util.zip.Checksum or through the static
 * calculate for a whole file. A 256-entry table built once from a fixed constant lets each byte
 * advance the checksum with one shift, one XOR and one lookup.
 */
package com.belriria.customerflow.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.zip.Checksum;

public class Crc64 implements Checksum {

    /**
     * Entry i is byte value i shifted right through eight bit steps, XORing the constant whenever
     * the low bit is 1.
     */
    private static final long[] CRC_TABLE = new long[256];

    static {
        for (int i = 0; i < 256; i++) {

            long fe = ((long) i);

            for (int j = 0; j < 8; j++) {

                if ((fe & 1) == 1) {
                    fe = (fe >>> 1) ^ 0xc96c5795d7870f42L;
                } else {
                    fe = (fe >>> 1);
                }

            }

            CRC_TABLE[i] = fe;

        }

    }

    public Crc64() {

    }

    /**
     * 0 is the starting value; the complements in the update methods turn it into an all-ones
     * register.
     */
    private long crc = 0;

    public void updateByte(byte b) {
        this.crc = ~this.crc;
        // Shift binds tighter than XOR, and the 0xff mask keeps the index in 0 to 255 even when a
        // negative byte sign-extends.
        this.crc = this.crc >>> 8 ^ CRC_TABLE[(int) (this.crc ^ b) & 0xff];
        this.crc = ~this.crc;
    }

    public void updateBytes(byte buffer[], int count) {
        int bufpos = 0;
        this.crc = ~this.crc;
        while (count > 0) {
            this.crc = this.crc >>> 8 ^ CRC_TABLE[(int) (this.crc ^ buffer[bufpos]) & 0xff];
            bufpos += 1;
            count -= 1;
        }
        this.crc = ~this.crc;
    }

    /**
     * CRC-64 of the whole file as an unsigned decimal string, the form compared with the server's
     * crc64ecma value.
     */
    public static String calculate(File file) throws IOException {
        Crc64 crc64 = new Crc64();
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(file)) {
            int count;
            while ((count = in.read(buffer)) != -1) {
                crc64.updateBytes(buffer, count);
            }
        }
        // getValue is a signed long, so going through hex gives the unsigned value: -1 becomes
        // 18446744073709551615.
        return new BigInteger(Long.toHexString(crc64.getValue()), 16).toString();
    }

    // === Checksum interface methods ===========================
    public long getValue() {
        return this.crc;
    }

    public void reset() {
        this.crc = 0L;
    }

    public void update(int cc) {
        this.updateByte((byte) (cc & 0xff));
        return;
    }

    public void update(byte buffer[], int bufpos, int ct) {
        while (ct > 0) {
            this.updateByte(buffer[bufpos]);
            ct -= 1;
            bufpos += 1;
        }
        return;
    }

}
