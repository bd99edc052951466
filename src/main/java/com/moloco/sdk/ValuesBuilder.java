/*
 * Mutable builder for ValuesMessage that sets its values list, timestamp and name. Each setter
 * calls copyOnWrite before passing the inherited instance to the matching static ValuesMessage
 * setter, so edits never reach a message that was already built.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public final class ValuesBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void setValues(List list) {
        copyOnWrite();
        ValuesMessage.setValues((ValuesMessage) this.instance, list);
    }

    public final void setTimestamp(long timestamp) {
        copyOnWrite();
        ValuesMessage.setTimestamp((ValuesMessage) this.instance, timestamp);
    }

    public final void setName(String name) {
        copyOnWrite();
        ValuesMessage.setName((ValuesMessage) this.instance, name);
    }

    public ValuesBuilder(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
