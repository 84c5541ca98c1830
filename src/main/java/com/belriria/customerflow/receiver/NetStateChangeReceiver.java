/*
 * Turns system connectivity-change broadcasts into a NetStateChangeEvent posted on the event bus,
 * debounced: each matching broadcast cancels the pending post and schedules a new one 1300 ms
 * later, so a burst yields one event after the last broadcast.
 */
package com.belriria.customerflow.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.belriria.customerflow.model.bean.eventbus.NetStateChangeEvent;
import com.belriria.customerflow.util.ThreadUtils;

import eventbus.EventBusManager;

public class NetStateChangeReceiver extends BroadcastReceiver {
    private static final String TAG = NetStateChangeReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // 延时1.3秒
            ThreadUtils.getInstance().removeCallbacks(netStateRunnable);
            ThreadUtils.getInstance().postDelayed(netStateRunnable, 1300L);
        }
    }

    /**
     * Held as one field so removeCallbacks finds the same Runnable that postDelayed queued.
     */
    private final Runnable netStateRunnable = new Runnable() {
        @Override
        public void run() {
            EventBusManager.getInstance().post(new NetStateChangeEvent());
        }
    };
}
