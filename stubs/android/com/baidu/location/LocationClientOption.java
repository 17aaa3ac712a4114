/*
 * Stand-in for Baidu's location SDK (com.baidu.location), which no registry serves and which needs
 * native libraries and Baidu's servers. Only the members the app calls: a fix is the device's
 * last known position from Android's LocationManager, with the Geocoder's address when asked for.
 */
package com.baidu.location;

public class LocationClientOption {

    boolean isNeedAddress;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
