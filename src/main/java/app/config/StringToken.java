/*
 * Holds a fixed, non-null string as a token that never expires. Equality, hash code and string
 * form all come straight from that string, so two tokens with equal text are interchangeable, for
 * example as map keys.
 */
package app.config;

public final class StringToken implements Token {
    public final String value;

    public StringToken(String str) {
        // A null argument throws NullPointerException here, which lets equals, hashCode and
        // toString use value without checking it.
        str.getClass();
        this.value = str;
    }

    @Override
    public final String getValue() {
        return this.value;
    }

    @Override
    public final boolean isExpired() {
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof StringToken) {
            StringToken stringToken = (StringToken) obj;
            return this.value.equals(stringToken.value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
