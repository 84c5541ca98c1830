/*
 * Logs the app into a camera found on the local network, using a Wi-Fi name and password. `login`
 * opens the SDK's local login store only while no network has been connected yet. `searchAndLogin`
 * then takes the first LAN search result, `addDevice` registers it with the given password, and
 * `loadChannelInfo` checks access by fetching its channel list. On success the Wi-Fi/password pair
 * is saved to the history table, the device clock is set, and the encode config is read and
 * rewritten by `setEncodeInfo`. The singleton holds the found device, the connected `wifiName`, a
 * `loggingIn` flag that blocks overlapping attempts, and `retryAfterSearch`, which allows one
 * extra channel fetch per search.
 */
package com.belriria.customerflow.manager;

import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.basic.G;
import com.belriria.customerflow.App;
import com.belriria.customerflow.model.bean.db.DBHistoryWifi;
import com.belriria.customerflow.model.db.DBManager;
import com.belriria.customerflow.model.prefs.PreferenceHelper;
import com.belriria.customerflow.model.prefs.PreferenceHelperImpl;
import com.belriria.customerflow.util.MediaFileUtil;
import com.belriria.customerflow.util.JsonUtils;
import com.belriria.customerflow.util.LogUtils;
import com.lib.MsgContent;
import com.lib.sdk.bean.HandleConfigData;
import com.lib.sdk.struct.SDBDeviceInfo;
import com.lib.sdk.struct.SDK_ChannelNameConfigAll;
import com.manager.account.AccountManager;
import com.manager.account.BaseAccountManager;
import com.manager.db.XMDevInfo;
import com.manager.device.DeviceManager;
import com.manager.device.config.DevConfigInfo;
import com.manager.device.config.DevConfigManager;

