package com.bytedance.adsdk.expression.token;

/** Stand-in for the ad SDK's expression-engine token kind (the SDK is not served): what a lexed token is. */
public interface Token {
}
