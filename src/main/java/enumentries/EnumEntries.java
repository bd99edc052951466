package enumentries;

import kotlin.jvm.internal.markers.KMappedMarker;


import java.util.List;

/**
 * Combines List with KMappedMarker. EnumEntriesList is the implementation shown.
 */
public interface EnumEntries extends List, KMappedMarker {}
