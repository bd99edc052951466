package app.buildings;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.arrays.ArrayHelpers;
import app.collections.CollectionUtils2;
import app.collections.IterableHelpers;
import app.functions.IndexedFunction;
import app.dispatch9.LambdaDispatcher;
import app.sequences.MappedSequence;
import app.sequences.SequenceFilter;
import flow.SequenceUtils;
import flow.SourceList;
import app.dispatch3.IdValidator;
import app.text.StringOps;

public abstract class TextMatcher {
    public static final ArrayList synonymGroups;
    public static final Set emptyTokens;
    public static final Set synonymWords;
    public static final IdValidator mutexA = new IdValidator("");
    public static final IdValidator mutexB = new IdValidator("");
    public static final IdValidator mutexC = new IdValidator("");

    static {
        Object synonymEntries
                = ArrayHelpers.listOf(new String[]{"", "", "", "", "", "", "", "", "", ""});

        Iterable iterable = (Iterable) synonymEntries;
        List<Set> tokenGroups = new ArrayList(IterableHelpers.sizeOrDefault(iterable, 10));
        for (Object entry : iterable) {
            char[] arr = new char[]{};
            tokenGroups.add(CollectionUtils2.toSet((Iterable) StringOps.split((String) entry, arr, 6)));
        }

        synonymGroups = (ArrayList) tokenGroups;
        emptyTokens = CollectionUtils2.toSet((Iterable) StringOps.split("", new char[]{}, 6));

        synonymWords = CollectionUtils2.toSet(IterableHelpers.flatten(synonymGroups));
    }

    public static boolean areSimilar(String a, String b) {
        a.getClass();

        Set leftTokens = toWordSet(a);
        Set rightTokens = toWordSet(b);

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

            if (!anyLeftMatch) {
                continue;
            }

            for (Object token : (Iterable) rightTokens) {
                if (group.contains((String) token)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static Set toWordSet(String input) {
        String limited = StringOps.take(1024, input);

        Normalizer.Form form = Normalizer.Form.NFKC;
        String normalized = Normalizer.normalize(limited, form);

        normalized.getClass();
        Locale locale = Locale.ROOT;
        locale.getClass();

        String lower = normalized.toLowerCase(locale);
        lower.getClass();

        String cleaned = lower.replace('\u0451', '\u0435');
        cleaned.getClass();

        MappedSequence parts = SequenceUtils.map(IdValidator.matchAll(mutexA, cleaned), new LambdaDispatcher(16));

        LambdaDispatcher filter = new LambdaDispatcher(17);
        SequenceFilter part = new SequenceFilter(parts, true, filter);

        IndexedFunction transform = new IndexedFunction(2);

        SourceList mapped = new SourceList(part, transform, 0);

        return SequenceUtils.toSet(SequenceUtils.take(mapped, 32));
    }
}
