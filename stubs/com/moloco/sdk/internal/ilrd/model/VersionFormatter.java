package com.moloco.sdk.internal.ilrd.model;

/** Stand-in (the shrinker's outlined string steps of the Moloco SDK under the name the tree uses; not in the tree): append a value and a closing character and give the string. */
public final class VersionFormatter {
    private VersionFormatter() {}

    public static String appendIntChar(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendAndBuild(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendBooleanChar(StringBuilder builder, boolean value, char end) {
        return builder.append(value).append(end).toString();
    }
}
