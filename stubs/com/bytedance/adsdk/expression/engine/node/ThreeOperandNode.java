package com.bytedance.adsdk.expression.engine.node;

import com.bytedance.adsdk.expression.engine.token.Token;
import com.bytedance.adsdk.expression.token.OperatorType;

/** Stand-in for the ad SDK's three-operand node (the SDK is not served): a condition and its two branches. */
public abstract class ThreeOperandNode implements Token {
    public ExpressionNode first;
    public ExpressionNode second;
    public ExpressionNode third;

    public void setFirst(ExpressionNode first) {
        this.first = first;
    }

    public void setSecond(ExpressionNode second) {
        this.second = second;
    }

    public void setThird(ExpressionNode third) {
        this.third = third;
    }

    @Override
    public com.bytedance.adsdk.expression.token.Token getKind() {
        return OperatorType.QUESTION;
    }
}
