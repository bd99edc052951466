/*
 * Turns a flat list of already-tokenised expression nodes into a single expression tree. parse
 * first logs if any punctuation token is present. It then runs applyBinaryOperators, which folds
 * binary operators into BinaryOperatorNode subtrees in priority passes from 5 down to 1, and then
 * applyTernary, which folds the remaining question-mark and colon tokens into TernaryNode trees.
 * Each stage builds a new Deque from the previous one, and parsing succeeds only when exactly one
 * node is left; text and index serve only to log the source prefix on errors. isTruthy is a
 * separate helper that maps an evaluated result to a boolean.
 */
package com.bytedance.adsdk.expression.engine.parser;

import com.bytedance.adsdk.expression.engine.node.ExpressionNode;
import com.bytedance.adsdk.expression.engine.node.ThreeOperandNode;
import com.bytedance.adsdk.expression.engine.node.operator.AndNode;
import com.bytedance.adsdk.expression.engine.node.operator.BinaryOperatorNode;
import com.bytedance.adsdk.expression.engine.node.operator.DivisionNode;
import com.bytedance.adsdk.expression.engine.node.operator.EqNode;
import com.bytedance.adsdk.expression.engine.node.operator.GtEqNode;
import com.bytedance.adsdk.expression.engine.node.operator.GtNode;
import com.bytedance.adsdk.expression.engine.node.operator.LtEqNode;
import com.bytedance.adsdk.expression.engine.node.operator.LtNode;
import com.bytedance.adsdk.expression.engine.node.operator.MinusNode;
import com.bytedance.adsdk.expression.engine.node.operator.ModNode;
import com.bytedance.adsdk.expression.engine.node.operator.MultiNode;
import com.bytedance.adsdk.expression.engine.node.operator.NotEqNode;
import com.bytedance.adsdk.expression.engine.node.operator.OrNode;
import com.bytedance.adsdk.expression.engine.node.operator.PlusNode;
import com.bytedance.adsdk.expression.engine.node.operator.TernaryNode;
import com.bytedance.adsdk.expression.token.OperatorType;
import com.bytedance.adsdk.expression.token.Punctuation;

import app.dispatch6.ExpressionErrors;
import app.dispatch6.Logger2;

import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

/**
 * 表达式解析器
 */
public class ExpressionParser {

    /**
     * Only logs the source text up to index, once, when any token is punctuation; parsing carries
     * on either way.
     */
    private static void warnIfPunctuation(List<? extends ExpressionNode> parseTokenList, String text, int index) {
        for (ExpressionNode token : parseTokenList) {
            if (Punctuation.isPunctuation(token.getToken())) {
                Logger2.error(text.substring(0, index));
                break;
            }
        }
    }

    private static ExpressionNode buildOperatorNode(ExpressionNode leftToken, ExpressionNode operatorToken,
            ExpressionNode rightToken) {
        final BinaryOperatorNode expression;
        // The operator token must hold an OperatorType; any type without a case here throws
        // UnsupportedOperationException carrying the token's text.
        switch ((OperatorType) operatorToken.getToken()) {
            case MINUS:
                expression = new MinusNode();
                break;
            case PLUS:
                expression = new PlusNode();
                break;
            case DIVISION:
                expression = new DivisionNode();
                break;
            case MULTI:
                expression = new MultiNode();
                break;
            case MOD:
                expression = new ModNode();
                break;
            case EQ:
                expression = new EqNode();
                break;
            case NOT_EQ:
                expression = new NotEqNode();
                break;
            case GT:
                expression = new GtNode();
                break;
            case LT:
                expression = new LtNode();
                break;
            case GT_EQ:
                expression = new GtEqNode();
                break;
            case LT_EQ:
                expression = new LtEqNode();
                break;
            case DOUBLE_AMP:
                expression = new AndNode();
                break;
            case DOUBLE_BAR:
                expression = new OrNode();
                break;
            default:
                throw new UnsupportedOperationException(operatorToken.getToken().toString());
        }

        expression.setLeft(leftToken);
        expression.setRight(rightToken);
        return expression;
    }

