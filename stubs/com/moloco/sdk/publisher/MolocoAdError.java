package com.moloco.sdk.publisher;

/** Stand-in for the Moloco SDK's ad error (not served): a kind and a description. */
public final class MolocoAdError {
    /** The kinds of failure. */
    public enum ErrorType {
        UNKNOWN,
        SDK_INIT_ERROR,
        AD_LOAD_FAILED,
        AD_SHOW_ERROR,
        AD_BID_PARSE_ERROR,
        AD_LOAD_FAILED_SDK_NOT_INIT,
        SDK_INVALID_CONFIGURATION,
        AD_LOAD_TIMEOUT_ERROR,
        AD_SHOW_ERROR_NOT_LOADED,
        AD_SHOW_ERROR_ALREADY_DISPLAYING;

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
    public enum AdCreateError {
        SDK_INIT_FAILED(1, "SDK initialization failed"),
        SDK_INIT_WAS_NOT_COMPLETED(2, "SDK initialization was not completed"),
        UNABLE_TO_CREATE_AD(3, "Unable to create ad");

        public final int errorCode;
        public final String description;

        AdCreateError(int errorCode, String description) {
            this.errorCode = errorCode;
            this.description = description;
        }

        public String getDescription() {
            return description;
        }
    }

    public final ErrorType errorType;
    public final String description;

    public MolocoAdError(ErrorType errorType, String description) {
        this.errorType = errorType;
        this.description = description;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public String getDescription() {
        return description;
    }
}
