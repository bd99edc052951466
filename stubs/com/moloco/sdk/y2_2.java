package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;

/** Stand-in for the Moloco SDK's protobuf builder of {@code z2_2} under the name the message uses (no jar has it): the generated builder, nothing more. */
public final class y2_2 extends GeneratedMessageLite.Builder<z2_2, y2_2> {
    public y2_2(z2_2 defaultInstance) {
        super(defaultInstance);
    }
}
