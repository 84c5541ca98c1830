/*
 * Hosts the live monitor screen. It sizes the video container to 16:9 of the screen width and
 * passes it to the presenter to create the player. Playback then follows the lifecycle: onResume
 * shows a wait dialog and starts monitoring, and any play-state report hides that dialog. onPause
 * stops playback and onDestroy destroys the player.
 */
package com.xm.kotlin.device.monitor.view

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import com.xm.kotlin.base.XMBaseActivity
import com.xm.kotlin.device.monitor.contract.XMMonitorContract
import com.xm.kotlin.device.monitor.presenter.XMMonitorPresenter
import com.xm.ui.widget.XTitleBar
import demo.xm.com.libxmfunsdk.R

/**
 * 功能：监视界面
 */
class XMMonitorActivity : XMBaseActivity<XMMonitorPresenter>(), XMMonitorContract.IXMMonitorView {

    /**
     * Assigned in initViews; setupPlayer dereferences both with !!.
     */
    private var titleBar : XTitleBar<*>? = null
    private var surfaceContainer : ViewGroup? = null

    private fun setupPlayer(){
        //手机屏幕大小不一样,但是长和宽的关系是确定的,所以一般来说长宽是可以根据屏幕的大小的一定比例来的
        //在随着比较,按照16:9就得到当前宽度下的高度了
        val layoutParams = surfaceContainer!!.layoutParams
        layoutParams?.let {
            // Integer math: a 1080-pixel-wide screen gives 1080 * 9 / 16 = 607 pixels of height.
            it.height = (screenWidth * 9 / 16)
        }
        // Runs from onCreate, so the monitor manager exists before onResume calls startMonitor.
        presenter!!.initMonitorPlayer(surfaceContainer!!)
        titleBar!!.setTitleText(presenter!!.devId)
    }
    private fun initViews(){
        titleBar = findViewById(R.id.xb_monitor_title)
        surfaceContainer = findViewById(R.id.fl_monitor_surface)
        titleBar!!.setLeftClick(this)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.funsdk_xm_activity_monitor)
        // initViews must come before setupPlayer, which dereferences both views.
        initViews()
        setupPlayer()
    }

    override fun createPresenter(): XMMonitorPresenter = XMMonitorPresenter(this)
    override val activity: Activity
        get() = this

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player created in setupPlayer.
        presenter!!.destroyMonitor()
    }
    override fun onPause() {
        super.onPause()
        // Playback stops whenever the screen leaves the foreground; onResume starts it again.
        presenter!!.stopMonitor()
    }

    override fun onPlayState(playState: Int) {
        // Any reported state, whatever its value, closes the dialog opened in onResume.
        hideWaitDialog()
    }

    override fun onResume() {
        super.onResume()
        showWaitDialog()
        presenter!!.startMonitor()
    }

    override fun onStop() {
        super.onStop()
    }
}
