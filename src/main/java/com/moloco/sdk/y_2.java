package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class y_2 extends GeneratedMessageLite<y_2, x_2> implements MessageLiteOrBuilder {
    public static final int DSIZE_BYTES_FIELD_NUMBER = 1;
    private static final y_2 DEFAULT_INSTANCE;
    private static volatile Parser<y_2> PARSER = null;
    private int bitField0_;
    private long dsizeBytes_;

    static {
        y_2 defaultInstance = new y_2();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(y_2.class, defaultInstance);
    }

    public static void a(y_2 message, long dsizeBytes) {
        message.bitField0_ |= 1;
        message.dsizeBytes_ = dsizeBytes;
    }

    public static y_2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static x_2 newBuilder() {
        return (x_2) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new y_2();
            case NEW_BUILDER:
                return new x_2(getDefaultInstance());
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"bitField0_", "dsizeBytes_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\u0001\u0001\u0001\u0001\0\0\0\u0001\u1003\0", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<y_2> parser = PARSER;
                if (parser == null) {
                    synchronized (y_2.class) {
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
