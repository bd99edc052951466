package com.moloco.sdk;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a shrunk message class of an ad SDK under a name no jar has (not served): a count event (name, tags, count) and its builder. */
public final class n2_2 {
    public final String name;
    public final List<String> tags;
    public final int count;

    private n2_2(String name, List<String> tags, int count) {
        this.name = name;
        this.tags = tags;
        this.count = count;
    }

    public static Builder e() {
        return new Builder();
    }

    public static final class Builder {
        private String name = "";
        private final List<String> tags = new ArrayList<>();
        private int count;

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

        public Builder c(int count) {
            this.count = count;
            return this;
        }

        public n2_2 build() {
            return new n2_2(name, tags, count);
        }
    }
}
