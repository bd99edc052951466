package com.moloco.sdk.internal.error.crash.model;


@kotlinx.serialization.Serializable
public final class TransactionInfo {
    public static final SentryUserCompanion Companion = new SentryUserCompanion();
    public final String transaction;

    // Bits in seen mark which fields were present in the decoded input
    public TransactionInfo(int seen, String transaction) {
        // No field is required. An absent transaction falls back to "{{auto}}", the same value the
        // no-argument constructor uses.
        if ((seen & 1) == 0) {
            this.transaction = "{{auto}}";
        } else {
            this.transaction = transaction;
        }
    }

    public TransactionInfo() {
        this.transaction = "{{auto}}";
    }
}
