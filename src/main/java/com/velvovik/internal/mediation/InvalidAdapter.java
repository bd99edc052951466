/*
 * Provides one shared placeholder adapter that reports itself as not initialized, ignores
 * initialization and throws ClassNotFoundException when asked for its activity class.
 */
package com.velvovik.internal.mediation;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.velvovik.mediation.core.InitContext;
import com.velvovik.mediation.core.MediationAdapter;
import errors.AdError2;

public final class InvalidAdapter extends MediationAdapter {

    public static final InvalidAdapter INSTANCE = new InvalidAdapter();

    static {
        // From class load on, the shared instance's config carries an AdError2 with code 0 and the
        // message "Adapter is not valid" as its last error.
        INSTANCE.getConfig$com_velvovik_sdk_android_release()
                .lastError = new AdError2(0, "Adapter is not valid");
    }

    @NonNull
    @Override
    public Class<? extends Activity> getActivityClass() throws ClassNotFoundException {
        throw new ClassNotFoundException();
    }

    @Override
    public void initAds(@NonNull InitContext params) {
    }

    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public @NonNull String getSDKVersion() {
        return "1.0.0";
    }

    @Override
    public @NonNull String getAdapterVersion() {
        return "1.0.0.0";
    }
}
