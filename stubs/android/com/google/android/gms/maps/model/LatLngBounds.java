// Stand-in for the Google Maps Android API's com.google.android.gms.maps.model.LatLngBounds (not the
// real SDK).
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        if (southwest.latitude > northeast.latitude) {
            throw new IllegalArgumentException("southern latitude exceeds northern latitude (" + southwest.latitude + " > " + northeast.latitude + ")");
        }
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /** The middle latitude, and the middle longitude of the span from west to east (across ±180 when west is greater). */
    public LatLng getCenter() {
        double west = southwest.longitude;
        double east = northeast.longitude;
        return new LatLng((southwest.latitude + northeast.latitude) / 2.0, west <= east ? (west + east) / 2.0 : (west + east + 360.0) / 2.0);
    }
}
