package androidx.fragment.app;

import android.os.Bundle;
import java.util.Locale;
import java.util.UUID;

/** Stand-in for a shrinker-made helper class under this name (no published fragment library has it): the outlined string joins and the small bundle and id helpers that the code calls. Each join puts its text arguments in the order the callers read (a prefix argument comes first in the result). */
public final class p1_2 {
    private p1_2() {}

    /** A bundle holding one string. */
    public static Bundle a(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /** A fresh random id. */
    public static String b() {
        return UUID.randomUUID().toString();
    }

    /** prefix followed by the number. */
    public static String d(Object number, String prefix) {
        return prefix + number;
    }

    /** prefix followed by the value. */
    public static String e(Object value, String prefix) {
        return prefix + value;
    }

    public static String f(String a, String b) {
        return a + b;
    }

    public static String g(String a, String b, String c) {
        return a + b + c;
    }

    public static String h(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    /** The text in lower case for the locale. */
    public static String i(Locale locale, String text, Locale again) {
        return text.toLowerCase(locale);
    }

    public static String j(Object a, String b) {
        return a + b;
    }

    public static String k(String a, String b, String c) {
        return a + b + c;
    }

    public static String l(String a, String b, String c, String d) {
        return a + b + c + d;
    }
}
