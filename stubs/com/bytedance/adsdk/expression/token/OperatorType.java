package com.bytedance.adsdk.expression.token;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK's expression operators (the SDK is not served): each with its symbol and its
 * binding level (5 binds tightest, as the expression parser folds from 5 down to 1).
 */
public enum OperatorType implements Token {
    MULTI("*", 5), DIVISION("/", 5), MOD("%", 5),
    PLUS("+", 4), MINUS("-", 4),
    GT(">", 3), LT("<", 3), GT_EQ(">=", 3), LT_EQ("<=", 3),
    EQ("==", 2), NOT_EQ("!=", 2),
    DOUBLE_AMP("&&", 1), DOUBLE_BAR("||", 1),
    QUESTION("?", 0), COLON(":", 0);

    private static final Map<String, OperatorType> BY_SYMBOL = new HashMap<>();

    static {
        for (OperatorType type : values()) {
            BY_SYMBOL.put(type.symbol, type);
        }
    }

    private final String symbol;
    private final int priority;

    OperatorType(String symbol, int priority) {
        this.symbol = symbol;
        this.priority = priority;
    }

    public static OperatorType lookup(String symbol) {
        return BY_SYMBOL.get(symbol);
    }

    public static boolean isOperator(Object kind) {
        return kind instanceof OperatorType;
    }

    public int getPriority() {
        return priority;
    }
}
