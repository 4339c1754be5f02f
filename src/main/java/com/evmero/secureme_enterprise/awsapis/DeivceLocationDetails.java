package com.evmero.secureme_enterprise.awsapis;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.evmero.secureme_enterprise.awsapis.awsmodels.AddressInfo;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Last known location of the device and its address. getLocation must be called before getAddress.
 */
public final class DeivceLocationDetails {
    private final Context context;
    private Location location;

    public DeivceLocationDetails(Context context) {
        this.context = context;
    }

    /**
     * Returns the newest last known location of the enabled providers, or null when there is none
     * or location permission is not granted.
     */
    public Location getLocation() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        location = null;
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return location;
    }

    /**
     * Reverse-geocodes the location read by getLocation. Never null: without a location or an
     * address the text values are "" and the coordinates 0.
     */
    public AddressInfo getAddress() {
        if (location == null) {
            return new AddressInfo("", "", "", 0, 0);
        }
        String state = "", city = "", zipCode = "";
        if (Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    state = address.getAdminArea() == null ? "" : address.getAdminArea();
                    city = address.getLocality() == null ? "" : address.getLocality();
                    zipCode = address.getPostalCode() == null ? "" : address.getPostalCode();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return new AddressInfo(state, city, zipCode, location.getLatitude(), location.getLongitude());
    }
}
