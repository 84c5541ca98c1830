/*
 * Singleton wrapper around a BluetoothClient that scans for BLE devices, connects to one, and
 * exchanges data on a fixed GATT service. startScan creates the client and a MAC-keyed map of
 * recognised devices; each advertisement is parsed into an XMBleInfo and reported once per MAC.
 * connect must succeed before notify, write or connectWiFi do anything, because they read the GATT
 * profile stored by the latest connect callback. stopScan clears the found-device map, while
 * release disconnects every mapped device and drops the client so the next startScan builds a new
 * one.
 */
package com.manager.bluetooth;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.inuker.bluetooth.library.utils.ByteUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.lib.FunSDK;
import com.lib.sdk.bean.bluetooth.XMBleData;
import com.lib.sdk.bean.bluetooth.XMBleInfo;
import com.utils.BleDistributionUtil;
import com.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import com.inuker.bluetooth.library.beacon.Beacon;
import com.inuker.bluetooth.library.beacon.BeaconItem;

import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.search.response.SearchResponse;

public class BleManager implements IBleManager {

    /**
     * Created lazily by startScan and nulled by release; connect, notify, write and disConnect
     * silently do nothing while it is null.
     */
    private BluetoothClient client;
    private static IBleManager instance;
    /**
     * Keyed by MAC address so each device is reported to the scan callback only once per scan
     * session.
     */
    private HashMap<String, XMBleInfo> bleInfos;
    /**
     * Holds the profile from the most recent connect, shared by notify and write whatever MAC they
     * are given.
     */
    private BleGattProfile gattProfile;
    /**
     * Scan duration in milliseconds passed to the search request; a change applies only to the
     * next startScan.
     */
    private int timeOut = 60000;

    @Override
    public IBleManager setTimeOut(int outTime) {
        // Returns the static instance rather than this, which is the same object once getInstance
        // has run, allowing chained calls.
        timeOut = outTime;
        return instance;
    }

    /**
     * Synchronized lazy creation, so concurrent first calls still yield a single manager.
     */
    public static synchronized IBleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    private BleManager() {

    }

    @Override
    public void release() {
        // Disconnects only devices that were found by scanning and are still in the map; a device
        // connected by MAC without being scanned is not disconnected here.
        if (bleInfos != null && client != null) {
            for (Map.Entry<String, XMBleInfo> entry : bleInfos.entrySet()) {
                String key = entry.getKey();
                if (key != null) {
                    client.disconnect(key);
                }
            }
            bleInfos.clear();
            bleInfos = null;
        }
        if (client != null) {
            client.stopSearch();
            client = null;
        }
    }

    @Override
    public List<XMBleInfo> getAllXMBleInfos() {
        // Returns null rather than an empty list when nothing has been scanned; otherwise a new
        // list each call, so changing it does not affect the map.
        if (bleInfos != null && !bleInfos.isEmpty()) {
            List<XMBleInfo> xmBleInfos = new ArrayList<>();
            for (Map.Entry<String, XMBleInfo> entry : bleInfos.entrySet()) {
                if (entry != null) {
                    xmBleInfos.add(entry.getValue());
                }
            }
            return xmBleInfos;
        }
        return null;
    }

    public XMBleInfo getXMBleInfoByMac(String mac) {
        if (bleInfos != null && mac != null) {
            return bleInfos.get(mac);
        }
        return null;
    }

    @Override
    public void stopScan() {
        if (client != null) {
            client.stopSearch();
        }
        // Dropping the map means a later startScan reports devices already seen again.
        if (bleInfos != null) {
            bleInfos.clear();
            bleInfos = null;
        }
    }

