/*
 * Evaluates left < right for boxed numbers, giving a Boolean or null. lessThan dispatches on the
 * left operand's runtime type, parsing a String as float, and each private helper then dispatches
 * on the right operand's type. Java's numeric promotion therefore fixes the precision used. Any
 * unsupported type is reported through ExpressionErrors.unsupported and the result is null.
 */
package com.bytedance.adsdk.sc.sg.dpf.arithmetic;

import app.dispatch6.ExpressionErrors;

import app.view.ViewUtils;

/**
 * 小于
 */
public class LessThan {

    /**
     * 小于
     *
     * @param obj   对象
     * @param right 右
     * @return {@link Object}
     */
    public static Object lessThan(Object obj, Number right) {
        // Byte and Short take the int path after widening.
        if (obj instanceof Integer || obj instanceof Short || obj instanceof Byte) {
            Number left = (Number) obj;
            return lessThanInt(left.intValue(), right);
        } else if (obj instanceof Long) {
            Long left = (Long) obj;
            return lessThanLong(left.longValue(), right);
        } else if (obj instanceof Float) {
            Float left = (Float) obj;
            return lessThanFloat(left.floatValue(), right);
        } else if (obj instanceof Double) {
            Double left = (Double) obj;
            return lessThanDouble(left.doubleValue(), right);
        } else if (obj instanceof String) {
            // Numeric text compares as float, so "3" < 3.5 gives true; unparseable text yields
            // null after the report.
            try {
                Float left = Float.parseFloat((String) obj);
                return lessThanFloat(left.floatValue(), right);
            } catch (NumberFormatException e) {
                ExpressionErrors.unsupported(obj.getClass().getName().concat("This type of addition operation is not supported"));
                return null;
            }
        } else {
            ExpressionErrors.unsupported(obj.getClass().getName().concat("This type of addition operation is not supported"));
            return null;
        }
    }

    /**
     * A long compared with Float is first converted to float, so magnitudes above 2^24 can compare
     * as equal. Against Double, Long.MAX_VALUE < 1e19 is true.
     */
    private static Object lessThanLong(long left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left < right.intValue();
        } else if (right instanceof Long) {
            return left < right.longValue();
        } else if (right instanceof Float) {
            return left < right.floatValue();
        } else if (right instanceof Double) {
            return left < right.doubleValue();
        } else {
            ExpressionErrors.unsupported(ViewUtils.numberClassName("This type of addition operation is not supported", right));
            return null;
        }
    }

    /**
     * Against Double the float widens first; for example 0.1 < 0.1f holds in the double helper by
     * the same widening.
     */
    private static Object lessThanFloat(float left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left < right.intValue();
        } else if (right instanceof Long) {
            return left < right.longValue();
        } else if (right instanceof Float) {
            return left < right.floatValue();
        } else if (right instanceof Double) {
            return left < right.doubleValue();
        } else {
            ExpressionErrors.unsupported(ViewUtils.numberClassName("This type of addition operation is not supported", right));
            return null;
        }
    }

    /**
     * Every branch compares in double precision because the left side already is double.
     */
    private static Object lessThanDouble(double left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left < right.intValue();
        } else if (right instanceof Long) {
            return left < right.longValue();
        } else if (right instanceof Float) {
            return left < right.floatValue();
        } else if (right instanceof Double) {
            return left < right.doubleValue();
        } else {
            ExpressionErrors.unsupported(ViewUtils.numberClassName("This type of addition operation is not supported", right));
            return null;
        }
    }

    /**
     * The precision follows the wider operand: int against Long compares as long, and int against
     * Float compares as float.
     */
    private static Object lessThanInt(int left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left < right.intValue();
        } else if (right instanceof Long) {
            return left < right.longValue();
        } else if (right instanceof Float) {
            return left < right.floatValue();
        } else if (right instanceof Double) {
            return left < right.doubleValue();
        } else {
            ExpressionErrors.unsupported(ViewUtils.numberClassName("This type of addition operation is not supported", right));
            return null;
        }
    }
}
