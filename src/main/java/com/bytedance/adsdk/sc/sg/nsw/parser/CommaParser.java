/*
 * Emits a COMMA punctuation token when the current character is ',' and otherwise passes the same
 * offset down the chain. RightParenParser later uses these tokens to split function arguments into
 * groups.
 */
package com.bytedance.adsdk.sc.sg.nsw.parser;

import com.bytedance.adsdk.expression.engine.lexer.ParserChain;

import com.bytedance.adsdk.expression.engine.token.Token;

import com.bytedance.adsdk.expression.engine.token.impl.TypeToken;

import com.bytedance.adsdk.expression.token.Punctuation;

import java.util.Deque;

/**
 * 逗号解释类
 */
public class CommaParser extends TokenParser {

    @Override
    public int parse(String originExpression, int offset, Deque<Token> queue, ParserChain chain) {
        if (',' != peekChar(offset, originExpression)) {
            return chain.parse(originExpression, offset, queue);
        }

        TypeToken type = new TypeToken(
                Punctuation.COMMA
        );
        // push adds at the head of the deque, so the comma becomes the newest token, and exactly
        // one character is consumed.
        queue.push(type);
        return offset + 1;
    }
}
