package com.belriria.customerflow.model.bean.db;

/**
 * A camera Wi-Fi password remembered for one phone, kept in history_wifi by DBHistoryWifiDao.
 */
public class DBHistoryWifi {
    private Long id;
    private String wifiName;
    private String password;
    private String phone;

    public DBHistoryWifi(Long id, String wifiName, String password, String phone) {
        this.id = id;
        this.wifiName = wifiName;
        this.password = password;
        this.phone = phone;
    }

    public DBHistoryWifi() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
