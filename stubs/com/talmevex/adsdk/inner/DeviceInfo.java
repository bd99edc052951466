package com.talmevex.adsdk.inner;

import android.content.Context;

import com.talmevex.adsdk.api.base.InitConfig;
import com.talmevex.adsdk.inner.config.ConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the in-tree ad SDK's device and app description (the rest of the SDK is not served): the fields
 * its init task fills in, sent with each request.
 */
public final class DeviceInfo {
    public final Context context;
    public final InitConfig appInfo;
    public final ConfigManager config;
    public String packageName;
    public String appName;
    public String appVersion;
    public String language;
    public String manufacturer;
    public String model;
    public String simOperator;
    public String screenSize;
    public int density;
    public String carrier;
    public String appSignature;

    public DeviceInfo(Context context, InitConfig appInfo, ConfigManager config) {
        this.context = context;
        this.appInfo = appInfo;
        this.config = config;
    }

    /** When the first ad of the session was filled (elapsed milliseconds; 0 before). */
    public long sessionStart;

    public void start() {
        if (sessionStart == 0) sessionStart = android.os.SystemClock.elapsedRealtime();
    }

    public String getLanguage() {
        return language;
    }

    public String getCountry() {
        return config.getCountry();
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("app_id", appInfo != null ? appInfo.getAppId() : null);
            json.putOpt("pkg", packageName);
            json.putOpt("app_name", appName);
            json.putOpt("app_ver", appVersion);
            json.putOpt("lang", language);
            json.putOpt("make", manufacturer);
            json.putOpt("model", model);
            json.putOpt("mccmnc", simOperator);
            json.putOpt("screen", screenSize);
            json.put("density", density);
            json.putOpt("carrier", carrier);
            json.putOpt("sign", appSignature);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
