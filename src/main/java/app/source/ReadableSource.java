package app.source;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Adds no members to KMappedMarker.
 */
public interface ReadableSource extends KMappedMarker {
}
