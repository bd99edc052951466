/*
 * Base of the lexer's chain of token parsers. Each parse either consumes input at offset, pushes
 * tokens and returns the next offset, or hands the same offset to the chain. Two helpers provide
 * bounded lookahead and whitespace skipping.
 */
package com.bytedance.adsdk.sc.sg.nsw.parser;

import com.bytedance.adsdk.expression.engine.lexer.ParserChain;

import com.bytedance.adsdk.expression.engine.token.Token;

import com.bytedance.adsdk.expression.engine.util.CharUtils;

import java.util.Deque;

/**
 * 解析 Parser 接口。
 */
public abstract class TokenParser {

    /**
     * The parsers in this package push tokens at the head of queue, so queue.peek() returns the
     * most recent token.
     */
    public abstract int parse(String originExpression, int offset, Deque<Token> queue, ParserChain chain);

    /**
     * 获取指定位置的字符，越界时返回 0x1A。
     */
    public char peekChar(int offset, String originExpression) {
        // Any offset at or past the end returns the same sentinel, so lookahead such as offset + 1
        // needs no bounds check. A negative offset still throws from charAt.
        if (offset >= originExpression.length()) {
            return (char) 26;
        }
        return originExpression.charAt(offset);
    }

    /**
     * 跳过空格
     */
    public int skipWhitespace(int offset, String originExpression) {
        while (CharUtils.isWhitespace(this.peekChar(offset, originExpression))) {
            offset++;
        }
        return offset;
    }
}
