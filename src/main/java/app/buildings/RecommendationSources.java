/*
 * Names the recommendation source keys and maps each to a title string. orderedKeys iterates
 * similar, also_installed, discovery, popular_country, popular_global, since Kotlin's setOf and
 * set plus keep insertion order.
 */
package app.buildings;

import com.talderex.buildingsformcpe.R;

import kotlin.collections.SetsKt;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class RecommendationSources {
    public static final Set similarKeys = SetsKt.setOf(new String[]{"similar", "also_installed"});
    public static final Set defaultKeys = similarKeys;
    public static final Set allKeys = defaultKeys;
    public static final LinkedHashSet orderedKeys = (LinkedHashSet) SetsKt.plus(allKeys,
            (Iterable) SetsKt.setOf(new String[]{"discovery", "popular_country", "popular_global"}));


    public static int titleResId(String str) {
        int hashCode = str.hashCode();
        // The hash test picks one candidate and equals confirms it. similar, popular_country and
        // also_installed get their own titles; any other key, including popular_global, gets the
        // discovery title.
        return hashCode != -515694334 ? hashCode != 1226573872 ? (hashCode == 2093667819 && str.equals("similar")) ? R.string.recommendations_similar : R.string.recommendations_discovery : !str.equals("popular_country") ? R.string.recommendations_discovery : R.string.recommendations_popular_country : !str.equals("also_installed") ? R.string.recommendations_discovery : R.string.recommendations_also_installed;
    }
}
