/*
 * Monitor-screen contract: the presenter drives the player from init to destroy, and the view
 * supplies its activity and receives play states.
 */
package com.xm.kotlin.device.monitor.contract

import android.app.Activity
import android.view.ViewGroup

interface XMMonitorContract {
    interface IXMMonitorPresenter {
        fun initMonitorPlayer(surfaceView: ViewGroup)
        fun startMonitor()
        fun pauseMonitor()
        fun stopMonitor()
        fun destroyMonitor()
    }

    interface IXMMonitorView {
        val activity:Activity
        fun onPlayState(playState:Int)
    }
}
