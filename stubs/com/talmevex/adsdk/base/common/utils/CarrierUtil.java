package com.talmevex.adsdk.base.common.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/** Stand-in for the in-tree ad SDK's carrier helper (the rest of the SDK is not served): the network operator's name, or "" without telephony. */
public final class CarrierUtil {
    private CarrierUtil() {
    }

    public static String getCarrier(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }
}
