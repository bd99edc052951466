package com.bytedance.adsdk.expression.engine.token.impl;

import com.bytedance.adsdk.expression.engine.token.Token;

/** Stand-in for the ad SDK's number token (the SDK is not served): its text and kind. */
public class NumberToken implements Token {
    private final String value;

    public NumberToken(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public com.bytedance.adsdk.expression.token.Token getKind() {
        return com.bytedance.adsdk.expression.token.TokenKind.NUMBER;
    }
}
