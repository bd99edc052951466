// Stand-in for the consent dialog library's entry point (not served), under the short names the app uses.
// The answer is kept in SharedPreferences; while none is stored the caller is told to ask, and m() shows a
// plain dialog whose buttons store the answer and report it to the caller.
package com.michaelflisar.gdprdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

public class e_2 {
    /** What the activity that asks for consent implements. */
    public interface c_2 {
        void onConsentInfoUpdate(h_2 consentInfo, boolean userPrefersAdFree);

        void onConsentNeedsToBeRequested(com.michaelflisar.gdprdialog.m.h_2 consentStatus);
    }

    static final String PREFS = "gdpr_consent";
    static final String KEY = "consent";
    private static final e_2 INSTANCE = new e_2();

    public static e_2 f() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Reports the stored answer, or asks the caller to request one. */
    public void c(Activity activity, GDPRSetup setup) {
        c_2 callback = (c_2) activity;
        String stored = prefs(activity).getString(KEY, null);
        if (stored == null) {
            callback.onConsentNeedsToBeRequested(new com.michaelflisar.gdprdialog.m.h_2(setup.locationCheck));
        } else {
            callback.onConsentInfoUpdate(new h_2(g_2.valueOf(stored)), false);
        }
    }

    /** Shows the consent dialog; the choice is stored and reported to the activity. */
    public void m(Activity activity, GDPRSetup setup, l_2 location) {
        c_2 callback = (c_2) activity;
        StringBuilder message = new StringBuilder("This app and these partners use data to show ads:");
        for (i_2 network : setup.networks) {
            message.append("\n- ").append(network.name);
        }
        if (setup.privacyPolicyUrl != null) {
            message.append("\n\nPrivacy policy: ").append(setup.privacyPolicyUrl);
        }
        new AlertDialog.Builder(activity)
                .setTitle("Your data")
                .setMessage(message)
                .setCancelable(!setup.forceSelection)
                .setPositiveButton("Personalized ads", (d, w) -> answer(activity, callback, g_2.PERSONAL_CONSENT))
                .setNegativeButton("Non-personalized ads", (d, w) -> answer(activity, callback, g_2.NON_PERSONAL_CONSENT_ONLY))
                .setOnCancelListener(d -> callback.onConsentInfoUpdate(new h_2(g_2.UNKNOWN), false))
                .show();
    }

    private static void answer(Activity activity, c_2 callback, g_2 consent) {
        prefs(activity).edit().putString(KEY, consent.name()).apply();
        callback.onConsentInfoUpdate(new h_2(consent), false);
    }
}
