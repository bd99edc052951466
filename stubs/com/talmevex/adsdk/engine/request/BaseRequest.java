package com.talmevex.adsdk.engine.request;

import com.talmevex.adsdk.base.common.executor.RequestExecutor;
import com.talmevex.adsdk.base.network.connection.HttpClientFactory;
import com.talmevex.adsdk.base.network.request.StaticHostProvider;
import com.talmevex.adsdk.inner.DeviceInfo;
import com.talmevex.adsdk.inner.config.ConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for the in-tree ad SDK's report request (the rest of the SDK is not served): its fields and the device's
 * posted as JSON to the host its subclass names (getHostProvider or getEndpoint), through its request runner.
 */
public abstract class BaseRequest {
    protected final Map<String, Object> params;
    protected final DeviceInfo deviceInfo;
    protected final RequestCallback callback;

    public BaseRequest(Map<String, Object> params, DeviceInfo deviceInfo, RequestCallback callback) {
        this.params = params;
        this.deviceInfo = deviceInfo;
        this.callback = callback;
    }

    public StaticHostProvider getHostProvider() {
        return getEndpoint();
    }

    public StaticHostProvider getEndpoint() {
        return null;
    }

    public RequestExecutor getExecutor() {
        return HttpClientFactory.getDefault();
    }

    public void send() {
        JSONObject body = deviceInfo.toJson();
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                body.putOpt(entry.getKey(), entry.getValue());
            }
        } catch (JSONException ignored) {
        }
        getExecutor().post(deviceInfo.context, getHostProvider(), body, ConfigManager.getNetTimeout(), 0, callback);
    }
}
