package com.applovin.sdk;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the AppLovin SDK's settings (an ad service, not rebuilt): the values an adapter sets, kept. */
public class AppLovinSdkSettings {
    public final Map<String, String> extraParameters = new HashMap<>();
    public final TermsAndPrivacyPolicyFlowSettings termsAndPrivacyPolicyFlowSettings = new TermsAndPrivacyPolicyFlowSettings();
    /**
     * These values are only kept. In the AppLovin SDK they switch ad audio, log output and the
     * creative debugger, but nothing here reads them.
     */
    private boolean muted;
    private boolean verboseLogging;
    private boolean creativeDebuggerEnabled;

    public void setExtraParameter(String key, String value) { extraParameters.put(key, value); }
    public void setVerboseLogging(boolean enabled) { verboseLogging = enabled; }
    public boolean isVerboseLoggingEnabled() { return verboseLogging; }
    public void setCreativeDebuggerEnabled(boolean enabled) { creativeDebuggerEnabled = enabled; }
    public boolean isCreativeDebuggerEnabled() { return creativeDebuggerEnabled; }
    public boolean isMuted() { return muted; }
    public void setMuted(boolean muted) { this.muted = muted; }
    public TermsAndPrivacyPolicyFlowSettings getTermsAndPrivacyPolicyFlowSettings() { return termsAndPrivacyPolicyFlowSettings; }

    /** Whether the SDK's own consent flow runs. */
    public static class TermsAndPrivacyPolicyFlowSettings {
        public boolean enabled;

        public void setEnabled(boolean enabled) { this.enabled = enabled; }
    }
}
