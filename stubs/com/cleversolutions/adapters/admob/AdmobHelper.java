// Stand-in for the mediation SDK's AdMob custom event helper (not served; the ad networks are not rebuilt), with the
// members AEvent calls: an ad loads when its placement parameter is given; a banner is a
// plain placeholder view; a shown ad reports opened, impression and closed to the callback that loaded it.
package com.cleversolutions.adapters.admob;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.customevent.CustomEventListener;

public final class AdmobHelper {
    private AdmobHelper() {
    }

    /** A placeholder banner for the placement, or null when it cannot load. */
    public static View createBanner(Context context, String parameter) {
        if (!canLoad(parameter, 1)) return null;
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.DKGRAY);
        return ad;
    }

    /** Whether an ad of the type (1 banner, 2 interstitial, 4 rewarded) loads for the placement. */
    public static boolean canLoad(String parameter, int type) {
        return !TextUtils.isEmpty(parameter);
    }

    public static AdError createError() {
        return new AdError(3, "No fill", "com.cleversolutions.ads");
    }

    public static void showAd(MediationAdCallback callback) {
        if (callback == null) return;
        callback.onAdOpened();
        callback.reportAdImpression();
        callback.onAdClosed();
    }

    public static void showInterstitial(CustomEventListener listener) {
        if (listener == null) return;
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
