package com.bytedance.adsdk.expression.engine.token;

import com.bytedance.adsdk.expression.engine.node.ExpressionNode;

/** Stand-in for the ad SDK's lexed token (the SDK is not served): it tells its kind; as a node of the expression parser, it stands for that kind. */
public interface Token extends ExpressionNode {
    com.bytedance.adsdk.expression.token.Token getKind();

    @Override
    default com.bytedance.adsdk.expression.token.Token getToken() {
        return getKind();
    }
}
