package com.bytedance.adsdk.expression.engine.node.operator;

import com.bytedance.adsdk.expression.token.OperatorType;

/** Stand-in for the ad SDK's DOUBLE_AMP operator node (the SDK is not served). */
public final class AndNode extends BinaryOperatorNode {
    public AndNode() {
        super(OperatorType.DOUBLE_AMP);
    }
}
