/*
 * Message kinds with fixed wire numbers returned by getNumber for Firebase proto encoding; zero
 * marks an unknown type.
 */
package app.messaging.proto;

import com.google.firebase.encoders.proto.ProtoEnum;

public enum MessageType implements ProtoEnum {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3);
    public final int number;

    MessageType(int number) {
        this.number = number;
    }

    @Override public final int getNumber() {
        return number;
    }
}
