/*
 * Enum of the literal keywords true, false and null, with a static map that turns source words
 * into these constants.
 */
package com.bytedance.adsdk.expression.token;

import java.util.HashMap;
import java.util.Map;

/**
 * 关键词
 */
public enum Keyword implements Token {
    /**
     * 逻辑真
     */
    TRUE,
    /**
     * 逻辑假
     */
    FALSE,

    /**
     * 空
     */
    NULL;

    /**
     * 关键字映射
     */
    private static final Map<String, Keyword> keywordMap;

    static {
        keywordMap = new HashMap<>(128);
        // Keys are the lower-cased constant names and lookup lower-cases its input, so "True" and
        // "TRUE" both give TRUE; an unknown word gives null.
        for (Keyword value : values()) {
            keywordMap.put(value.name().toLowerCase(), value);
        }
    }

    /**
     * 查找
     *
     * @param word 单词
     * @return 关键字
     */
    public static Keyword lookup(String word) {
        return keywordMap.get(word.toLowerCase());
    }

}
