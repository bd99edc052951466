package com.bytedance.adsdk.expression.engine.token.impl;

import com.bytedance.adsdk.expression.engine.token.Token;

/** Stand-in for the ad SDK's punctuation token (the SDK is not served): its text and kind. */
public class TypeToken implements Token {
    private final com.bytedance.adsdk.expression.token.Token value;

    public TypeToken(com.bytedance.adsdk.expression.token.Token value) {
        this.value = value;
    }

    public com.bytedance.adsdk.expression.token.Token getValue() {
        return value;
    }

    @Override
    public com.bytedance.adsdk.expression.token.Token getKind() {
        return value;
    }
}
