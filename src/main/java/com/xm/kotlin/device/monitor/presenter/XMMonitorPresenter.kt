/*
 * Drives a device's live monitor player for a view and relays player events back to it.
 * initMonitorPlayer creates the MonitorManager on the given container and registers this presenter
 * as its listener. The start, pause, stop and destroy calls then forward to that manager.
 * Play-state changes go straight to the view, and a password failure opens a prompt whose resend
 * callback restarts monitoring.
 */
package com.xm.kotlin.device.monitor.presenter

import android.view.View
import android.view.ViewGroup
import com.lib.MsgContent
import com.manager.db.DevDataCenter
import com.manager.device.DeviceManager
import com.manager.device.config.PwdErrorManager
import com.manager.device.media.MediaManager
import com.manager.device.media.attribute.PlayerAttribute
import com.manager.device.media.monitor.MonitorManager
import com.xm.kotlin.base.XMBasePresenter
import com.xm.kotlin.device.monitor.contract.XMMonitorContract
import com.xm.ui.dialog.XMPromptDlg

class XMMonitorPresenter(private val monitorView:XMMonitorContract.IXMMonitorView) : XMBasePresenter<DeviceManager>(), XMMonitorContract.IXMMonitorPresenter, MediaManager.OnMediaManagerListener {
    /**
     * Null until initMonitorPlayer runs; every control method dereferences it with !!, so calling
     * any of them first throws a NullPointerException.
     */
    private var monitorManager : MonitorManager? = null

    override fun destroyMonitor() {
        monitorManager!!.destroyPlay()
    }

    override fun initMonitorPlayer(surfaceView: ViewGroup) {
        // Built from the base presenter's manager and devId, with surfaceView passed as the
        // player's container.
        monitorManager = manager!!.createMonitorPlayer(surfaceView, devId)
        // Registering this presenter routes onFailed and onMediaPlayState back here.
        monitorManager!!.setOnMediaManagerListener(this)
    }

    /**
     * Only errCode -11301 is acted on; any other failure code falls through with no effect.
     */
    override fun onFailed(attribute: PlayerAttribute<*>, channel: Int, errCode: Int) {
        // -11301: the device password is not valid
        if (errCode == -11301) {
            val devInfo = DevDataCenter.getInstance().getDevInfo(devId)
            // devInfo!! throws if DevDataCenter has no entry for devId; the dialog's resend
            // callback calls startMonitor, so monitoring is retried after the dialog sends its
            // message.
            XMPromptDlg.onShowPasswordErrorDialog(monitorView.activity, devInfo!!.getSdbDevInfo(), channel, object : PwdErrorManager.OnRepeatSendMsgListener {
                override fun onSendMsg(msgId: Int) {
                    startMonitor()
                }
            })
        }
    }

    override fun onMediaPlayState(attribute: PlayerAttribute<*>, playState: Int) {
        // Forwards the raw state value unchanged; the view decides what it means.
        monitorView.onPlayState(playState)
    }

    /**
     * These listener callbacks are no-ops, so clicks, rate and time updates and buffer-end events
     * have no effect here.
     */
    override fun onPlayStateClick(v: View?) {
    }

    override fun onShowRateAndTime(attribute: PlayerAttribute<*>, isBuffering: Boolean, rate: String, time: String) {
    }

    override fun onVideoBufferEnd(attribute: PlayerAttribute<*>, msgContent: MsgContent) {
    }

    override fun pauseMonitor() {
        monitorManager!!.pausePlay()
    }

    override fun startMonitor() {
        monitorManager!!.startMonitor()
    }

    override fun stopMonitor() {
        monitorManager!!.stopPlay()
    }

    override fun createManager(): DeviceManager {
        return DeviceManager.getInstance()
    }
}
