/*
 * Holds one separator string, which is both the delimiter used when joining a list's elements into
 * text and the text returned to TextProvider callers. The static factories build either a comma
 * joiner or, from codec configuration bytes, an instance whose string is a codec identifier.
 */
package com.velvovik.internal.mediation;

import app.dispatch6.ValueDispatcher;

import gb.TextProvider;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.media.ScratchBuffer;

public final class DelimitedJoiner implements TextProvider {

    public String join(List<?> parts) {
        Iterator<?> iterator = parts.iterator();
        StringBuilder builder = new StringBuilder();
        appendJoined(builder, iterator);
        return builder.toString();
    }

    /**
     * Writes the first element bare and each later one after the separator, so parts a, b, c
     * become "a,b,c" with a comma joiner. An empty iterator appends nothing, and a null element
     * throws NullPointerException from requireNonNull.
     */
    public void appendJoined(StringBuilder builder, Iterator<?> parts) {
        // The try is there because the Appendable interface declares IOException for append.
        try {
            if (parts.hasNext()) {
                Object part = Objects.requireNonNull(parts.next());
                ((Appendable) builder).append(part instanceof CharSequence ? (CharSequence) part : part.toString());
                while (parts.hasNext()) {
                    ((Appendable) builder).append(separator);
                    Object next = Objects.requireNonNull(parts.next());
                    ((Appendable) builder).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
                }
            }
        } catch (IOException exception) {
            ValueDispatcher.throwAssertion(exception);
        }
    }

    @Override
    public String getText() {
        return separator;
    }

    public static DelimitedJoiner createCommaJoiner() {
        return new DelimitedJoiner(String.valueOf(','), 3);
    }

    public final String separator;

    public DelimitedJoiner(String separator, int kind) {
        switch (kind) {
            case 3: {
                this.separator = separator;
                return;
            }
            default: {
                this.separator = separator;
                return;
            }
        }
    }

    public DelimitedJoiner(String separator, byte unused) {
        this.separator = separator;
    }

    // Codec string from the profile and level bytes
    public static DelimitedJoiner parseCodecConfig(ScratchBuffer buffer) {
        // Skips two bytes. The third byte's upper seven bits give the codec id, and its lowest bit
        // joined with the top five bits of the fourth byte form a six-bit level from 0 to 63.
        buffer.skipBytes(2);
        int v1 = buffer.readUnsignedByte();
        int codecId = v1 >> 1;
        int levelId = ((v1 & 1) << 5) | (buffer.readUnsignedByte() >> 3 & 0x1f);

        String type;
        switch (codecId) {
            case 4: case 5: case 7:
                type = "dvhe";
                break;
            case 9:
                type = "avc3";
                break;
            case 8:
                type = "hev1";
                break;
            default:
                return null;
        }
        StringBuilder codecs = new StringBuilder();
        // For example, a third byte of 0x0A and a fourth byte of 0x30 give id 5 and level 6,
        // producing "dvhe.05.06"; ids other than 4, 5, 7, 8 and 9 return null instead.
        codecs.append(type).append(".0").append(codecId);
        if (levelId >= 10) codecs.append(".");
        else codecs.append(".0");
        codecs.append(levelId);
        return new DelimitedJoiner(codecs.toString(), (byte) 0);
    }

}
