/*
 * Adds two boxed numbers using Java's primitive promotion rules and returns the boxed sum. The
 * public add looks at the runtime class of the first operand, unboxes it to int, long, float or
 * double, and calls the matching private overload. That overload unboxes the second operand the
 * same way and does the primitive addition. Short and Byte are treated as int, and any other
 * Number subclass is logged and yields null.
 */
package com.bytedance.adsdk.sc.sg.dpf.arithmetic;

import logging.Logger1;

import app.view.ViewUtils;

/**
 * 数字相加
 */
public class NumberAddition {
    /**
     * The type of the sum follows binary numeric promotion: an int plus a Long becomes a Long,
     * plus a Float a Float, and plus a Double a Double. For example, 3 with Double 0.5 gives
     * Double 3.5.
     */
    private static Object add(int param, Number value) {
        if (value instanceof Integer
                || value instanceof Short
                || value instanceof Byte) {
            // Both sides are int here, so the sum wraps on overflow: Integer.MAX_VALUE plus 1
            // yields Integer.MIN_VALUE, boxed as Integer. Short and Byte are widened to int first,
            // so two Bytes add up to an Integer.
            return param + value.intValue();
        } else if (value instanceof Long) {
            return param + value.longValue();
        } else if (value instanceof Float) {
            return param + value.floatValue();
        } else if (value instanceof Double) {
            return param + value.doubleValue();
        } else {
            // Number types such as BigDecimal or AtomicInteger match no branch, so the class is
            // reported through the logger and the caller gets null instead of a sum.
            Logger1.log(ViewUtils.numberClassName("This type of addition operation is not supported", value));
            return null;
        }
    }

    /**
     * A long plus an int-like or Long value stays long and also wraps on overflow. A Float or
     * Double operand turns the result into float or double.
     */
    private static Object add(long param, Number value) {
        if (value instanceof Integer
                || value instanceof Short
                || value instanceof Byte) {
            return param + value.intValue();
        } else if (value instanceof Long) {
            return param + value.longValue();
        } else if (value instanceof Float) {
            return param + value.floatValue();
        } else if (value instanceof Double) {
            return param + value.doubleValue();
        } else {
            Logger1.log(ViewUtils.numberClassName("This type of addition operation is not supported", value));
            return null;
        }
    }

    /**
     * Even a Long operand is converted to float here, so a large long loses low-order digits in
     * the sum.
     */
    private static Object add(float param, Number value) {
        if (value instanceof Integer
                || value instanceof Short
                || value instanceof Byte) {
            return param + value.intValue();
        } else if (value instanceof Long) {
            return param + value.longValue();
        } else if (value instanceof Float) {
            return param + value.floatValue();
        } else if (value instanceof Double) {
            return param + value.doubleValue();
        } else {
            Logger1.log(ViewUtils.numberClassName("This type of addition operation is not supported", value));
            return null;
        }
    }

    private static Object add(double param, Number value) {
        if (value instanceof Integer
                || value instanceof Short
                || value instanceof Byte) {
            return param + value.intValue();
        } else if (value instanceof Long) {
            return param + value.longValue();
        } else if (value instanceof Float) {
            return param + value.floatValue();
        } else if (value instanceof Double) {
            return param + value.doubleValue();
        } else {
            Logger1.log(ViewUtils.numberClassName("This type of addition operation is not supported", value));
            return null;
        }
    }

    /**
     * The first operand's class picks the overload and the second's picks the branch inside it.
     * Integer 1 plus Long 2 goes to add(int, Number), takes the Long branch and returns Long 3.
     */
    public static Object add(Number param, Number value) {
        if (param instanceof Integer
                || param instanceof Short
                || param instanceof Byte) {
            return add(param.intValue(), value);
        } else if (param instanceof Long) {
            return add(param.longValue(), value);
        } else if (param instanceof Float) {
            return add(param.floatValue(), value);
        } else if (param instanceof Double) {
            return add(param.doubleValue(), value);
        } else {
            Logger1.log(ViewUtils.numberClassName("This type of addition operation is not supported", param));
            return null;
        }
    }
}
