/*
 * Base for outgoing requests. It holds the host provider, a timeout, an optional executor and a
 * multi-valued header map, and its defaults describe a GET with no body that subclasses override.
 * The constructor adds Request-Id and User-Agent headers to every request.
 */
package com.talmevex.adsdk.base.network.request;

import android.content.Context;
import android.text.TextUtils;

import com.talmevex.adsdk.base.common.device.NetworkUtils;
import com.talmevex.adsdk.base.network.HostProvider;
import com.talmevex.adsdk.base.network.MediaType2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public abstract class BaseRequest<T extends HostProvider> {
    public final T host;
    /**
     * Holds the requestId passed to the constructor, which is also sent as the Request-Id header.
     */
    public final int responseType;
    public long timeoutMillis;
    /**
     * Each name maps to a HashSet, so adding the same value twice keeps one copy and values lose
     * their insertion order.
     */
    public final Map<String, Set<String>> headers;
    public Executor executor;

    public BaseRequest(int requestId, T host, Context context) {
        this.responseType = requestId;
        this.host = host;
        this.timeoutMillis = 15000;
        headers = new HashMap<>();
        addHeader("Request-Id", String.valueOf(requestId));
        addHeader("User-Agent", NetworkUtils.getUserAgent(context));
    }

    /**
     * Creates and stores an empty set on first use, so clearHeader on an unknown name still leaves
     * an empty entry in headers.
     */
    private Set<String> getHeaderSet(String name) {
        Set<String> headerSet = headers.get(name);
        if (headerSet == null) {
            headerSet = new HashSet<>();
            headers.put(name, headerSet);
        }
        return headerSet;
    }

    public final void addHeader(String name, String value) {
        // Null or empty names and values are dropped without notice; an empty user agent, for
        // example, adds no User-Agent value.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
            getHeaderSet(name).add(value);
        }
    }

    public String getMethod() {
        return "GET";
    }

    public MediaType2 getBody() {
        return null;
    }

    public byte[] getBodyBytes() {
        return null;
    }

    /**
     * -1 stands for an unknown length when there is no body.
     */
    public int getBodyLength() {
        return -1;
    }

    public final String getHostUrl() {
        return host.getHostUrl();
    }

    public final void clearHeader(String name) {
        getHeaderSet(name).clear();
    }
}
