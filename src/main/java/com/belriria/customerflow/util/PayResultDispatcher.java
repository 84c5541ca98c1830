package com.belriria.customerflow.util;

import android.app.Activity;
import android.os.Handler;

import com.belriria.customerflow.model.bean.res.OrderResponse;

/**
 * Stand-in for the payment SDKs (Alipay, WeChat Pay): a billing service, not rebuilt. It hands the
 * outcome of paying an order to the screen's handler as message 1 (paid) or 3 (not paid), with the
 * order as obj. No payment service is part of this build, so every payment answers 3, not paid,
 * and the order stays unpaid.
 */
public class PayResultDispatcher {

    private static final int PAY_FAILED = 3;

    private static volatile PayResultDispatcher instance;

    private PayResultDispatcher() {
    }

    public static PayResultDispatcher getInstance() {
        if (instance == null) {
            synchronized (PayResultDispatcher.class) {
                if (instance == null) {
                    instance = new PayResultDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Pays the order through the Alipay key; the answer is always not paid.
     */
    public void dispatchPending(Activity activity, Handler handler, OrderResponse response) {
        handler.obtainMessage(PAY_FAILED, response).sendToTarget();
    }

    /**
     * Pays the order through the WeChat key; the answer is always not paid.
     */
    public void dispatchResult(Activity activity, Handler handler, OrderResponse response) {
        handler.obtainMessage(PAY_FAILED, response).sendToTarget();
    }
}
