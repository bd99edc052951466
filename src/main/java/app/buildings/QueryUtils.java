package app.buildings;

import app.dispatch3.IdValidator;
import app.dispatch3.NumbersKt;
import app.dispatch3.StringUtils;
import app.maps.ListBuffer;
import app.maps.ListBufferIterator;
import app.support.util.BaseHelper;

import collections.CollectionUtils2;

import java.util.List;

public abstract class QueryUtils {
    /**
     * Runs of whitespace, which normalize collapses to one space.
     */
    public static final IdValidator whitespace = new IdValidator("\\s+");


    public static String normalize(String str) {
        str.getClass();
        return whitespace.replace(StringUtils.trim(NumbersKt.replace(str, "\u001f", " ", false)).toString(), " ");
    }


    /**
     * The new query goes first, then older queries not equal to it ignoring case, capped at 5. A
     * blank new query only dedupes the list.
     */
    public static List mergeQueries(String str, List list) {
        str.getClass();
        String normalize = normalize(str);
        if (normalize.length() == 0) {
            return dedupeQueries(list);
        }
        ListBuffer queries = BaseHelper.createBuffer();
        queries.add(normalize);
        outer:
        for (String str2 : (List<String>) list) {
            String normalize2 = normalize(str2);
            if (normalize2.length() > 0) {
                // Case-insensitive linear scan, so the first spelling seen is the one kept.
                if (!queries.isEmpty()) {
                    ListBufferIterator iterator = (ListBufferIterator) queries.listIterator(0);
                    while (iterator.hasNext()) {
                        if (NumbersKt.stringEquals((String) iterator.next(), normalize2, true)) {
                            continue outer;
                        }
                    }
                }
                queries.add(normalize2);
            }
        }
        return CollectionUtils2.take(BaseHelper.finalizeBuffer(queries), 5);
    }


    public static List dedupeQueries(List list) {
        ListBuffer queries = BaseHelper.createBuffer();
        outer:
        for (String str : (List<String>) list) {
            String normalize = normalize(str);
            if (normalize.length() > 0) {
                if (!queries.isEmpty()) {
                    ListBufferIterator iterator = (ListBufferIterator) queries.listIterator(0);
                    while (iterator.hasNext()) {
                        if (NumbersKt.stringEquals((String) iterator.next(), normalize, true)) {
                            continue outer;
                        }
                    }
                }
                queries.add(normalize);
            }
        }
        // Same cap of 5 as mergeQueries, so reads never return more than 5.
        return CollectionUtils2.take(BaseHelper.finalizeBuffer(queries), 5);
    }
}
