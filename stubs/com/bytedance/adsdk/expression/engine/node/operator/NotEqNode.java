package com.bytedance.adsdk.expression.engine.node.operator;

import com.bytedance.adsdk.expression.token.OperatorType;

/** Stand-in for the ad SDK's NOT_EQ operator node (the SDK is not served). */
public final class NotEqNode extends BinaryOperatorNode {
    public NotEqNode() {
        super(OperatorType.NOT_EQ);
    }
}
