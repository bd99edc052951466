package com.bytedance.adsdk.expression.engine.token;

/** Stand-in for the ad SDK's lexed token (the SDK is not served): it tells its kind. */
public interface Token {
    com.bytedance.adsdk.expression.token.Token getKind();
}
