package com.bytedance.adsdk.expression.engine.node.operator;

import com.bytedance.adsdk.expression.token.OperatorType;

/** Stand-in for the ad SDK's LT operator node (the SDK is not served). */
public final class LtNode extends BinaryOperatorNode {
    public LtNode() {
        super(OperatorType.LT);
    }
}
