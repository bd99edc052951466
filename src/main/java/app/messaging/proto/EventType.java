/*
 * Event kinds with fixed wire numbers returned by getNumber for Firebase proto encoding; zero
 * marks an unknown event.
 */
package app.messaging.proto;

import com.google.firebase.encoders.proto.ProtoEnum;

public enum EventType implements ProtoEnum {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2);
    public final int number;

    EventType(int number) {
        this.number = number;
    }

    @Override public final int getNumber() {
        return number;
    }
}
