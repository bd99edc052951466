/*
 * Formats library versions as space-separated name/version tokens. The constructor freezes the
 * initial set into versionString, and describe appends the holder's current HashSet of extra
 * versions after it.
 */
package library.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import setup.BuilderUtils;

public final class LibraryVersionList {
    public final String versionString;
    public final MultiHolder holder;

    public LibraryVersionList(Set set, MultiHolder holder) {
        this.versionString = join(set);
        this.holder = holder;
    }

    /**
     * Example: versions a 1 and b 2 give "a/1 b/2"; an empty set gives "". Order follows the set's
     * iterator, and a non-LibraryVersion element makes the cast throw.
     */
    public static String join(Set set) {
        StringBuilder builder = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion version = (LibraryVersion) it.next();
            builder.append(version.libraryName);
            builder.append('/');
            builder.append(version.version);
            if (it.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    public final String describe() {
        MultiHolder holder = this.holder;
        Set set;
        // The holder's value must be a HashSet; the lock only covers wrapping, and the
        // unmodifiable view stays live, so later additions show through it.
        synchronized ((HashSet) holder.value) {
            set = Collections.unmodifiableSet((HashSet) holder.value);
        }
        // With no extras the stored string is returned unchanged.
        if (set.isEmpty()) {
            return this.versionString;
        }
        StringBuilder builder = BuilderUtils.startWith(this.versionString, ' ');
        Set value;
        // Wrapped again after the emptiness check, so the joined text reflects the set's contents
        // at this moment.
        synchronized ((HashSet) holder.value) {
            value = Collections.unmodifiableSet((HashSet) holder.value);
        }
        builder.append(join(value));
        return builder.toString();
    }
}
