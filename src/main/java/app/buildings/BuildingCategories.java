/*
 * Builds a fixed list of thirteen catalog categories once, when the class loads. Each category
 * pairs an id with a string resource. The list is indexed by id in an insertion-ordered map.
 * normalizeCategory looks a raw category up in that map and falls back to "other", so callers
 * always get back an id that is in the list.
 */
package app.buildings;

import com.talderex.buildingsformcpe.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

// Public facing category constants and mapping.
public abstract class BuildingCategories {

    public final static List CATEGORIES;
    public static final LinkedHashMap CATEGORY_MAP;
    static {
        {
            // This order is kept both by CATEGORIES and by iteration over CATEGORY_MAP.
            CatalogCategory[] categories = new CatalogCategory[13];
            categories[0] = new CatalogCategory("house", R.string.house);
            categories[1] = new CatalogCategory("builds", R.string.buildings);
            categories[2] = new CatalogCategory("creation", R.string.creation);
            categories[3] = new CatalogCategory("mansion", R.string.mansion);
            categories[4] = new CatalogCategory("redstone", R.string.redstone);
            categories[5] = new CatalogCategory("city", R.string.city);
            categories[6] = new CatalogCategory("castle", R.string.castle);
            categories[7] = new CatalogCategory("ship", R.string.ship);
            categories[8] = new CatalogCategory("games", R.string.games);
            categories[9] = new CatalogCategory("skyscraper", R.string.skyscraper);
            categories[10] = new CatalogCategory("statue", R.string.statue);
            categories[11] = new CatalogCategory("pixelart", R.string.pixelart);
            categories[12] = new CatalogCategory("other", R.string.other);

            CATEGORIES = CollectionsKt.listOf(categories);
            // The capacity is sized so all entries fit without rehashing. collectionSizeOrDefault
            // gives the list size, mapCapacity scales it above the load factor, and coerceAtLeast
            // raises any smaller result to 16.
            int n = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault((Iterable) CATEGORIES, 10)), 16);
            LinkedHashMap linkedHashMap = new LinkedHashMap(n);
            Iterator iterator = ((Iterable) CATEGORIES).iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                // Entries are keyed by id. A duplicate id would overwrite the earlier value, but
                // the entry would keep its first position.
                linkedHashMap.put(((CatalogCategory) element).getId(), element);
            }
            CATEGORY_MAP = linkedHashMap;
        }
    }

    /**
     * Normalize catalog category; unknown or null categories map to "other".
     */
    public static String normalizeCategory(String category) {
        CatalogCategory match;
        // A null category never reaches the map. Both null and unknown input end as "other", while
        // a known id comes back unchanged. For example, "castle" gives "castle", but "Castle"
        // gives "other" because the lookup is case-sensitive.
        if (category != null) {
            match = (CatalogCategory) CATEGORY_MAP.get(category);
        } else {
            match = null;
        }
        return match != null ? match.getId() : "other";
    }
}
