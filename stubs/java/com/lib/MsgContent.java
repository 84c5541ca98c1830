// Stand-in for the Wi-Fi camera maker's SDK: MsgContent, the content of an SDK result message.
package com.lib;

/**
 * Travels with a result message: str is the text the operation was about (a device id or a
 * path), seq the caller's sequence number.
 */
public class MsgContent {

    public String str;
    public int seq;

    public MsgContent(String str, int seq) {
        this.str = str;
        this.seq = seq;
    }
}
