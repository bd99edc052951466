package com.bytedance.adsdk.expression.exception;

/** Stand-in for the ad SDK's expression error (the SDK is not served): the problem and the text at it. */
public class ExpressionException extends RuntimeException {
    public ExpressionException(String message, String text) {
        super(message + ": " + text);
    }
}
