// Replacement for the AMap search SDK's point type: a latitude and longitude.
package com.amap.api.b.c;

public class b {
    private final double latitude;
    private final double longitude;

    public b(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double a() {
        return latitude;
    }

    public double b() {
        return longitude;
    }
}
