package com.velvovik.internal;

/**
 * Stand-in for the in-tree SDK's streaming JSON writer (its file is missing; the SDK is not rebuilt): the text goes
 * into [builder]; a scope is opened with its empty kind and bracket and closed with its empty and non-empty kinds
 * (1 and 2 an array, 3 and 5 an object), a name is written before the value that follows it, commas and colons
 * between.
 */
public class JsonWriter {
    private static final int EMPTY_ARRAY = 1;
    private static final int NONEMPTY_ARRAY = 2;
    private static final int EMPTY_OBJECT = 3;
    private static final int DANGLING_NAME = 4;
    private static final int NONEMPTY_OBJECT = 5;
    private static final int EMPTY_DOCUMENT = 6;
    private static final int NONEMPTY_DOCUMENT = 7;

    public final StringBuilder builder = new StringBuilder();
    private int[] stack = {EMPTY_DOCUMENT, 0, 0, 0, 0, 0, 0, 0};
    private int size = 1;
    private String deferredName;

    public JsonWriter begin(int empty, String open) {
        writeDeferredName();
        beforeValue();
        if (size == stack.length) stack = java.util.Arrays.copyOf(stack, size * 2);
        stack[size++] = empty;
        builder.append(open);
        return this;
    }

    public JsonWriter end(int empty, int nonempty, String close) {
        int top = stack[size - 1];
        if (top != empty && top != nonempty || deferredName != null) throw new IllegalStateException("Nesting problem.");
        size--;
        builder.append(close);
        return this;
    }

    public JsonWriter beginObject() {
        return begin(EMPTY_OBJECT, "{");
    }

    public JsonWriter endObject() {
        return end(EMPTY_OBJECT, NONEMPTY_OBJECT, "}");
    }

    public JsonWriter beginArray() {
        return begin(EMPTY_ARRAY, "[");
    }

    public JsonWriter endArray() {
        return end(EMPTY_ARRAY, NONEMPTY_ARRAY, "]");
    }

    public JsonWriter name(String name) {
        if (deferredName != null) throw new IllegalStateException("Name already set: " + deferredName);
        deferredName = name;
        return this;
    }

    public JsonWriter value(String value) {
        if (value == null) return raw("null");
        writeDeferredName();
        beforeValue();
        quote(value);
        return this;
    }

    /** The bidding's event name for a number. */
    public JsonWriter value(long value) {
        return number(value);
    }

    public JsonWriter string(String value) {
        return value(value);
    }

    public JsonWriter number(int value) {
        return raw(Integer.toString(value));
    }

    public JsonWriter number(long value) {
        return raw(Long.toString(value));
    }

    public JsonWriter decimal(double value) {
        return raw(Double.toString(value));
    }

    /** A string is quoted, a number or a flag written as it prints, null as null. */
    public JsonWriter anyValue(Object value) {
        return value == null || value instanceof Number || value instanceof Boolean ? raw(String.valueOf(value)) : value(value.toString());
    }

    /** The event writer's names for the same steps. */
    public void writeName(String name) {
        name(name);
    }

    public void writeString(String value) {
        value(value);
    }

    public void writeLong(long value) {
        number(value);
    }

    private JsonWriter raw(String text) {
        writeDeferredName();
        beforeValue();
        builder.append(text);
        return this;
    }

    private void writeDeferredName() {
        if (deferredName == null) return;
        int top = stack[size - 1];
        if (top == NONEMPTY_OBJECT) {
            builder.append(',');
        } else if (top != EMPTY_OBJECT) {
            throw new IllegalStateException("Nesting problem.");
        }
        stack[size - 1] = DANGLING_NAME;
        quote(deferredName);
        deferredName = null;
    }

    private void beforeValue() {
        switch (stack[size - 1]) {
            case EMPTY_DOCUMENT:
                stack[size - 1] = NONEMPTY_DOCUMENT;
                break;
            case EMPTY_ARRAY:
                stack[size - 1] = NONEMPTY_ARRAY;
                break;
            case NONEMPTY_ARRAY:
                builder.append(',');
                break;
            case DANGLING_NAME:
                builder.append(':');
                stack[size - 1] = NONEMPTY_OBJECT;
                break;
            default:
                throw new IllegalStateException("JSON must have only one top-level value.");
        }
    }

    private void quote(String value) {
        builder.append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '"' || c == '\\') {
                builder.append('\\').append(c);
            } else if (c < 0x20) {
                builder.append(String.format("\\u%04x", (int) c));
            } else {
                builder.append(c);
            }
        }
        builder.append('"');
    }
}
