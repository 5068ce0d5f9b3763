package com.tapsdk.tapad;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.tapsdk.tapad.group.DirichletAdConfig;

import java.util.List;
import java.util.Locale;

/**
 * The device's last known location, read once when first used, only where the app's controller
 * allows location and the app holds a location permission; the place names come from the
 * system's geocoder where it has one. Otherwise the coordinates stay 0 and the names empty.
 */
public final class LocationInfo {
    private static volatile LocationInfo instance;

    public double lat;
    public double lng;
    public String country = "";
    public String province = "";
    public String city = "";
    public String district = "";

    public static LocationInfo getInstance() {
        if (instance == null) {
            synchronized (LocationInfo.class) {
                if (instance == null) {
                    instance = new LocationInfo(AppContextHolder.context);
                }
            }
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    private LocationInfo(Context context) {
        DirichletAdConfig config = AdManager.getInstance().adConfig;
        if (context == null || config != null && config.mCustomController != null && !config.mCustomController.isCanUseLocation()
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = null;
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
            if (location == null) {
                return;
            }
            lat = location.getLatitude();
            lng = location.getLongitude();
            if (Geocoder.isPresent()) {
                List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(lat, lng, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    country = address.getCountryName();
                    province = address.getAdminArea();
                    city = address.getLocality();
                    district = address.getSubLocality();
                }
            }
        } catch (Exception ignore) {
        }
    }
}
