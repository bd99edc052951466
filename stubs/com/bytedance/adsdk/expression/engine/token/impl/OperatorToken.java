package com.bytedance.adsdk.expression.engine.token.impl;

import com.bytedance.adsdk.expression.engine.token.Token;

/** Stand-in for the ad SDK's operator token (the SDK is not served): its text and kind. */
public class OperatorToken implements Token {
    private final com.bytedance.adsdk.expression.token.OperatorType value;

    public OperatorToken(com.bytedance.adsdk.expression.token.OperatorType value) {
        this.value = value;
    }

    public com.bytedance.adsdk.expression.token.OperatorType getValue() {
        return value;
    }

    @Override
    public com.bytedance.adsdk.expression.token.Token getKind() {
        return value;
    }
}
