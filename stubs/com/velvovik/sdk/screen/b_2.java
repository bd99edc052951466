// Stand-in for the ad network SDK's fullscreen ad (not served), under the short name the app uses. Ad
// networks are not rebuilt: a load succeeds while the device is online and fails with "no connection"
// otherwise; show() puts up a plain placeholder ad (a dialog with a close button) and reports shown,
// the reward (rewarded ads) and closed to the callback, then loads the next ad.
package com.velvovik.sdk.screen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovik.internal.content.c_2;
import com.velvovik.sdk.ConsentSettings;

public class b_2 {
    public static final int INTERSTITIAL = 2;
    public static final int REWARDED = 3;

    public final Context context;
    public final String placementId;
    public final int format;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private d_2 callback;
    private c_2 loaded;
    private boolean showing;
    /** The dialog of the ad on screen, null otherwise. */
    public Dialog placeholder;

    public b_2(Context context, String placementId, int format) {
        this.context = context.getApplicationContext();
        this.placementId = placementId;
        this.format = format;
    }

    public d_2 getCallback() {
        return callback;
    }

    public void setCallback(d_2 callback) {
        this.callback = callback;
    }

    public boolean isLoaded() {
        return loaded != null;
    }

    public void load() {
        if (loaded != null) return;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm == null ? null : cm.getActiveNetworkInfo();
        if (net == null || !net.isConnected()) {
            post(cb -> cb.c(format, gb.a_2.d));
            return;
        }
        boolean personal = ConsentSettings.allowsPersonalAds();
        // a placeholder earns nothing: revenue 0
        c_2 ad = new c_2(format, "placeholder", 0.0, personal);
        loaded = ad;
        post(cb -> cb.e(ad));
    }

    /** Shows the loaded ad over the activity; reward gets the reward of a rewarded ad. */
    public void show(Activity activity, RewardListener reward) {
        c_2 ad = loaded;
        if (ad == null || showing) {
            gb.a_2 error = ad == null ? gb.a_2.b : gb.a_2.g;
            post(cb -> cb.d(format, error));
            return;
        }
        loaded = null;
        showing = true;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.DKGRAY);
        TextView text = new TextView(activity);
        text.setText(format == REWARDED ? "Rewarded ad" : "Ad");
        text.setTextColor(Color.WHITE);
        text.setTextSize(28);
        layout.addView(text);
        Button close = new Button(activity);
        close.setText("Close");
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> {
            showing = false;
            placeholder = null;
            if (format == REWARDED && reward != null) reward.onReward(ad);
            post(cb -> cb.b(ad));
            load();
        });
        placeholder = dialog;
        dialog.show();
        post(cb -> cb.f(ad));
    }

    private interface Event {
        void send(d_2 callback);
    }

    private void post(Event event) {
        handler.post(() -> {
            d_2 cb = callback;
            if (cb != null) event.send(cb);
        });
    }
}
