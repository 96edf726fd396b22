// Replacement for the AMap nearby service's upload: a user's id and position.
package com.amap.api.b.h;

public class e {
    com.amap.api.b.c.b point;
    String userId;

    public void a(com.amap.api.b.c.b point) {
        this.point = point;
    }

    public void a(String userId) {
        this.userId = userId;
    }
}
