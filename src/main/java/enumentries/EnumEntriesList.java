/*
 * List view over a fixed array of enum constants. contains, indexOf and lastIndexOf look only at
 * the slot at the element's ordinal and compare by identity, so each costs one array read instead
 * of a scan. Anything that is not an Enum is never found.
 */
package enumentries;

import collections.AbstractEntryList;
import collections.ArrayLists;
import collections.EntryListCompanion;

import kotlin.enums.EnumEntries;

import java.io.Serializable;
import java.util.RandomAccess;

public final class EnumEntriesList extends AbstractEntryList
    implements EnumEntries, RandomAccess, Serializable {
  public final Enum[] entries;

  public EnumEntriesList(Enum[] entries) {
    super(0);
    // A null array is rejected here, so later methods can read entries.length without a check.
    if (entries == null) {
      throw new NullPointerException("entries");
    }
    this.entries = entries;
  }

  @Override
  public final boolean contains(final Object element) {
    if (!(element instanceof Enum)) {
      return false;
    }
    Enum element2 = (Enum) element;
    // Example: with constants A, B and C passed in declaration order, contains(B) reads entries[1]
    // and finds B, while a constant of another enum with ordinal 1 fails the identity test.
    return ((Enum) ArrayLists.getOrNull(element2.ordinal(), this.entries)) == element2;
  }

  @Override
  public final Object get(int index) {
    EntryListCompanion companion = AbstractEntryList.Companion;
    int length = this.entries.length;
    companion.getClass();
    EntryListCompanion.checkElementIndex(index, length);
    return this.entries[index];
  }

  @Override
  public final int getSize() {
    return this.entries.length;
  }

  @Override
  public final int indexOf(final Object element) {
    if (!(element instanceof Enum)) {
      return -1;
    }
    Enum element2 = (Enum) element;
    int ordinal = element2.ordinal();
    if (((Enum) ArrayLists.getOrNull(ordinal, this.entries)) != element2) {
      return -1;
    }
    return ordinal;
  }

  @Override
  public final int lastIndexOf(final Object element) {
    if (!(element instanceof Enum)) {
      return -1;
    }
    Enum element2 = (Enum) element;
    int ordinal = element2.ordinal();
    // This is the same check as indexOf, so both methods always return the same index for an
    // element.
    if (((Enum) ArrayLists.getOrNull(ordinal, this.entries)) != element2) {
      return -1;
    }
    return ordinal;
  }
}
