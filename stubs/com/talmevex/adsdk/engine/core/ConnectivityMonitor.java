package com.talmevex.adsdk.engine.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.talmevex.adsdk.base.common.device.NetworkUtils;

/** Stand-in for the in-tree ad SDK's connectivity watch (the rest of the SDK is not served): tells its listener when the device goes online or offline. */
public final class ConnectivityMonitor {
    private ConnectivityMonitor() {
    }

    public interface ConnectivityListener {
        void onActiveChanged(boolean active);
    }

    public static void register(final Context context, final ConnectivityListener listener) {
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                listener.onActiveChanged(NetworkUtils.isNetworkAvailable(c));
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
