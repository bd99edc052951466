package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/** Stand-in for an item's event (a protobuf message of the Moloco SDK that is not in the tree; the SDK is not rebuilt): a message with no fields. */
public final class ItemEvent extends GeneratedMessageLite {
    private static final ItemEvent DEFAULT_INSTANCE = new ItemEvent();
    private static volatile Parser<ItemEvent> PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(ItemEvent.class, DEFAULT_INSTANCE);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ItemEvent();
            case NEW_BUILDER:
                return null;
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ItemEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (ItemEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            default:
                return null;
        }
    }
}
