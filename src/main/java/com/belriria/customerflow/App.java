package com.belriria.customerflow;

import android.app.Application;
import android.content.Context;

import com.belriria.customerflow.model.db.DBManager;

/**
 * The application: holds the process-wide instance that the rest of the app reaches through
 * getInstance, getApp and getContext, and opens the statistics database at start.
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
    }
}
