package io.ktor.utils.io;

import java.io.IOException;

/** Stand-in for a shrunk I/O failure under a name no published jar has: a message, a cause, and a kind. */
public class p0_2 extends IOException {
    public final int kind;

    public p0_2() {
        this.kind = 0;
    }

    public p0_2(String message, int kind) {
        super(message);
        this.kind = kind;
    }

    public p0_2(Throwable cause, int kind) {
        super(cause);
        this.kind = kind;
    }

    public p0_2(String message, Throwable cause, int kind) {
        super(message, cause);
        this.kind = kind;
    }
}
