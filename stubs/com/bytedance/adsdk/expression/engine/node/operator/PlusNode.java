package com.bytedance.adsdk.expression.engine.node.operator;

import com.bytedance.adsdk.expression.token.OperatorType;

/** Stand-in for the ad SDK's PLUS operator node (the SDK is not served). */
public final class PlusNode extends BinaryOperatorNode {
    public PlusNode() {
        super(OperatorType.PLUS);
    }
}
