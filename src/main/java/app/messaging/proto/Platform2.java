/*
 * Client platforms with fixed wire numbers returned by getNumber for proto encoding; zero marks an
 * unknown OS.
 */
package app.messaging.proto;

import com.google.firebase.encoders.proto.ProtoEnum;

public enum Platform2 implements ProtoEnum {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);

    public final int number;

    Platform2(int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return number;
    }
}
