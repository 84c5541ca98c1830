/*
 * Main-screen presenter that only supplies DeviceManager.getInstance() as the base presenter's
 * manager.
 */
package com.xm.kotlin.main

import com.manager.device.DeviceManager
import com.xm.kotlin.base.XMBasePresenter

class XMMainPresenter : XMBasePresenter<DeviceManager>() {
    override fun createManager() = DeviceManager.getInstance()

}
