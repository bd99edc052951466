package com.bytedance.adsdk.expression.engine.token.impl;

import com.bytedance.adsdk.expression.engine.token.Token;

/** Stand-in for the ad SDK's function call token (the SDK is not served): its text and kind, its arguments once its closing parenthesis is read. */
public class FunctionToken implements Token {
    private final String value;
    private Token[] arguments = new Token[0];
    private boolean closed;

    public FunctionToken(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public Token[] getArguments() {
        return arguments;
    }

    public void setArguments(Token[] arguments) {
        this.arguments = arguments;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    @Override
    public com.bytedance.adsdk.expression.token.Token getKind() {
        return com.bytedance.adsdk.expression.token.TokenKind.METHOD;
    }
}
