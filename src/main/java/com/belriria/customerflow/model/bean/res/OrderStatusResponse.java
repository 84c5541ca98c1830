/*
 * Mutable bean holding one order's id with two integer status codes, one for the order and one for
 * logistics, set and read through plain accessors without validation.
 */
package com.belriria.customerflow.model.bean.res;

public class OrderStatusResponse {

    private String orderId;

    /**
     * Both codes are primitive ints, so a code never set reads as 0 rather than null.
     */
    private int logisticsStatusCode;
    private int orderStatusCode;

    public int getLogisticsStatusCode() {
        return logisticsStatusCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderStatusCode() {
        return orderStatusCode;
    }

    public void setLogisticsStatusCode(int logisticsStatusCode) {
        this.logisticsStatusCode = logisticsStatusCode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatusCode(int orderStatusCode) {
        this.orderStatusCode = orderStatusCode;
    }
}
