package com.google.android.ump;

import android.app.Activity;

/** Stand-in (Google's consent SDK, not served): a loaded consent form. */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    void show(Activity activity, OnConsentFormDismissedListener onDismissed);
}
