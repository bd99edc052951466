/*
 * Enum of the five punctuation tokens (the parentheses, the brackets and the comma), each holding
 * the source symbol it stands for. isPunctuation identifies these tokens by type alone, and
 * ExpressionParser uses it to log when punctuation is still present among the tokens it is given.
 */
package com.bytedance.adsdk.expression.token;

import java.util.HashMap;
import java.util.Map;

public enum Punctuation implements Token {
    /**
     * (
     */
    LEFT_PAREN("("),
    /**
     * )
     */
    RIGHT_PAREN(")"),
    /**
     * [
     */
    LEFT_BRACKET("["),
    /**
     * ]
     */
    RIGHT_BRACKET("]"),
    /**
     * ,
     */
    COMMA(",");

    private static final Map<String, Punctuation> bySymbol;

    static {
        bySymbol = new HashMap<>(128);
        bySymbol.forEach((s, punctuation) -> bySymbol.put(punctuation.getSymbol(), punctuation));
    }

    /**
     * 符号
     */
    private final String symbol;

    /**
     * 构造函数
     * @param symbol 符号
     */
    Punctuation(String symbol) {
        this.symbol = symbol;
    }

    /**
     * 是否是标点符号
     *
     * @param token 令牌
     * @return 逻辑值
     */
    public static boolean isPunctuation(Token token) {
        // A plain instanceof test, so a null token gives false.
        return token instanceof Punctuation;
    }

    /**
     * 获取符号
     * @return 符号
     */
    public String getSymbol() {
        return symbol;
    }
}
