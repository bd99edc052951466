package com.bytedance.adsdk.expression.engine.util;

/** Stand-in for the ad SDK's character classes of the expression lexer (the SDK is not served). */
public final class CharUtils {
    private CharUtils() {
    }

    public static boolean isWhitespace(char c) {
        return c == ' ' || c == '\t' || c == '\n' || c == '\r';
    }

    public static boolean isLetter(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    public static boolean isOperatorChar(char c) {
        return "+-*/%<>=!&|?:".indexOf(c) >= 0;
    }
}
