package com.moloco.sdk;

import app.dispatch6.Assertions;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class TypeMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final TypeMessage DEFAULT_INSTANCE;
    private static volatile Parser<TypeMessage> PARSER;
    public static final int TYPE_FIELD_NUMBER = 1;
    private int type_;

    public static TypeMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        TypeMessage typeMessage = new TypeMessage();
        DEFAULT_INSTANCE = typeMessage;
        GeneratedMessageLite.registerDefaultInstance(TypeMessage.class, typeMessage);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new TypeMessage();
            case NEW_BUILDER:
                return new ContentFlow(getDefaultInstance());
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"type_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<TypeMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (TypeMessage.class) {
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
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                Assertions.unsupported();
                return null;
        }
    }
}
