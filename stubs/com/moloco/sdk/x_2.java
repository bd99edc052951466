package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;

/** Stand-in for the Moloco SDK's protobuf builder of {@code y_2} under the name the message uses (no jar has it): the generated builder, nothing more. */
public final class x_2 extends GeneratedMessageLite.Builder<y_2, x_2> {
    public x_2(y_2 defaultInstance) {
        super(defaultInstance);
    }
}
