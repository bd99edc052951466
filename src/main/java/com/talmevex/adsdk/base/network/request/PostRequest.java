/*
 * POST request whose body is either caller-supplied bytes or a JSONObject serialized to UTF-8 on
 * first access, with the content type chosen to match. getBodyBytes caches the serialized JSON in
 * bodyBytes, so json changes made after the first call are not sent.
 */
package com.talmevex.adsdk.base.network.request;

import android.content.Context;

import com.talmevex.adsdk.base.network.HostProvider;
import com.talmevex.adsdk.base.network.MediaType2;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public final class PostRequest<T extends HostProvider> extends BaseRequest<T> {
    public static final MediaType2 PLAIN_TEXT = MediaType2.parse("text/plain;charset=utf-8");
    public static final MediaType2 JSON_TYPE = MediaType2.parse("application/json;charset=utf-8");

    public MediaType2 contentType;
    public JSONObject json;
    public byte[] bodyBytes;
    private String jsonText;

    public PostRequest(int requestId, T host, Context context) {
        super(requestId, host, context);
    }

    @Override
    public final String getMethod() {
        return "POST";
    }

    @Override
    public final MediaType2 getBody() {
        if (contentType != null)
            return contentType;

        // The JSON type applies when json is set and bodyBytes is either unset or was produced
        // from json, which jsonText marks. Caller-supplied bytes alongside json fall back to plain
        // text unless contentType is set.
        if (json != null && (bodyBytes == null || jsonText != null))
            return JSON_TYPE;

        return PLAIN_TEXT;
    }

    @Override
    public final byte[] getBodyBytes() {
        if (bodyBytes == null && json != null) {
            jsonText = json.toString();
            try {
                // An UnsupportedEncodingException is ignored, leaving bodyBytes null so that no
                // body is written.
                bodyBytes = jsonText.getBytes("utf-8");
            } catch (UnsupportedEncodingException ignore) {}
        }
        return bodyBytes;
    }

    @Override
    public final int getBodyLength() {
        byte[] bytes = getBodyBytes();
        return bytes != null ? bytes.length : super.getBodyLength();
    }
}
