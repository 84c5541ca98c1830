/*
 * Describes an order as a tree of plain objects. The outer model holds app and shop ids, a remark,
 * a delivery int and references to a commodity list and to Logistics, Payment and User blocks.
 * Each nested class is static, so it is built on its own and then attached through the outer
 * setters. No method validates, copies or links these parts; unset references stay null and unset
 * numbers stay 0.
 */
package com.belriria.customerflow.model.bean.req;

import java.util.List;

public class OrderRequestModel {
    private String appId;
    /**
     * Held by reference: setCommodityArray keeps the caller's list, so entries added to it
     * afterwards also become part of this order.
     */
    private List<CommodityModel> commodityArray;
    /**
     * A plain int with no permitted values enforced here; it reads 0 when never set.
     */
    private int deliverymodel;
    private Logistics logistics;
    private Payment payment;
    private String remark;
    private String shopId;
    private User user;

    public String getAppId() {
        return appId;
    }

    public List<CommodityModel> getCommodityArray() {
        return commodityArray;
    }

    public int getDeliverymodel() {
        return deliverymodel;
    }

    public Logistics getLogistics() {
        return logistics;
    }

    public Payment getPayment() {
        return payment;
    }

    public String getRemark() {
        return remark;
    }

    public String getShopId() {
        return shopId;
    }

    public User getUser() {
        return user;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCommodityArray(List<CommodityModel> commodityArray) {
        this.commodityArray = commodityArray;
    }

    public void setDeliverymodel(int deliverymodel) {
        this.deliverymodel = deliverymodel;
    }

    public void setLogistics(Logistics logistics) {
        this.logistics = logistics;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Every Payment field is a string, and all are null after the empty constructor; nothing here
     * requires any of them before the order is sent.
     */
    public static class Payment {
        private String desc;
        private String openId;
        private String payKeyId;
        private String returnUrl;
        private String subject;

        public Payment() {
        }

        public String getDesc() {
            return desc;
        }

        public String getOpenId() {
            return openId;
        }

        public String getPayKeyId() {
            return payKeyId;
        }

        public String getReturnUrl() {
            return returnUrl;
        }

        public String getSubject() {
            return subject;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public void setPayKeyId(String payKeyId) {
            this.payKeyId = payKeyId;
        }

        public void setReturnUrl(String returnUrl) {
            this.returnUrl = returnUrl;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }
    }

    /**
     * One line of the order: two id strings, an int count and a long expectPrice. Both numbers are
     * 0 until set, and neither is checked for sign or range.
     */
    public static class CommodityModel {
        private String commodityId;
        private String commodityInfoId;
        private int count;
        /**
         * Stored as a long; no method here multiplies it by count or otherwise uses it.
         */
        private long expectPrice;

        public String getCommodityId() {
            return commodityId;
        }

        public String getCommodityInfoId() {
            return commodityInfoId;
        }

        public int getCount() {
            return count;
        }

        public long getExpectPrice() {
            return expectPrice;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public void setCommodityInfoId(String commodityInfoId) {
            this.commodityInfoId = commodityInfoId;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setExpectPrice(long expectPrice) {
            this.expectPrice = expectPrice;
        }
    }

    /**
     * An address block of six strings, all null after the empty constructor until their setters
     * are called.
     */
    public static class Logistics {
        private String address;
        private String city;
        private String contactName;
        private String contactPhone;
        private String county;
        private String province;

        public Logistics() {
        }

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getContactName() {
            return contactName;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getCounty() {
            return county;
        }

        public String getProvince() {
            return province;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public void setProvince(String province) {
            this.province = province;
        }
    }

    /**
     * Identifies the ordering user by an int source, 0 by default, and the unifedUserId string,
     * null by default.
     */
    public static class User {
        private int source;
        private String unifedUserId;

        public int getSource() {
            return source;
        }

        public String getUnifedUserId() {
            return unifedUserId;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public void setUnifedUserId(String unifedUserId) {
            this.unifedUserId = unifedUserId;
        }
    }
}
