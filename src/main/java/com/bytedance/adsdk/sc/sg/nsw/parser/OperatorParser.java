/*
 * Reads an operator of one or two characters and pushes an OperatorToken for it. The two-character
 * form is tried first so that a two-character operator is not split into two single ones. A
 * character that CharUtils marks as an operator, but that neither lookup knows, raises an
 * exception.
 */
package com.bytedance.adsdk.sc.sg.nsw.parser;

import com.bytedance.adsdk.expression.engine.lexer.ParserChain;

import com.bytedance.adsdk.expression.engine.token.Token;

import com.bytedance.adsdk.expression.engine.token.impl.OperatorToken;

import com.bytedance.adsdk.expression.token.OperatorType;

import com.bytedance.adsdk.expression.engine.util.CharUtils;

import common.HashUtil;

import java.util.Deque;

/**
 * 操作符号解析。
 */
public class OperatorParser extends TokenParser {

    @Override
    public int parse(String originExpression, int offset, Deque<Token> queue, ParserChain chain) {
        if (!CharUtils.isOperatorChar(this.peekChar(offset, originExpression))) {
            return chain.parse(originExpression, offset, queue);
        }

        // The second character may be the end-of-input value from peekChar, so an operator at the
        // very end is looked up with that value appended before the single-character retry.
        char[] operator = new char[]{
                this.peekChar(offset, originExpression),
                this.peekChar(offset + 1, originExpression)
        };

        // 先以2个字符的操作符号开始检查，如果是则跳过推入操作符号栈。
        String key = new String(operator);
        OperatorType type = OperatorType.lookup(key);
        if (type != null) {
            OperatorToken token = new OperatorToken(
                    type
            );
            queue.push(token);
            return offset + 2;
        }

        // 查看是否为1个字符长度的操作符号。
        String keyone = String.valueOf(this.peekChar(offset, originExpression));
        type = OperatorType.lookup(keyone);

        if (type != null) {
            OperatorToken typeToken = new OperatorToken(
                    type
            );
            queue.push(typeToken);
            return offset + 1;
        }

        // The message holds the unmatched character and the expression up to the failing offset.
        // Lexing stops here with IllegalArgumentException rather than a returned offset.
        throw new IllegalArgumentException(HashUtil.join("Unrecognized:", keyone, "examine:").append(originExpression.substring(0, offset)).toString());
    }
}
