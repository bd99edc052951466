package com.bytedance.adsdk.expression.engine.node.operator;

import com.bytedance.adsdk.expression.token.OperatorType;

/** Stand-in for the ad SDK's DIVISION operator node (the SDK is not served). */
public final class DivisionNode extends BinaryOperatorNode {
    public DivisionNode() {
        super(OperatorType.DIVISION);
    }
}
