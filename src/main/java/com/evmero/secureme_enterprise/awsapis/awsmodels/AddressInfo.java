/*
 * Immutable value built by DeivceLocationDetails.getAddress, pairing a reverse-geocoded place with
 * its coordinates; it is set once in the constructor and only read afterwards.
 */
package com.evmero.secureme_enterprise.awsapis.awsmodels;

/**
 * Address of the device's location. Values the platform could not give are "" (text) and 0 (coordinates).
 */
public final class AddressInfo {
    /**
     * State comes from the address's admin area and city from its locality.
     */
    private final String state;
    private final String city;
    private final String zipCode;
    /**
     * Degrees as Location reports them; 0 and 0 are what getAddress passes when no location was
     * read.
     */
    private final double lat;
    private final double lon;

    public AddressInfo(String state, String city, String zipCode, double lat, double lon) {
        this.state = state;
        this.city = city;
        this.zipCode = zipCode;
        this.lat = lat;
        this.lon = lon;
    }

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getZipCode() {
        return zipCode;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
