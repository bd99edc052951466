package com.velvovik.internal.services;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.velvovik.internal.JsonWriter;

import java.util.Locale;

/**
 * Stand-in for the in-tree mediation SDK's services (its file is missing; the SDK is not rebuilt): the log, the debug
 * and test flags, and the device and region details a bid request carries.
 */
public final class Services {
    public static final DeviceInfo deviceInfo = new DeviceInfo();
    public static final GeoInfo geoInfo = new GeoInfo();
    public static final NetworkInfo network = new NetworkInfo();
    public static volatile boolean debugEnabled;
    public static volatile boolean testMode;

    private Services() {
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static boolean isTestMode() {
        return testMode;
    }

    public static void log(int level, Object source, String message) {
        Log.println(level, "CAS", (source != null ? source.getClass().getSimpleName() + ": " : "") + message);
    }

    /**
     * The device details: the user agent of its HTTP requests; for a bid request, the device and the app as the
     * platform reports them (no advertising id, IP address or app set id is read; ad tracking not authorized).
     */
    public static final class DeviceInfo {
        public String userAgent = System.getProperty("http.agent", "");
        public int trackingStatus;
        public String ip;
        public String ipv6;
        public String advertisingId;
        public String appSetId;
        public int appSetIdScope;
        public int secure = 1;
        public String[] blockedCategories;
        public String[] blockedAdvertisers;
        public String[] blockedApps;
        public String storeUrl;
        public String[] categories;

        private static Context context() {
            return Logger2.contextService.getContext();
        }

        /** OpenRTB's device type: 5 a tablet (smallest width of 600 dp or more), else 4 a phone. */
        public int getDeviceType() {
            return context().getResources().getConfiguration().smallestScreenWidthDp >= 600 ? 5 : 4;
        }

        public String getCarrier() {
            TelephonyManager telephony = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
            return telephony != null ? telephony.getNetworkOperatorName() : "";
        }

        public String getMccmnc() {
            TelephonyManager telephony = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
            String operator = telephony != null ? telephony.getNetworkOperator() : null;
            return operator == null || operator.isEmpty() ? null : operator;
        }

        public String getAppName() {
            return String.valueOf(context().getApplicationInfo().loadLabel(context().getPackageManager()));
        }

        public String getAppVersion() {
            try {
                return context().getPackageManager().getPackageInfo(context().getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return "";
            }
        }
    }

    /** The region: the device locale's country; written as a bid request's geo object. */
    public static final class GeoInfo {
        public String countryCode = Locale.getDefault().getCountry();

        public String getCountry() {
            return countryCode;
        }

        public void write(JsonWriter writer) {
            if (countryCode.isEmpty()) return;
            writer.name("country");
            writer.value(new Locale("", countryCode).getISO3Country());
        }
    }

    /** The connection: OpenRTB's connection type of the active network (1 ethernet, 2 wifi, 3 cellular, 0 unknown). */
    public static final class NetworkInfo {
        public int getConnectionType() {
            ConnectivityManager manager = (ConnectivityManager) Logger2.contextService.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities capabilities = manager != null ? manager.getNetworkCapabilities(manager.getActiveNetwork()) : null;
            if (capabilities == null) return 0;
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return 1;
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return 2;
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? 3 : 0;
        }
    }
}
