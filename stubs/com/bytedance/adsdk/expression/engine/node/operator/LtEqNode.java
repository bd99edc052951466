package com.bytedance.adsdk.expression.engine.node.operator;

import com.bytedance.adsdk.expression.token.OperatorType;

/** Stand-in for the ad SDK's LT_EQ operator node (the SDK is not served). */
public final class LtEqNode extends BinaryOperatorNode {
    public LtEqNode() {
        super(OperatorType.LT_EQ);
    }
}
