/*
 * Immutable value pairing a library name with a version; equality and hashing both use the two
 * fields.
 */
package library.version;

import app.dispatch6.Assertions;

import app.view.ViewUtils;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // A null version is reported through Assertions, then throw null raises a
        // NullPointerException, so no instance ever holds a null version.
        if (version == null) {
            Assertions.reportNull("Null version");
            throw null;
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != this) {
            if (o instanceof LibraryVersion) {
                LibraryVersion libraryVersion = (LibraryVersion) o;
                if (this.libraryName.equals(libraryVersion.libraryName) && this.version.equals(libraryVersion.version)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the fields with the prime 1000003: name hash XOR 1000003, times 1000003, then XOR
        // the version hash, so equal pairs always hash alike and swapped fields usually differ.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        return ViewUtils.appendAndBuild(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="), this.version, "}");
    }
}
