/*
 * Holds an advertising id and a limit-ad-tracking flag together with the time they were captured,
 * and persists them as text through ConsentConfig. save writes toString() under a key, and parse
 * reads that key back into a new instance, or returns the shared EMPTY instance when nothing is
 * stored. isExpired then compares the stored timestamp against the current clock.
 */
package com.talmevex.adsdk.base.common;

import android.text.TextUtils;

import com.talmevex.adsdk.base.common.storage.ConsentConfig;
import com.talmevex.adsdk.base.common.utils.TimingConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 存储广告标识(advertisingId)及限制广告跟踪标志的信息
 * <p>
 * 已过期 = 当前时间与更新时间之差绝对值超过配置间隔
 * </p>
 *
 */
public final class AdvertisingInfo {
    /**
     * parse returns this shared instance when the key has no value. Its lastUpdateTime is 0.
     */
    public static final AdvertisingInfo EMPTY = new AdvertisingInfo();

    public String advertisingId;
    public String limitAdTracking;
    private long lastUpdateTime;

    public AdvertisingInfo(String advertisingId, String limitAdTracking) {
        this.advertisingId     = advertisingId;
        this.limitAdTracking   = limitAdTracking;
        this.lastUpdateTime = System.currentTimeMillis();
    }

    private AdvertisingInfo() {
        this.advertisingId   = "";
        this.limitAdTracking = "";
    }


    /**
     * 是否已过期
     */
    public final boolean isExpired() {
        // The absolute difference is used, so a timestamp in the future counts as well. The limit
        // is one EXPIRE_UNIT in milliseconds; for example, if the unit were hours, anything more
        // than 3,600,000 ms away is expired.
        return Math.abs(System.currentTimeMillis() - lastUpdateTime) > TimingConfig.EXPIRE_UNIT.toMillis(1);
    }

    public static AdvertisingInfo parse(String key) {
        AdvertisingInfo info = AdvertisingInfo.EMPTY;
        String json = ConsentConfig.getValueByKey(key);
        if (!TextUtils.isEmpty(json)) {
            info = new AdvertisingInfo();
            JSONObject jb;
            try {
                jb = new JSONObject(json);
            } catch (JSONException e) {
                // Unparseable text falls back to an empty object instead of throwing. That gives
                // empty strings and a lastUpdateTime of 0.
                jb = new JSONObject();
            }
            info.advertisingId = jb.optString("advertisingId");
            info.lastUpdateTime = jb.optLong("lastUpdateTime");
            info.limitAdTracking = jb.optString("isLimitAdTrackingEnabled");
        }
        return info;
    }

    public final void save(String key) {
        ConsentConfig.setStringValue(key, toString());
    }

    @Override public final String toString() {
        return "{" +
                "advertisingId='" + advertisingId + '\'' +
                ", isLimitAdTrackingEnabled='" + limitAdTracking + '\'' +
                ", lastUpdateTime=" + lastUpdateTime +
                '}';
    }
}
