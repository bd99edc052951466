package com.bytedance.adsdk.expression.engine.node.operator;

import com.bytedance.adsdk.expression.engine.node.ThreeOperandNode;

/** Stand-in for the ad SDK's conditional (a ? b : c) node (the SDK is not served). */
public final class TernaryNode extends ThreeOperandNode {
}
