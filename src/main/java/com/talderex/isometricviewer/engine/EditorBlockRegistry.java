/*
 * Reads editor block definitions from editor_blocks.json once and keeps them in blockCache. It
 * builds display names per locale and caches block textures in an LRU bitmap cache. initialize
 * loads blocks and names, and on its first successful run also passes the legacy block map bytes
 * to EditorNative and preloads one texture per block family. The instance methods synchronize on
 * the singleton, so initialize can call loadBlocks and getLocalizedNames reentrantly.
 * loadBlockTexture is static and not synchronized.
 */
package com.talderex.isometricviewer.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/** Loads the editor block list, its localized names and block textures from the app assets. */
public final class EditorBlockRegistry {
    public static final EditorBlockRegistry INSTANCE = new EditorBlockRegistry();

    /**
     * Null until loadBlocks parses the asset successfully. After that the same list is returned to
     * every caller.
     */
    public static volatile ArrayList blockCache;
    /**
     * Set only after the native block map and the texture preload both succeed. A failure leaves
     * it false, so the next initialize retries that work.
     */
    public static volatile boolean blocksLoaded;
    /**
     * Held as Object and cast to Map on use. getLocalizedNames replaces it as a whole.
     */
    public static Object localizedNames;
    /**
     * Shared texture cache keyed by material key, created in the static block.
     */
    public static final BitmapLruCache bitmapCache;
    /**
     * Language tags the current names were built for. A mismatch with the device locales triggers
     * a rebuild.
     */
    public static String cachedLocale;

    /** Splits a block key into its words, keeping known multi-word parts together. */
    public static List splitBlockName(String rest) {
        // This key maps to a fixed word list in a different order than its parts.
        if (rest.equals("azalea_leaves_flowered")) {
            return CollectionsKt.listOf(new String[]{"flowering", "azalea", "leaves"});
        }

        // Keys that must stay one word even though they contain underscores.
        if (CollectionsKt.listOf(new String[]{"iron_bars", "lit_pumpkin", "snow_layer", "hay_block", "bone_block",
                "warped_wart_block"}).contains(rest)) {
            return CollectionsKt.listOf(rest);
        }

        // Multi-word pieces and common words matched as whole leading pieces of the key.
        List knownParts = CollectionsKt.listOf(new String[]{"reinforced_deepslate", "mossy_cobblestone", "light_blue",
                "light_gray", "dark_oak", "red_sandstone", "stone_bricks", "nether_bricks", "netherite", "amethyst",
                "prismarine", "deepslate", "blackstone", "sandstone", "terracotta", "glass_pane", "seaLantern",
                "nether_wart_block", "honeycomb", "redstone", "glowstone", "end_bricks", "purpur", "shroomlight",
                "dirt_with_roots", "raw", "ore", "block", "planks", "stairs", "slab", "carpet", "copper", "iron",
                "gold", "diamond", "emerald", "lapis", "coal", "tuff", "resin", "bamboo", "mangrove", "cherry",
                "crimson", "warped", "pale_oak", "mosaic", "bricks", "brick", "tile", "tiles", "cut", "chiseled",
                "polished", "cracked", "mossy", "smooth", "cobbled", "waxed", "exposed", "weathered", "oxidized",
                "white", "orange", "magenta", "yellow", "lime", "pink", "gray", "cyan", "purple", "blue", "brown",
                "green", "red", "black"});
        // Whole-key blocks returned as a single word without splitting.
        if (CollectionsKt.listOf(new String[]{"bedrock", "grass", "dirt", "gravel", "sponge", "ice", "snow", "clay",
                "mycelium", "slime", "podzol", "bookshelf", "crafting_table", "honey_block", "soul_soil",
                "ancient_debris", "crying_obsidian", "dripstone_block", "moss_block", "calcite", "mud", "packed_mud",
                "coarse_dirt", "sand", "red_sand", "packed_ice", "blue_ice", "gilded_blackstone", "hardened_clay",
                "magma"}).contains(rest)) {
            return CollectionsKt.listOf(rest);
        }

        ArrayList words = new ArrayList();
        // The first matching prefix wins, so the order given by SortComparator(1) decides which
        // piece is taken when several prefixes match.
        List prefixes = CollectionsKt.sortedWith(CollectionsKt.plus((Iterable) CollectionsKt.listOf(new String[]{
                "soul_sand", "end_stone", "normal_stone", "dark_prismarine", "hardened_clay", "concrete_powder",
                "glazed_terracotta"}), (Collection) knownParts), new SortComparator(1));

        // Each pass takes one piece off the front of rest. An empty key skips the loop and gives
        // an empty list. The loop always ends, because a non-empty piece or a leading underscore
        // is removed on every pass.
        while (!rest.isEmpty()) {
            Iterator it = prefixes.iterator();
            String piece = null;
            while (true) {
                if (it.hasNext()) {
                    String prefix = (String) it.next();

                    // A prefix matches only as a whole piece: rest equals it, or continues with an
                    // underscore right after it. So "red" does not match "redstone_block".
                    if (rest.equals(prefix) || StringsKt.startsWith(rest, prefix + "_", false)) {
                        piece = prefix;
                        break;
                    }
                } else {
                    break;
                }
            }

            if (piece == null) {
                // With no known prefix, the text before the first underscore is used, or all of
                // rest if it has none. For example, "stone_brick" yields "stone", and then "brick"
                // becomes "bricks".
                piece = StringsKt.substringBefore(rest, '_', rest);
            }

            String word;
            // These cases rename a piece to the word used for display.
            switch (piece) {
                case "normal_stone":
                    word = "stone";
                    break;
                case "brick":
                    word = "bricks";
                    break;
                case "tile":
                    word = "tiles";
                    break;
                case "seaLantern":
                    word = "sea_lantern";
                    break;
                case "heiroglyphs":
                    word = "chiseled";
                    break;
                default:
                    word = piece;
                    break;
            }

            // Removes the matched piece and one following underscore. For example,
            // "polished_blackstone_bricks" is split into polished, blackstone and bricks.
            rest = StringsKt.removePrefix(StringsKt.removePrefix(rest, piece), "_");
            words.add(word);
        }

        return words;
    }