    @Override
    public void startScan(Context context, final IBleManagerListener callback) {
        // Throws NullPointerException with the message "Context null" before any Bluetooth object
        // is created.
        Objects.requireNonNull(context, "Context null");
        if (client == null) {
            client = new BluetoothClient(context);
        }
        // An existing map is reused, so calling startScan again without stopScan does not
        // re-report devices already found.
        if (bleInfos == null) {
            bleInfos = new HashMap<>();
        }
        SearchRequest.Builder request = new SearchRequest.Builder();
        request.searchBluetoothLeDevice(timeOut);
        client.search(request.build(), new SearchResponse() {
            @Override
            public void onDeviceFounded(SearchResult result) {
                if (result == null) {
                    return;
                }
                // With no callback, results are neither parsed nor stored, so getAllXMBleInfos
                // stays empty.
                if (callback != null) {
                    XMBleInfo xmBleInfo = parseBleInfo(result);
                    if (xmBleInfo != null) {
                        // The map may have been nulled by stopScan or release while search results
                        // are still arriving.
                        if (bleInfos != null) {
                            if (!bleInfos.containsKey(xmBleInfo.getMac())) {
                                bleInfos.put(xmBleInfo.getMac(), xmBleInfo);
                                callback.onBleScanResult(xmBleInfo);
                            }
                        }
                    }
                }
            }

            @Override
            public void onSearchStarted() {

            }

            @Override
            public void onSearchStopped() {

            }

            @Override
            public void onSearchCanceled() {

            }
        });
    }

    /**
     * 解析蓝牙广播数据：存在以8B8B8B8B结尾的记录时，取第3条记录去掉前4个十六进制字符，按ASCII码解析为产品型号
     */
    private XMBleInfo parseBleInfo(SearchResult result) {
        if (result == null) {
            return null;
        }
        // Beacon splits the raw scan record into advertising records; any record ending in the
        // marker qualifies the device, but the product id always comes from the record at index 2,
        // whichever record matched.
        Beacon adRecord = new Beacon(result.scanRecord);
        List<BeaconItem> recordList = adRecord.mItems;
        for (BeaconItem mRecord : recordList) {
            byte[] bytes = mRecord.bytes;
            String hex = ByteUtils.byteToString(bytes);
            Log.d("BleManager", hex);
            if (TextUtils.isEmpty(hex)) {
                continue;
            }
            if (hex.endsWith("8B8B8B8B")) {
                // If index 2 is missing the loop continues, so the method ends with null and the
                // device is not reported.
                if (recordList.size() <= 2 || recordList.get(2) == null) {
                    continue;
                }
                String dataHex = ByteUtils.byteToString(recordList.get(2).bytes);
                if (dataHex == null || dataHex.length() < 4) {
                    continue;
                }
                XMBleInfo xmBleInfo = new XMBleInfo();
                xmBleInfo.setName(result.getName());
                xmBleInfo.setMac(result.getAddress());
                // Dropping four hex characters skips the first two bytes; for a 6-byte record the
                // remaining 4 bytes become a 4-character string using the platform default
                // charset.
                xmBleInfo.setProductId(new String(ConvertUtils.hexString2Bytes(dataHex.substring(4))));
                return xmBleInfo;
            }
        }
        return null;
    }

    @Override
    public void notify(final String mac, final IBleManagerListener callback) {
        if (mac == null) {
            return;
        }
        // Notifications arrive on characteristic 2b10 of service 1910, while write uses
        // characteristic 2b11 of the same service.
        String serviceUuid = "00001910-0000-1000-8000-00805f9b34fb";
        String characterUuid = "00002b10-0000-1000-8000-00805f9b34fb";
        UUID characterUUid = UUID.fromString(characterUuid);
        if (client != null && gattProfile != null) {
            BleGattService service = gattProfile.getService(UUID.fromString(serviceUuid));
            client.notify(mac, service.getUUID(), characterUUid, new BleNotifyResponse() {
                @Override
                public void onResponse(int code) {
                    // Only failed subscriptions are reported; a successful subscription (code 0)
                    // produces no callback until data arrives.
                    if (code != 0) {
                        if (callback != null) {
                            callback.onResponse(mac, null, code);
                        }
                    }
                }

                @Override
                public void onNotify(UUID service, UUID character, byte[] data) {
                    XMBleData bleData = new XMBleData();
                    // When parsing fails the callback still fires with code 0 but null data, so
                    // listeners must check for null.
                    boolean flag = bleData.parseData(data);
                    if (callback != null) {
                        callback.onResponse(mac, flag ? bleData : null, 0);
                    }
                }
            });
        }
    }

