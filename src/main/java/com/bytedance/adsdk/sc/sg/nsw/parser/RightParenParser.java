/*
 * Closes a group on ')' by popping tokens back to its opener and replacing them with a single
 * result. Tokens come off the head of the deque, newest first, and are re-added at the front of
 * infixItems, which restores source order. The opener is either a LEFT_PAREN marker, giving a
 * parenthesised subexpression, or an unclosed function token from FunctionNameParser. For a
 * function, the arguments are split on commas, parsed and attached, and the function is pushed
 * back marked closed.
 */
package com.bytedance.adsdk.sc.sg.nsw.parser;

import com.bytedance.adsdk.expression.engine.lexer.ParserChain;

import com.bytedance.adsdk.expression.engine.token.Token;

import com.bytedance.adsdk.expression.engine.token.impl.FunctionToken;

import com.bytedance.adsdk.expression.token.Punctuation;

import com.bytedance.adsdk.expression.token.TokenKind;

import com.bytedance.adsdk.expression.engine.parser.ExpressionParser;

import app.dispatch6.Logger2;

import java.util.Deque;
import java.util.LinkedList;

/**
 * 右括号解释类
 */
public class RightParenParser extends TokenParser {

    @Override
    public int parse(String originExpression, int offset, Deque<Token> queue, ParserChain chain) {
        if (')' != peekChar(offset, originExpression)) {
            return chain.parse(originExpression, offset, queue);
        }

        // 收集 ) 与对应的左括号或未闭合方法之间的符号
        LinkedList<Token> infixItems = new LinkedList<>();
        Token pop;
        while (true) {
            // The loop stops on an empty deque, on a LEFT_PAREN (which is popped and dropped), or
            // on an unclosed METHOD function. Closed functions are ordinary operands and are
            // collected.
            pop = queue.pollFirst();

            if (pop == null) {
                break;
            }

            if (pop.getKind() == Punctuation.LEFT_PAREN) {
                break;
            }

            if (pop instanceof FunctionToken) {
                if (pop.getKind() == TokenKind.METHOD) {
                    FunctionToken functionToken = (FunctionToken) pop;
                    // 遇到未闭合的方法时停止
                    if (!functionToken.isClosed()) {
                        break;
                    }

                }
            }

            infixItems.addFirst(pop);
        }

        // No opener was found, so the ')' is unmatched. The text before it is logged and 0 is
        // returned, and the popped tokens stay removed.
        if (pop == null) {
            Logger2.log(originExpression.substring(0, offset));
            return 0;
        }

        if (pop.getKind() == TokenKind.METHOD) {
            FunctionToken functionToken = (FunctionToken) pop;

            LinkedList<Object> objects = new LinkedList<>();
            LinkedList<Token> queue1 = new LinkedList<>();

            // For "max(1,2)" the collected items are 1, COMMA, 2. Each comma ends a group, giving
            // two arguments that ExpressionParser.parse handles separately.
            for (Token item : infixItems) {
                if (item.getKind() == Punctuation.COMMA) {
                    Object parse = ExpressionParser.parse(queue1, originExpression, offset);
                    queue1.clear();
                    objects.add(parse);
                } else {
                    queue1.addLast(item);
                }
            }

            // The last argument has no trailing comma, so it is flushed here. A call like "f()"
            // gathers nothing and gets an empty argument array.
            if (!queue1.isEmpty()) {
                objects.add(ExpressionParser.parse(queue1, originExpression, offset));
            }

            // Each argument is stored into a Token array, so every parsed argument has to be a
            // Token. setClosed(true) keeps later ')' handling from stopping at this function
            // again.
            functionToken.setArguments(objects.toArray(new Token[objects.size()]));
            functionToken.setClosed(true);
            queue.push(functionToken);
            return offset + 1;
        }

        // The subexpression is parsed into one value and pushed back as a single operand in place
        // of the whole group.
        queue.push((Token) ExpressionParser.parse(infixItems, originExpression, offset));

        return offset + 1;
    }
}
