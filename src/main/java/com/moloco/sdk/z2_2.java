package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class z2_2 extends GeneratedMessageLite<z2_2, y2_2> implements MessageLiteOrBuilder {
    private static final z2_2 DEFAULT_INSTANCE;
    private static volatile Parser<z2_2> PARSER;

    static {
        z2_2 defaultInstance = new z2_2();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(z2_2.class, defaultInstance);
    }

    public static z2_2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static y2_2 newBuilder() {
        return (y2_2) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new z2_2();
            case NEW_BUILDER:
                return new y2_2(getDefaultInstance());
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<z2_2> parser = PARSER;
                if (parser == null) {
                    synchronized (z2_2.class) {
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
                cw.c_2.c();
                return null;
        }
    }
}
