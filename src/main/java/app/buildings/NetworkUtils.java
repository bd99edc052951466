package app.buildings;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class NetworkUtils {
   // Error codes after which a call may be retried.
   public static final Set retryableCodes = kotlin.collections.SetsKt.setOf(new String[]{"UNAUTHENTICATED", "UNAVAILABLE", "DEADLINE_EXCEEDED", "INTERNAL", "UNKNOWN", "ABORTED"});

   // Copies a map with its keys turned into strings; anything that is not a map gives null.
   public static LinkedHashMap toStringKeyedMap(Object val) {
      if (val instanceof Map) {
         Iterable entries = (Iterable)((Map)val).entrySet();
         int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(entries, 10));
         // The capacity never goes below 16.
         int initialCapacity = capacity < 16 ? 16 : capacity;
         LinkedHashMap destination = new LinkedHashMap(initialCapacity);
         Iterator iterator = entries.iterator();

         while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            Object value = entry.getValue();
            // Keys go through String.valueOf, so a null key becomes "null". Keys that print alike
            // collapse into one entry, and the later value wins; order otherwise follows the
            // source map.
            destination.put(String.valueOf(entry.getKey()), value);
         }

         return destination;
      } else {
         return null;
      }
   }

   // True when time lies at least five seconds past limit.
   public static boolean isOverdue(long time, long limit) {
      // Example: with limit 7000, a time of 12000 is overdue (5000 elapsed) but 11999 is not. A
      // time at or before limit is never overdue.
      long grace = 5000L;

      boolean overdue;
      check: {
         if (time > limit) {
            long elapsed = time - limit;
            if (elapsed >= grace) {
               overdue = true;
               break check;
            }
         }

         overdue = false;
      }

      return overdue;
   }
}