    public static Bitmap loadBlockTexture(Context context, EditorMaterial material) throws IOException {
        // The material key names both the cache entry and the asset file under editor_blocks/.
        String key = material.key;
        LruCache cache = bitmapCache;
        Bitmap bitmap = (Bitmap) cache.get(key);
        if (bitmap == null) {
            InputStream stream = context.getAssets().open("editor_blocks/" + key + ".png");
            Bitmap decoded;
            try {
                // On a cache miss the PNG asset is decoded and stored, so later calls for the same
                // key skip the asset read.
                decoded = BitmapFactory.decodeStream(stream);
            } catch (Throwable e) {
                // closeFinally closes the stream while keeping the decode failure as the primary
                // exception.
                CloseableKt.closeFinally(stream, e);
                throw e;
            }
            CloseableKt.closeFinally(stream, null);
            cache.put(key, decoded);
            return decoded;
        }
        return bitmap;
    }

    /** Loads block data, hands the legacy block map to the native side and preloads one texture per family. */
    public final synchronized void initialize(Context context) {
        try {
            // Returns the cached list on every call after the first successful parse.
            Iterable blocks = loadBlocks(context);
            // Called for its caching side effect; the returned map is not used here.
            getLocalizedNames(context);

            if (!blocksLoaded) {
                EditorNative editorNative = EditorNative.INSTANCE;

                // The whole binary map is read into memory and handed to the native side before
                // any texture is loaded.
                InputStream blockmapStream = context.getAssets().open("legacy/r12_to_current_block_map.bin");
                byte[] bytes;
                try {
                    bytes = ByteStreamsKt.readBytes(blockmapStream);
                } catch (Throwable e) {
                    CloseableKt.closeFinally(blockmapStream, e);
                    throw e;
                }

                blockmapStream.close();
                editorNative.initializeBlocks(bytes);

                // Keeps the first material of each family, in list order, so exactly one texture
                // per family is preloaded.
                final HashSet hashSet = new HashSet();
                ArrayList list2 = new ArrayList();
                Iterator it = blocks.iterator();

                while (it.hasNext()) {
                    Object next = it.next();
                    if (hashSet.add(((EditorMaterial) next).family)) {
                        list2.add(next);
                    }
                }

                Iterator it2 = ((Iterable) list2).iterator();

                while (it2.hasNext()) {
                    EditorMaterial material = (EditorMaterial) it2.next();
                    // The decoded bitmap lands in bitmapCache; the return value is not needed
                    // here.
                    loadBlockTexture(context, material);
                }

                blocksLoaded = true;
            }
        } catch (Throwable thrown) {
            // Checked asset or JSON failures pass through rethrow unchanged without a throws
            // clause, and blocksLoaded stays false.
            throw rethrow(thrown);
        }
    }

