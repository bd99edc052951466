package com.talmevex.adsdk.base.common.executor;

import android.content.Context;

import com.talmevex.adsdk.base.network.HostProvider;
import com.talmevex.adsdk.base.network.NetworkErrors;
import com.talmevex.adsdk.base.network.connection.ExchangeParams;
import com.talmevex.adsdk.base.network.connection.HttpExchange;
import com.talmevex.adsdk.base.network.request.PostRequest;
import com.talmevex.adsdk.engine.request.RequestCallback;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the in-tree ad SDK's request runner (the rest of the SDK is not served): posts a request's JSON
 * to its host through the SDK's own HttpExchange on a pool of worker threads, and tells the callback the answer's
 * fields (a JSON object) or the failure (NetworkErrors codes).
 */
public final class RequestExecutor {
    private final ExecutorService pool;

    public RequestExecutor(int threads) {
        pool = Executors.newFixedThreadPool(Math.max(1, threads), r -> {
            Thread thread = new Thread(r, "adsdk-request");
            thread.setDaemon(true);
            return thread;
        });
    }

    public void post(final Context context, final HostProvider host, final JSONObject body, final long timeoutMillis,
            final int requestId, final RequestCallback callback) {
        pool.execute(() -> {
            callback.onRequestStart();
            PostRequest<HostProvider> request = new PostRequest<>(requestId, host, context);
            request.contentType = PostRequest.JSON_TYPE;
            request.json = body;
            if (timeoutMillis > 0) request.timeoutMillis = timeoutMillis;
            String text;
            int status;
            try {
                ExchangeParams params = new ExchangeParams(request);
                HttpExchange exchange = new HttpExchange(params);
                status = params.connection.getResponseCode();
                InputStream in = exchange.openInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                in.close();
                text = out.toString("UTF-8");
            } catch (Exception e) {
                callback.onRequestError(requestId, NetworkErrors.NO_CONNECTION, String.valueOf(e), null);
                return;
            }
            if (status != 200) {
                callback.onRequestError(requestId, NetworkErrors.HTTP_ERROR, "http status " + status, null);
                return;
            }
            try {
                JSONObject json = new JSONObject(text);
                Map<String, Object> fields = new HashMap<>();
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    fields.put(key, json.get(key));
                }
                callback.onRequestSuccess(fields, text);
            } catch (Exception e) {
                callback.onRequestError(requestId, NetworkErrors.PARSE_ERROR, String.valueOf(e), null);
            }
        });
    }
}
