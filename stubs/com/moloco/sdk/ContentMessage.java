package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/** Stand-in for the content message that ItemsBuilder builds (a protobuf message of the Moloco SDK that is not in the tree; the SDK is not rebuilt): a list of item records with a header, body, footer and trailer. */
public final class ContentMessage extends GeneratedMessageLite {
    private static final ContentMessage DEFAULT_INSTANCE = new ContentMessage();
    private static volatile Parser<ContentMessage> PARSER;
    private com.google.protobuf.Internal.ProtobufList<ItemRecord> items_ = emptyProtobufList();
    private ItemRecord header_;
    private ItemEvent body_;
    private ItemRecord footer_;
    private ItemEvent trailer_;

    static {
        GeneratedMessageLite.registerDefaultInstance(ContentMessage.class, DEFAULT_INSTANCE);
    }

    public static void setItems(ContentMessage message, java.util.List<ItemRecord> items) {
        message.items_ = mutableCopy(emptyProtobufList());
        message.items_.addAll(items);
    }

    public static void setHeader(ContentMessage message, ItemRecord header) {
        message.header_ = header;
    }

    public static void setBody(ContentMessage message, ItemEvent body) {
        message.body_ = body;
    }

    public static void setFooter(ContentMessage message, ItemRecord footer) {
        message.footer_ = footer;
    }

    public static void setTrailer(ContentMessage message, ItemEvent trailer) {
        message.trailer_ = trailer;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ContentMessage();
            case NEW_BUILDER:
                return new ItemsBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u001b\u0002\t\u0003\t\u0004\t\u0005\t", new Object[]{"items_", ItemRecord.class, "header_", "body_", "footer_", "trailer_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ContentMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (ContentMessage.class) {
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
