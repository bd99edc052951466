package com.talmevex.adsdk.base.network.connection;

import com.talmevex.adsdk.base.network.request.BaseRequest;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the in-tree ad SDK's state of one HTTP exchange (the rest of the SDK is not served): the request,
 * the URL (none: its host provider's), the connection HttpExchange opens and whether a gzip answer is unpacked.
 */
public final class ExchangeParams {
    public final BaseRequest<?> baseRequest;
    public URL url;
    public URL originUrl;
    public HttpURLConnection connection;
    public boolean gzipEnabled = true;

    public ExchangeParams(BaseRequest<?> baseRequest) {
        this.baseRequest = baseRequest;
    }

    /** Puts the request's headers on the connection. */
    public void applyHeaders() {
        for (Map.Entry<String, Set<String>> header : baseRequest.headers.entrySet()) {
            for (String value : header.getValue()) {
                connection.addRequestProperty(header.getKey(), value);
            }
        }
    }
}
