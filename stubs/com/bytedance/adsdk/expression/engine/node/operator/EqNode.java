package com.bytedance.adsdk.expression.engine.node.operator;

import com.bytedance.adsdk.expression.token.OperatorType;

/** Stand-in for the ad SDK's EQ operator node (the SDK is not served). */
public final class EqNode extends BinaryOperatorNode {
    public EqNode() {
        super(OperatorType.EQ);
    }
}
