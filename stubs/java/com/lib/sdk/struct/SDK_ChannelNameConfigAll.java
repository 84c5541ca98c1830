// Stand-in for the Wi-Fi camera maker's SDK: SDK_ChannelNameConfigAll, a device's channel list.
package com.lib.sdk.struct;

public class SDK_ChannelNameConfigAll {

    /** How many video channels the device has. */
    public int nChnCount;

    public SDK_ChannelNameConfigAll(int chnCount) {
        nChnCount = chnCount;
    }
}
