/*
 * Computes left minus right for boxed numbers and returns the difference boxed under Java's
 * numeric promotion (Integer, Long, Float or Double), or null. subtract dispatches on the left
 * operand's type and each helper dispatches on the right's, keeping the left minus right order
 * throughout. Unsupported types on either side are reported through ExpressionErrors.unsupported
 * and yield null.
 */
package com.bytedance.adsdk.sc.sg.dpf.arithmetic;

import app.dispatch6.ExpressionErrors;

import app.view.ViewUtils;

/**
 * 减法
 */
public class Subtract {

    /**
     * int minus int wraps on overflow: Integer.MIN_VALUE - 1 gives Integer.MAX_VALUE. Against Long
     * the result is long (1 - 2L gives -1L), and against Float it is float (1 - 0.5f gives 0.5f).
     */
    private static Object subtractFromInt(int left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left - right.intValue();
        } else if (right instanceof Long) {
            return left - right.longValue();
        } else if (right instanceof Float) {
            return left - right.floatValue();
        } else if (right instanceof Double) {
            return left - right.doubleValue();
        } else {
            ExpressionErrors.unsupported(ViewUtils.numberClassName("This type of addition operation is not supported", right));
            return null;
        }
    }

    /**
     * An integral right operand keeps the result a long; floating operands promote it to float or
     * double.
     */
    private static Object subtractFromLong(long left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left - right.intValue();
        } else if (right instanceof Long) {
            return left - right.longValue();
        } else if (right instanceof Float) {
            return left - right.floatValue();
        } else if (right instanceof Double) {
            return left - right.doubleValue();
        } else {
            ExpressionErrors.unsupported(ViewUtils.numberClassName("This type of addition operation is not supported", right));
            return null;
        }
    }

    /**
     * A Double right side widens the float first, so 0.1f - 0.1 gives about 1.49e-9 rather than 0.
     */
    private static Object subtractFromFloat(float left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left - right.intValue();
        } else if (right instanceof Long) {
            return left - right.longValue();
        } else if (right instanceof Float) {
            return left - right.floatValue();
        } else if (right instanceof Double) {
            return left - right.doubleValue();
        } else {
            ExpressionErrors.unsupported(ViewUtils.numberClassName("This type of addition operation is not supported", right));
            return null;
        }
    }

    /**
     * The left side is double, so every branch returns a Double.
     */
    private static Object subtractFromDouble(double left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left - right.intValue();
        } else if (right instanceof Long) {
            return left - right.longValue();
        } else if (right instanceof Float) {
            return left - right.floatValue();
        } else if (right instanceof Double) {
            return left - right.doubleValue();
        } else {
            ExpressionErrors.unsupported(ViewUtils.numberClassName("This type of addition operation is not supported", right));
            return null;
        }
    }

    /**
     * Short and Byte on the left are widened and take the int path.
     */
    public static Object subtract(Number left, Number right) {
        if (left instanceof Integer || left instanceof Short || left instanceof Byte) {
            return subtractFromInt(left.intValue(), right);
        } else if (left instanceof Long) {
            return subtractFromLong(left.longValue(), right);
        } else if (left instanceof Float) {
            return subtractFromFloat(left.floatValue(), right);
        } else if (left instanceof Double) {
            return subtractFromDouble(left.doubleValue(), right);
        } else {
            ExpressionErrors.unsupported(ViewUtils.numberClassName("This type of addition operation is not supported", left));
            return null;
        }
    }
}
