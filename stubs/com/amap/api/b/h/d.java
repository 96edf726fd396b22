// Replacement for the AMap nearby service's search result: the users found, nearest first.
package com.amap.api.b.h;

import java.util.List;

public class d {
    private final List<a> users;

    d(List<a> users) {
        this.users = users;
    }

    public List<a> a() {
        return users;
    }
}
