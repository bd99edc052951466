/*
 * Gives typed reads and writes on named SharedPreferences files opened in private mode from the
 * static appContext, with "sp_talmevex" as the default file. A type code from 0 to 5 selects the
 * accessor. A write goes through openEditor, then writeEditor to stage one put, then
 * EditorUtils.applyOrCommit, and every exception is swallowed, so a bad value or an unset context
 * writes nothing. Reads return null without a context, and for the numeric and boolean codes they
 * accept a stored String by parsing it.
 */
package com.talmevex.adsdk.base.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.dispatch6.ValueDispatcher;

import java.util.Set;

public final class SharedPrefs {
    /**
     * Must be assigned before any other call does work; until then getPreferences returns null and
     * isReady is false.
     */
    public static Context appContext;

    /**
     * Stages one typed put on the editor without applying it, and ignores a null editor. The
     * numeric types throw NumberFormatException for a non-Number value. The other types throw
     * ClassCastException (ValueDispatcher.throwClassCast) and write nothing. An unknown valueType
     * writes nothing.
     */
    private static <T> void writeEditor(SharedPreferences.Editor editor, String key, T t, int valueType) {
        if (editor == null) {
            return;
        }

        // 0–5:
        // 0 = Integer, 1 = Long, 2 = Float, 3 = String, 4 = Boolean, 5 = Set<String>

        if (valueType == 0) {
            if (!(t instanceof Number)) {
                throw new NumberFormatException();
            }

            Number number = (Number) t;
            // Narrowing follows Number.intValue, so a Long 4294967297 stores 1.
            int intVal = number.intValue();
            editor.putInt(key, intVal);
        } else if (valueType == 1) {
            if (!(t instanceof Number)) {
                throw new NumberFormatException();
            }

            Number number = (Number) t;
            long longVal = number.longValue();
            editor.putLong(key, longVal);
        } else if (valueType == 2) {
            if (!(t instanceof Number)) {
                throw new NumberFormatException();
            }

            Number number = (Number) t;
            // A long is rounded to float precision, so 16777217 stores 16777216.
            float floatVal = number.floatValue();
            editor.putFloat(key, floatVal);
        } else if (valueType == 3) {
            // A null value is allowed and passes null to putString, which Android treats as
            // removing the key; the set case below does the same.
            if (t != null && !(t instanceof String)) {
                ValueDispatcher.throwClassCast();
                return;
            }
            String str = (String) t;
            editor.putString(key, str);
        } else if (valueType == 4) {
            if (t instanceof Boolean) {
                Boolean bool = (Boolean) t;
                editor.putBoolean(key, bool);
            } else {
                ValueDispatcher.throwClassCast();
            }
        } else if (valueType == 5) {
            if (t != null && !(t instanceof Set)) {
                ValueDispatcher.throwClassCast();
                return;
            }
            Set asStringSet = (Set) t;
            editor.putStringSet(key, asStringSet);
        }
    }

