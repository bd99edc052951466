// Stand-in for the mediation SDK's banner view (not served; the ad networks are not rebuilt), with the members the
// app calls: b() loads a banner while the device is online and shows a plain placeholder ad in the view (with no
// connection it stays empty); autoload is kept as set.
package com.cleversolutions.ads.android;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CASBannerView extends FrameLayout {
    private boolean autoloadEnabled;

    public CASBannerView(Context context) {
        super(context);
    }

    /** Loads the banner (its shrunk name). */
    public void b() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm == null ? null : cm.getActiveNetworkInfo();
        if (net == null || !net.isConnected() || getChildCount() > 0) return;
        TextView ad = new TextView(getContext());
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.DKGRAY);
        addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * getResources().getDisplayMetrics().density)));
    }

    public void setAutoloadEnabled(boolean enabled) {
        autoloadEnabled = enabled;
    }

    public boolean isAutoloadEnabled() {
        return autoloadEnabled;
    }
}
