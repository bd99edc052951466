package com.bytedance.adsdk.expression.engine.node;

/** Stand-in for the ad SDK's expression syntax tree node (the SDK is not served): the token kind it stands for (an operator, punctuation or operand kind). */
public interface ExpressionNode {
    com.bytedance.adsdk.expression.token.Token getToken();
}
