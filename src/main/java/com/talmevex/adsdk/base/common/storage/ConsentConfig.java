/*
 * Wraps SharedPrefs with named keys for ad configuration, user agent, timestamps and privacy
 * consent. Most values live in the "sp_talmevex" file through readDefault and writeDefault, with
 * type codes 0 for int, 1 for long and 3 for String. IAB TCF values are read from a caller-named
 * "<name>_preferences" file. A random install id lives in the separate "sp_talmevex_unique" file
 * and is also held in memory. Everything needs SharedPrefs.appContext: without it writes are
 * dropped, String reads return null, and int and long getters without a catch throw when unboxing
 * that null.
 */
package com.talmevex.adsdk.base.common.storage;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public final class ConsentConfig {
    public static String pendingKey;
    public static String pendingValue;

    private static String uuid;

    static {
        String emptyStr = "";
        pendingValue = emptyStr;
        pendingKey = emptyStr;
        uuid = emptyStr;
    }

    /**
     * Clears only "sp_talmevex", so the id in "sp_talmevex_unique" survives. Any failure is
     * ignored, including the null editor returned when appContext is unset.
     */
    public static void clearPreferences() {
        try {
            SharedPreferences.Editor editor = SharedPrefs.openEditor("sp_talmevex");
            editor.clear();
            // getInstance only creates the holder; applyOrCommit is static and works on the editor
            // alone.
            EditorUtils.EditorHolder.getInstance();
            EditorUtils.EditorHolder.EditorApplier.applyOrCommit(editor);
        } catch (Exception ex) {

        }
    }

    public static String getAdxConfigMsg() {
        String emptyStr = "";
        return (String) SharedPrefs.readDefault("adx_config_msg", emptyStr, 3);
    }

    public static int getAdxConfigCode() {
        // Defaults to 1 when nothing is stored, unlike the consent getters, which default to 0.
        int defaultCode = 1;
        return (int) SharedPrefs.readDefault("adx_config_code", defaultCode, 0);
    }

    public static String getGlobalConfig() {
        String emptyStr = "";
        return (String) SharedPrefs.readDefault("global_config", emptyStr, 3);
    }

    public static int getGdprConsent() {
        int defaultVal = 0;
        return (int) SharedPrefs.readDefault("consent_gdpr", defaultVal, 0);
    }

    public static int getCcpaConsent() {
        int defaultVal = 0;
        return (int) SharedPrefs.readDefault("consent_ccpa", defaultVal, 0);
    }

    public static int getCoppaConsent() {
        int defaultVal = 0;
        return (int) SharedPrefs.readDefault("consent_coppa", defaultVal, 0);
    }

    public static boolean hasAnyConsentFlag() {
        // True if any of the three stored consent values is exactly 2; 0, the default, and 1 do
        // not count.
        return getGdprConsent() == 2
                || getCcpaConsent() == 2
                || getCoppaConsent() == 2;
    }

    /**
     * Resolves the id in three steps: the static copy, then the stored value in
     * "sp_talmevex_unique", then a fresh random UUID that is written back. Both this method and
     * generateUuid are synchronized on the class, so concurrent first calls produce one id.
     */
    public static synchronized String getUuid() {
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }

        // Overwrites the static field directly. Without a context this leaves null, which the
        // empty check below treats like an absent id.
        uuid = (String) SharedPrefs.readValueFrom("sp_talmevex_unique", "sp_ads_uuid", "", 3);

        boolean isEmpty = TextUtils.isEmpty(uuid);
        if (isEmpty) {
            try {
                generateUuid();
                if (!TextUtils.isEmpty(uuid)) {
                    // If storage is unavailable the write is silently skipped, and the id lasts
                    // only as long as the static field.
                    SharedPrefs.writeValueTo("sp_talmevex_unique", "sp_ads_uuid", uuid, 3);
                }
            } catch (Throwable th) {
                //ignored
            }
        }

        return uuid;
    }

    private static synchronized void generateUuid() {
        if (!TextUtils.isEmpty(uuid)) {
            return;
        }
        UUID randomUuid = UUID.randomUUID();
        // String.valueOf gives the 36-character hyphenated form, grouped as 8-4-4-4-12 hex digits.
        uuid = String.valueOf(randomUuid);
    }

    public static int getGdprApplies(String preferencesFile) {
        try {
            // The suffix builds the file name: "com.example.app" reads
            // "com.example.app_preferences", the name Android uses for an app's default
            // preferences.
            String prefsName = preferencesFile + "_preferences";
            int defaultApplies = 0;

            return (int) SharedPrefs.readValueFrom(prefsName, "IABTCF_gdprApplies", defaultApplies, 0);
        } catch (Exception ex) {
            return 0;
        }
    }

    public static void setAdxConfigMsg(String value) {
        SharedPrefs.writeDefault("adx_config_msg", value, 3);
    }

    public static void setAdxConfigCode(int value) {
        SharedPrefs.writeDefault("adx_config_code", value, 0);
    }

    public static long getUserAgentLastCheckTs() {
        long defaultVal = 0L;
        return (long) SharedPrefs.readDefault("sp_user_agent_last_check_ts", defaultVal, 1); // type 1 = long
    }

    public static void setUserConsentGdpr(int value) {
        int gdprKey = 0;
        // Writes user_consent_gdpr, a key separate from the consent_gdpr that setGdprConsent and
        // hasAnyConsentFlag use.
        SharedPrefs.writeDefault("user_consent_gdpr", value, gdprKey);
    }

    public static boolean containsKey(String preferencesName, String key) {
        SharedPreferences preferences = SharedPrefs.getPreferences(preferencesName);
        // False both when the key is absent and when appContext is unset.
        if (preferences == null) {
            return false;
        }
        return preferences.contains(key);
    }

    public static void setGlobalConfig(String value) {
        SharedPrefs.writeDefault("global_config", value, 3);
    }

    public static void setGdprConsent(int value) {
        SharedPrefs.writeDefault("consent_gdpr", value, 0);
    }

    public static void setCcpaConsent(int value) {
        SharedPrefs.writeDefault("consent_ccpa", value, 0);
    }

    public static String getTcString(String preferencesFile) {
        try {
            String prefsName = preferencesFile + "_preferences";
            // A missing appContext or a non-String stored value gives null here, not "", because
            // no exception reaches the catch.
            return (String) SharedPrefs.readValueFrom(prefsName, "IABTCF_TCString", "", 3);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPurposeConsents(String preferencesFile) {
        try {
            String prefsName = preferencesFile + "_preferences";
            return (String) SharedPrefs.readValueFrom(prefsName, "IABTCF_PurposeConsents", "", 3);
        } catch (Exception e) {
            return "";
        }
    }

    public static void registerChangeListener(
            String preferencesFile, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        String prefsName = preferencesFile + "_preferences";
        SharedPreferences preferences = SharedPrefs.getPreferences(prefsName);
        if (preferences != null) {
            // SharedPreferences keeps registered listeners only weakly, so the caller must hold a
            // strong reference; nothing is registered when appContext is unset.
            preferences.registerOnSharedPreferenceChangeListener(listener);
        }
    }

    public static void setLastFetchConfigTime(long value) {
        SharedPrefs.writeDefault("last_fetch_config_time", value, 1);
    }

    public static void setCoppaConsent(int value) {
        int coppaKey = 0;
        SharedPrefs.writeDefault("consent_coppa", value, coppaKey);
    }

    public static void setUserAgent(String value) {
        SharedPrefs.writeDefault("sp_user_agent", value, 3);
    }

    /**
     * Reads any key from "sp_talmevex" as a String; a key holding another type gives null.
     */
    public static String getValueByKey(String key) {
        String emptyStr = "";
        return (String) SharedPrefs.readDefault(key, emptyStr, 3);
    }

    public static void setUserConsentGdprFlag(boolean isGranted) {
        // Granted stores 1 and refused stores 2, so 0 stays the never-set value.
        setUserConsentGdpr(isGranted ? 1 : 2);
    }

    public static void setUserAgentLastCheckTs(long value) {
        SharedPrefs.writeDefault("sp_user_agent_last_check_ts", value, 1); // 1 = long
    }

    public static long getFixTsDiff() {
        long defaultVal = 0L;
        return (long) SharedPrefs.readDefault("sp_fix_ts_diff", defaultVal, 1); // 1 = long
    }

    public static int getUserConsentGdpr() {
        int gdprKey = 0;
        int defaultConsent = 0;

        return (int) SharedPrefs.readDefault("user_consent_gdpr", defaultConsent, gdprKey); // 0 = int
    }

    public static void setStringValue(String key, String value) {
        SharedPrefs.writeDefault(key, value, 3);
    }

    public static String getUserAgent() {
        String emptyStr = "";
        return (String) SharedPrefs.readDefault("sp_user_agent", emptyStr, 3);
    }

    public static String getPurposeLegitimateInterests(String preferencesFile) {
        try {
            String prefsName = preferencesFile + "_preferences";
            return (String) SharedPrefs.readValueFrom(prefsName, "IABTCF_PurposeLegitimateInterests", "", 3);
        } catch (Exception e) {
            return "";
        }
    }

    public static long getLastFetchConfigTime() {
        long defaultVal = 0L;
        return (long) SharedPrefs.readDefault("last_fetch_config_time", defaultVal, 1);
    }

    public static void resetFixTsDiff() {
        long defaultVal = 0L;
        // Stores an explicit 0 rather than removing the key; getFixTsDiff returns 0 either way.
        SharedPrefs.writeDefault("sp_fix_ts_diff", defaultVal, 1);
    }
}
