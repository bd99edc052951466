/*
 * IntPredicate over code points, so characters outside the Basic Multilingual Plane are tested as
 * single characters.
 */
package app.buildings;

import java.util.function.IntPredicate;

public final class LetterOrDigitPredicate implements IntPredicate {
    @Override
    public final boolean test(int codePoint) {
        return Character.isLetterOrDigit(codePoint);
    }
}
