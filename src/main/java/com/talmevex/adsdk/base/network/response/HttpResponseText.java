/*
 * Reads the whole body of an HttpResponse into a string in the constructor, so the body stream is
 * consumed once and getText returns the cached text.
 */
package com.talmevex.adsdk.base.network.response;

import com.talmevex.adsdk.base.common.utils.StreamUtils;

public final class HttpResponseText implements HttpResponseSource<String> {
    protected final String text;
    private final HttpResponse response;

    public HttpResponseText(HttpResponse response) {
        this.response = response;
        this.text = StreamUtils.readText(response.body);
    }

    public final String getText() {
        return text;
    }
}
