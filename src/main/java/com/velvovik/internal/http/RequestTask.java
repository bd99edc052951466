/*
 * Runs one of four jobs chosen by kind, reusing the same four fields with a different meaning for
 * each. Kind 0 enqueues an OkHttp request builder with this object as its Callback: a response
 * closes the body and fires the callback, while an IOException inside the retry window reposts the
 * task with the delay multiplied by four, and outside it fires the callback. Kind 1 takes a
 * package's pending request out of the registry and passes an error Bundle to it, kind 2 runs a
 * task if the package's pending request matches a code, and any other kind stops a job-service
 * start and hands its intent on. Each constructor fills the fields in the shape its branch of
 * run() casts them to.
 */
package com.velvovik.internal.http;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.velvovik.internal.services.Logger2;
import com.velvovik.mediation.MediationSource;
import com.velvovik.sdk.base.MainThreadExecutor;
import com.moloco.sdk.internal.publisher.j0_2;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import app.dispatch10.MultiHandler;

import app.model.JobServiceCallbacks;
import app.model.LogTag;
import measurement.ServiceRuntime;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import remote.PendingRequest;
import remote.ServiceHolder;
import remote.ServiceRegistry;

public final class RequestTask implements Runnable, Callback {
    /**
     * Selects the job run() performs: 0 sends an HTTP request, 1 reports an error for a pending
     * package request, 2 runs a task when a pending request matches a code, and any other value
     * stops a job-service start.
     */
    public final int kind;
    /**
     * For kind 0 the request builder waiting to be sent, cleared once enqueued and refilled on
     * retry; for the other kinds the holder, registry or handler that the job reads.
     */
    public Object payload;
    /**
     * For kind 0 the next retry delay; kind 1 reuses it as the error code, kind 2 as the code to
     * match, and the job-service kind as the start id.
     */
    public int retryDelay;
    /**
     * Log source for kind 0, package name for kinds 1 and 2, log tag for the job-service kind.
     */
    public final Object owner;
    /**
     * Target of fireImpression for kind 0 (may be null), error message for kind 1, Runnable for
     * kind 2, Intent for the job-service kind.
     */
    public final Object callback;

    /**
     * Sends a request to the url and calls the callback once a response arrives
     * or the retries run out.
     *
     * @param url      url to send request
     * @param callback callback to execute when the request is finished
     */
    public RequestTask(String url, com.velvovik.adapters.exchange.bridge.ExchangeNativeAd callback) {
        kind = 0;

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        HttpUtils.addUserAgent(builder);

        this.payload = builder;
        this.owner = Logger2.DEFAULT_SOURCE;
        // 2000 lies inside the 1..150000 window, so requests made through this constructor retry
        // on failure.
        this.retryDelay = 2000;
        this.callback = callback;
    }