    private static Deque<ExpressionNode> applyBinaryOperators(List<? extends ExpressionNode> parseTokenList, String text,
            int index) {
        // Works on a copy, so the caller's list is left as it was.
        Deque<ExpressionNode> expressionDeque = new LinkedList<>(parseTokenList);

        // 按优先级从高到低依次合并二元运算
        for (int level = 5; level > 0; level--) {
            Deque<ExpressionNode> newExpressionDeque = new LinkedList<>();

            for (ExpressionNode rightToken : expressionDeque) {
                // A merge happens when the right operand arrives and the last emitted element is
                // an operator of this level, with the element before it as the left side. Merged
                // nodes are pushed back, so a run of same-level operators folds left to right: a -
                // b - c becomes ((a - b) - c).
                if (!newExpressionDeque.isEmpty()
                        && OperatorType.isOperator(newExpressionDeque.peekLast().getToken())
                        && ((OperatorType) newExpressionDeque.peekLast().getToken()).getPriority() == level) {
                    ExpressionNode operatorToken = newExpressionDeque.pollLast();
                    ExpressionNode leftToken = newExpressionDeque.pollLast();

                    // An operator at the very start (no left side) or two operators next to each
                    // other logs the source prefix and aborts with null. A trailing operator with
                    // no right operand is not caught here; it stays in the deque and fails the
                    // single-node check in parse.
                    if (leftToken == null || OperatorType.isOperator(leftToken.getToken())
                            || OperatorType.isOperator(rightToken.getToken())) {
                        Logger2.error(text.substring(0, index));
                        return null;
                    }

                    newExpressionDeque.addLast(buildOperatorNode(leftToken, operatorToken, rightToken));
                    continue;
                }

                newExpressionDeque.addLast(rightToken);
            }

            expressionDeque = newExpressionDeque;
        }

        return expressionDeque;
    }

    private static Deque<ExpressionNode> applyTernary(Deque<ExpressionNode> expressionDeque) {
        Deque<ExpressionNode> newExpressionDeque = new LinkedList<>();

        for (ExpressionNode token : expressionDeque) {
            // Tokens are buffered until the last buffered one is a colon; the incoming token is
            // then the else-branch of a ternary.
            if (newExpressionDeque.isEmpty() || newExpressionDeque.peekLast().getToken() != OperatorType.COLON) {
                newExpressionDeque.addLast(token);
                continue;
            }

            // Drops the colon, then takes the then-branch that sat between the question mark and
            // the colon.
            newExpressionDeque.pollLast();
            ExpressionNode exprTail = newExpressionDeque.pollLast();

            // The element before the then-branch must be a question mark; otherwise the expression
            // is reported invalid and null is returned.
            if (newExpressionDeque.isEmpty() || newExpressionDeque.pollLast().getToken() != OperatorType.QUESTION) {
                ExpressionErrors.invalidExpression();
                return null;
            }

            ExpressionNode exprCondition = newExpressionDeque.pollLast();
            // Folds left to right: a ? b : c ? d : e yields ((a ? b : c) ? d : e), while a ? b ? c
            // : d : e yields (a ? (b ? c : d) : e) because the inner pair closes first.
            ThreeOperandNode expression = new TernaryNode();
            expression.setFirst(exprCondition);
            expression.setSecond(exprTail);
            expression.setThird(token);

            newExpressionDeque.addLast(expression);
        }

        return newExpressionDeque;
    }

    public static ExpressionNode parse(List<? extends ExpressionNode> parseTokenList, String text, int index) {
        warnIfPunctuation(parseTokenList, text, index);

        // Binary operators are folded before the ternary, so the ternary binds looser than any
        // binary operator; each stage returns null after reporting an error.
        Deque<ExpressionNode> expressionDeque = applyBinaryOperators(parseTokenList, text, index);
        if (expressionDeque == null) {
            return null;
        }
        expressionDeque = applyTernary(expressionDeque);
        if (expressionDeque == null) {
            return null;
        }

        // Any other count is invalid. Zero comes from an empty list; two or more come from
        // operands with no operator between them.
        if (expressionDeque.size() == 1) {
            return expressionDeque.getFirst();
        }

        ExpressionErrors.invalidExpression();
        return null;
    }

    /**
     * Only null, Boolean false and numbers whose float value is negative count as false;
     * everything else is true, including 0, NaN and any string. For example -1 gives false, 0
     * gives true and "false" gives true.
     */
    public static boolean isTruthy(Object result) {
        if (result == null) {
            return false;
        }

        if (result instanceof Boolean && !(boolean) result) {
            return false;
        }

        return !(result instanceof Number) || !(((Number) result).floatValue() < 0);
    }
}
