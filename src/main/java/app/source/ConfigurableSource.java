package app.source;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Adds no members to KMappedMarker.
 */
public interface ConfigurableSource extends KMappedMarker {
}
