package enumentries;

import app.source.ReadOnlyMap;

import java.util.List;

/**
 * Combines List with ReadOnlyMap. EnumEntriesList is the implementation shown.
 */
public interface EnumEntries extends List, ReadOnlyMap {}
