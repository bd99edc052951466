/*
 * Evaluates left > right for boxed numbers, returning a Boolean or null. greaterThan picks a
 * helper by the left operand's runtime type: int-like, long, float, double, or a numeric string
 * parsed as float. Each helper then branches on the right operand's type, so Java's binary numeric
 * promotion decides the precision of each comparison. Unsupported types on either side are
 * reported through ExpressionErrors.unsupported and yield null.
 */
package com.bytedance.adsdk.sc.sg.dpf.arithmetic;

import app.dispatch6.ExpressionErrors;

import app.view.ViewUtils;

/**
 * 大于
 */
public class GreaterThan {

    /**
     * 大于
     *
     * @param obj   对象
     * @param right 右
     * @return {@link Object}
     */
    public static Object greaterThan(Object obj, Number right) {
        // Short and Byte widen to int, so they share the int path.
        if (obj instanceof Integer || obj instanceof Short || obj instanceof Byte) {
            Number left = (Number) obj;
            return greaterThanInt(left.intValue(), right);
        } else if (obj instanceof Long) {
            Long left = (Long) obj;
            return greaterThanLong(left.longValue(), right);
        } else if (obj instanceof Float) {
            Float left = (Float) obj;
            return greaterThanFloat(left.floatValue(), right);
        } else if (obj instanceof Double) {
            Double left = (Double) obj;
            return greaterThanDouble(left.doubleValue(), right);
        } else if (obj instanceof String) {
            // Strings are parsed as float, so "2.5" against 2 gives true; large integer text loses
            // precision, e.g. "16777217" becomes 16777216.0. Text that is not a number is reported
            // as unsupported and yields null.
            try {
                Float left = Float.parseFloat((String) obj);
                return greaterThanFloat(left.floatValue(), right);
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
     * The long left side is converted to the right side's type for float and double. For example,
     * 16777217L > 16777216.0f is false because the left becomes 16777216f. A right operand of any
     * other Number type yields null.
     */
    private static Object greaterThanLong(long left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left > right.intValue();
        } else if (right instanceof Long) {
            return left > right.longValue();
        } else if (right instanceof Float) {
            return left > right.floatValue();
        } else if (right instanceof Double) {
            return left > right.doubleValue();
        } else {
            ExpressionErrors.unsupported(ViewUtils.numberClassName("This type of addition operation is not supported", right));
            return null;
        }
    }

    /**
     * A double right operand widens the float left side. For example, 0.1f > 0.1 is true because
     * 0.1f widens to about 0.10000000149.
     */
    private static Object greaterThanFloat(float left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left > right.intValue();
        } else if (right instanceof Long) {
            return left > right.longValue();
        } else if (right instanceof Float) {
            return left > right.floatValue();
        } else if (right instanceof Double) {
            return left > right.doubleValue();
        } else {
            ExpressionErrors.unsupported(ViewUtils.numberClassName("This type of addition operation is not supported", right));
            return null;
        }
    }

    /**
     * Every right type widens to double here, so the comparison runs in double precision.
     */
    private static Object greaterThanDouble(double left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left > right.intValue();
        } else if (right instanceof Long) {
            return left > right.longValue();
        } else if (right instanceof Float) {
            return left > right.floatValue();
        } else if (right instanceof Double) {
            return left > right.doubleValue();
        } else {
            ExpressionErrors.unsupported(ViewUtils.numberClassName("This type of addition operation is not supported", right));
            return null;
        }
    }

    /**
     * Against Long the comparison runs as long, against Float as float and against Double as
     * double; against int-like types it stays int.
     */
    private static Object greaterThanInt(int left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left > right.intValue();
        } else if (right instanceof Long) {
            return left > right.longValue();
        } else if (right instanceof Float) {
            return left > right.floatValue();
        } else if (right instanceof Double) {
            return left > right.doubleValue();
        } else {
            ExpressionErrors.unsupported(ViewUtils.numberClassName("This type of addition operation is not supported", right));
            return null;
        }
    }
}
