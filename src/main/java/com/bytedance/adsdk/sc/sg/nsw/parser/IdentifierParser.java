/*
 * Reads a variable path or reserved word that begins with a letter or '$' and pushes it as a
 * single token. Dots, brackets, digits, underscores and '$' are all accepted inside, so a whole
 * path with indices becomes one token. The text is then checked against the keyword table to
 * choose the token class.
 */
package com.bytedance.adsdk.sc.sg.nsw.parser;

import com.bytedance.adsdk.expression.engine.lexer.ParserChain;

import com.bytedance.adsdk.expression.engine.token.Token;

import com.bytedance.adsdk.expression.engine.token.impl.ReservedWordToken;

import com.bytedance.adsdk.expression.engine.token.impl.VariableToken;

import com.bytedance.adsdk.expression.token.Keyword;

import com.bytedance.adsdk.expression.engine.util.CharUtils;

import java.util.Deque;

/**
 * 标识解释类
 */
public class IdentifierParser extends TokenParser {

    /**
     * Returns k, the offset of the first character not taken; index counts the characters consumed
     * so far.
     */
    private int readIdentifier(String originExpression, int offset, Deque<Token> queue) {
        int index = 0;
        int k;
        while (true) {
            // 持续遍历
            k = offset + index;
            char ch = this.peekChar(k, originExpression);
            // 如果是字母 或者是Digit
            if (CharUtils.isLetter(ch) || CharUtils.isDigit(ch) || ('.' == ch) || ('[' == ch) || (']' == ch) || '_' == ch || ch == '$') {
                // 变量的模式  $.xxx[0].xxx.xxx
                index++;
            } else {
                break;
            }
        }

        // For "$.list[0].name > 1" at offset 0, the scan stops at the space, k is 14 and var is
        // "$.list[0].name".
        String var = originExpression.substring(offset, k);
        // A non-null lookup means the word is reserved, so it becomes a ReservedWordToken rather
        // than a variable reference.
        if (Keyword.lookup(var) != null) {
            queue.push(new ReservedWordToken(
                    var
            ));
        } else {
            queue.push(new VariableToken(
                    var
            ));
        }
        return k;
    }

    @Override
    public int parse(String originExpression, int offset, Deque<Token> queue, ParserChain chain) {
        char c = this.peekChar(offset, originExpression);
        // Only the first character is restricted here. Digits may follow but cannot start an
        // identifier, so a leading digit is passed down the chain.
        if (CharUtils.isLetter(c) || c == '$') {
            return this.readIdentifier(originExpression, offset, queue);
        } else {
            return chain.parse(originExpression, offset, queue);
        }
    }
}
