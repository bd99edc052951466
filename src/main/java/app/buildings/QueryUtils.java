/*
 * Cleans and merges search query lists. normalize tidies one query. The two list functions drop
 * blank entries and case-insensitive duplicates, keeping first occurrences and at most five.
 */
package app.buildings;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.ListIterator;

public abstract class QueryUtils {
    public static final Regex whitespace = new Regex("\\s+");


    public static String normalize(String str) {
        str.getClass();
        return whitespace.replace(StringsKt.trim((CharSequence) StringsKt.replace(str, "\u001f", " ", false)).toString(), " ");
    }


    /**
     * A non-blank new query always lands first, so an older spelling of it is dropped: "Castle"
     * with ["castle", "tower"] gives ["Castle", "tower"]. A blank query just dedupes the list.
     */
    public static List mergeQueries(String str, List list) {
        str.getClass();
        String normalize = normalize(str);
        if (normalize.length() == 0) {
            return dedupeQueries(list);
        }
        List queries = CollectionsKt.createListBuilder();
        queries.add(normalize);
        outer:
        for (String str2 : (List<String>) list) {
            String normalize2 = normalize(str2);
            if (normalize2.length() > 0) {
                if (!queries.isEmpty()) {
                    ListIterator iterator = queries.listIterator(0);
                    while (iterator.hasNext()) {
                        if (StringsKt.equals((String) iterator.next(), normalize2, true)) {
                            continue outer;
                        }
                    }
                }
                queries.add(normalize2);
            }
        }
        // take(5) trims after deduplication, so up to five distinct queries survive even if the
        // input had repeats.
        return CollectionsKt.take(CollectionsKt.build(queries), 5);
    }


    public static List dedupeQueries(List list) {
        List queries = CollectionsKt.createListBuilder();
        outer:
        for (String str : (List<String>) list) {
            String normalize = normalize(str);
            if (normalize.length() > 0) {
                if (!queries.isEmpty()) {
                    ListIterator iterator = queries.listIterator(0);
                    while (iterator.hasNext()) {
                        if (StringsKt.equals((String) iterator.next(), normalize, true)) {
                            continue outer;
                        }
                    }
                }
                queries.add(normalize);
            }
        }
        return CollectionsKt.take(CollectionsKt.build(queries), 5);
    }
}
