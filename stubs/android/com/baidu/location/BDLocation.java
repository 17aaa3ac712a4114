/*
 * Stand-in for Baidu's location SDK (com.baidu.location), which no registry serves and which needs
 * native libraries and Baidu's servers. Only the members the app calls: a fix is the device's
 * last known position from Android's LocationManager, with the Geocoder's address when asked for.
 */
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final String addrStr;

    BDLocation(double latitude, double longitude, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * The address, or null when none was asked for or found.
     */
    public String getAddrStr() {
        return addrStr;
    }
}
