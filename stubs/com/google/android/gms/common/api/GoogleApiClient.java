// Stand-in for Play services' GoogleApiClient: "connects" on the main thread when Android's LocationManager has an
// enabled location provider (the passive one aside), else reports the connection suspended.
package com.google.android.gms.common.api;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context);
        }
    }

    private final Context context;
    private final CopyOnWriteArrayList<ConnectionCallbacks> callbacks = new CopyOnWriteArrayList<>();
    private final List<Runnable> onDisconnect = new CopyOnWriteArrayList<>();

    private GoogleApiClient(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void registerConnectionCallbacks(ConnectionCallbacks callback) {
        callbacks.addIfAbsent(callback);
    }

    public void unregisterConnectionCallbacks(ConnectionCallbacks callback) {
        callbacks.remove(callback);
    }

    /** May be called from any thread; the callbacks run on the main thread. */
    public void connect() {
        new Handler(Looper.getMainLooper()).post(() -> {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            List<String> providers = new ArrayList<>(manager.getProviders(true));
            providers.remove(LocationManager.PASSIVE_PROVIDER); // it only relays the other providers' fixes
            for (ConnectionCallbacks callback : callbacks) {
                if (providers.isEmpty()) callback.onConnectionSuspended(1); // service disconnected
                else callback.onConnected(null);
            }
        });
    }

    /** Ends the location requests made through this client. */
    public void disconnect() {
        for (Runnable action : onDisconnect) action.run();
        onDisconnect.clear();
    }

    /** Not in the real API: the stand-in FusedLocationApi leaves here how to end its location request. */
    public void onDisconnect(Runnable action) {
        onDisconnect.add(action);
    }
}
