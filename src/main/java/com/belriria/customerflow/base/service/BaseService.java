package com.belriria.customerflow.base.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.network.ApiRepository;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Common base of the started (not bound) services. {@code serviceManager} sends the requests and
 * {@code taskHelper} holds their observers, so destroying the service disposes the requests still
 * running.
 */
public abstract class BaseService extends Service {
    protected Context context;
    protected final ApiRepository serviceManager = ApiRepository.getInstance();
    protected final CompositeDisposable taskHelper = new CompositeDisposable();

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Drops the finished requests' observers; the service itself keeps running.
     */
    protected void releaseTask() {
        taskHelper.clear();
    }

    @Override
    public void onDestroy() {
        taskHelper.dispose();
        super.onDestroy();
    }
}
