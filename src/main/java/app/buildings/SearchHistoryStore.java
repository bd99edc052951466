package app.buildings;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.List;

public final class SearchHistoryStore {
    /**
     * Static, so addQuery and getRecentQueries on different instances still exclude one another.
     */
    public static final Object lock = new Object();
    public final SharedPreferences prefs;


    /**
     * Kind 1 opens the "search_sort" file; any other value opens "search_history". Mode 0 keeps
     * the file private to the app.
     */
    public SearchHistoryStore(Context context, int i) {
        switch (i) {
            case 1:
                this.prefs = context.getApplicationContext().getSharedPreferences("search_sort", 0);
                return;
            default:
                this.prefs = context.getApplicationContext().getSharedPreferences("search_history", 0);
                return;
        }
    }


    public List<String> getRecentQueries() {
        List<String> queries;
        synchronized (lock) {
            queries = getQueries();
        }
        return queries;
    }


    public int getSortMode() {
        try {
            Regex idValidator = TitleNormalizer.INSTANCE.getWHITESPACE_PATTERN();
            // The stored mode defaults to 1 and passes through resolveFlag. A non-int value under
            // "mode" makes getInt throw ClassCastException, which falls back to 1.
            return TitleNormalizer.INSTANCE.resolveFlag(this.prefs.getInt("mode", 1), false, 1);
        } catch (ClassCastException e) {
            return 1;
        }
    }


    public List<String> getQueries() {
        String string = this.prefs.getString("recent_queries", null);
        if (string == null) {
            string = "";
        }
        if (string.length() == 0) {
            return CollectionsKt.emptyList();
        }
        Regex idValidator = QueryUtils.whitespace;
        return QueryUtils.dedupeQueries(StringsKt.split(string, new String[]{"\u001f"}, false, 0));
    }


    public void addQuery(String str) {
        str.getClass();
        synchronized (lock) {
            Regex idValidator = QueryUtils.whitespace;
            // Read, merge and write share one lock, so two concurrent adds cannot overwrite each
            // other's entry.
            saveQueries(QueryUtils.mergeQueries(str, getQueries()));
        }
    }


    public void saveQueries(List list) {
        // Limit -1 joins every entry without truncation; apply writes in the background.
        this.prefs.edit().putString("recent_queries", CollectionsKt.joinToString((Iterable) list, "\u001f", "", "", -1, "...", null)).apply();
    }

    public void saveSortMode(int mode) {
        this.prefs.edit().putInt("mode", mode).apply();
    }
}
