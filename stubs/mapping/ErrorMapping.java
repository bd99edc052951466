package mapping;

import com.ysocorp.ysonetwork.enums.YNEnumActionError;

import errors.AdError2;

/** Stand-in for the in-tree SDK's shrunk mapping of a YSO Network error (not in the tree): the SDK's error of the same kind. */
public final class ErrorMapping {
    private ErrorMapping() {
    }

    public static AdError2 toAdError(YNEnumActionError error) {
        switch (error) {
            case NotInitialized:
                return AdError2.NOT_INITIALIZED;
            case NoFill:
                return AdError2.NO_FILL;
            default:
                return AdError2.SHOW_FAILED;
        }
    }
}
