/*
 * Computes the Java remainder of two boxed numbers and returns it boxed as Integer, Long, Float or
 * Double, or null. modulo first rejects an integral pair whose divisor is zero, then dispatches on
 * the left operand's type to a helper that dispatches on the right's type. The result type follows
 * Java's binary numeric promotion of the two operands. Unsupported types are reported through
 * ExpressionErrors.unsupported and yield null.
 */
package com.bytedance.adsdk.sc.sg.dpf.arithmetic;

import app.dispatch6.ExpressionErrors;

import app.view.ViewUtils;

/**
 * 取余
 */
public class Modulo {

    /**
     * int % int stays int and int % long becomes long, with the sign taken from the dividend: -7 %
     * 3 gives -1 and 7 % 3L gives 1L. With a Float or Double divisor, 7 % 2.5f gives 2.0f.
     */
    private static Object moduloInt(int left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left % right.intValue();
        } else if (right instanceof Long) {
            return left % right.longValue();
        } else if (right instanceof Float) {
            return left % right.floatValue();
        } else if (right instanceof Double) {
            return left % right.doubleValue();
        } else {
            ExpressionErrors.unsupported(ViewUtils.numberClassName("This type of addition operation is not supported", right));
            return null;
        }
    }

    /**
     * long % int and long % long both give a long; a float or double divisor promotes the result
     * to that type.
     */
    private static Object moduloLong(long left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left % right.intValue();
        } else if (right instanceof Long) {
            return left % right.longValue();
        } else if (right instanceof Float) {
            return left % right.floatValue();
        } else if (right instanceof Double) {
            return left % right.doubleValue();
        } else {
            ExpressionErrors.unsupported(ViewUtils.numberClassName("This type of addition operation is not supported", right));
            return null;
        }
    }

    /**
     * Floating remainder never throws: 5.5f % 0 gives NaN, and 5.5f % 2 gives 1.5f.
     */
    private static Object moduloFloat(float left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left % right.intValue();
        } else if (right instanceof Long) {
            return left % right.longValue();
        } else if (right instanceof Float) {
            return left % right.floatValue();
        } else if (right instanceof Double) {
            return left % right.doubleValue();
        } else {
            ExpressionErrors.unsupported(ViewUtils.numberClassName("This type of addition operation is not supported", right));
            return null;
        }
    }

    /**
     * All branches compute in double, so the result is always a Double, e.g. 10.0 % 3 gives 1.0.
     */
    private static Object moduloDouble(double left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left % right.intValue();
        } else if (right instanceof Long) {
            return left % right.longValue();
        } else if (right instanceof Float) {
            return left % right.floatValue();
        } else if (right instanceof Double) {
            return left % right.doubleValue();
        } else {
            ExpressionErrors.unsupported(ViewUtils.numberClassName("This type of addition operation is not supported", right));
            return null;
        }
    }

    /**
     * Integer remainder by zero would throw ArithmeticException, so it is caught only for integral
     * pairs. longValue covers Byte and Short too. Any float or double operand skips this check, so
     * 5 % 0.0 returns NaN.
     */
    public static Object modulo(Number left, Number right) {
        if ((left instanceof Integer || left instanceof Short || left instanceof Byte || left instanceof Long)
                && (right instanceof Integer || right instanceof Short || right instanceof Byte || right instanceof Long)
                && right.longValue() == 0L) {
            ExpressionErrors.unsupported(ViewUtils.numberClassName("Modulo by zero is not supported", right));
            return null;
        }
        // Each branch narrows the left operand to its primitive before the right side is examined.
        if (left instanceof Integer || left instanceof Short || left instanceof Byte) {
            return moduloInt(left.intValue(), right);
        } else if (left instanceof Long) {
            return moduloLong(left.longValue(), right);
        } else if (left instanceof Float) {
            return moduloFloat(left.floatValue(), right);
        } else if (left instanceof Double) {
            return moduloDouble(left.doubleValue(), right);
        } else {
            ExpressionErrors.unsupported(ViewUtils.numberClassName("This type of addition operation is not supported", left));
            return null;
        }
    }
}
