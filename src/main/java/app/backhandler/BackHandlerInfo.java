/*
 * Value key pairing an owner object with a long composite key; two instances are equal, and hash
 * alike, only when both parts match.
 */
package app.backhandler;

import app.util.SerialEncoderBase;
import app.view.ViewUtils;

public final class BackHandlerInfo extends SerialEncoderBase {
    public final Object owner;
    public final long compositeKey;

    public BackHandlerInfo(Object owner, long compositeKey) {
        this.owner = owner;
        this.compositeKey = compositeKey;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BackHandlerInfo)) {
            return false;
        }
        BackHandlerInfo that = (BackHandlerInfo) other;
        // The owner is compared with its own equals, so a null owner makes this throw
        // NullPointerException rather than return false.
        if (!owner.equals(that.owner) || compositeKey != that.compositeKey) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines the owner hash times 31 with the key's hash; for example, an owner hash of 2
        // and key 5 gives 62 + 5 = 67.
        return Long.hashCode(compositeKey) + ((owner.hashCode()) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("BackHandlerInfo(owner=");
        sb.append(owner);
        sb.append(", compositeKey=");
        return ViewUtils.appendLongChar(sb, compositeKey, ')');
    }
}
