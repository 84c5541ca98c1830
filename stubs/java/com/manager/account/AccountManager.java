// Stand-in for the Wi-Fi camera maker's SDK: AccountManager, the account and its device list.
// The stand-in has only the local (offline) account; its device list is DevDataCenter, in memory.
package com.manager.account;

import com.manager.db.DevDataCenter;
import com.manager.db.XMDevInfo;

public class AccountManager extends BaseAccountManager {

    /** Message ids of the operations, as the listeners receive them. */
    private static final int MSG_LOCAL_LOGIN = 5001;
    private static final int MSG_ADD_DEV = 5002;
    private static final int MSG_DELETE_DEV = 5003;

    /** addDev: the account already has a device with this id. */
    private static final int ERROR_DEV_EXISTS = -99992;

    private static final AccountManager INSTANCE = new AccountManager();

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /**
     * Logs in to the local account kept at dbPath (the stand-in keeps its device list in memory
     * instead). Needs no network, so it always succeeds.
     */
    public void localLogin(String dbPath, OnAccountManagerListener listener) {
        report(listener, MSG_LOCAL_LOGIN, 0, dbPath);
    }

    /**
     * Adds the device, with the login record it holds, to the account's device list; fails with
     * ERROR_DEV_EXISTS when the id is already there.
     */
    public void addDev(XMDevInfo devInfo, OnAccountManagerListener listener) {
        boolean added = DevDataCenter.getInstance().addDev(devInfo);
        report(listener, MSG_ADD_DEV, added ? 0 : ERROR_DEV_EXISTS, devInfo.getDevId());
    }

    /**
     * Removes the device from the list; removing one that is not there also succeeds. listener
     * may be null.
     */
    public void deleteDev(String devId, OnAccountManagerListener listener) {
        DevDataCenter.getInstance().removeDev(devId);
        report(listener, MSG_DELETE_DEV, 0, devId);
    }
}
