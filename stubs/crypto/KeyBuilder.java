package crypto;

/** Stand-in for a crypto library internal under a name no jar has (not served, not rebuilt): the builder of an encrypt-then-MAC key: its parameters, the two key parts and an id. */
public final class KeyBuilder {
    public final int kind;
    public Object encryptionKey;
    public Object macKey;
    public Integer keyId;
    public Object keyParameters;

    public KeyBuilder(int kind, boolean flag) {
        this.kind = kind;
    }

    public Object[] build() {
        return new Object[] {keyParameters, encryptionKey, macKey, keyId};
    }
}
