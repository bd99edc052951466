package com.talmevex.adsdk.engine.request;

import com.talmevex.adsdk.base.common.executor.RequestExecutor;
import com.talmevex.adsdk.base.network.request.StaticHostProvider;
import com.talmevex.adsdk.inner.DeviceInfo;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the in-tree ad SDK's numbered request (the rest of the SDK is not served): started, it posts the
 * device's description to its subclass's host with its timeout and hands the answer to onSuccess or onError.
 */
public abstract class EngineTask {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    protected final DeviceInfo deviceInfo;
    protected final long timeoutMs;
    private final int requestId = NEXT_ID.getAndIncrement();

    public EngineTask(DeviceInfo deviceInfo, long timeoutMs) {
        this.deviceInfo = deviceInfo;
        this.timeoutMs = timeoutMs;
    }

    public final int getRequestId() {
        return requestId;
    }

    public abstract void onError(int errorCode, String message);

    public abstract RequestExecutor createExecutor();

    public abstract StaticHostProvider createHostProvider();

    public abstract void onSuccess(String body, Map<String, Object> response);

    public void start() {
        createExecutor().post(deviceInfo.context, createHostProvider(), deviceInfo.toJson(), timeoutMs, requestId,
                new RequestCallback() {
                    @Override
                    public void onRequestError(int id, int errorCode, String message, Object extra) {
                        EngineTask.this.onError(errorCode, message);
                    }

                    @Override
                    public void onRequestSuccess(Map<String, Object> response, String body) {
                        EngineTask.this.onSuccess(body, response);
                    }
                });
    }
}
