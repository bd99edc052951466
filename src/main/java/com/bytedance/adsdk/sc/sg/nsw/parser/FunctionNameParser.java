/*
 * Recognises a call such as max( by scanning letters and digits up to an opening parenthesis. It
 * pushes a FunctionToken and also consumes the parenthesis. If any other character follows the
 * run, the original offset, not the scanned one, is handed to the next parser, so nothing is
 * consumed.
 */
package com.bytedance.adsdk.sc.sg.nsw.parser;

import com.bytedance.adsdk.expression.engine.lexer.ParserChain;

import com.bytedance.adsdk.expression.engine.token.Token;

import com.bytedance.adsdk.expression.engine.token.impl.FunctionToken;

import com.bytedance.adsdk.expression.engine.util.CharUtils;

import java.util.Deque;

/**
 * 方法名称解释类
 */
public class FunctionNameParser extends TokenParser {

    @Override
    public int parse(String originExpression, int offset, Deque<Token> queue, ParserChain chain) {
        int leftBracketOffset = offset;

        while (true) {
            char c = this.peekChar(leftBracketOffset, originExpression);
            if (CharUtils.isLetter(c) || CharUtils.isDigit(c)) {
                leftBracketOffset++;
            } else if (c == '(') {
                // For "max(1,2)" at offset 0, the scan stops at 3, the name is "max" and 4 is
                // returned. No LEFT_PAREN token is pushed, so RightParenParser closes the call by
                // finding the unclosed FunctionToken instead.
                String functionName = originExpression.substring(offset, leftBracketOffset);
                FunctionToken type = new FunctionToken(
                        functionName
                );

                queue.push(type);
                return leftBracketOffset + 1;
            } else {
                return chain.parse(originExpression, offset, queue);
            }
        }
    }
}
