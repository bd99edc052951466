package app.runtime;

import com.google.firebase.encoders.proto.ProtoEnum;

/**
 * Protobuf enum of logging environments whose getNumber returns each constant's fixed wire number,
 * from 0 for UNKNOWN to 3 for PROD.
 */
public enum LogEnvironment implements ProtoEnum {
    LOG_ENVIRONMENT_UNKNOWN(0),
    LOG_ENVIRONMENT_AUTOPUSH(1),
    LOG_ENVIRONMENT_STAGING(2),
    LOG_ENVIRONMENT_PROD(3);

    public final int value;

    private LogEnvironment(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
