/*
 * Filter that compares the text between start and end with needle exactly, case included.
 */
package app.worlds;

import android.text.TextUtils;

public final class StringMatchFilter implements u4.k {
    public String needle;

    public StringMatchFilter(String needle, boolean lowercase) {
        this.needle = needle;
    }

    @Override
    public boolean b(CharSequence source, int start, int end, u4.q_2 event) {
        CharSequence value = source.subSequence(start, end);
        boolean match = TextUtils.equals(value, needle);
        int flags = event.c;
        if (match) {
            // A match keeps the low two bits of the flags, sets the bit with value 4 and returns
            // false; for example, flags 9 become 5. Non-matching text returns true and leaves the
            // flags untouched.
            event.c = flags & 3 | 4;
            return false;
        }
        return true;
    }

    @Override
    public Object f() {
        return this;
    }

    public StringMatchFilter() {}
}
