// Stand-in for the Wi-Fi camera maker's demo module: XMBasePresenter, the base of its presenters.
package com.xm.kotlin.base;

/**
 * M is the SDK manager the presenter works through (made once by createManager); devId is the
 * device the screen is about, set by XMBaseActivity from its intent.
 */
public abstract class XMBasePresenter<M> {

    private M manager;
    private String devId;

    protected abstract M createManager();

    public M getManager() {
        if (manager == null) {
            manager = createManager();
        }
        return manager;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }
}
