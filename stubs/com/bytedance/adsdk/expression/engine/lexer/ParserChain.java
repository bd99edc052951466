package com.bytedance.adsdk.expression.engine.lexer;

import com.bytedance.adsdk.expression.engine.token.Token;
import com.bytedance.adsdk.sc.sg.nsw.parser.TokenParser;
import java.util.Deque;
import java.util.List;

/**
 * Stand-in for the ad SDK's lexer chain (the SDK is not served): hands the input at an offset to the
 * next parser in line, which reads a token or passes it on; past the last parser the offset stays.
 */
public class ParserChain {
    private final List<TokenParser> parsers;
    private final int index;

    public ParserChain(List<TokenParser> parsers, int index) {
        this.parsers = parsers;
        this.index = index;
    }

    public int parse(String expression, int offset, Deque<Token> queue) {
        if (index >= parsers.size()) {
            return offset;
        }
        return parsers.get(index).parse(expression, offset, queue, new ParserChain(parsers, index + 1));
    }
}
