/*
 * Turns a numeric literal, optionally led by a minus sign, into a NumberToken holding the literal
 * text. A leading '-' counts as a sign only at the very start, or right after a token whose kind
 * is an operator, and only when a digit follows it. The scan then takes digits plus at most one
 * decimal point, so "-3" at the start of input becomes the token "-3".
 */
package com.bytedance.adsdk.sc.sg.nsw.parser;

import com.bytedance.adsdk.expression.engine.lexer.ParserChain;

import com.bytedance.adsdk.expression.engine.token.Token;

import com.bytedance.adsdk.expression.engine.token.impl.NumberToken;

import com.bytedance.adsdk.expression.token.OperatorType;

import com.bytedance.adsdk.expression.engine.util.CharUtils;

import app.dispatch6.Logger2;

import java.util.Deque;

/**
 * 数字解析
 */
public class NumberParser extends TokenParser {

    @Override
    public int parse(String originExpression, int offset, Deque<Token> queue, ParserChain chain) {
        if (!this.isNegativeNumber(originExpression, offset, queue)) {
            return chain.parse(originExpression, offset, queue);
        }

        // offempty is the scan cursor. The sign is skipped so the loop sees only digits and dots,
        // but the token text still starts at offset and keeps the '-'.
        int offempty = offset;
        if(this.peekChar(offset, originExpression) == '-'){
            offempty += 1;
        }

        boolean flagDot = false;
        // 跳过数字和点的解析
        while (true) {
            char b = this.peekChar(offempty, originExpression);
            // flagDot lets the first '.' through, so "12.5" from offset 0 leaves offempty at 4. A
            // trailing dot, as in "3.", is accepted and kept in the text.
            if (CharUtils.isDigit(b) || (!flagDot && b == '.')) {
                offempty++;
                if (b == '.') {
                    flagDot = true;
                }
                continue;
            } else if (b == '.') {
                Logger2.log("Illegal negative number format, problem interval:" + originExpression.substring(offset, offempty));
                return 0;
            } else {
                // Any other character ends the literal without being consumed. For "-2.5)" the
                // token is "-2.5" and the returned offset points at ')'.
                String symbol = originExpression.substring(offset, offempty);
                NumberToken type = new NumberToken(
                        symbol
                );
                queue.push(type);
                break;
            }
        }
        return offempty;
    }

    /**
     * 判断一个符号是否是负数，减号。
     */
    private boolean isNegativeNumber(String originExpression, int offset, Deque<Token> queue) {
        // Despite the name, this also returns true for a plain digit at offset. For '-',
        // queue.peek() gives the most recently pushed token, since the parsers push at the head.
        if ('-' == this.peekChar(offset, originExpression)) {
            Token last = queue.peek();
            // With no token yet, '-' must be followed by a digit to be a sign. Otherwise the text
            // before it is logged and the character is left for the rest of the chain.
            if (last == null) {
                // 检查下一个字符是否等于0-9 如果不是数字的话，要报错
                if (CharUtils.isDigit(this.peekChar(offset + 1, originExpression))) {
                    return true;
                }
                Logger2.log("Unrecognized - symbol, not a negative number or operator, problem range:" + originExpression.substring(0, offset));
                return false;
            }
            // 必须是操作符号
            if (OperatorType.isOperator(last.getKind())) {
                // 检查下一个字符是否等于0-9 如果不是数字的话，要报错
                if (CharUtils.isDigit(this.peekChar(offset + 1, originExpression))) {
                    return true;
                }

                Logger2.log("Unrecognized - symbol, not a negative number or operator, problem range:" + originExpression.substring(0, offset));
                return false;
            } else {
                // After a token that is not an operator, the '-' is not a sign, so it is declined
                // silently.
                return false;
            }
        } else {
            // 检查当前字符是否等于0-9
            return CharUtils.isDigit(this.peekChar(offset, originExpression));
        }
    }
}
