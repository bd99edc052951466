/*
 * Reads a single-quoted literal and pushes its inner text as a StringToken. The first quote after
 * the opener ends the literal, and the text between the quotes is kept as is.
 */
package com.bytedance.adsdk.sc.sg.nsw.parser;

import com.bytedance.adsdk.expression.exception.ExpressionException;

import com.bytedance.adsdk.expression.engine.lexer.ParserChain;

import com.bytedance.adsdk.expression.engine.token.Token;

import com.bytedance.adsdk.expression.engine.token.impl.StringToken;

import java.util.Deque;

/**
 * 字符串字面量解释
 */
public class StringLiteralParser extends TokenParser {
    @Override
    public int parse(String originExpression, int offset, Deque<Token> queue, ParserChain chain) {
        // 向下寻找直到单引号结束
        int k = offset;
        if ('\'' != this.peekChar(k, originExpression)) {
            return chain.parse(originExpression, offset, queue);
        }

        int originOffset = k;
        k++;
        int totalLength = originExpression.length();
        // For "'ab'+x" at offset 0, the scan stops at the closing quote with k at 3, the token
        // text is "ab" and 4 is returned.
        while (k < totalLength && peekChar(k, originExpression) != '\'') {
            k++;
        }
        // If the loop ran off the end, peekChar yields its end value instead of a quote. An
        // unterminated literal therefore raises ExpressionException with the text from the opening
        // quote.
        if (peekChar(k, originExpression) != '\'') {
            throw new ExpressionException("String expression not surrounded by '", originExpression.substring(originOffset));
        }

        String string = originExpression.substring(originOffset + 1, k);
        StringToken type = new StringToken(
                string
        );

        queue.push(type);
        return k + 1;
    }
}
