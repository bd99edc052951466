package com.velvovik.internal.consent;

import app.dispatch.DispatchRunnable;

import callback.CallbackRunnable;

import task.PresentConfig;

import android.app.Application;
import android.util.Log;

import app.dispatch3.StringUtils;

import com.velvovik.internal.main.PrivacyListener;
import com.velvovik.internal.main.ServerResponse;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.MediationSource;
import com.velvovik.sdk.base.CASHandler;
import com.talderex.buildingsformcpe.BuildingsTabsActivity;
import com.google.android.ump.UserMessagingPlatform;

import app.buildings.TabsMenuHandler;

import org.json.JSONObject;

/**
 * Chooses and launches the consent dialog platform, and reports each outcome as a numeric status
 * code.
 */
public final class ConsentFlow implements MediationSource, PrivacyListener {

    public int consentPlatform;
    public String privacyPolicyUrl;
    public PresentConfig pendingRequest;
    public int lastStatus;
    public boolean flowActive;

    public GdprDialogHandler platform;

    @Override
    public void onConfigLoaded(ServerResponse response) {
        JSONObject options = response.config.consentConfig;
        if (options != null) {
            // A config without "consentPlatform" keeps the current value.
            consentPlatform = options.optInt("consentPlatform", consentPlatform);

            Object defaultPrivacyUrl = options.opt("privacyPolicyUrl");
            if (defaultPrivacyUrl != null) {
                String s = defaultPrivacyUrl.toString();
                if (s != null) {
                    // Stored trimmed, and used as the fallback when a request has no privacy URL
                    // of its own.
                    privacyPolicyUrl = StringUtils.trim(s).toString();
                    Logger.log(3, this, "Default privacy policy URL: " + s);
                }
            }
        }
    }

    @Override
    public String getLogTag() {
        return "Consent Flow";
    }

    /**
     * Only one dialog can run at a time. A non-null platform makes any further call report status
     * 13.
     */
    public void showConsentFlow(PresentConfig config, boolean childDirected, boolean forceNonCache) {
        pendingRequest = null;
        if (platform != null) {
            reportStatus(13, (TabsMenuHandler) config.dismissListener);
            return;
        }

        // Platform 0 shows no dialog. The status is 5 when the region requires consent and 4
        // otherwise.
        if (consentPlatform == 0) {
            postDialog(5, null);
            int status = Logger.privacyRegion.isConsentRequired() ? 5 : 4;
            lastStatus = status;
            reportStatus(status, (TabsMenuHandler) config.dismissListener);
            return;
        }

        // If bit 0 of the flags is clear and an activity is given, the request is posted to the
        // main handler and stops here.
        if ((Logger.flags & 0x1) != 1) {
            BuildingsTabsActivity activity = (BuildingsTabsActivity) config.activity;
            if (activity != null) {
                CASHandler.main.post(new MainThreadRunnable(activity, config, childDirected, forceNonCache));
                return;
            }
        }

        Application context = (Application) Logger.contextHolder.application;
        if (context == null) {
            postDialog(12, null);
            reportStatus(12, (TabsMenuHandler) config.dismissListener);
            return;
        }

        GdprDialogHandler handler = null;
        if (consentPlatform == 2) {
            Class<UserMessagingPlatform> ump = null;
            try {
                // Fails when the UMP library is missing from the build
                ump = UserMessagingPlatform.class;
            } catch (Throwable ignored) {}

            if (ump != null) {
                Logger.log(3, this, "Create Google User Messaging platform");
                try {
                    handler = ConsentDialogFactory.createPlatform(context);
                } catch (Exception e) {
                    Logger.log(5, this, "Failed " + Log.getStackTraceString(e));
                }
            }
            if (handler == null) {
                Logger.log(3, this, "Google User Messaging platform not included in build");
            }
        }

        // Falls back to the simple dialog when platform 2 was not requested or UMP could not be
        // created.
        if (handler == null) {
            Logger.log(3, this, "Create Simple GDPR platform");
            handler = new SimpleGdprDialog();
        }

        handler.childDirected = childDirected;
        handler.activity = (BuildingsTabsActivity) config.activity;
        handler.listener = (TabsMenuHandler) config.dismissListener;
        handler.privacyUrl = (String) config.privacyPolicyUrl;
        handler.testOptions = config.testOptions;
        handler.privacySettings = Logger.privacySettings();
        // A forced non-cached request gets 3 retries. Otherwise the dialog reopens on resume only
        // when the request has no activity.
        if (forceNonCache) {
            handler.retryCount = 3;
        } else {
            handler.reopenOnResume = config.activity == null;
        }
        String privacyUrl = handler.privacyUrl;
        if (privacyUrl == null || StringUtils.isBlank(privacyUrl)) handler.privacyUrl = privacyPolicyUrl;

        // Must be set before execute, so that a concurrent call sees the running dialog.
        this.platform = handler;
        flowActive = true;
        CASHandler.execute(handler);
    }

    /**
     * Clears the running platform so that a new flow can start, then delivers the status on the
     * main thread.
     */
    public void postDialog(int status, TabsMenuHandler callback) {
        platform = null;
        flowActive = false;
        CASHandler.main.post(new CallbackRunnable(status, this, callback));
    }

    /**
     * Logs the outcome. With a null callback it only logs.
     */
    public void reportStatus(int status, TabsMenuHandler callback) {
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
        Logger.log(3, this, "Status: " + text);

        if (callback == null) return;
        CASHandler.execute(new DispatchRunnable(status, this, callback));
    }
}
