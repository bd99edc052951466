/*
 * Divides two boxed numbers with Java's primitive division and promotion rules, returning the
 * boxed quotient. The public divide unboxes the first operand by its runtime class to int, long,
 * float or double and calls the matching overload. That overload unboxes the second operand the
 * same way and divides. Short and Byte count as int, and other Number types are logged and give
 * null.
 */
package com.bytedance.adsdk.sc.sg.dpf.arithmetic;

import logging.Logger1;

import app.view.ViewUtils;

/**
 * 数字相除
 */
public class NumberDivision {
    /**
     * An int divided by an int-like value truncates toward zero: 7 / 2 gives Integer 3 and -7 / 2
     * gives -3. A zero divisor throws ArithmeticException rather than returning.
     */
    private static Object divide(int param, Number value) {
        if (value instanceof Integer
                || value instanceof Short
                || value instanceof Byte) {
            return param / value.intValue();
        } else if (value instanceof Long) {
            return param / value.longValue();
        } else if (value instanceof Float) {
            // Once either side is float or double the division is floating point: 7 / 2.0f gives
            // Float 3.5, and dividing by zero yields Infinity or NaN instead of throwing.
            return param / value.floatValue();
        } else if (value instanceof Double) {
            return param / value.doubleValue();
        } else {
            // An unsupported divisor type is reported through the logger, and null is returned in
            // place of a quotient.
            Logger1.log(ViewUtils.numberClassName("This type of addition operation is not supported", value));
            return null;
        }
    }

    /**
     * Long division also truncates and throws on a zero int or long divisor. The result is boxed
     * as Long unless a Float or Double operand promotes it.
     */
    private static Object divide(long param, Number value) {
        if (value instanceof Integer
                || value instanceof Short
                || value instanceof Byte) {
            return param / value.intValue();
        } else if (value instanceof Long) {
            return param / value.longValue();
        } else if (value instanceof Float) {
            return param / value.floatValue();
        } else if (value instanceof Double) {
            return param / value.doubleValue();
        } else {
            Logger1.log(ViewUtils.numberClassName("This type of addition operation is not supported", value));
            return null;
        }
    }

    private static Object divide(float param, Number value) {
        if (value instanceof Integer
                || value instanceof Short
                || value instanceof Byte) {
            return param / value.intValue();
        } else if (value instanceof Long) {
            return param / value.longValue();
        } else if (value instanceof Float) {
            return param / value.floatValue();
        } else if (value instanceof Double) {
            return param / value.doubleValue();
        } else {
            Logger1.log(ViewUtils.numberClassName("This type of addition operation is not supported", value));
            return null;
        }
    }

    private static Object divide(double param, Number value) {
        if (value instanceof Integer
                || value instanceof Short
                || value instanceof Byte) {
            return param / value.intValue();
        } else if (value instanceof Long) {
            return param / value.longValue();
        } else if (value instanceof Float) {
            return param / value.floatValue();
        } else if (value instanceof Double) {
            return param / value.doubleValue();
        } else {
            Logger1.log(ViewUtils.numberClassName("This type of addition operation is not supported", value));
            return null;
        }
    }

    /**
     * Dispatch example: Long 10 divided by Integer 4 goes to divide(long, Number), takes the
     * int-like branch and returns Long 2.
     */
    public static Object divide(Number param, Number value) {
        if (param instanceof Integer
                || param instanceof Short
                || param instanceof Byte) {
            return divide(param.intValue(), value);
        } else if (param instanceof Long) {
            return divide(param.longValue(), value);
        } else if (param instanceof Float) {
            return divide(param.floatValue(), value);
        } else if (param instanceof Double) {
            return divide(param.doubleValue(), value);
        } else {
            Logger1.log(ViewUtils.numberClassName("This type of addition operation is not supported", param));
            return null;
        }
    }
}
