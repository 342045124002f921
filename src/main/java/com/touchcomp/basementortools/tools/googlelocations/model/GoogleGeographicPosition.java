/*
 * Wraps the latitude and longitude read from a geocoding answer in an immutable LongLat pair.
 */
package com.touchcomp.basementortools.tools.googlelocations.model;

/**
 * The position of an address.
 */
public class GoogleGeographicPosition {

    private final LongLat longLat;

    /**
     * Latitude comes first, the same order in which ToolGoogleLocations passes lat and then lng.
     */
    public GoogleGeographicPosition(double latitude, double longitude) {
        this.longLat = new LongLat(latitude, longitude);
    }

    public LongLat getLongLat() {
        return longLat;
    }

    public static class LongLat {

        private final double latitude;
        private final double longitude;

        /**
         * Package-private, so only code in this package builds pairs.
         */
        LongLat(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
