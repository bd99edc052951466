/*
 * Skips any run of whitespace and always hands the new offset to the rest of the chain. Whitespace
 * never becomes a token, and this parser returns whatever the next parser returns.
 */
package com.bytedance.adsdk.sc.sg.nsw.parser;

import com.bytedance.adsdk.expression.engine.lexer.ParserChain;

import com.bytedance.adsdk.expression.engine.token.Token;

import java.util.Deque;

/**
 * 空格符号解析
 */
public class WhitespaceParser extends TokenParser {

    @Override
    public int parse(String originExpression, int offset, Deque<Token> queue, ParserChain chain) {
        offset = this.skipWhitespace(offset, originExpression);
        return chain.parse(originExpression, offset, queue);
    }
}