    @Override
    public void write(String mac, byte[] data, final IBleManagerListener callback) {
        if (mac == null) {
            return;
        }
        String serviceUuid = "00001910-0000-1000-8000-00805f9b34fb";
        String characterUuid = "00002b11-0000-1000-8000-00805f9b34fb";
        // Without a client or a stored profile the callback is never invoked, so callers waiting
        // on onWriteBleResult get no result.
        if (client != null && gattProfile != null) {
            BleGattService service = gattProfile.getService(UUID.fromString(serviceUuid));
            UUID characterUUid = UUID.fromString(characterUuid);
            client.write(mac, service.getUUID(), characterUUid, data, new BleWriteResponse() {
                @Override
                public void onResponse(int code) {
                    if (callback != null) {
                        callback.onWriteBleResult(code);
                    }
                }
            });
        }
    }

    @Override
    public void connect(final String mac, final IBleManagerListener callback) {
        if (mac == null) {
            return;
        }
        // The client is created only by startScan, so connect does nothing before a scan has been
        // started.
        if (client != null) {
            BleConnectOptions options = new BleConnectOptions.Builder()
                    .setConnectRetry(3)   // 连接如果失败重试3次
                    .setConnectTimeout(30000)   // 连接超时30s
                    .setServiceDiscoverRetry(3)  // 发现服务如果失败重试3次
                    .setServiceDiscoverTimeout(20000)  // 发现服务超时20s
                    .build();
            client.connect(mac, options, new BleConnectResponse() {
                @Override
                public void onResponse(int code, BleGattProfile data) {
                    FunSDK.Log("BleManager->connect ble failed:" + code);
                    // The profile is replaced on every response, including failures, which changes
                    // the service notify and write look up.
                    gattProfile = data;
                    if (callback != null) {
                        callback.onConnectBleResult(code);
                    }
                    if (client != null) {
                        // A 512-byte MTU is requested after every connect response, whatever its
                        // code; its outcome is only logged and not reported to the callback.
                        client.requestMtu(mac, 512, new BleMtuResponse() {
                            @Override
                            public void onResponse(int code, Integer rssi) {
                                Log.d("BleManager", "onResponse() called with: code = [" + code + "], data = [" + rssi + "]");
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void connectWiFi(String mac, String ssId, String pwd, String encryptionInfo, final IBleManagerListener callback) {
        // The WiFi name, password and encryption type are packed into one hex string and sent
        // through write to characteristic 2b11.
        String wifiHex = BleDistributionUtil.combineWiFiSSIDToHexStr(ssId, pwd, BleDistributionUtil.getWifiEncrypt(encryptionInfo), "");
        LogUtils.debugInfo("[APP_BEL]->", "Connect WiFi");
        byte[] bytes = ConvertUtils.hexString2Bytes(wifiHex);
        // The write result is forwarded as onConnectWiFiResult, so the code reports whether the
        // bytes were written, not whether the device joined the network.
        write(mac, bytes, new IBleManagerListener() {
            @Override
            public void onWriteBleResult(int code) {
                super.onWriteBleResult(code);
                if (callback != null) {
                    callback.onConnectWiFiResult(code);
                }
            }
        });
    }

    @Override
    public void disConnect(String mac) {
        if (mac == null) {
            return;
        }
        // The device stays in the found-device map, so release will later try to disconnect it
        // again.
        if (client != null) {
            client.disconnect(mac);
        }
    }

}