import account.AccountManager2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class OwlCameraManager {

    private static final String TAG = "OwlCameraManager";

    /**
     * Callbacks for a login attempt. Success passes the Wi-Fi name that was connected. Failure
     * passes the SDK error id, or 100 when the LAN search returned nothing.
     */
    public interface OnOwlCameraManagerListener {
        void onStartOwlCameraLogin();

        void onSuccessOwlCameraLogin(String wifiName);

        void onFailOwlCameraLogin(int errCode);
    }

    /**
     * Set when an attempt starts. It is cleared when the local login, search, add or channel fetch
     * fails, and when channels load. While it is true, a new `login` call only gets
     * `onStartOwlCameraLogin` and returns.
     */
    private boolean loggingIn;
    /**
     * Network of the last successful login. While it is empty, `login` runs the SDK local login
     * first. A later login with the same name and a listener reports success without contacting
     * the device.
     */
    private String wifiName;
    //局域网内搜索到的设备
    private XMDevInfo device;
    protected PreferenceHelper preferences;
    /**
     * Set by each successful search, so that one channel-list failure with an unlisted error id
     * triggers a single repeat fetch. The repeat clears it again.
     */
    private boolean retryAfterSearch;

    private OwlCameraManager() {
        preferences = PreferenceHelperImpl.getPreferenceHelperImpl();
    }

    /**
     * The holder class is initialized on the first `getInstance` call. JVM class initialization
     * then creates exactly one instance, even across threads.
     */
    private static class SingletonHolder {
        private static final OwlCameraManager INSTANCE = new OwlCameraManager();
    }

    public static OwlCameraManager getInstance() {
        return OwlCameraManager.SingletonHolder.INSTANCE;
    }

    /**
     * Searches the LAN, and with a result re-registers the device under user "admin" with the
     * given password. With no result it clears `loggingIn` and fails with 100.
     */
    private void searchAndLogin(String password, String wifiname, OnOwlCameraManagerListener listener) {
        DeviceManager.getInstance().searchLanDevice(new DeviceManager.OnSearchLocalDevListener() {
            @Override
            public void onSearchLocalDevResult(List<XMDevInfo> list) {
                if (list != null && !list.isEmpty()) {
                    // With several cameras on the network, only index 0 is used, so the choice
                    // follows the order the search returns.
                    XMDevInfo device = list.get(0);
                    setDevice(device);
                    LogUtils.logDebug(TAG, "已搜索到设备--" + device.toString() + "--name-->" + device.getDevName());
                    retryAfterSearch = true;
                    // The delete is started with no listener and is not awaited. `addDevice` runs
                    // right after it.
                    AccountManager.getInstance().deleteDev(device.getDevId(), null);
                    addDevice(device, "admin", password, wifiname, listener);
                } else {
                    LogUtils.logDebug(TAG, "未搜索到设备!!!!!");
                    loggingIn = false;
                    if (listener != null) {
                        listener.onFailOwlCameraLogin(100);
                    }
                }
            }
        });
    }

    /**
     * Writes the credentials into an SDBDeviceInfo and copies them onto device before registering
     * it. On failure, only errorId -99992 still goes on to channel loading; any other add failure
     * clears loggingIn and reports the error to the listener.
     */
    private void addDevice(XMDevInfo device, String username, String password, String wifiname, OnOwlCameraManagerListener listener) {
        SDBDeviceInfo sdbDeviceInfo = new SDBDeviceInfo();
        G.SetValue(sdbDeviceInfo.st_0_Devmac, device.getDevId());
        G.SetValue(sdbDeviceInfo.st_5_loginPsw, password);
        G.SetValue(sdbDeviceInfo.st_4_loginName, username);
        device.sdbDevInfoToXMDevInfo(sdbDeviceInfo);
        AccountManager.getInstance().addDev(device, new BaseAccountManager.OnAccountManagerListener() {
            @Override
            public void onFailed(int msgId, int errorId) {
                LogUtils.logDebug(TAG, "添加设备onFailed---msgId-->" + msgId + "----errorId-->" + errorId);
                if (errorId == -99992) {
                    loadChannelInfo(device, password, wifiname, listener);
                } else {
                    loggingIn = false;
                    if (listener != null) {
                        listener.onFailOwlCameraLogin(errorId);
                    }
                }
            }

            @Override
            public void onSuccess(int i) {
                LogUtils.logDebug(TAG, "添加设备onSuccess---msgId-->" + i);
                loadChannelInfo(device, password, wifiname, listener);
            }

            @Override
            public void onFunSDKResult(Message message, MsgContent msgContent) {

            }
        });
    }

    /**
     * A successful channel-list fetch is what completes a login. Success saves the network and
     * triggers the follow-up device setup, while failure is sorted by error id.
     */
    private void loadChannelInfo(XMDevInfo device, String password, String wifiname, OnOwlCameraManagerListener listener) {
        //获取通道列表
        DeviceManager.getInstance().getChannelInfo(device.getDevId(), new DeviceManager.OnDevManagerListener<SDK_ChannelNameConfigAll>() {
            @Override
            public void onSuccess(String s, int i, SDK_ChannelNameConfigAll sdk_channelNameConfigAll) {
                LogUtils.logDebug(TAG, "获取通道列表onSuccess---通道数量nChnCount---》" + sdk_channelNameConfigAll.nChnCount);
                DBManager dbManager = DBManager.getInstance();
                // A null result means this network name has no saved row yet, so a new one is
                // inserted below.
                DBHistoryWifi dbHistoryWifi = dbManager.queryHistoryWifiByWifi(wifiname);
                LogUtils.logDebug(TAG, "wifiname--->" + wifiname + "---db--->" + dbHistoryWifi);
                //wifi发生改变，将当前的下载任务移除,重置
                if (!TextUtils.isEmpty(OwlCameraManager.this.wifiName)) {
                    VideoDownloadManager.getInstance().reset();
                }
                // Stored before the listener is told, so a `login` for this name made from the
                // callback returns success immediately.
                OwlCameraManager.this.wifiName = wifiname;
                //如果密码不一致，更新数据库
                if (dbHistoryWifi != null) {
                    LogUtils.logDebug(TAG, "accountPassword-->***--db.getPassword()-->***");
                    // Keeps one row per network. An existing row is written only when its stored
                    // password differs from the one just used.
                    if (!TextUtils.equals(password, dbHistoryWifi.getPassword())) {
                        dbHistoryWifi.setPassword(password);
                        dbManager.updateHistoryWifi(dbHistoryWifi);
                    }
                } else {
                    DBHistoryWifi db = new DBHistoryWifi();
                    db.setWifiName(wifiname);
                    db.setPassword(password);
                    // The phone column is filled from the current account user's name.
                    db.setPhone(AccountManager2.getInstance().getUser().getName());
                    dbManager.insertHistoryWifi(db);
                }
                // Cleared before the callback, so a `login` started inside
                // `onSuccessOwlCameraLogin` is not blocked.
                loggingIn = false;
                if (listener != null) {
                    listener.onSuccessOwlCameraLogin(wifiname);
                }
                // Both follow-ups run after success is already reported and only log their
                // results. Each reads the device through `getDevice()`, which the search set.
                syncDeviceTime();
                //设置分辨率
                fetchEncodeInfo();

            }

            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
                LogUtils.logDebug(TAG, "获取通道列表失败-----devId-->" + devId + "--msgId-->" + msgId + "--errorId-->"
                        + errorId + "--json-->" + jsonName);
                loggingIn = false;
                // Stays true on every branch except the repeat fetch. That path reports through
                // its own callback, so the listener hears one failure per attempt.
                boolean needCallback = true;
                // For example, an unlisted error id X first triggers a silent repeat fetch, and if
                // that fails with X too, X is reported. Ids -11301 and -11302 also remove the
                // device from the account. The other listed ids only log.
                if (errorId == -11301 || errorId == -11302) {
                    //删除设备
                    AccountManager.getInstance().deleteDev(device.getDevId(), null);
                } else if (errorId == -11307 || errorId == -10000) {
                    //设备离线,非法请求
                    LogUtils.logDebug(TAG, "设备不在线或非法请求");
                } else if (errorId == -11303 || errorId == -11304) {
                    //登陆用户被锁定,或者不允许访问
                    LogUtils.logDebug(TAG, "该用户被锁定或不允许访问");
                } else {
                    //重试一次获取通道列表
                    if (retryAfterSearch) {
                        retryAfterSearch = false;
                        loadChannelInfo(device, password, wifiname, listener);
                        needCallback = false;
                    }
                }
                if (listener != null && needCallback) {
                    listener.onFailOwlCameraLogin(errorId);
                }
            }
        });
    }


    /**
     * Sends the phone's current local time to the device as an OPTimeSetting command, with a 5000
     * ms timeout. The result is only logged.
     */
    private void syncDeviceTime() {
        XMDevInfo devInfo = OwlCameraManager.getInstance().getDevice();
        if (devInfo == null) {
            return;
        }
        //校准时间
        DevConfigManager devConfigManager = DeviceManager.getInstance().getDevConfigManager(devInfo.getDevId());
        DevConfigInfo devConfigInfo = DevConfigInfo.create(new DeviceManager.OnDevManagerListener() {
            @Override
            public void onSuccess(String s, int i, Object data) {
                // The reply may arrive as a plain string or as an object, so it is logged as it is
                // or serialized to JSON first.
                if (data instanceof String) {
                    LogUtils.logDebug(TAG, "syncDeviceTime--String--onSuccess：" + (String) data);
                } else {
                    LogUtils.logDebug(TAG, "syncDeviceTime--onSuccess：" + JsonUtils.toJson(data));
                }
            }

            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
                LogUtils.logDebug(TAG, "syncDeviceTime：" + errorId);
            }
        });
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // Uses the phone's default locale and time zone, so the camera gets the phone's wall-clock
        // time in yyyy-MM-dd HH:mm:ss form.
        String timeString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(calendar.getTime());
        String json = HandleConfigData.getSendData("OPTimeSetting", "0x00000001", timeString);
        devConfigInfo.setJsonData(json);
        devConfigInfo.setCmdId(1450);
        devConfigInfo.setChnId(-1);
        devConfigInfo.setTimeOut(5000);
        devConfigManager.setDevCmd(devConfigInfo);
    }

    public XMDevInfo getDevice() {
        return this.device;
    }

    /**
     * Setting an empty name makes the next `login` run the local login again, and the next
     * successful channel load skip the download reset.
     */
    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    /**
     * Set by the LAN search. `syncDeviceTime`, `fetchEncodeInfo` and
     * `SingleTaskDownloadManager.init` read it through `getDevice`.
     */
    public void setDevice(XMDevInfo device) {
        this.device = device;
    }


    /**
     * Entry point. If the name matches the connected network and a listener is given, success is
     * reported at once. Otherwise `onStartOwlCameraLogin` is sent even when another attempt is
     * running, and in that case the call returns with no further callback.
     */
    public void login(String password, String wifiname, OnOwlCameraManagerListener listener) {
        if (TextUtils.equals(wifiName, wifiname) && listener != null) {
            listener.onSuccessOwlCameraLogin(wifiname);
            return;
        }
        if (listener != null) {
            listener.onStartOwlCameraLogin();
        }
        if (loggingIn) {
            return;
        }
        loggingIn = true;
        String dbPath;
        try {
            // Prefers a local_login directory under the app's media db dir, created if missing. If
            // building that path throws, it falls back to the app database file
            // camera_local_login.db.
            dbPath = MediaFileUtil.getDbDir(App.getApp()) + File.separator + "local_login";
            File file = new File(dbPath);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            dbPath = App.getApp().getDatabasePath("camera_local_login.db").getPath();
        }
        LogUtils.logDebug(TAG, "dbPath--->" + dbPath);
        // The SDK local login runs only while no network has been connected. Later logins go
        // straight to the LAN search.
        if (TextUtils.isEmpty(wifiName)) {
            //SDK 本地化登录
            AccountManager.getInstance().localLogin(dbPath, new BaseAccountManager.OnAccountManagerListener() {
                @Override
                public void onSuccess(int i) {
                    LogUtils.logDebug(TAG, "onSuccess---msgId--->" + i);
                    searchAndLogin(password, wifiname, listener);
                }

                @Override
                public void onFailed(int msgId, int errorId) {
                    loggingIn = false;
                    LogUtils.logDebug(TAG, "onSuccess---onFailed--->" + msgId + "---errorId--->" + errorId);
                    if (listener != null) {
                        listener.onFailOwlCameraLogin(errorId);
                    }
                }

                @Override
                public void onFunSDKResult(Message message, MsgContent msgContent) {

                }
            });
        } else {
            searchAndLogin(password, wifiname, listener);
        }
    }

    /**
     * Expects `encode` to be a JSON array whose first element holds MainFormat.Video. Only that
     * first entry is changed: audio off, Resolution 720P, FPS 10, BitRate 512, VBR control,
     * Quality 2. Other entries are sent back unchanged, and the result is written as
     * Simplify.Encode with channel id -1. An empty input writes nothing.
     */
    public void setEncodeInfo(XMDevInfo device, String encode) {
        DevConfigManager devConfigManager = DeviceManager.getInstance().getDevConfigManager(device.getDevId());
        DevConfigInfo devConfigInfo = DevConfigInfo.create(new DeviceManager.OnDevManagerListener() {
            @Override
            public void onFailed(String id, int msgId, String jsonName, int error) {
                LogUtils.logDebug(TAG, "设置编码信息onFailed：" + error);
            }

            @Override
            public void onSuccess(String id, int msgId, Object data) {
                LogUtils.logDebug(TAG, "设置编码信息onSuccess---》" + data);
            }
        });
        if (TextUtils.isEmpty(encode)) {
            return;
        }
        JSONArray array = JSON.parseArray(encode);
        JSONObject mainFormat = ((JSONObject) array.get(0)).getJSONObject("MainFormat");
        JSONObject video = mainFormat.getJSONObject("Video");
        //取消音频
        mainFormat.put("AudioEnable", false);
        // The old resolution is read only for the log line.
        String resolution = video.getString("Resolution");
        LogUtils.logDebug(TAG, "resolution---->" + resolution);
        video.put("Resolution", "720P");
        //低帧率,低码率
        video.put("FPS", 10);
        video.put("BitRate", 512);
        video.put("BitRateControl", "VBR");
        video.put("Quality", 2);

        String resEncode = JsonUtils.toJson(array);
        LogUtils.logDebug(TAG, "resolution转换后--JsonUtils.toJson(result)-->" + resEncode);
        // If serialization yields an empty string, nothing is written to the device.
        if (TextUtils.isEmpty(resEncode)) {
            return;
        }
        devConfigInfo.setJsonName("Simplify.Encode");
        devConfigInfo.setChnId(-1);
        devConfigInfo.setJsonData(resEncode);
        devConfigManager.setDevConfig(devConfigInfo);
    }

    /**
     * Reads Simplify.Encode with channel id -1 and passes the reply, serialized to JSON, straight
     * to `setEncodeInfo`. Each successful login therefore reapplies the same low-rate video
     * settings.
     */
    private void fetchEncodeInfo() {
        XMDevInfo devInfo = OwlCameraManager.getInstance().getDevice();
        if (devInfo == null) {
            return;
        }
        //获取编码配置
        DevConfigManager devConfigManager = DeviceManager.getInstance().getDevConfigManager(devInfo.getDevId());

        DevConfigInfo devConfigInfo = DevConfigInfo.create(new DeviceManager.OnDevManagerListener() {
            @Override
            public void onSuccess(String id, int msgId, Object data) {
                String encodeInfo = JsonUtils.toJson(data);
                LogUtils.logDebug(TAG, "获取摄像头编码信息encodeInfo---->" + encodeInfo);
                setEncodeInfo(devInfo, encodeInfo);
            }

            @Override
            public void onFailed(String id, int msgId, String jsonName, int error) {
                LogUtils.logDebug(TAG, "encodeInfo：" + error);
            }
        });
        devConfigInfo.setJsonName("Simplify.Encode");
        devConfigInfo.setChnId(-1);
        devConfigManager.getDevConfig(devConfigInfo);
    }
}
