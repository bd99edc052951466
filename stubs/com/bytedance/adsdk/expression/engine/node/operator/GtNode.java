package com.bytedance.adsdk.expression.engine.node.operator;

import com.bytedance.adsdk.expression.token.OperatorType;

/** Stand-in for the ad SDK's GT operator node (the SDK is not served). */
public final class GtNode extends BinaryOperatorNode {
    public GtNode() {
        super(OperatorType.GT);
    }
}
