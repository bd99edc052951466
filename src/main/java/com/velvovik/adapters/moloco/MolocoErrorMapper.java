/*
 * Translates Moloco ad-creation and load or show errors into AdError2 values. The shared constants
 * cover the not-initialized, timeout and not-loaded cases, and other cases get new errors with
 * numeric codes and Moloco's description.
 */
package com.velvovik.adapters.moloco;

import com.moloco.sdk.publisher.MolocoAdError;
import errors.AdError2;
import app.dispatch6.Assertions;

public abstract class MolocoErrorMapper {

    /**
     * Converts the given create error to an appropriate AdError object.
     */
    public static AdError2 mapCreateError(MolocoAdError.AdCreateError error) {
        // A null create error still yields a generic failure with code 0 rather than throwing.
        if (error == null) {
            return new AdError2(0, "Moloco failed to create ad");
        }
        // Both SDK-init failure kinds collapse into the shared NOT_INITIALIZED error.
        switch (error) { case SDK_INIT_FAILED:
            case SDK_INIT_WAS_NOT_COMPLETED:
                return AdError2.NOT_INITIALIZED;
            case UNABLE_TO_CREATE_AD:
                return new AdError2(0, error.getDescription());
            default:
                Assertions.unexpectedValue();
                return null;
        }
    }

    /**
     * Converts the given error from Moloco to an appropriate AdError object.
     */
    public static AdError2 mapError(MolocoAdError error) {
        // The error itself must be non-null, because its description is read before the switch.
        String description = error.getDescription();
        switch (error.getErrorType()) { case SDK_INIT_ERROR:
            case AD_LOAD_FAILED_SDK_NOT_INIT:
                return AdError2.NOT_INITIALIZED;
            case SDK_INVALID_CONFIGURATION:
                return new AdError2(10, description);
            case AD_LOAD_TIMEOUT_ERROR:
                return AdError2.TIMEOUT;
            case AD_SHOW_ERROR_NOT_LOADED:
                return AdError2.NOT_LOADED;
            case AD_SHOW_ERROR_ALREADY_DISPLAYING:
                // An already-displaying ad maps to code 12 and drops Moloco's description.
                return new AdError2(12, null);
            default:
                // Unlisted error types keep Moloco's description under code 0.
                return new AdError2(0, description);
        }
    }
}
