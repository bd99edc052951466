package com.bytedance.adsdk.expression.engine.token.impl;

/** Stand-in for the ad SDK's kinds of operand tokens (the SDK is not served). */
public enum Literal implements com.bytedance.adsdk.expression.token.Token {
    STRING, NUMBER, VARIABLE, METHOD
}
