package app.buildings;

import android.content.Context;
import android.telephony.TelephonyManager;

import app.dispatch3.NumbersKt;
import app.dispatch3.StringUtils;
import app.support.util.BaseHelper;
import dt.CollectionUtils2;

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
    public static final List<String> supportedCountries = BaseHelper.listOf("RU", "US", "BR", "PL", "DE", "IN", "ID", "PH", "TR", "MX", "UA");
    public static final Set<String> supportedCountrySet;

    static {
        Collection collection = (Collection) BaseHelper.singletonListOf("GLOBAL");
        CollectionUtils2.toCollection(supportedCountries, collection);
        // Used for lookups in getCountryCode.
        supportedCountrySet = CollectionUtils2.toSet(supportedCountries);
    }

    public static String getCountryCode() {
        String country = Locale.getDefault().getCountry();
        // Locale.ROOT keeps the upper-casing independent of the device language.
        String uppercase = country.toUpperCase(Locale.ROOT);
        if (supportedCountrySet.contains(uppercase)) {
            return uppercase;
        }
        // An empty or unlisted locale country also ends up as GLOBAL.
        return "GLOBAL";
    }

    public static String getApiBaseUrl(Context context) {
        // Only "RU" selects the regional host; every other value, including GLOBAL, gets the
        // default one.
        return NumbersKt.equals(getSimOrLocaleCountry(context), "RU", true) ? "https://api-ru.app.example" : "https://api.app.example";
    }

    public static String getCdnBaseUrl(Context context) {
        return NumbersKt.equals(getSimOrLocaleCountry(context), "RU", true) ? "https://cdn-ru.app.example" : "https://cdn.app.example";
    }

    public static String getSimOrLocaleCountry(Context context) {
        try {
            // A null context or any exception from telephony falls through to the locale below.
            Object systemService = context != null ? context.getSystemService("phone") : null;
            TelephonyManager telephonyManager = systemService instanceof TelephonyManager ? (TelephonyManager) systemService : null;
            String simCountryIso = telephonyManager != null ? telephonyManager.getSimCountryIso() : null;
            // Only a non-blank, two-letter SIM country code is used.
            if (simCountryIso != null && !StringUtils.isBlank(simCountryIso) && simCountryIso.length() == 2) {
                String uppercase = simCountryIso.toUpperCase(Locale.ROOT);
                return uppercase;
            }
        } catch (Exception ignored) {
        }

        // Unlike getCountryCode, this result is not limited to the supported list. A blank country
        // becomes GLOBAL.
        String country = Locale.getDefault().getCountry();
        String safeCountry = StringUtils.isBlank(country) ? null : country;
        String string = safeCountry != null ? safeCountry.toUpperCase(Locale.ROOT) : "GLOBAL";
        return string;
    }

}
