/*
 * Decides whether two texts are similar by reducing each to a set of at most 32 normalized word
 * tokens and comparing the sets. Static setup splits fixed entries into synonym groups and a
 * blocked-word set, and builds an allowed-short-word set from every group member. areSimilar first
 * requires that, for each of the first two groups, a left text using that group is matched by a
 * right text using it too. It then accepts a shared token or a shared group.
 */
package app.buildings;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.collections.CollectionUtils2;
import app.functions.IndexedFunction;
import app.dispatch9.LambdaDispatcher;
import flow.SourceList;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class TextMatcher {
    public static final ArrayList synonymGroups;
    public static final Set blockedWords;
    public static final Set allowedShortWords;
    public static final Regex mutexA = new Regex("");
    public static final Regex excludedMatcher = new Regex("");
    public static final Regex shortWordPattern = new Regex("");

    static {
        Object synonymEntries
                = CollectionsKt.listOf(new String[]{"", "", "", "", "", "", "", "", "", ""});

        Iterable iterable = (Iterable) synonymEntries;
        // The list is presized from the entry count.
        List<Set> tokenGroups = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Object entry : iterable) {
            char[] arr = new char[]{};
            // Each entry is split into tokens and deduplicated into a set; one set is created per
            // entry.
            tokenGroups.add(CollectionUtils2.toSet(StringsKt.split((String) entry, arr, false, 0)));
        }

        synonymGroups = (ArrayList) tokenGroups;
        blockedWords = CollectionUtils2.toSet(StringsKt.split("", new char[]{}, false, 0));

        // Flattens the groups, so a token that appears in several groups is stored once.
        allowedShortWords = CollectionUtils2.toSet(CollectionsKt.flatten(synonymGroups));
    }

    public static boolean areSimilar(String a, String b) {
        // Throws NullPointerException for a null first argument.
        a.getClass();

        Set leftTokens = toWordSet(a);
        Set rightTokens = toWordSet(b);

        // An empty token set on either side means no match, so a text without tokens is not
        // similar even to itself.
        if (leftTokens.isEmpty() || rightTokens.isEmpty()) {
            return false;
        }

        // In the first two groups, a left token from a group needs a right token from the same group
        for (Set group : (List<Set>) CollectionUtils2.take(2, synonymGroups)) {
            boolean anyLeftMatch = false;

            for (Object token : (Iterable) leftTokens) {
                if (group.contains((String) token)) {
                    anyLeftMatch = true;
                    break;
                }
            }

            // The check runs in one direction only: a group that appears only on the right never
            // causes a rejection here.
            if (anyLeftMatch) {
                boolean anyRightMatch = false;

                for (Object token : (Iterable) rightTokens) {
                    if (group.contains((String) token)) {
                        anyRightMatch = true;
                        break;
                    }
                }

                if (!anyRightMatch) {
                    return false;
                }
            }
        }

        // Once the gate above is passed, any token shared by both sides is enough.
        for (Object token : (Iterable) leftTokens) {
            if (rightTokens.contains((String) token)) {
                return true;
            }
        }

        // Otherwise both sides must share a synonym group
        for (Object entry : synonymGroups) {
            Set group = (Set) entry;
            boolean anyLeftMatch = false;

            for (Object token : (Iterable) leftTokens) {
                if (group.contains((String) token)) {
                    anyLeftMatch = true;
                    break;
                }
            }

            // Groups with no token on the left are skipped without scanning the right side.
            if (!anyLeftMatch) {
                continue;
            }

            for (Object token : (Iterable) rightTokens) {
                if (group.contains((String) token)) {
                    return true;
                }
            }
        }

        // Reached when the sides share neither a token nor a synonym group.
        return false;
    }

    public static Set toWordSet(String input) {
        // Only the first 1024 characters are processed, which bounds the work for long input.
        String limited = StringsKt.take(input, 1024);

        Normalizer.Form form = Normalizer.Form.NFKC;
        // NFKC folds compatibility forms, such as fullwidth letters and ligatures, into their
        // plain equivalents before any matching.
        String normalized = Normalizer.normalize(limited, form);

        normalized.getClass();
        Locale locale = Locale.ROOT;
        locale.getClass();

        String lower = normalized.toLowerCase(locale);
        lower.getClass();

        // Cyrillic ё becomes е, so both spellings produce the same token.
        String cleaned = lower.replace('\u0451', '\u0435');
        cleaned.getClass();

        // The sequence is lazy: each match is mapped, filtered and transformed with its index only
        // when toSet pulls elements.
        Sequence parts = SequencesKt.map(mutexA.findAll(cleaned, 0), new LambdaDispatcher(16));

        LambdaDispatcher filter = new LambdaDispatcher(17);
        Sequence part = SequencesKt.filter(parts, (kotlin.jvm.functions.Function1) filter);

        IndexedFunction transform = new IndexedFunction(2);

        SourceList mapped = new SourceList(part, transform, 0);

        // take(32) applies before deduplication, so repeated tokens count toward the limit and the
        // set can hold fewer than 32.
        return SequencesKt.toSet(SequencesKt.take(mapped, 32));
    }
}
