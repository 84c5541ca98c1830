// Stand-in for the Wi-Fi camera maker's SDK: XMBleInfo, a camera found by a Bluetooth LE scan.
package com.lib.sdk.bean.bluetooth;

public class XMBleInfo {

    private String mac;
    private String name;
    /** The product model the camera advertises. */
    private String productId;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public String toString() {
        return "XMBleInfo{mac=" + mac + ", name=" + name + ", productId=" + productId + "}";
    }
}
