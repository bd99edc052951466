package com.bytedance.adsdk.expression.engine.node.operator;

import com.bytedance.adsdk.expression.token.OperatorType;

/** Stand-in for the ad SDK's MINUS operator node (the SDK is not served). */
public final class MinusNode extends BinaryOperatorNode {
    public MinusNode() {
        super(OperatorType.MINUS);
    }
}
