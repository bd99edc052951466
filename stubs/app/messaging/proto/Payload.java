package app.messaging.proto;

/**
 * Stand-in for the messaging client event that Envelope carries (the messaging library's proto
 * message, not in the tree): its event, message type and platform.
 */
public final class Payload {
    public final EventType event;
    public final MessageType messageType;
    public final Platform2 platform;

    public Payload(EventType event, MessageType messageType, Platform2 platform) {
        this.event = event;
        this.messageType = messageType;
        this.platform = platform;
    }
}
