// Stand-in for Play services' FusedLocationProviderApi: hands on the device's own location from Android's
// LocationManager, on the main thread.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.ArrayList;
import java.util.List;

public final class FusedLocationProviderApi {
    FusedLocationProviderApi() {}

    /** Delivers the most recent last known location if there is one, else the next numUpdates fixes. */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = new ArrayList<>(manager.getProviders(true));
        providers.remove(LocationManager.PASSIVE_PROVIDER);
        Location last = null;
        for (String provider : providers) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) last = location;
        }
        if (last != null) {
            Location fix = last;
            // Fixes always arrive on the main looper, whatever thread calls this; Play services
            // delivers them on the calling thread's looper instead.
            new Handler(Looper.getMainLooper()).post(() -> listener.onLocationChanged(fix));
            return;
        }
        android.location.LocationListener relay = new android.location.LocationListener() {
            private int left = request.getNumUpdates();

            @Override
            public void onLocationChanged(Location location) {
                if (left <= 0) return;
                if (--left == 0) manager.removeUpdates(this);
                listener.onLocationChanged(location);
            }
        };
        for (String provider : providers) {
            manager.requestLocationUpdates(provider, 0, 0f, relay, Looper.getMainLooper());
        }
        client.onDisconnect(() -> manager.removeUpdates(relay));
    }
}
