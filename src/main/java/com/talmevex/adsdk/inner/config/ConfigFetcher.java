/*
 * Fetches the app-settings config over the network and feeds the result into ConfigManager.
 * fetchIfNeeded asks ConfigManager whether the cached config is stale, tells the caller, and if it
 * is stale calls startFetch. startFetch lets at most one ConfigRequest be held at a time and gates
 * it through ConfigManager.canRetry. The request reports back through onRequestSuccess or
 * onRequestError, which run on executor 3. Both paths clear the slot and report an app-setting
 * event. failureCount and lastFetchTime carry backoff state from one attempt to the next.
 */
package com.talmevex.adsdk.inner.config;

import android.os.SystemClock;

import com.talmevex.adsdk.base.common.executor.TaskExecutor;
import com.talmevex.adsdk.base.common.utils.StringUtils;
import com.talmevex.adsdk.base.network.NetworkErrors;
import com.talmevex.adsdk.engine.request.RequestCallback;
import com.talmevex.adsdk.inner.DeviceInfo;
import com.talmevex.adsdk.inner.event.EventTracker;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class ConfigFetcher extends RequestCallback {
    private final DeviceInfo engineConfig;
    final ConfigManager configManager;
    /**
     * Number of failed attempts since the last success; it is read and updated from executor
     * threads and reset by onRequestSuccess.
     */
    final AtomicInteger failureCount;
    /**
     * Uptime in ms from SystemClock.elapsedRealtime when the last request started; -1 before any
     * fetch and 0 after a success, so the retry-interval gate in canRetry opens as soon as uptime
     * exceeds the interval.
     */
    long lastFetchTime = -1L;
    /**
     * Holds the in-flight request; null means a new fetch may start.
     */
    private final AtomicReference<ConfigRequest> activeRequest;
    int fetchAttempt;

    public ConfigFetcher(ConfigManager configManager, DeviceInfo engineConfig) {
        this.engineConfig = engineConfig;
        this.configManager = configManager;
        this.activeRequest = new AtomicReference<>();
        this.failureCount = new AtomicInteger(0);
    }

    /**
     * The request object is built before the slot is claimed, so a caller that loses the race
     * drops its own request without starting it. The loop only retries compareAndSet while the
     * slot still reads null, and returns once another thread holds it.
     */
    private void startFetch(int attempt) {
        if (this.activeRequest.get() == null) {
            if (ConfigManager.canRetry(this.failureCount.get(), this.lastFetchTime)) {
                ConfigRequest request = new ConfigRequest(this.engineConfig, ConfigManager.getNetTimeout(), this);
                AtomicReference<ConfigRequest> requestRef = this.activeRequest;

                do {
                    if (requestRef.compareAndSet(null, request)) {
                        this.fetchAttempt = attempt;
                        // With no app id the slot is released at once and nothing is sent, so a
                        // later call can try again.
                        if (StringUtils.isEmpty(this.engineConfig.appInfo.getAppId())) {
                            this.clearRequest();
                            return;
                        }

                        // Stamped before start so that canRetry spaces out the next attempt even
                        // if this one fails fast.
                        this.lastFetchTime = SystemClock.elapsedRealtime();
                        request.start();
                        return;
                    }
                } while (requestRef.get() == null);

            }
        }
    }

    public final void clearRequest() {
        this.activeRequest.set(null);
    }

    @Override
    public final void onRequestStart() {
    }

    @Override
    public final void onRequestError(final int requestId, final int errorCode, final String message, Object extra) {
        // hasUpdated is read before clearRequest. The reported count is the value before the
        // increment: the first failure reports 0. Code -1 maps to 903, any network error to 902,
        // and anything else to 0.
        TaskExecutor.execute(3, new Runnable() {
            @Override
            public final void run() {
                boolean updated = ConfigFetcher.this.configManager.hasUpdated();
                ConfigFetcher.this.clearRequest();
                int reportCode = 0;
                if (errorCode == -1) {
                    reportCode = 903;
                } else if (NetworkErrors.isNetworkError(errorCode)) {
                    reportCode = 902;
                }

                EventTracker.reportAppSetting(0, reportCode, message, updated, ConfigFetcher.this.fetchAttempt, ConfigFetcher.this.failureCount.getAndIncrement(), "");
            }
        });
    }

    /**
     * getCacheState returns only 1 (stale) or 2 (fresh). For 2 the callback gets 2 and no fetch
     * starts. For 1 the callback gets 1 before startFetch, which may still decline through
     * canRetry.
     */
    public final void fetchIfNeeded(ResultCallback callback, int attempt) {
        int state = this.configManager.getCacheState();
        if (state != 1) {
            if (state == 2 && callback != null) {
                callback.onResult(state);
            }
            return;
        }

        if (callback != null) {
            callback.onResult(state);
        }
        this.startFetch(attempt);
    }

    @Override
    public final void onRequestSuccess(final Map<String, Object> response, final String body) {
        TaskExecutor.execute(3, new Runnable() {
            @Override
            public final void run() {
                boolean updated = ConfigFetcher.this.configManager.hasUpdated();

                try {
                    int code = (Integer) response.get("code");
                    String msg = (String) response.get("msg");
                    // Codes 100-102 are fully handled by updateErrorState, so the body is not
                    // parsed. Any other code needs parseConfig to succeed. A missing or
                    // non-integer "code" also throws and is reported as a parse error.
                    if (!ConfigFetcher.this.configManager.updateErrorState(code, msg) && !ConfigFetcher.this.configManager.parseConfig(body, true)) {
                        throw new Exception("Global config parsing failed");
                    }

                    ConfigFetcher.this.clearRequest();
                    // getAndSet(0) reports the number of failures that came before this success
                    // and resets the counter for canRetry.
                    EventTracker.reportAppSetting(1, (Integer) response.get("code"), (String) response.get("msg"), updated, ConfigFetcher.this.fetchAttempt, ConfigFetcher.this.failureCount.getAndSet(0), ConfigFetcher.this.configManager.getCountry());
                    ConfigFetcher.this.lastFetchTime = 0L;
                } catch (Exception e) {
                    ConfigFetcher.this.clearRequest();
                    EventTracker.reportAppSetting(0, 902, "config parse error", updated, ConfigFetcher.this.fetchAttempt, ConfigFetcher.this.failureCount.getAndIncrement(), "");
                }
            }
        });
    }

    /**
     * Receives the cache state, 1 or 2, from fetchIfNeeded.
     */
    public interface ResultCallback {
        void onResult(int state);
    }
}
