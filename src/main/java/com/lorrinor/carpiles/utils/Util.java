/*
 * Map and screen helpers: the haversine distance between two points, and dp-to-pixel conversion
 * from the display metrics.
 */
package com.lorrinor.carpiles.utils;

import android.content.res.Resources;
import android.util.TypedValue;

import com.amap.api.maps.model.LatLng;

public class Util {
    /** The great-circle distance between two points, in metres. */
    public static float calcDistance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1, dLon = Math.toRadians(b.longitude - a.longitude);
        // Haversine term: for points one degree of latitude apart, h is about 7.6e-5, which gives
        // about 111 km.
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // 6371000 is the mean Earth radius in metres.
        return (float) (2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    public static float dp2px(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
