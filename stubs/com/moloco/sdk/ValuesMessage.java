package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/** Stand-in for the values message that ValuesBuilder builds (a protobuf message of the Moloco SDK that is not in the tree; the SDK is not rebuilt): a list of values, a time and a name. */
public final class ValuesMessage extends GeneratedMessageLite {
    private static final ValuesMessage DEFAULT_INSTANCE = new ValuesMessage();
    private static volatile Parser<ValuesMessage> PARSER;
    private com.google.protobuf.Internal.ProtobufList<String> values_ = emptyProtobufList();
    private long timestamp_;
    private String name_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(ValuesMessage.class, DEFAULT_INSTANCE);
    }

    public static void setValues(ValuesMessage message, java.util.List<String> values) {
        message.values_ = mutableCopy(emptyProtobufList());
        message.values_.addAll(values);
    }

    public static void setTimestamp(ValuesMessage message, long timestamp) {
        message.timestamp_ = timestamp;
    }

    public static void setName(ValuesMessage message, String name) {
        message.name_ = name;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ValuesMessage();
            case NEW_BUILDER:
                return new ValuesBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u021a\u0002\u0002\u0003\u0208", new Object[]{"values_", "timestamp_", "name_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ValuesMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (ValuesMessage.class) {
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
