// Stand-in for the Wi-Fi camera maker's SDK: BaseAccountManager, the base of its account managers.
package com.manager.account;

import android.os.Message;

import com.lib.MsgContent;
import com.lib.StandInCamera;

public abstract class BaseAccountManager {

    /**
     * Told on the main thread: first onFunSDKResult with the raw result message (what = msgId,
     * arg1 = 0 or the error code), then onSuccess or onFailed.
     */
    public interface OnAccountManagerListener {
        void onSuccess(int msgId);

        void onFailed(int msgId, int errorId);

        void onFunSDKResult(Message message, MsgContent msgContent);
    }

    /** Reports result (0 for success, else an error code) of operation msgId about str. */
    protected void report(final OnAccountManagerListener listener, final int msgId, final int result, final String str) {
        if (listener == null) {
            return;
        }
        StandInCamera.reply(new Runnable() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = msgId;
                message.arg1 = result;
                listener.onFunSDKResult(message, new MsgContent(str, 0));
                if (result == 0) {
                    listener.onSuccess(msgId);
                } else {
                    listener.onFailed(msgId, result);
                }
            }
        });
    }
}
