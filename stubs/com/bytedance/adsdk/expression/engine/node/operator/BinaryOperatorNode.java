package com.bytedance.adsdk.expression.engine.node.operator;

import com.bytedance.adsdk.expression.engine.node.ExpressionNode;
import com.bytedance.adsdk.expression.engine.token.Token;
import com.bytedance.adsdk.expression.token.OperatorType;

/** Stand-in for the ad SDK's binary operator node (the SDK is not served): its operator and its two operands. */
public abstract class BinaryOperatorNode implements Token {
    public ExpressionNode left;
    public ExpressionNode right;
    private final OperatorType operator;

    protected BinaryOperatorNode(OperatorType operator) {
        this.operator = operator;
    }

    public void setLeft(ExpressionNode left) {
        this.left = left;
    }

    public void setRight(ExpressionNode right) {
        this.right = right;
    }

    @Override
    public com.bytedance.adsdk.expression.token.Token getKind() {
        return operator;
    }
}
