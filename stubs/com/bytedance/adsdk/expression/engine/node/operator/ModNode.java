package com.bytedance.adsdk.expression.engine.node.operator;

import com.bytedance.adsdk.expression.token.OperatorType;

/** Stand-in for the ad SDK's MOD operator node (the SDK is not served). */
public final class ModNode extends BinaryOperatorNode {
    public ModNode() {
        super(OperatorType.MOD);
    }
}
