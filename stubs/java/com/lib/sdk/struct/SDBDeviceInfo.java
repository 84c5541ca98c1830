// Stand-in for the Wi-Fi camera maker's SDK: SDBDeviceInfo, the stored login record of a device.
package com.lib.sdk.struct;

/**
 * Fixed-size, zero-terminated text fields, written and read with com.basic.G: the device's
 * serial number (the SDK's device id), the login user and the login password.
 */
public class SDBDeviceInfo {

    public byte[] st_0_Devmac = new byte[64];
    public byte[] st_4_loginName = new byte[32];
    public byte[] st_5_loginPsw = new byte[80];
}
