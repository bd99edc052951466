/*
 * Builds a ContentMessage one field at a time. Each setter first calls copyOnWrite so the builder
 * holds its own mutable copy in the inherited instance field. It then hands that copy and the
 * value to the matching static ContentMessage setter. The header and footer take an ItemRecord,
 * and the body and trailer take an ItemEvent.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.ArrayList;

public final class ItemsBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void setItems(ArrayList list) {
        // This must run before the static setter, or the write could change a message already
        // returned by build() or the shared default instance.
        copyOnWrite();
        ContentMessage.setItems((ContentMessage) this.instance, list);
    }

    public final void setHeader(ItemRecord itemRecord) {
        copyOnWrite();
        ContentMessage.setHeader((ContentMessage) this.instance, itemRecord);
    }

    public final void setBody(ItemEvent itemEvent) {
        copyOnWrite();
        ContentMessage.setBody((ContentMessage) this.instance, itemEvent);
    }

    public final void setFooter(ItemRecord itemRecord) {
        copyOnWrite();
        ContentMessage.setFooter((ContentMessage) this.instance, itemRecord);
    }

    public final void setTrailer(ItemEvent itemEvent) {
        copyOnWrite();
        ContentMessage.setTrailer((ContentMessage) this.instance, itemEvent);
    }

    public ItemsBuilder(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
