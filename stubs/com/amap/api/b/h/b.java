// Replacement for the AMap nearby service's client: keeps the uploaded positions in memory, one per
// user id, and searches them by distance on the sphere. Every answer comes straight from the call.
package com.amap.api.b.h;

import android.content.Context;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class b {
    private static final int SUCCESS = 1000;
    private static final int FAILED = 1001;
    private static final double EARTH_RADIUS = 6371000.0;
    private static final Map<String, com.amap.api.b.c.b> positions = new LinkedHashMap<String, com.amap.api.b.c.b>();
    private static b instance;

    private final List<a> listeners = new ArrayList<a>();
    private String userId;

    public interface a {
        void b(int code);

        void a(int code);

        void a(d result, int code);
    }

    public static class b_2 {
        com.amap.api.b.c.b center;
        int radius = 1000;
        int count = 30;

        public void a(com.amap.api.b.c.b center) {
            this.center = center;
        }

        public void a(int radius) {
            this.radius = radius;
        }

        public void b(int count) {
            this.count = count;
        }
    }

    public static b a(Context context) {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }

    public static void b() {
        instance = null;
    }

    public void a(a listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void a(String userId) {
        this.userId = userId;
    }

    public void a() {
        int code = positions.remove(userId) != null ? SUCCESS : FAILED;
        for (a listener : listeners) {
            listener.a(code);
        }
    }

    public void a(e info) {
        int code = FAILED;
        if (info.userId != null && info.point != null) {
            positions.put(info.userId, info.point);
            code = SUCCESS;
        }
        for (a listener : listeners) {
            listener.b(code);
        }
    }

    public void a(b_2 query) {
        List<com.amap.api.b.h.a> found = new ArrayList<com.amap.api.b.h.a>();
        for (Map.Entry<String, com.amap.api.b.c.b> entry : positions.entrySet()) {
            double distance = distance(query.center, entry.getValue());
            if (distance <= query.radius) {
                found.add(new com.amap.api.b.h.a(entry.getKey(), entry.getValue(), distance));
            }
        }
        found.sort(Comparator.comparingDouble(com.amap.api.b.h.a::c));
        d result = new d(new ArrayList<com.amap.api.b.h.a>(found.subList(0, Math.min(query.count, found.size()))));
        for (a listener : listeners) {
            listener.a(result, SUCCESS);
        }
    }

    private static double distance(com.amap.api.b.c.b from, com.amap.api.b.c.b to) {
        double lat1 = Math.toRadians(from.a());
        double lat2 = Math.toRadians(to.a());
        double sinLat = Math.sin((lat2 - lat1) / 2);
        double sinLon = Math.sin(Math.toRadians(to.b() - from.b()) / 2);
        double h = sinLat * sinLat + Math.cos(lat1) * Math.cos(lat2) * sinLon * sinLon;
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
