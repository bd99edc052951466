package com.bytedance.adsdk.expression.token;

/** Stand-in for the ad SDK's kinds of operand tokens (the SDK is not served). */
public enum TokenKind implements Token {
    STRING, NUMBER, VARIABLE, METHOD
}
