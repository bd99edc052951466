package com.moloco.sdk;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a shrunk message class of an ad SDK under a name no jar has (not served): a timer event (name, tags, elapsed milliseconds) and its builder. */
public final class p2 {
    public final String name;
    public final List<String> tags;
    public final long elapsedMillis;

    private p2(String name, List<String> tags, long elapsedMillis) {
        this.name = name;
        this.tags = tags;
        this.elapsedMillis = elapsedMillis;
    }

    public static Builder e() {
        return new Builder();
    }

    public static final class Builder {
        private String name = "";
        private final List<String> tags = new ArrayList<>();
        private long elapsedMillis;

        public Builder d(String name) {
            this.name = name;
            return this;
        }

        public Builder a(Iterable<String> tags) {
            for (String tag : tags) {
                this.tags.add(tag);
            }
            return this;
        }

        public Builder c(long elapsedMillis) {
            this.elapsedMillis = elapsedMillis;
            return this;
        }

        public p2 build() {
            return new p2(name, tags, elapsedMillis);
        }
    }
}
