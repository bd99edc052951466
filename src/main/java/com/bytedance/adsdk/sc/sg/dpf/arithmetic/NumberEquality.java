/*
 * Compares two boxed numbers by numeric value rather than by class, so Integer 1 and Double 1.0
 * are equal. The public isEqual unboxes the first operand by its runtime class and calls the
 * matching primitive overload. That overload unboxes the second operand and compares with == after
 * binary numeric promotion. Short and Byte count as int, and any other Number type is logged and
 * treated as unequal.
 */
package com.bytedance.adsdk.sc.sg.dpf.arithmetic;

import logging.Logger1;

import app.view.ViewUtils;

/**
 * 数字判等
 */
public class NumberEquality {
    /**
     * Overload order does not matter, because the primitive type produced in the public method
     * selects this overload for Long operands. Long 5 against Short 5 compares 5L == 5 and is
     * true.
     */
    private static boolean isEqual(long param, Number value) {
        if (value instanceof Integer
                || value instanceof Short
                || value instanceof Byte) {
            return param == value.intValue();
        } else if (value instanceof Long) {
            return param == value.longValue();
        } else if (value instanceof Float) {
            // The long is widened to float before the comparison, so long 1 matches Float 1.0.
            return param == value.floatValue();
        } else if (value instanceof Double) {
            return param == value.doubleValue();
        } else {
            // Unsupported types return false after the class is logged, which is the same answer
            // as for two different numbers.
            Logger1.log(ViewUtils.numberClassName("This type of addition operation is not supported", value));
            return false;
        }
    }

    private static boolean isEqual(int param, Number value) {
        if (value instanceof Integer
                || value instanceof Short
                || value instanceof Byte) {
            return param == value.intValue();
        } else if (value instanceof Long) {
            return param == value.longValue();
        } else if (value instanceof Float) {
            return param == value.floatValue();
        } else if (value instanceof Double) {
            return param == value.doubleValue();
        } else {
            Logger1.log(ViewUtils.numberClassName("This type of addition operation is not supported", value));
            return false;
        }
    }

    private static boolean isEqual(float param, Number value) {
        if (value instanceof Integer
                || value instanceof Short
                || value instanceof Byte) {
            return param == value.intValue();
        } else if (value instanceof Long) {
            return param == value.longValue();
        } else if (value instanceof Float) {
            return param == value.floatValue();
        } else if (value instanceof Double) {
            // The float is widened to double but keeps its float rounding: 0.1f against Double 0.1
            // is false, while 0.5f against 0.5 is true.
            return param == value.doubleValue();
        } else {
            Logger1.log(ViewUtils.numberClassName("This type of addition operation is not supported", value));
            return false;
        }
    }

    private static boolean isEqual(double param, Number value) {
        if (value instanceof Integer
                || value instanceof Short
                || value instanceof Byte) {
            return param == value.intValue();
        } else if (value instanceof Long) {
            return param == value.longValue();
        } else if (value instanceof Float) {
            return param == value.floatValue();
        } else if (value instanceof Double) {
            // A Double NaN on either side makes == false, so NaN never equals anything, itself
            // included.
            return param == value.doubleValue();
        } else {
            Logger1.log(ViewUtils.numberClassName("This type of addition operation is not supported", value));
            return false;
        }
    }

    /**
     * Entry point. Byte 3 against Long 3 goes through isEqual(int, Number) and the Long branch,
     * giving true.
     */
    public static boolean isEqual(Number param, Number value) {
        if (param instanceof Integer
                || param instanceof Short
                || param instanceof Byte) {
            return isEqual(param.intValue(), value);
        } else if (param instanceof Long) {
            return isEqual(param.longValue(), value);
        } else if (param instanceof Float) {
            return isEqual(param.floatValue(), value);
        } else if (param instanceof Double) {
            return isEqual(param.doubleValue(), value);
        } else {
            Logger1.log(ViewUtils.numberClassName("This type of addition operation is not supported", param));
            return false;
        }
    }
}
