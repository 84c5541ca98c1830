package com.belriria.customerflow.model.bean.res;

/**
 * The order that the backend created; its id is polled for the payment status.
 */
public class OrderResponse {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
