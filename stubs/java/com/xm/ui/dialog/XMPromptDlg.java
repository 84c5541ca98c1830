// Stand-in for the Wi-Fi camera maker's UI library: XMPromptDlg, its ready-made prompts. Only the
// "device password is wrong" prompt is used: it asks for the password, stores it in the device's
// login record and tells the caller to send its request again.
package com.xm.ui.dialog;

import android.app.Activity;

import com.basic.G;
import com.lib.sdk.struct.SDBDeviceInfo;
import com.manager.device.config.PwdErrorManager;
import com.xm.ui.widget.dialog.EditDialog;

public final class XMPromptDlg {

    private XMPromptDlg() {
    }

    /**
     * msgId is the request that failed; listener.onSendMsg(msgId) follows OK with the new password
     * stored in devInfo. Cancel stores nothing.
     */
    public static void onShowPasswordErrorDialog(Activity activity, final SDBDeviceInfo devInfo, final int msgId,
                                                 final PwdErrorManager.OnRepeatSendMsgListener listener) {
        final EditDialog dialog = EditDialog.getInstance(activity);
        dialog.setTitle("Wrong device password for " + G.ToString(devInfo.st_0_Devmac) + ". Password:");
        dialog.setInputText("");
        dialog.setPositiveButton(v -> {
            dialog.dismiss(true);
            G.SetValue(devInfo.st_5_loginPsw, dialog.getInputText());
            if (listener != null) {
                listener.onSendMsg(msgId);
            }
        });
        dialog.setNegativeButton(v -> dialog.dismiss(true));
        dialog.setCancelable(true);
        dialog.show();
    }
}
