/*
 * Asks for location permission when neither fine nor coarse is granted, then answers its caller
 * once and finishes. The direct path in onCreate and the permission callback both end either in
 * answer or in RESULT_CANCELED. answer compares the last known fix of each enabled provider and
 * returns the one with the latest timestamp; no new fix is requested.
 */
package clubs.zerotwo.com.miclubapp.geo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * The GPS check: answers RESULT_OK with PARAM_LATITUDE and PARAM_LONGITUDE from the device's
 * newest last known location, or RESULT_CANCELED when there is none or location is not allowed.
 */
public class GeoCheckActivity extends Activity {

    public static final String PARAM_LATITUDE = "PARAM_LATITUDE";
    public static final String PARAM_LONGITUDE = "PARAM_LONGITUDE";

    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final int REQUEST_PERMISSIONS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance neither asks nor answers again here; only a first start does.
        if (savedInstanceState != null) {
            return;
        }
        if (hasPermission()) {
            answer();
        } else {
            requestPermissions(PERMISSIONS, REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // requestCode and grantResults are not read; the grant is checked afresh, so either
        // permission being granted is enough.
        if (hasPermission()) {
            answer();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private boolean hasPermission() {
        // True as soon as one of the two is granted, so coarse alone passes.
        for (String permission : PERMISSIONS) {
            if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    private void answer() {
        Location best = null;
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (manager != null) {
            // Only enabled providers are asked; a provider with no last fix gives null and is
            // skipped.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // The newer time wins: a network fix at time 2000 replaces a GPS fix at 1500.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        }
        if (best == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            // Latitude and longitude travel as double extras.
            data.putExtra(PARAM_LATITUDE, best.getLatitude());
            data.putExtra(PARAM_LONGITUDE, best.getLongitude());
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
