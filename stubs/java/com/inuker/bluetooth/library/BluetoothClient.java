// Stand-in for inuker BluetoothKit's BluetoothClient: BLE scan, connection, MTU, notify and write
// on android.bluetooth, one pending request of each kind per device. Every response arrives on the
// main thread; without a Bluetooth adapter (or with it off) searches are canceled and requests
// answer REQUEST_FAILED.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BluetoothClient {

    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Connection> connections = new HashMap<>();

    private BluetoothLeScanner scanner;
    private ScanCallback scanCallback;
    private SearchResponse searchResponse;
    private final Runnable searchTimeout = new Runnable() {
        @Override
        public void run() {
            SearchResponse response = searchResponse;
            stopScan();
            response.onSearchStopped();
        }
    };

    public BluetoothClient(Context context) {
        this.context = context.getApplicationContext();
    }

    private BluetoothAdapter getAdapter() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    /**
     * Scans for BLE devices for the request's duration; a scan already running is canceled first.
     */
    public void search(SearchRequest request, final SearchResponse response) {
        stopSearch();
        BluetoothAdapter adapter = getAdapter();
        BluetoothLeScanner leScanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (leScanner == null) {
            response.onSearchCanceled();
            return;
        }
        scanner = leScanner;
        searchResponse = response;
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                response.onDeviceFounded(new SearchResult(result.getDevice(), result.getScanRecord().getBytes()));
            }

            @Override
            public void onScanFailed(int errorCode) {
                stopScan();
                response.onSearchCanceled();
            }
        };
        scanner.startScan(scanCallback);
        response.onSearchStarted();
        handler.postDelayed(searchTimeout, request.getDuration());
    }

    public void stopSearch() {
        SearchResponse response = searchResponse;
        if (response != null) {
            stopScan();
            response.onSearchCanceled();
        }
    }

    private void stopScan() {
        handler.removeCallbacks(searchTimeout);
        if (scanCallback != null) {
            scanner.stopScan(scanCallback);
        }
        scanner = null;
        scanCallback = null;
        searchResponse = null;
    }

    /**
     * Connects and discovers the services, retrying each step as the options allow. A connection
     * already open to this device is closed first.
     */
    public void connect(String mac, BleConnectOptions options, final BleConnectResponse response) {
        disconnect(mac);
        BluetoothAdapter adapter = getAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            fail(new Runnable() {
                @Override
                public void run() {
                    response.onResponse(Constants.REQUEST_FAILED, null);
                }
            });
            return;
        }
        Connection connection = new Connection(mac, adapter.getRemoteDevice(mac), options, response);
        connections.put(mac, connection);
        connection.open();
    }

    public void disconnect(String mac) {
        Connection connection = connections.remove(mac);
        if (connection != null) {
            connection.close();
        }
    }

    public void requestMtu(String mac, int mtu, final BleMtuResponse response) {
        Connection connection = readyConnection(mac);
        if (connection == null || !connection.gatt.requestMtu(mtu)) {
            fail(new Runnable() {
                @Override
                public void run() {
                    response.onResponse(Constants.REQUEST_FAILED, null);
                }
            });
            return;
        }
        connection.mtuResponse = response;
    }

    public void notify(String mac, UUID service, UUID character, final BleNotifyResponse response) {
        Connection connection = readyConnection(mac);
        BluetoothGattCharacteristic characteristic = connection == null ? null : connection.characteristic(service, character);
        BluetoothGattDescriptor descriptor = characteristic == null ? null : characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor == null || !connection.gatt.setCharacteristicNotification(characteristic, true)
                || !descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                || !connection.gatt.writeDescriptor(descriptor)) {
            fail(new Runnable() {
                @Override
                public void run() {
                    response.onResponse(Constants.REQUEST_FAILED);
                }
            });
            return;
        }
        connection.notifyResponse = response;
    }

    public void write(String mac, UUID service, UUID character, byte[] value, final BleWriteResponse response) {
        Connection connection = readyConnection(mac);
        BluetoothGattCharacteristic characteristic = connection == null ? null : connection.characteristic(service, character);
        if (characteristic == null || !characteristic.setValue(value) || !connection.gatt.writeCharacteristic(characteristic)) {
            fail(new Runnable() {
                @Override
                public void run() {
                    response.onResponse(Constants.REQUEST_FAILED);
                }
            });
            return;
        }
        connection.writeResponse = response;
    }

    private Connection readyConnection(String mac) {
        Connection connection = connections.get(mac);
        return connection != null && connection.state == Connection.READY ? connection : null;
    }

    private void fail(Runnable answer) {
        handler.post(answer);
    }

    /**
     * One device's GATT connection. BluetoothGattCallback runs on a binder thread, so each callback
     * is moved to the main thread before it touches any state.
     */
    private class Connection extends BluetoothGattCallback {
        static final int CONNECTING = 0;
        static final int DISCOVERING = 1;
        static final int READY = 2;

        final String mac;
        final BluetoothDevice device;
        final BleConnectOptions options;
        final BleConnectResponse connectResponse;
        BluetoothGatt gatt;
        int state = CONNECTING;
        int connectTries;
        int discoverTries;
        BleMtuResponse mtuResponse;
        BleNotifyResponse notifyResponse;
        BleWriteResponse writeResponse;

        final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                attemptFailed();
            }
        };

        Connection(String mac, BluetoothDevice device, BleConnectOptions options, BleConnectResponse connectResponse) {
            this.mac = mac;
            this.device = device;
            this.options = options;
            this.connectResponse = connectResponse;
        }

        void open() {
            state = CONNECTING;
            gatt = device.connectGatt(context, false, this);
            handler.postDelayed(timeout, options.getConnectTimeout());
        }

        void close() {
            handler.removeCallbacks(timeout);
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
                gatt = null;
            }
        }

        boolean isCurrent() {
            return connections.get(mac) == this;
        }

        void discover() {
            state = DISCOVERING;
            handler.removeCallbacks(timeout);
            handler.postDelayed(timeout, options.getServiceDiscoverTimeout());
            if (!gatt.discoverServices()) {
                attemptFailed();
            }
        }

        void attemptFailed() {
            handler.removeCallbacks(timeout);
            if (state == CONNECTING && connectTries < options.getConnectRetry()) {
                connectTries++;
                close();
                open();
            } else if (state == DISCOVERING && discoverTries < options.getServiceDiscoverRetry()) {
                discoverTries++;
                discover();
            } else {
                connections.remove(mac);
                close();
                connectResponse.onResponse(Constants.REQUEST_FAILED, null);
            }
        }

        BluetoothGattCharacteristic characteristic(UUID service, UUID character) {
            BluetoothGattService gattService = gatt.getService(service);
            return gattService == null ? null : gattService.getCharacteristic(character);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, final int status, final int newState) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isCurrent()) {
                        return;
                    }
                    if (state == CONNECTING && status == BluetoothGatt.GATT_SUCCESS
                            && newState == BluetoothProfile.STATE_CONNECTED) {
                        discover();
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        if (state == READY) {
                            connections.remove(mac);
                            close();
                        } else {
                            attemptFailed();
                        }
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isCurrent() || state != DISCOVERING) {
                        return;
                    }
                    if (status != BluetoothGatt.GATT_SUCCESS) {
                        attemptFailed();
                        return;
                    }
                    handler.removeCallbacks(timeout);
                    state = READY;
                    List<BleGattService> services = new ArrayList<>();
                    for (BluetoothGattService service : g.getServices()) {
                        services.add(new BleGattService(service.getUuid()));
                    }
                    connectResponse.onResponse(Constants.REQUEST_SUCCESS, new BleGattProfile(services));
                }
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, final int mtu, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    BleMtuResponse response = mtuResponse;
                    mtuResponse = null;
                    if (response != null) {
                        response.onResponse(code(status), mtu);
                    }
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (notifyResponse != null) {
                        notifyResponse.onResponse(code(status));
                    }
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            final UUID service = characteristic.getService().getUuid();
            final UUID character = characteristic.getUuid();
            final byte[] value = characteristic.getValue().clone();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (notifyResponse != null) {
                        notifyResponse.onNotify(service, character, value);
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    BleWriteResponse response = writeResponse;
                    writeResponse = null;
                    if (response != null) {
                        response.onResponse(code(status));
                    }
                }
            });
        }

        int code(int status) {
            return status == BluetoothGatt.GATT_SUCCESS ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED;
        }
    }
}
