/*
 * Runs one consent request at a time. onConfigLoaded takes the platform choice and a default
 * privacy policy URL from the server config. showConsentFlow either reports a status at once or
 * builds a GdprDialogHandler and starts it on the main thread. The platform field is the shared
 * guard: it is set while a handler runs and cleared by postDialog, which also posts the final
 * result.
 */
package com.velvovik.internal.consent;

import app.dispatch.DispatchRunnable;

import app.dispatch2.CallbackRunnable2;

import setup.BitmapPool.PresentConfig;

import android.app.Application;
import android.util.Log;

import app.dispatch3.StringUtils;

import com.velvovik.internal.main.PrivacyListener;
import com.velvovik.internal.main.ServerResponse;
import com.velvovik.internal.services.Logger2;
import com.velvovik.mediation.MediationSource;
import com.velvovik.sdk.base.MainThreadExecutor;
import com.talderex.buildingsformcpe.BuildingsTabsActivity;
import com.google.android.ump.UserMessagingPlatform;

import app.buildings.BlockVolume;

import org.json.JSONObject;

public final class ConsentFlow implements MediationSource, PrivacyListener {

    public int consentPlatform;
    public String privacyPolicyUrl;
    public PresentConfig pendingRequest;
    public int lastStatus;
    public boolean flowActive;

    public GdprDialogHandler platform;

    @Override
    public void onConfigLoaded(ServerResponse response) {
        // With no extras, both fields keep their earlier values.
        JSONObject options = response.config.extras;
        if (options != null) {
            // optInt returns the current value when the key is absent or not numeric, so a partial
            // config does not reset the choice.
            consentPlatform = options.optInt("consentPlatform", consentPlatform);

            Object defaultPrivacyUrl = options.opt("privacyPolicyUrl");
            if (defaultPrivacyUrl != null) {
                String s = defaultPrivacyUrl.toString();
                if (s != null) {
                    // The URL is stored trimmed and later fills in requests that bring no URL of
                    // their own.
                    privacyPolicyUrl = StringUtils.trim(s).toString();
                    Logger2.log(3, this, "Default privacy policy URL: " + s);
                }
            }
        }
    }

    @Override
    public String getLogTag() {
        return "Consent Flow";
    }

    public void showConsentFlow(PresentConfig config, boolean childDirected, boolean forceNonCache) {
        pendingRequest = null;
        // A non-null platform means a handler is still running. The caller gets status 13, and the
        // running handler is left in place.
        if (platform != null) {
            reportStatus(13, (BlockVolume) config.tabsMenu);
            return;
        }

        // With platform 0 no dialog is shown. postDialog clears the state, and the caller gets 5
        // ("unavailable") when GDPR or CCPA applies, otherwise 4 ("not required").
        if (consentPlatform == 0) {
            postDialog(5, null);
            int status = Logger2.privacy.isGdprApplicable() || Logger2.privacy.isCcpaApplicable() ? 5 : 4;
            lastStatus = status;
            reportStatus(status, (BlockVolume) config.tabsMenu);
            return;
        }

        // When flag bit 0 is clear and an activity is present, the work is handed to a
        // MainThreadRunnable posted on the main handler, and no handler is built in this call.
        if ((Logger2.flags & 0x1) != 1) {
            BuildingsTabsActivity activity = (BuildingsTabsActivity) config.tabsActivity;
            if (activity != null) {
                MainThreadExecutor.handler.post(new MainThreadRunnable(activity, config, childDirected, forceNonCache));
                return;
            }
        }

        Application context = Logger2.lifecycleTracker.application;
        // Without an application context no UI can be created, so the flow ends with status 12.
        if (context == null) {
            postDialog(12, null);
            reportStatus(12, (BlockVolume) config.tabsMenu);
            return;
        }

        GdprDialogHandler handler = null;
        // Only platform 2 tries the User Messaging Platform. Any exception from creating it is
        // logged, and the handler stays null.
        if (consentPlatform == 2) {
            Class<UserMessagingPlatform> ump = null;
            try {
                // Fails when the UMP library is missing from the build
                ump = UserMessagingPlatform.class;
            } catch (Throwable ignored) {}

            if (ump != null) {
                Logger2.log(3, this, "Create Google User Messaging platform");
                try {
                    handler = ConsentDialogFactory.createPlatform(context);
                } catch (Exception e) {
                    Logger2.log(5, this, "Failed " + Log.getStackTraceString(e));
                }
            }
            if (handler == null) {
                Logger2.log(3, this, "Google User Messaging platform not included in build");
            }
        }

        // Any other platform value, or a failed UMP setup, falls back to SimpleGdprDialog.
        if (handler == null) {
            Logger2.log(3, this, "Create Simple GDPR platform");
            handler = new SimpleGdprDialog();
        }

        handler.active = childDirected;
        handler.activity = (BuildingsTabsActivity) config.tabsActivity;
        handler.callback = (BlockVolume) config.tabsMenu;
        handler.privacyUrl = config.tag;
        handler.debugGeo = config.flag;
        handler.geography = Logger2.settings.debugGeography;
        // forceNonCache sets three retries and leaves reopenOnResume alone. Otherwise
        // reopenOnResume is true only when the request carries no activity.
        if (forceNonCache) {
            handler.retryCount = 3;
        } else {
            handler.reopenOnResume = config.tabsActivity == null;
        }
        String privacyUrl = handler.privacyUrl;
        // If the request's URL is null or blank, the config default is used, which is itself null
        // until a config with that key is loaded.
        if (privacyUrl == null || StringUtils.isBlank(privacyUrl)) handler.privacyUrl = privacyPolicyUrl;

        // platform is assigned before the handler runs, so a second request arriving meanwhile
        // takes the status 13 branch.
        this.platform = handler;
        flowActive = true;
        MainThreadExecutor.execute(handler);
    }

    /**
     * Ends the current flow: it clears the guard and posts a CallbackRunnable2 carrying the
     * status. A null callback is passed along unchanged.
     */
    public void postDialog(int status, BlockVolume callback) {
        platform = null;
        flowActive = false;
        MainThreadExecutor.handler.post(new CallbackRunnable2(status, this, callback));
    }

    /**
     * Logs a readable text for the status, and any code not listed is logged as "failed internal".
     * With a null callback the status is only logged.
     */
    public void reportStatus(int status, BlockVolume callback) {
        String text;
        switch (status) {
            case 4:
                text = "not required";
                break;
            case 3:
                text = "obtained";
                break;
            case 5:
                text = "unavailable";
                break;
            case 12:
                text = "failed without UI Context";
                break;
            case 13:
                text = "failed due to another dialog already shown";
                break;
            case 11:
                text = "no internet connection";
                break;
            default:
                text = "failed internal";
                break;
        }
        Logger2.log(3, this, "Status: " + text);

        if (callback == null) return;
        MainThreadExecutor.execute(new DispatchRunnable(status, this, callback));
    }
}