    /**
     * Returns a boxed value of the chosen type, or null when appContext is unset or the code is
     * unknown. For codes 0, 1, 2 and 4 the default must already be of the matching kind, or the
     * method throws before reading storage.
     */
    public static <T> Object readValueFrom(String preferenceName, String key, T defaultValue, int valueType) {
        SharedPreferences preferences = getPreferences(preferenceName);
        if (preferences == null) {
            return null;
        }

        Object result = null;
        switch (valueType) {
            case 0:
                if (!(defaultValue instanceof Number)) {
                    throw new NumberFormatException();
                }
                int intDefVal = ((Number) defaultValue).intValue();
                // Reads through getAll rather than getInt so a value stored under another type
                // does not throw. An Integer is used as is and a String is parsed, so "42" gives
                // 42 while "4x" keeps the default. Any other type, such as a Long, gives the
                // default.
                Object intValObj = preferences.getAll().get(key);

                int intVal = intDefVal;
                if (intValObj instanceof Integer) {
                    intVal = ((Integer) intValObj).intValue();
                } else if (intValObj instanceof String) {
                    String stringVal = (String) intValObj;
                    try {
                        intVal = Integer.parseInt(stringVal);
                    } catch (Exception unused) {
                        // ignored
                    }
                }
                return intVal;
            case 1:
                if (!(defaultValue instanceof Number)) {
                    throw new NumberFormatException();
                }

                long longDefVal = ((Number) defaultValue).longValue();
                Object longValObj = preferences.getAll().get(key);

                long longVal = longDefVal;
                // A stored Integer is not a Long, so under the same rule as case 0 it yields the
                // default.
                if (longValObj instanceof Long) {
                    longVal = ((Long) longValObj).longValue();
                } else if (longValObj instanceof String) {
                    String strVal = (String) longValObj;
                    try {
                        longVal = Long.parseLong(strVal);
                    } catch (Exception unused) {
                        // ignored
                    }
                }
                return longVal;
            case 2:
                if (!(defaultValue instanceof Number)) {
                    throw new NumberFormatException();
                }

                float floatDefVal = ((Number) defaultValue).floatValue();
                Object floatValObj = preferences.getAll().get(key);

                float floatVal = floatDefVal;
                if (floatValObj instanceof Float) {
                    floatVal = ((Float) floatValObj).floatValue();
                } else if (floatValObj instanceof String) {
                    String strVal = (String) floatValObj;
                    try {
                        floatVal = Float.parseFloat(strVal);
                    } catch (Exception unused) {
                        // ignored
                    }
                }
                return floatVal;
            case 3:
                if (defaultValue != null && !(defaultValue instanceof String)) {
                    ValueDispatcher.throwClassCast();
                    return null;
                }
                String stringDefVal = (String) defaultValue;
                try {
                    // getString throws ClassCastException for a non-String stored value, and the
                    // method then returns null rather than the default.
                    return preferences.getString(key, stringDefVal);
                } catch (ClassCastException unused) {
                    // ignored
                }
                return null;
            case 4:
                boolean boolDefVal = false;
                if (defaultValue instanceof Boolean) {
                    boolDefVal = ((Boolean) defaultValue).booleanValue();
                    Object boolValObj = preferences.getAll().get(key);

                    boolean boolVal = boolDefVal;
                    if (boolValObj instanceof Boolean) {
                        boolVal = ((Boolean) boolValObj).booleanValue();
                    } else if (boolValObj instanceof String) {
                        String strVal = (String) boolValObj;
                        try {
                            // parseBoolean does not throw: "true" in any letter case gives true,
                            // and every other string gives false.
                            boolVal = Boolean.parseBoolean(strVal);
                        } catch (Exception unused) {
                            // ignored
                        }
                    }
                    result = Boolean.valueOf(boolVal);
                } else {
                    ValueDispatcher.throwClassCast();
                }
                return result;
            case 5:
                if (defaultValue != null && !(defaultValue instanceof Set)) {
                    ValueDispatcher.throwClassCast();
                    return null;
                }
                Set asSet = (Set) defaultValue;
                // Unlike case 3, a stored non-set value is not caught here, so the
                // ClassCastException from getStringSet reaches the caller.
                return preferences.getStringSet(key, asSet);
            default:
                return null;
        }
    }

    public static SharedPreferences getPreferences(String preferenceName) {
        if (appContext == null) {
            return null;
        }

        Context context = appContext;
        // Mode 0 is Context.MODE_PRIVATE.
        return context.getSharedPreferences(preferenceName, 0);
    }

    public static <T> void writeDefault(String key, T value, int valueType) {
        writeValueTo("sp_talmevex", key, value, valueType);
    }

    public static <T> void writeValueTo(String preferenceName, String key, T value, int valueType) {
        try {
            // writeEditor throws before staging anything for a mismatched value, so the catch
            // leaves the file unchanged.
            SharedPreferences.Editor editor = openEditor(preferenceName);
            writeEditor(editor, key, value, valueType);

            EditorUtils.EditorHolder.getInstance();
            EditorUtils.EditorHolder.EditorApplier.applyOrCommit(editor);
        } catch (Exception unused) {
            // ignored
        }
    }

    public static <T> Object readDefault(String key, T defaultValue, int valueType) {
        return readValueFrom("sp_talmevex", key, defaultValue, valueType);
    }

    public static SharedPreferences.Editor openEditor(String preferenceName) {
        try {
            SharedPreferences preferences = getPreferences(preferenceName);
            // A null SharedPreferences makes edit() throw, which is caught and returned as a null
            // editor. writeEditor ignores a null editor, and applyOrCommit then throws into the
            // catch in writeValueTo.
            return preferences.edit();
        } catch (Exception unused) {
            return null;
        }
    }

    public static boolean isReady() {
        return appContext != null;
    }
}
