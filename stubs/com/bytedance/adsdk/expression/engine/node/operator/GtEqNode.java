package com.bytedance.adsdk.expression.engine.node.operator;

import com.bytedance.adsdk.expression.token.OperatorType;

/** Stand-in for the ad SDK's GT_EQ operator node (the SDK is not served). */
public final class GtEqNode extends BinaryOperatorNode {
    public GtEqNode() {
        super(OperatorType.GT_EQ);
    }
}
