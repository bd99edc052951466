/*
 * Immutable media request that wraps several typed lists, a params source, attributes and tags,
 * and precomputes the distinct URIs referenced by the items and the four callback lists. The
 * constructor collects URIs from items first, then from each callback list in a fixed order,
 * skipping duplicates, and stores the lists as unmodifiable views. copy builds a new request that
 * keeps only the items, hints and extras whose positions the links select, and it empties
 * fallbacks and alternates. EMPTY is a shared instance built from empty collections.
 */
package app.tasks;

import app.dispatch2.RequestParams;

import android.net.Uri;

import ch.ItemLink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MediaRequest extends BaseRequest {
   public static final MediaRequest EMPTY;
   // Every distinct URI referenced by the item lists, in first-seen order.
   public final List uniqueUris;
   public final List items;
   public final List fallbacks;
   public final List hints;
   public final List extras;
   public final List alternates;
   public final RequestParams source;
   public final List metadata;
   public final Map attributes;
   public final List tags;

   static {
      List empty = Collections.EMPTY_LIST;
      // Source and metadata are null here; a null metadata stays null because the constructor
      // wraps it only when present.
      EMPTY = new MediaRequest("", empty, empty, empty, empty, empty, empty, (RequestParams)null, empty, false, Collections.EMPTY_MAP, empty);
   }

   public MediaRequest(String name, List entries, List items, List fallbacks, List hints, List extras, List alternates, RequestParams source, List metadata, boolean enabled, Map attributes, List tags) {
      super(name, entries, enabled);
      // Order matters: item URIs come first, then fallbacks, hints, extras and alternates, so
      // uniqueUris keeps first-seen order. For example, items [a,b] and hints [b,c] give [a,b,c];
      // contains makes this quadratic in the URI count.
      ArrayList uris = new ArrayList();

      for(int index = 0; index < items.size(); ++index) {
         Uri uri = ((MediaItem)items.get(index)).uri;
         if (!uris.contains(uri)) {
            uris.add(uri);
         }
      }

      addUniqueUris(fallbacks, uris);
      addUniqueUris(hints, uris);
      addUniqueUris(extras, uris);
      addUniqueUris(alternates, uris);
      this.uniqueUris = Collections.unmodifiableList(uris);
      this.items = Collections.unmodifiableList(items);
      this.fallbacks = Collections.unmodifiableList(fallbacks);
      this.hints = Collections.unmodifiableList(hints);
      this.extras = Collections.unmodifiableList(extras);
      this.alternates = Collections.unmodifiableList(alternates);
      this.source = source;
      List metadataList;
      // Only metadata may be null, because Collections.unmodifiableList throws
      // NullPointerException for a null list, as it would for the other lists.
      if (metadata != null) {
         metadataList = Collections.unmodifiableList(metadata);
      } else {
         metadataList = null;
      }

      this.metadata = metadataList;
      this.attributes = Collections.unmodifiableMap(attributes);
      this.tags = Collections.unmodifiableList(tags);
   }

   /**
    * Appends each element's uri to target unless it is already there; every element of source must
    * be a Callback2, or the cast throws ClassCastException.
    */
   public static void addUniqueUris(List source, ArrayList target) {
      for(int index = 0; index < source.size(); ++index) {
         Uri uri = ((Callback2)source.get(index)).uri;
         if (!target.contains(uri)) {
            target.add(uri);
         }
      }

   }

   // Keeps the elements whose position is referenced by a link of the given group.
   public static ArrayList filterByKind(int group, List source, List links) {
      // Each link matches at most one position, and each element is added at most once, so the
      // result never exceeds links.size().
      ArrayList result = new ArrayList(links.size());

      for(int index = 0; index < source.size(); ++index) {
         Object element = source.get(index);

         // The break stops at the first matching link, so duplicate links for one position still
         // add the element once. For example, group 1 with links (1,0), (1,2), (0,1) over [x,y,z]
         // keeps [x,z].
         for(int linkIndex = 0; linkIndex < links.size(); ++linkIndex) {
            ItemLink link = (ItemLink)links.get(linkIndex);
            if (link.group == group && link.index == index) {
               result.add(element);
               break;
            }
         }
      }

      return result;
   }

   @Override
   public final Object copy(List links) {
      // Groups 0, 1 and 2 select items, hints and extras; fallbacks and alternates become empty,
      // so their URIs drop out of the copy's uniqueUris.
      ArrayList copiedItems = filterByKind(0, this.items, links);
      List empty = Collections.EMPTY_LIST;
      ArrayList copiedHints = filterByKind(1, this.hints, links);
      ArrayList copiedExtras = filterByKind(2, this.extras, links);
      Map attributes = this.attributes;
      List tags = this.tags;
      String name = super.name;
      List entries = super.entries;
      // Name, entries, source, metadata, enabled, attributes and tags pass through unchanged, and
      // the constructor recomputes uniqueUris from the filtered lists.
      return new MediaRequest(name, entries, copiedItems, empty, copiedHints, copiedExtras, empty, this.source, this.metadata, super.enabled, attributes, tags);
   }
}
