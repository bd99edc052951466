package com.bytedance.adsdk.expression.engine.node.operator;

import com.bytedance.adsdk.expression.token.OperatorType;

/** Stand-in for the ad SDK's DOUBLE_BAR operator node (the SDK is not served). */
public final class OrNode extends BinaryOperatorNode {
    public OrNode() {
        super(OperatorType.DOUBLE_BAR);
    }
}
