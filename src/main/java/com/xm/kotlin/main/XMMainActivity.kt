/*
 * Runs the main screen's four-tab bar, where a ButtonCheck value of 1 marks the selected tab.
 * switchTab returns early if the requested tab is already selected. Otherwise it clears every
 * button and opens one fragment transaction, animated by the direction of the move. It then hides
 * the current fragment, marks the new button and commits. Only the device-list tab attaches
 * content: an XMDeviceListFragment created once and then shown or hidden. onCreate wires the views
 * first and then selects the device-list tab.
 */
package com.xm.kotlin.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.xm.kotlin.base.XMBaseActivity
import com.xm.kotlin.main.devlist.view.XMDeviceListFragment
import com.xm.ui.widget.ButtonCheck
import com.xm.ui.widget.XTitleBar
import demo.xm.com.libxmfunsdk.R

class XMMainActivity : XMBaseActivity<XMMainPresenter>(){
    private var fragmentManager : FragmentManager? = null
    private var currentFragment : Fragment? = null
    private var deviceListButton : ButtonCheck? = null
    private var mediaButton : ButtonCheck? = null
    private var cloudServerButton : ButtonCheck? = null
    private var personalButton : ButtonCheck? = null
    private var titleBar : XTitleBar<*>? = null
    /**
     * Tab indices double as an order: beginTabTransaction compares them to pick the slide
     * direction.
     */
    private val deviceListTab = 0
    private val mediaTab = 1
    private val cloudServerTab = 2
    private val personalTab = 3
    /**
     * Starts equal to deviceListTab, so the first switch from onCreate compares 0 with 0 and takes
     * the left-in animation.
     */
    private var currentTab = 0

    /**
     * Sets every tab button to 0, so only the new tab's button ends up at 1 after switchTab marks
     * it.
     */
    private fun resetButtons() {
        deviceListButton!!.setBtnValue(0)
        mediaButton!!.setBtnValue(0)
        cloudServerButton!!.setBtnValue(0)
        personalButton!!.setBtnValue(0)
    }

    private fun beginTabTransaction(oldTab: Int, newTab: Int): FragmentTransaction {
        // fragment管理事务
        val transaction = fragmentManager!!.beginTransaction()
        // Moving to a higher index, e.g. 0 to 2, slides in from the right; an equal or lower
        // index, e.g. 2 to 1, slides in from the left.
        if (oldTab < newTab) {
            // 跳转动画
            transaction.setCustomAnimations(R.anim.quick_right_in, R.anim.quick_left_out)
        } else {
            transaction.setCustomAnimations(R.anim.quick_left_in, R.anim.quick_right_out)
        }
        return transaction
    }

    private fun hideCurrentFragment(transaction: FragmentTransaction) {
        // Null before the device-list fragment is first added, in which case nothing is hidden.
        if (currentFragment != null) {
            transaction.hide(currentFragment!!)
        }
    }


    private fun initFragmentManager() {
        fragmentManager = supportFragmentManager
        // Picks up a fragment already in the content container, such as one the FragmentManager
        // restored, so it is shown instead of a second one being added.
        currentFragment = fragmentManager!!.findFragmentById(R.id.content)
        switchTab(deviceListTab)
    }
    private fun initViews() {
        deviceListButton = findViewById(R.id.devicelist)
        mediaButton = findViewById(R.id.media)
        cloudServerButton = findViewById(R.id.cloudserver)
        personalButton = findViewById(R.id.personal)
        this.titleBar = this.findViewById(R.id.xb_main_title)
        titleBar!!.setLeftClick(this)
    }

    private fun switchTab(newTab: Int) {
        // Reselecting a tab whose button is already 1 returns before any transaction is started.
        if (newTab == deviceListTab) {
            if (deviceListButton!!.getBtnValue() == 1) {
                return
            }
        }
        if (newTab == mediaTab) {
            if (mediaButton!!.getBtnValue() == 1) {
                return
            }
        }
        if (newTab == cloudServerTab) {
            if (cloudServerButton!!.btnValue == 1) {
                return
            }
        }
        if (newTab == personalTab) {
            if (personalButton!!.btnValue == 1) {
                return
            }
        }
        // Reset and transaction start only after the early-return checks, so an ignored switch
        // leaves state untouched.
        resetButtons()
        val transaction = beginTabTransaction(currentTab, newTab)
        hideCurrentFragment(transaction)
        // Updated after beginTabTransaction, which needs the old value for the animation
        // direction.
        currentTab = newTab
        if (newTab == deviceListTab) {
            deviceListButton!!.setBtnValue(1)
            // 如果当前Fragment为空
            if (currentFragment == null) {
                // Created only once; later switches back to this tab show the same instance.
                currentFragment = XMDeviceListFragment()
                transaction.add(R.id.content, currentFragment!!)
            } else {
                transaction.show(currentFragment!!)
            }
        } else if (newTab == mediaTab) {
            mediaButton!!.setBtnValue(1)
        } else if (newTab == cloudServerTab) {
            cloudServerButton!!.setBtnValue(1)
        } else if (newTab == personalTab) {
            personalButton!!.setBtnValue(1)
        }
        // A single commit per switch applies the hide, add or show and the animation together.
        transaction.commit()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.funsdk_xm_activity_main)
        initViews()
        // Must follow initViews, since switchTab reads and sets the tab buttons.
        initFragmentManager()
    }

    override fun createPresenter(): XMMainPresenter = XMMainPresenter()


}
