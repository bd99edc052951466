/*
 * Chooses a region for the app from the device. getCountryCode maps the default locale's country
 * to one of the listed codes or GLOBAL. The host getters use the SIM country, falling back to the
 * locale, to pick the RU hosts or the default ones. A catalog.baseUrl system property, when set,
 * replaces both hosts.
 */
package app.buildings;

import android.content.Context;
import android.telephony.TelephonyManager;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Picks a country code from the SIM or the default locale and the backend hosts that go with it.
 */
public abstract class RegionConfig {

    /**
     * Country codes returned as they are by getCountryCode(); anything else maps to GLOBAL.
     */
    public static final List<String> supportedCountries = CollectionsKt.listOf("RU", "US", "BR", "PL", "DE", "IN", "ID", "PH", "TR", "MX", "UA");
    public static final Set<String> supportedCountrySet;

    static {
        Collection collection = CollectionsKt.mutableListOf("GLOBAL");
        CollectionsKt.toCollection(supportedCountries, collection);
        // The set holds only the listed codes, so GLOBAL is not a member.
        supportedCountrySet = CollectionsKt.toSet(supportedCountries);
    }

    public static String getCountryCode() {
        String country = Locale.getDefault().getCountry();
        // Example: a locale country of "de" becomes "DE" and is returned, while "FR" or an empty
        // country gives GLOBAL.
        String uppercase = country.toUpperCase(Locale.ROOT);
        if (supportedCountrySet.contains(uppercase)) {
            return uppercase;
        }
        return "GLOBAL";
    }

    /** The catalog.baseUrl setting points the API and the CDN at another server (the stand-in). */
    public static String getApiBaseUrl(Context context) {
        String setting = System.getProperty("catalog.baseUrl");
        if (setting != null) {
            return setting;
        }
        // The RU match ignores case; any other country, GLOBAL included, gets the default host.
        return StringsKt.equals(getSimOrLocaleCountry(context), "RU", true) ? "https://api-ru.app.example" : "https://api.app.example";
    }

    public static String getCdnBaseUrl(Context context) {
        String setting = System.getProperty("catalog.baseUrl");
        if (setting != null) {
            return setting;
        }
        return StringsKt.equals(getSimOrLocaleCountry(context), "RU", true) ? "https://cdn-ru.app.example" : "https://cdn.app.example";
    }

    public static String getSimOrLocaleCountry(Context context) {
        try {
            Object systemService = context != null ? context.getSystemService("phone") : null;
            TelephonyManager telephonyManager = systemService instanceof TelephonyManager ? (TelephonyManager) systemService : null;
            String simCountryIso = telephonyManager != null ? telephonyManager.getSimCountryIso() : null;
            // A SIM value counts only when it is non-blank and exactly two characters; failures
            // from the telephony lookup are swallowed and the locale is used instead.
            if (simCountryIso != null && !StringsKt.isBlank(simCountryIso) && simCountryIso.length() == 2) {
                String uppercase = simCountryIso.toUpperCase(Locale.ROOT);
                return uppercase;
            }
        } catch (Exception ignored) {
        }

        String country = Locale.getDefault().getCountry();
        String safeCountry = StringsKt.isBlank(country) ? null : country;
        // Unlike getCountryCode, this result is not limited to the supported list; only a blank
        // locale country becomes GLOBAL.
        String string = safeCountry != null ? safeCountry.toUpperCase(Locale.ROOT) : "GLOBAL";
        return string;
    }

}
