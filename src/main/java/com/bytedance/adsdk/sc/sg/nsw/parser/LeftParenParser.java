/*
 * Pushes a LEFT_PAREN marker for a bare '(' so that RightParenParser can later pop everything back
 * to it. Any other character is passed down the chain unchanged.
 */
package com.bytedance.adsdk.sc.sg.nsw.parser;

import com.bytedance.adsdk.expression.engine.lexer.ParserChain;

import com.bytedance.adsdk.expression.engine.token.Token;

import com.bytedance.adsdk.expression.engine.token.impl.TypeToken;

import com.bytedance.adsdk.expression.token.Punctuation;

import java.util.Deque;

/**
 * 左括号解释类
 */
public class LeftParenParser extends TokenParser {

    @Override
    public int parse(String originExpression, int offset, Deque<Token> queue, ParserChain chain) {
        if ('(' != peekChar(offset, originExpression)) {
            return chain.parse(originExpression, offset, queue);
        }

        // 如果是 ( 字符，就将它视为一个特殊的操作符号，推入操作符号表栈内。
        TypeToken type = new TypeToken(
                Punctuation.LEFT_PAREN
        );
        // The marker carries no value; it only bounds the group and is dropped when the matching
        // ')' is handled.
        queue.push(type);
        return offset + 1;
    }
}
