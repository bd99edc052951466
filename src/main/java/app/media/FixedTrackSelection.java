/*
 * Holds a fixed selection of tracks from one group. The constructor copies the chosen formats,
 * sorts them with FormatComparator(0) and records each format's position in the group, so formats
 * and indices stay parallel. The accessors read those arrays, with slot 0 as the selected track. A
 * static helper appends spans built from a duration array to a list of builders.
 */
package app.media;

import i5.q0_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;

/** A {@link TrackSelection} of a fixed, sorted set of tracks from one group. */
public final class FixedTrackSelection implements TrackSelection {

  public final int trackType;

  public final q0_2 trackGroup;
  public final int length;
  public final i5.p_2[] formats;
  public final int[] indices;

  // Lazily initialized hashcode.
  public int cachedHash;

  /**
   * @param group The group which contains the selected tracks.
   * @param track The indices of the selected tracks within the group.
   */
  public FixedTrackSelection(int type, q0_2 group, int[] track) {
    trackType = type;
    // An empty track array is rejected; a track index outside the group throws
    // ArrayIndexOutOfBoundsException in the copy loop.
    Preconditions.checkArgument(track.length > 0);
    Objects.requireNonNull(group);
    trackGroup = group;
    i5.p_2[] groupFormats = group.d;
    length = track.length;
    formats = new i5.p_2[length];
    for (int i = 0; i < track.length; i++) {
      formats[i] = groupFormats[track[i]];
    }
    Arrays.sort(formats, new FormatComparator(0));
    indices = new int[length];
    for (int i = 0; i < length; i++) {
      // Position of the sorted format in the group, matched by identity.
      int index = -1;
      // Every format came from groupFormats, so a match always exists, and the first matching
      // position wins. Duplicate track entries such as {1, 1} give indices {1, 1}, and one Format
      // object held at two positions always maps to the earlier one.
      for (int j = 0; j < groupFormats.length; j++) {
        if (formats[i] == groupFormats[j]) {
          index = j;
          break;
        }
      }
      indices[i] = index;
    }
    long[] durations = new long[length];
  }

  @Override
  public q0_2 getTrackGroup() {
    return trackGroup;
  }

  @Override
  public i5.p_2 getFormat(int index) {
    return formats[index];
  }

  @Override
  public int getIndexInTrackGroup(int index) {
    return indices[index];
  }

  @Override
  public int length() {
    return indices.length;
  }

  @Override
  public i5.p_2 getSelectedFormat() {
    // Slot 0 holds the first format after sorting, not necessarily the one named by track[0].
    return formats[0];
  }

  @Override
  public int getSelectedIndexInTrackGroup() {
    return indices[0];
  }

  @Override
  public void enable() {
    int type = this.trackType;
  }

  @Override
  public int indexOf(int index) {
    // A linear search over the sorted slots returns the slot that holds the group index, or -1
    // when that index was not selected.
    for (int i = 0; i < length; i++) {
      if (indices[i] == index) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public void onPlaybackSpeed(float speed) {
    int type = this.trackType;
  }

  @Override
  public void disable() {
    int type = this.trackType;
  }

  private void flushState() {

  }

  private void clearState() {

  }


  private void updateSpeed(float speed) {

  }

  public void reset() {

  }

  public void setPlaybackSpeed(float speed) {

  }

  public void release() {

  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    FixedTrackSelection other = (FixedTrackSelection) obj;
    return trackGroup.equals(other.trackGroup) && Arrays.equals(indices, other.indices);
  }

  @Override
  public int hashCode() {
    // Zero marks an uncomputed hash, so a hash that happens to compute to 0 is recomputed on every
    // call.
    if (cachedHash == 0) {
      int result = System.identityHashCode(trackGroup);
      result = 31 * result + Arrays.hashCode(indices);
      cachedHash = result;
    }
    return cachedHash;
  }

  public static void sendDurations(ArrayList list, long[] durations) {
    // Every builder gets the same first value, the sum of all durations: durations {10, 20} yield
    // TimeSpan(30, 10) and TimeSpan(30, 20). durations needs at least list.size() entries, and
    // null builders are skipped without shifting the indices.
    long total = 0;
    for (long duration : durations) {
      total += duration;
    }
    for (int i = 0; i < list.size(); i++) {
      ImmutableCollection.Builder builder = (ImmutableList.Builder) list.get(i);
      if (builder != null) {
        builder.add(new TimeSpan(total, durations[i]));
      }
    }
  }
}
