package com.belriria.customerflow;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.belriria.customerflow.model.db.DBManager;
import com.belriria.customerflow.receiver.NetStateChangeReceiver;

/**
 * The application: holds the process-wide instance that the rest of the app reaches through
 * getInstance, getApp and getContext, opens the statistics database and listens for
 * network changes at start.
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static App getApp() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DBManager.getInstance().init(this);
        // Connectivity changes reach a receiver only when it is registered at run time.
        registerReceiver(new NetStateChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
