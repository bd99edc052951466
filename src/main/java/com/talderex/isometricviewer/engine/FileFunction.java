/*
 * Function whose variant, fixed at construction, selects one small conversion: file or SAF-child
 * names, new empty lists, case changes, mapping a file name to a numeric code, or reading a file
 * as JSON. One instance always performs the same conversion on each input.
 */
package com.talderex.isometricviewer.engine;

import android.util.JsonReader;

import com.mbridge.msdk.config.component.time.TimeCpt;

import data.JsonValue;
import files.FileIo;
import parsing.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Optional;
import java.util.function.Function;

public final class FileFunction implements Function {
    public final int variant;

    public FileFunction(int i) {
        this.variant = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        Optional optional;
        switch (this.variant) {
            case 0:
                return ((File) obj).getName();
            case 1:
                return ((SafChild) obj).name;
            case 2:
                // Cases 2 and 3 ignore the string apart from the cast and return a new empty
                // mutable list on every call.
                String str = (String) obj;
                return new ArrayList<>();
            case 3:
                String str2 = (String) obj;
                return new ArrayList<>();
            case 4:
                // Uses the default locale, so the result can differ by device locale, for example
                // the Turkish dotted and dotless i.
                return ((String) obj).toLowerCase();
            case 5:
                return ((String) obj).toUpperCase();
            case 6:
                return TimeCpt.h((String) obj);
            case 7:
                return com.mbridge.msdk.config.dynamic.binddata.wrapper.a_2.b((String) obj);
            case 8:
                String name2 = ((File) obj).getName();
                name2.getClass();
                // Only these two exact names map to nonzero codes. Any other name, including the
                // same text in a different case, yields 0.
                switch (name2) {
                    case "trigger-type-anomaly":
                        return 8;
                    case "trigger-type-oom":
                        return 7;
                    default:
                        return 0;
                }
            default:
                // Every variant above 8 lands here and reads the file as JSON. Read errors and
                // malformed JSON both end as an empty Optional rather than an exception.
                File file = (File) obj;
                try {
                    JsonParser parser = FileIo.instance;
                    String text = FileIo.readText(file);
                    parser.getClass();
                    JsonValue value;
                    try (JsonReader jsonReader = new JsonReader(new StringReader(text))) {
                        value = JsonParser.parse(jsonReader);
                    } catch (IllegalStateException e) {
                        // Parser state errors are wrapped as IOException so the outer catch treats
                        // them like read failures.
                        throw new IOException(e);
                    }
                    optional = Optional.of(value);
                } catch (IOException e2) {
                    optional = Optional.empty();
                }
                return optional;
        }
    }
}
