package com.bytedance.adsdk.expression.engine.node.operator;

import com.bytedance.adsdk.expression.token.OperatorType;

/** Stand-in for the ad SDK's MULTI operator node (the SDK is not served). */
public final class MultiNode extends BinaryOperatorNode {
    public MultiNode() {
        super(OperatorType.MULTI);
    }
}
