/*
 * Holds the SDK's global config. It applies a JSON document to its own flags and to several shared
 * singleton holders: app-set strategy, thread counts, timeouts, creative download limits, event
 * retry and metric rules. reload restores everything from ConsentConfig at startup: the stored
 * JSON (or the built-in default), the saved gg/hw advertising info and the last update time.
 * ConfigFetcher uses getCacheState and canRetry to decide when to fetch. It then hands responses
 * to updateErrorState and parseConfig, which persist the JSON and timestamp. Codes 100-102 stored
 * through updateErrorState make isAvailable return false.
 */
package com.talmevex.adsdk.inner.config;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.talmevex.adsdk.base.config.AppSetStrategy;
import com.talmevex.adsdk.base.config.BaseLayer;
import com.talmevex.adsdk.base.config.CompactHashMap;
import com.talmevex.adsdk.base.config.FrequencyRule;
import com.talmevex.adsdk.base.config.PrefsStore;
import com.talmevex.adsdk.base.config.RetryPolicy;
import com.talmevex.adsdk.base.common.AdvertisingInfo;
import com.talmevex.adsdk.base.common.huawei.HuaweiAdInfoLoader;
import com.talmevex.adsdk.base.common.google.GoogleAdInfoLoader;
import com.talmevex.adsdk.base.common.executor.TaskExecutor;
import com.talmevex.adsdk.base.common.storage.ConsentConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigManager {
    /**
     * Applied by applyStoredConfig when nothing is stored, for example right after
     * updateErrorState has cleared the saved config.
     */
    private static final String defaultConfig = "{\n    \"abtest_ids\": \"\",\n    \"country\": \"us\",\n    \"state\": 1,\n    \"appset_strategy\": {\n        \"appset_interval\": 3600000,\n        \"appset_retry\": 1,\n        \"appset_retry_interval\": 60000\n    },\n    \"thread\": {\n        \"ad_wrap\": 20,\n        \"download\": 20,\n        \"appset_metric\": 20,\n        \"event_track\": 20\n    },\n    \"timeout\": {\n        \"net_timeout\": 30000,\n        \"ad_timeout\": 20000\n    },\n    \"crid_download\": {\n        \"max_video\": 20,\n        \"video_expire\": 259200000,\n        \"max_img\": 20,\n        \"img_expire\": 259200000\n    },\n    \"event\": {\n        \"event_exp\": 3600000,\n        \"event_retry\": 1\n    },\n    \"metric\": {\n        \"metric_exp\": 3600000,\n        \"metric_retry\": 1,\n        \"metric_config\": [\n        ]\n    }\n}";
    /**
     * Null until setContext is called; the background advertising-info loaders read it through
     * getContext.
     */
    private static Context appContext;
    protected boolean omEnabled = true;
    protected boolean enabled;
    protected String abTestIds;
    protected String country;
    /**
     * Wall-clock ms of the last persisted config or error update, restored by reload. 0 means
     * none; hasUpdated and getCacheState read it.
     */
    protected long lastUpdateTime;
    /**
     * Both caches start null and are replaced with EMPTY on first access, then with the results of
     * background loads.
     */
    protected AdvertisingInfo ggInfoCache;
    protected AdvertisingInfo hwInfoCache;

    private ConfigManager() {
    }

    public static BaseLayer getThreadConfig() {
        return BaseLayer.InstanceHolder.get();
    }

    public static PrefsStore getCridConfig() {
        return PrefsStore.InstanceHolder.get();
    }

    public static FrequencyRule getMetricConfig() {
        return FrequencyRule.InstanceHolder.get();
    }

    public static RetryPolicy getEventConfig() {
        return RetryPolicy.InstanceHolder.get();
    }

    public static int getAdWrapThreads() {
        return BaseLayer.InstanceHolder.get().adWrapThreads;
    }

    public static long getNetTimeout() {
        return CompactHashMap.InstanceHolder.get().netTimeout;
    }

    public static long getAdTimeout() {
        return CompactHashMap.InstanceHolder.get().adTimeout;
    }

    /**
     * Same three codes that updateErrorState stores; any other stored code counts as available.
     */
    public static boolean isAvailable() {
        int errorCode = ConsentConfig.getAdxConfigCode();
        return errorCode != 100 && errorCode != 101 && errorCode != 102;
    }

    public static String getErrorMessage() {
        return ConsentConfig.getAdxConfigMsg();
    }

    public static int getErrorCode() {
        return ConsentConfig.getAdxConfigCode();
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * The parse runs with persist false, so restoring leaves the stored JSON and lastUpdateTime as
     * they are.
     */
    private void applyStoredConfig() {
        String storedConfig = ConsentConfig.getGlobalConfig();
        String config = storedConfig;
        if (TextUtils.isEmpty(storedConfig)) {
            config = defaultConfig;
        }

        this.parseConfig(config, false);
    }

    /**
     * Returns false for empty input or for JSON the constructor rejects, before any field changes.
     * Each section is applied only if it is present, and a missing key inside a section takes the
     * fallback shown.
     */
    public final boolean parseConfig(String json, boolean persist) {
        boolean isEmpty = TextUtils.isEmpty(json);
        boolean result = false;
        if (isEmpty) {
            return false;
        } else {
            try {
                JSONObject root = new JSONObject(json);
                boolean flag;
                // Any value other than 2, including a missing key, enables it: "om":0 gives true
                // and "om":2 gives false.
                if (root.optInt("om", 1) != 2) {
                    flag = true;
                } else {
                    flag = false;
                }

                this.omEnabled = flag;
                // A missing "state" counts as 1, so the config is enabled unless another value is
                // given.
                flag = root.optInt("state", 1) == 1 ? true : result;
                this.enabled = flag;
                this.country = root.optString("country", "");
                this.abTestIds = root.optString("abtest_ids", "");
                AppSetStrategy appSetStrategy = AppSetStrategy.InstanceHolder.get();
                JSONObject appSetJson = root.optJSONObject("appset_strategy");
                if (appSetJson != null) {
                    appSetStrategy.interval = appSetJson.optInt("appset_interval", 3600000);
                    appSetStrategy.retry = appSetJson.optInt("appset_retry", 1);
                    appSetStrategy.retryInterval = appSetJson.optInt("appset_retry_interval", 60000);
                }

                BaseLayer threadConfig = BaseLayer.InstanceHolder.get();
                JSONObject threadJson = root.optJSONObject("thread");
                if (threadJson != null) {
                    threadConfig.adWrapThreads = threadJson.optInt("ad_wrap", 20);
                    threadConfig.downloadThreads = threadJson.optInt("download", 20);
                    threadConfig.appsetMetricThreads = threadJson.optInt("appset_metric", 20);
                    threadConfig.eventTrackThreads = threadJson.optInt("event_track", 20);
                }

                CompactHashMap timeoutConfig = CompactHashMap.InstanceHolder.get();
                JSONObject timeoutJson = root.optJSONObject("timeout");
                if (timeoutJson != null) {
                    timeoutConfig.netTimeout = timeoutJson.optInt("net_timeout", 30000);
                    timeoutConfig.adTimeout = timeoutJson.optInt("ad_timeout", 0);
                }

                PrefsStore cridConfig = PrefsStore.InstanceHolder.get();
                JSONObject cridJson = root.optJSONObject("crid_download");
                if (cridJson != null) {
                    cridConfig.maxVideo = cridJson.optInt("max_video", 20);
                    cridConfig.videoExpire = cridJson.optLong("video_expire", 259200000L);
                    cridConfig.maxImg = cridJson.optInt("max_img", 20);
                    cridConfig.imgExpire = cridJson.optLong("img_expire", 259200000L);
                }

                RetryPolicy eventConfig = RetryPolicy.InstanceHolder.get();
                JSONObject eventJson = root.optJSONObject("event");
                if (eventJson != null) {
                    eventConfig.eventExpireMs = eventJson.optLong("event_exp", 3600000L);
                    eventConfig.eventRetry = eventJson.optInt("event_retry", 1);
                }

                FrequencyRule.InstanceHolder.get().apply(root.optJSONObject("metric"));
                // Only fetched configs persist. Stamping lastUpdateTime makes getCacheState report
                // fresh, and saving the raw JSON lets reload apply it on the next start.
                if (persist) {
                    this.lastUpdateTime = System.currentTimeMillis();
                    ConsentConfig.setLastFetchConfigTime(this.lastUpdateTime);
                }

                if (persist) {
                    ConsentConfig.setGlobalConfig(json);
                }

                persist = true;
                return persist;
            } catch (JSONException e) {
                persist = result;
                return persist;
            }
        }
    }

    /**
     * Each getter schedules a background load if its cache is expired; the returned values are
     * discarded here.
     */
    public final void refreshCaches() {
        this.getGgInfoCache();
        this.getHwInfoCache();
    }

    /**
     * Uses wall-clock time and the appset interval. With interval 3600000 and an update two hours
     * ago, the difference is 7200000 > 3600000, so the state is 1. A lastUpdateTime of 0 always
     * looks stale.
     */
    public final int getCacheState() {
        AppSetStrategy appSetStrategy = AppSetStrategy.InstanceHolder.get();
        int state;
        if (Math.abs(System.currentTimeMillis() - this.lastUpdateTime) > (long) appSetStrategy.interval) {
            state = 1;
        } else {
            state = 2;
        }

        return state;
    }

    public final String getAbTestIds() {
        return this.abTestIds;
    }

    public final String getCountry() {
        return this.country;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isOmEnabled() {
        return this.omEnabled;
    }

    /**
     * Returns the current value at once. If it has expired, a load on executor 0 replaces the
     * field and saves it under "gg_adv_info", so callers see the new value only on a later call.
     */
    public final AdvertisingInfo getGgInfoCache() {
        if (this.ggInfoCache == null) {
            this.ggInfoCache = AdvertisingInfo.EMPTY;
        }

        if (this.ggInfoCache.isExpired()) {
            TaskExecutor.execute(0, new Runnable() {
                @Override
                public final void run() {
                    ConfigManager.this.ggInfoCache = GoogleAdInfoLoader.load(ConfigManager.getContext());
                    ConfigManager.this.ggInfoCache.save("gg_adv_info");
                }
            });
        }

        return this.ggInfoCache;
    }

    /**
     * Same pattern as getGgInfoCache, using the hw loader and the "hw_adv_info" key.
     */
    public final AdvertisingInfo getHwInfoCache() {
        if (this.hwInfoCache == null) {
            this.hwInfoCache = AdvertisingInfo.EMPTY;
        }

        if (this.hwInfoCache.isExpired()) {
            TaskExecutor.execute(0, new Runnable() {
                @Override
                public final void run() {
                    ConfigManager.this.hwInfoCache = HuaweiAdInfoLoader.load(ConfigManager.getContext());
                    ConfigManager.this.hwInfoCache.save("hw_adv_info");
                }
            });
        }

        return this.hwInfoCache;
    }

    /**
     * True once any fetched config or stored error has stamped a time, including one restored by
     * reload.
     */
    public final boolean hasUpdated() {
        boolean updated;
        if (this.lastUpdateTime != 0L) {
            updated = true;
        } else {
            updated = false;
        }

        return updated;
    }

    /**
     * The config is applied first, then the caches are restored from their saved keys and
     * refreshed if expired. lastUpdateTime is set last from storage, since applyStoredConfig does
     * not touch it.
     */
    public final void reload() {
        this.applyStoredConfig();
        this.ggInfoCache = AdvertisingInfo.parse("gg_adv_info");
        this.hwInfoCache = AdvertisingInfo.parse("hw_adv_info");
        this.refreshCaches();
        this.lastUpdateTime = ConsentConfig.getLastFetchConfigTime();
    }

    public ConfigManager(byte ignored) {
        this();
    }

    public static void setContext(Context context) {
        appContext = context;
    }

    /**
     * Blocks when failureCount exceeds retry: with retry 1, counts 0 and 1 pass and 2 fails. Also
     * blocks while lastFetchTime + retryInterval is still ahead of uptime: with 60000 and a fetch
     * at 100000, calls before 160000 are refused.
     */
    public static boolean canRetry(int failureCount, long lastFetchTime) {
        boolean allowed = true;
        if (failureCount > AppSetStrategy.InstanceHolder.get().retry) {
            return false;
        } else {
            if ((long) AppSetStrategy.InstanceHolder.get().retryInterval + lastFetchTime > SystemClock.elapsedRealtime()) {
                allowed = false;
            }

            return allowed;
        }
    }

    /**
     * Code 1 clears a stored error but still returns false, so the caller goes on to parse the
     * body. Only 100-102 return true.
     */
    public final boolean updateErrorState(int code, String message) {
        boolean handled;
        if (code != 100 && code != 101 && code != 102) {
            if (code == 1) {
                ConsentConfig.setAdxConfigCode(1);
                ConsentConfig.setAdxConfigMsg("");
            }

            handled = false;
        } else {
            // codes 100-102: store the error, drop the saved config and fall back to the default one
            ConsentConfig.setAdxConfigCode(code);
            ConsentConfig.setAdxConfigMsg(message);
            ConsentConfig.setGlobalConfig("");
            this.applyStoredConfig();
            // Stamping the time keeps getCacheState at 2 for a full interval, so no refetch
            // happens while the error stands.
            this.lastUpdateTime = System.currentTimeMillis();
            ConsentConfig.setLastFetchConfigTime(this.lastUpdateTime);
            handled = true;
        }

        return handled;
    }

    public static ConfigManager getInstance() {
        return ConfigManager.InstanceHolder.get();
    }

    /**
     * The instance is created eagerly when this holder class is first loaded, through the byte
     * constructor.
     */
    public static final class InstanceHolder {
        private static final ConfigManager INSTANCE = new ConfigManager((byte) 0);

        public static ConfigManager get() {
            return INSTANCE;
        }
    }
}
