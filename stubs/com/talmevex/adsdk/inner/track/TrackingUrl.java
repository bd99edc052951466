package com.talmevex.adsdk.inner.track;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the in-tree ad SDK's tracker URL (the rest of the SDK is not served): a URL template whose macros
 * ({KEY}) are filled in and whose parameters are appended when it is prepared; it remembers whether it was sent.
 */
public final class TrackingUrl {
    public final String template;
    private final Map<String, String> macros = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    public String url;
    public volatile boolean sent;

    public TrackingUrl(String template) {
        this.template = template;
        this.url = template;
    }

    public synchronized void setMacro(String key, String value) {
        macros.put(key, value);
    }

    public synchronized void setParam(String key, String value) {
        params.put(key, value);
    }

    public synchronized void prepare() {
        String filled = template == null ? "" : template;
        for (Map.Entry<String, String> macro : macros.entrySet()) {
            filled = filled.replace("{" + macro.getKey() + "}", macro.getValue() == null ? "" : Uri.encode(macro.getValue()));
        }
        Uri.Builder builder = Uri.parse(filled).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        url = builder.build().toString();
    }
}
