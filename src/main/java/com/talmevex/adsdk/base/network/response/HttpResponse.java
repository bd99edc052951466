/*
 * Holds a completed HTTP response: the request id, status code, body stream, header map and a
 * Closeable kept next to the body. getContentLength builds on getHeader to read the declared body
 * size.
 */
package com.talmevex.adsdk.base.network.response;

import android.text.TextUtils;

import com.talmevex.adsdk.base.common.utils.HeaderMap;
import com.talmevex.adsdk.base.common.utils.StringUtils;

import java.io.Closeable;
import java.io.InputStream;
import java.util.List;

public final class HttpResponse implements HttpResponseSource<InputStream> {
    private final int requestId;
    public final int statusCode;
    public final InputStream body;
    public final HeaderMap<List<String>> headers;
    private final Closeable closeable;

    public HttpResponse(int requestId, int statusCode, InputStream body, HeaderMap<List<String>> headers, Closeable closeable) {
        this.requestId = requestId;
        this.statusCode = statusCode;
        this.body = body;
        this.headers = headers;
        this.closeable = closeable;
    }

    /**
     * Returns the first non-empty value for name, or the empty string for an empty name, a missing
     * header or all-empty values; it never returns null.
     */
    public final String getHeader(String name) {
        if (TextUtils.isEmpty(name))
            return "";

        List<String> values = headers.get(name);
        if (values == null || values.isEmpty())
            return "";

        for (String value : values) {
            if (!TextUtils.isEmpty(value))
                return value;
        }

        return "";
    }

    /**
     * Returns -1 both when Content-Length is absent and when it is not a valid long. For example,
     * "12" gives 12 and "abc" gives -1.
     */
    public final long getContentLength() {
        String length = getHeader("Content-Length");
        if (StringUtils.isNotEmpty(length)) {
            long contentLength;
            try {
                contentLength = Long.parseLong(length);
            } catch (NumberFormatException err) {
                contentLength = -1;
            }
            return contentLength;
        }
        return -1;
    }
}
