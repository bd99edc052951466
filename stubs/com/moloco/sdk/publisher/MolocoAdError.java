package com.moloco.sdk.publisher;

/** Stand-in for the Moloco SDK's ad error (not served): a kind and a description. */
public final class MolocoAdError {
    /** The kinds of failure. */
    public enum ErrorType {
        UNKNOWN,
        SDK_INIT_ERROR,
        AD_LOAD_FAILED,
        AD_SHOW_ERROR,
        AD_BID_PARSE_ERROR;

        /** The kind's code, as a load failure reports it. */
        public int getErrorCode() {
            return ordinal();
        }

        /** The kind's description, handed on as a bid token error's message. */
        public String getDescription() {
            return name();
        }
    }

    /** Stand-in: why an ad object could not be created, handed to a create callback. */
    public static final class AdCreateError {
        public final String description;
        public final int errorCode;

        public AdCreateError(String description) {
            this(0, description);
        }

        public AdCreateError(int errorCode, String description) {
            this.errorCode = errorCode;
            this.description = description;
        }
    }

    public final ErrorType errorType;
    public final String description;

    public MolocoAdError(ErrorType errorType, String description) {
        this.errorType = errorType;
        this.description = description;
    }
}
