/*
 * Multiplies two boxed numbers and returns the product boxed by Java's numeric promotion as
 * Integer, Long, Float or Double, or null for unsupported types. multiply dispatches on the left
 * operand's runtime type and each helper dispatches on the right's. Some branches put the right
 * operand first, which does not change the result because these multiplications are commutative.
 * Failures are reported through ExpressionErrors.unsupported.
 */
package com.bytedance.adsdk.sc.sg.dpf.arithmetic;

import app.dispatch6.ExpressionErrors;

import app.view.ViewUtils;

/**
 * 乘法
 */
public class Multiply {

    /**
     * int times int stays in int arithmetic and wraps on overflow: 65536 * 65536 gives 0. A Long
     * right side promotes to long, e.g. 3 * 4L gives 12L.
     */
    private static Object multiplyInt(int left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return right.intValue() * left;
        } else if (right instanceof Long) {
            return right.longValue() * left;
        } else if (right instanceof Float) {
            return right.floatValue() * left;
        } else if (right instanceof Double) {
            return right.doubleValue() * left;
        } else {
            ExpressionErrors.unsupported(ViewUtils.numberClassName("This type of addition operation is not supported", right));
            return null;
        }
    }

    /**
     * Any integral right operand keeps the product a long; float or double operands turn it into
     * that floating type.
     */
    private static Object multiplyLong(long left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left * right.intValue();
        } else if (right instanceof Long) {
            return right.longValue() * left;
        } else if (right instanceof Float) {
            return right.floatValue() * left;
        } else if (right instanceof Double) {
            return right.doubleValue() * left;
        } else {
            ExpressionErrors.unsupported(ViewUtils.numberClassName("This type of addition operation is not supported", right));
            return null;
        }
    }

    /**
     * Integral right operands convert to float, so the product stays Float unless the right side
     * is a Double.
     */
    private static Object multiplyFloat(float left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left * right.intValue();
        } else if (right instanceof Long) {
            return left * right.longValue();
        } else if (right instanceof Float) {
            return right.floatValue() * left;
        } else if (right instanceof Double) {
            return right.doubleValue() * left;
        } else {
            ExpressionErrors.unsupported(ViewUtils.numberClassName("This type of addition operation is not supported", right));
            return null;
        }
    }

    /**
     * The left side is already double, so every branch returns a Double.
     */
    private static Object multiplyDouble(double left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left * right.intValue();
        } else if (right instanceof Long) {
            return left * right.longValue();
        } else if (right instanceof Float) {
            return left * right.floatValue();
        } else if (right instanceof Double) {
            return right.doubleValue() * left;
        } else {
            ExpressionErrors.unsupported(ViewUtils.numberClassName("This type of addition operation is not supported", right));
            return null;
        }
    }

    /**
     * Byte and Short are widened and handled as int.
     */
    public static Object multiply(Number left, Number right) {
        if (left instanceof Integer || left instanceof Short || left instanceof Byte) {
            return multiplyInt(left.intValue(), right);
        } else if (left instanceof Long) {
            return multiplyLong(left.longValue(), right);
        } else if (left instanceof Float) {
            return multiplyFloat(left.floatValue(), right);
        } else if (left instanceof Double) {
            return multiplyDouble(left.doubleValue(), right);
        } else {
            ExpressionErrors.unsupported(ViewUtils.numberClassName("This type of addition operation is not supported", left));
            return null;
        }
    }
}