    public final synchronized Map getLocalizedNames(Context context) {
        // The full locale list as language tags, so a change to any locale in the list forces a
        // rebuild.
        String languageTags = context.getResources().getConfiguration().getLocales().toLanguageTags();
        // Rebuilds when the locale changed or no names have been built yet.
        if (!cachedLocale.equals(languageTags) || ((Map) localizedNames).isEmpty()) {
            Iterable blocks = loadBlocks(context);

            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(blocks, 10));
            // Sizes the map from the block count, with a floor of 16.
            LinkedHashMap hashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            Iterator it = blocks.iterator();

            while (it.hasNext()) {
                EditorMaterial material = (EditorMaterial) it.next();
                // Each part goes through AppSetupAction(context, 0), and the results are joined
                // with " · " with no length limit (-1).
                hashMap.put(material.key, CollectionsKt.joinToString((Iterable) material.parts, " · ", "", "", -1, "...", new AppSetupAction(context, 0)));
            }

            // The map is assigned before the locale, and both assignments happen while the monitor
            // is held.
            localizedNames = hashMap;
            cachedLocale = languageTags;
        }

        return (Map) localizedNames;
    }

    static {
        // Static setup: a texture cache built with a capacity of 4194304, an empty name map and a
        // blank locale, so the first getLocalizedNames call always builds names.
        bitmapCache = new BitmapLruCache(4194304);
        localizedNames = MapsKt.emptyMap();
        cachedLocale = "";
    }

    public final synchronized List loadBlocks(Context context) {
        try {
            ArrayList arrayList = blockCache;
            // Callers share this list directly rather than getting a copy.
            if (arrayList != null) {
                return arrayList;
            }

            InputStream open = context.getAssets().open("editor_blocks.json");
            Charset charset = Charsets.UTF_8;
            InputStreamReader reader = new InputStreamReader(open, charset);
            BufferedReader bufferedReader = new BufferedReader(reader, 8192);

            String readText;
            try {
                readText = TextStreamsKt.readText(bufferedReader);
            } catch (Throwable e) {
                CloseableKt.closeFinally(bufferedReader, e);
                throw e;
            }

            bufferedReader.close();

            JSONArray jSONArray = new JSONArray(readText);
            IntRange indices = RangesKt.until(0, jSONArray.length());

            ArrayList arrayList1 = new ArrayList(CollectionsKt.collectionSizeOrDefault(indices, 10));
            IntIterator iterator = indices.iterator();

            while (iterator.hasNext()) {
                int index = iterator.nextInt();

                JSONObject jSONObject = jSONArray.getJSONObject(index);
                // key, name, category, shape and minimumPalette use get* and throw JSONException
                // when missing. family falls back to the key, and legacyId falls back to 0 through
                // optInt.
                String str = jSONObject.getString("key");

                String str2 = jSONObject.getString("name");
                String str3 = jSONObject.getString("category");
                String str4 = jSONObject.getString("shape");

                String str5 = jSONObject.optString("family", str);
                String str6 = jSONObject.optString("texture");

                EditorMaterial block = new EditorMaterial(
                        Objects.requireNonNull(str),
                        Objects.requireNonNull(str2),
                        Objects.requireNonNull(str3),
                        Objects.requireNonNull(str4),
                        jSONObject.getInt("minimumPalette"),
                        splitBlockName(str),
                        Objects.requireNonNull(str5),
                        Objects.requireNonNull(str6),
                        jSONObject.optInt("legacyId")
                );
                arrayList1.add(block);
            }

            // Cached only after the whole array parses, so a failure part way leaves blockCache
            // null and the next call parses again.
            blockCache = arrayList1;

            return arrayList1;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** Throws a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the throwable is thrown as is, checked or not.
        throw (T) thrown;
    }
}
