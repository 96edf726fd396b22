// Replacement for the AMap nearby service's search hit: a user found, its position and distance.
package com.amap.api.b.h;

public class a {
    private final String userId;
    private final com.amap.api.b.c.b point;
    private final double distance;

    a(String userId, com.amap.api.b.c.b point, double distance) {
        this.userId = userId;
        this.point = point;
        this.distance = distance;
    }

    public String a() {
        return userId;
    }

    public com.amap.api.b.c.b b() {
        return point;
    }

    public double c() {
        return distance;
    }
}
