package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;

/** Stand-in for the Moloco SDK's protobuf builder of TypeMessage under the name the message uses (no jar has it): the generated builder, nothing more. */
public final class ContentFlow extends GeneratedMessageLite.Builder {
    public ContentFlow(TypeMessage defaultInstance) {
        super(defaultInstance);
    }
}
