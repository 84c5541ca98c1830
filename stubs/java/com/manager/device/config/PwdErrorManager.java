// Stand-in for the Wi-Fi camera maker's SDK: PwdErrorManager, which handles a device's "wrong
// password" answer. The stand-in keeps only its listener; com.xm.ui.dialog.XMPromptDlg asks for the
// new password.
package com.manager.device.config;

public final class PwdErrorManager {

    /** Told after a new password is stored: the caller sends its request (msgId) again. */
    public interface OnRepeatSendMsgListener {
        void onSendMsg(int msgId);
    }

    private PwdErrorManager() {
    }
}
