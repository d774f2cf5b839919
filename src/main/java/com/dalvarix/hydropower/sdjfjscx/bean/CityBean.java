package com.dalvarix.hydropower.sdjfjscx.bean;

/**
 * A city and its resident price, read by Gson from the city price data in the assets.
 */
public class CityBean {

    private String city;
    private double resident_price;

    public String getCity() {
        return city;
    }

    public double getResident_price() {
        return resident_price;
    }

}
