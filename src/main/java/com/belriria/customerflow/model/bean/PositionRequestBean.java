package com.belriria.customerflow.model.bean;

import java.io.Serializable;

/**
 * A place for a run: its name and address, the search keyword that found it, its city and its
 * coordinates. The address screen hands it back to the statistics screen in an Intent.
 */
public class PositionRequestBean implements Serializable {
    private String name;
    private String address;
    private String keyword;
    private String city;
    private double latitude;
    private double longitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