    /**
     * Sends a request and retries it on failure.
     *
     * @param request   request to send
     * @param source    log source
     * @param callCount delay before the first retry; values outside 1..150000 disable retries
     */
    public RequestTask(Request.Builder request, MediationSource source, int callCount) {
        kind = 0;

        // A null source is rejected here because onFailure and onResponse cast owner to a log
        // source for every message.
        if (source == null) throw new NullPointerException("source");
        this.payload = request;
        this.owner = source;
        this.retryDelay = callCount;
        this.callback = null;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        HttpUrl url = call.request().url();
        j0_2.q(2, (MediationSource) this.owner, "Http response error from " + url.host() + ' ' + Log.getStackTraceString(e));

        // Retry with a growing delay until the limit is passed
        if (1 <= retryDelay && retryDelay < 150001) {
            // The builder is rebuilt from the failed call because run() nulled payload when it
            // enqueued; without this the rerun would send nothing.
            payload = call.request().newBuilder();
            // If the retry queue reports available the rerun is posted after the current delay;
            // otherwise the task is added to that queue and the delay is left as it is.
            if (Logger2.retries.isAvailable()) {
                MainThreadExecutor.executor.postDelayed(retryDelay, this);
                // Worked example from 2000: reruns wait 2000, 8000, 32000 and 128000; the delay
                // then becomes 512000, outside the window, so the fifth failure calls the callback
                // instead.
                retryDelay *= 4;
            } else Logger2.retries.add(this);
        } else {
            // Retries disabled or used up: the same fireImpression call as on success is made, so
            // the callback hears back whether or not the request went through.
            com.velvovik.adapters.exchange.bridge.ExchangeNativeAd cb = (com.velvovik.adapters.exchange.bridge.ExchangeNativeAd) callback;
            if (cb != null) cb.fireImpression();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        HttpUrl url = call.request().url();
        j0_2.q(2, (MediationSource) this.owner, "Http response " + response.code() + " from " + url.host());

        ResponseBody body = response.body();
        // The body is closed unread so the connection can be released; any status code, error
        // codes included, counts as completion and is never retried.
        if (body != null) body.close();

        com.velvovik.adapters.exchange.bridge.ExchangeNativeAd cb = (com.velvovik.adapters.exchange.bridge.ExchangeNativeAd) callback;
        if (cb != null) cb.fireImpression();
    }

    @Override
    public final void run() {
        int i = kind;
        switch (i) {
            case 0:
                Request.Builder builder = (Request.Builder) payload;
                // A null builder means the request is already in flight, so a duplicate run does
                // nothing; clearing payload before enqueuing keeps it that way until onFailure
                // refills it.
                if (builder != null) {
                    payload = null;
                    HttpUtils.enqueue(builder, RequestTask.this, (MediationSource) owner);
                }
                return;

            case 1:
                ConcurrentHashMap pending = ((ServiceRegistry) ((ServiceHolder) payload).registry).pending;
                String packageName = (String) owner;
                // remove rather than get, so an error is reported at most once per package; a
                // missing entry means the request was already settled.
                PendingRequest request = (PendingRequest) pending.remove(packageName);
                if (request != null) {
                    int errorCode = retryDelay;
                    String errorMessage = (String) callback;
                    Bundle error = new Bundle();
                    error.putString("targetPackage", packageName);
                    error.putInt("errorCode", errorCode);
                    error.putString("errorMessage", errorMessage);
                    request.callback.onError(error);
                }
                return;

            case 2:
                ServiceRegistry registry2 = (ServiceRegistry) payload;
                String packageName1 = (String) owner;
                int code = retryDelay;
                Runnable task = (Runnable) callback;

                // get leaves the pending entry in place; the task runs only if that entry exists
                // and matches the stored code, and it may be null.
                PendingRequest request2 = (PendingRequest) registry2.pending.get(packageName1);

                if (request2 == null || !request2.matches(code)) return;
                if (task != null) {
                    task.run();
                }

                return;

            default:
                MultiHandler handler = (MultiHandler) payload;
                int startId = retryDelay;
                LogTag logTag = (LogTag) owner;
                Intent intent = (Intent) callback;

                Service service = (Service) handler.target;
                JobServiceCallbacks callbacks = (JobServiceCallbacks) service;
                // The intent is handed on only when stopJob accepts this start id.
                if (callbacks.stopJob(startId)) {
                    logTag.logger.info(startId, "Local AppMeasurementService processed last upload request. StartId");
                    LogTag runtimeLog = ServiceRuntime.getInstance(service, null, null, null).logTag;
                    ServiceRuntime.checkInitialized(runtimeLog);
                    runtimeLog.logger.log("Completed wakeful intent.");
                    callbacks.handleIntent(intent);
                }
                return;
        }
    }

    /**
     * Builds a job-service task, handled by the default branch, with the start id carried in
     * retryDelay.
     */
    public RequestTask(MultiHandler handler, int startId, LogTag logTag, Intent intent) {
        kind = 3;
        this.payload = handler;
        this.retryDelay = startId;
        this.owner = logTag;
        this.callback = intent;
    }

    /**
     * General form for kinds 1 and 2: code goes to retryDelay and packageName to owner, so payload
     * and callback must have the types that kind's branch casts them to.
     */
    public RequestTask(int code, int kind, Object payload, Object callback, String packageName) {
        this.kind = kind;
        this.payload = payload;
        this.owner = packageName;
        this.retryDelay = code;
        this.callback = callback;
    }
}
