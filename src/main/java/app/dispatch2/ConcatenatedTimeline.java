/*
 * Presents a list of child timelines as one timeline whose windows and periods are numbered
 * consecutively, child after child. The constructor records two offsets for each child: how many
 * windows and how many periods come before it. It also maps each child uid to that child's
 * position. Index lookups then floor-search an offset array to choose a child, delegate with a
 * child-local index and shift the answer back by that child's offset. Navigation asks the current
 * child first; when the child has nothing further, it steps to the next or previous non-empty
 * child in list order or shuffleOrder order, wrapping only in repeat-all mode. Period uids, and
 * window uids other than the single-window uid, are returned as Pairs of the child uid and the
 * child's own uid.
 */
package app.dispatch2;

import android.util.Pair;
import app.network.Util2;
import app.source.ShuffleOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Timeline that concatenates given timelines.
 */
public final class ConcatenatedTimeline extends Timeline {

  /**
   * Supplies shuffledIndices (child indices in play order) and indexInShuffled (a child's position
   * in that order), both read only when shuffle mode is on.
   */
  public final ShuffleOrder shuffleOrder;

  /**
   * Child index where the unshuffled search for the first window starts.
   */
  public static final int DEFAULT_INDEX = 0;

  /**
   * Returned whenever no such index exists. These are the only two repeat modes tested here:
   * repeat-all is passed to a child as off, so wrapping happens across the whole concatenation and
   * not inside one child.
   */
  private static final int INDEX_UNSET = -1;
  private static final int REPEAT_MODE_OFF = 0;
  private static final int REPEAT_MODE_ALL = 2;

  public final Timeline[] timelines;
  public final Object[] uids;
  /**
   * Maps a child uid to its index in timelines; with a duplicate uid the later index wins, since
   * put overwrites.
   */
  public final HashMap<Object, Integer> childIndexByUid;
  /**
   * windowOffsets[i] is the number of windows in children 0 to i-1, so it starts at 0 and never
   * decreases. For example, children with 2, 0 and 3 windows give {0, 2, 2} and windowCount 5.
   * periodOffsets is built the same way from period counts.
   */
  public final int[] windowOffsets;
  public final int[] periodOffsets;
  public final int periodCount;
  public final int windowCount;
  /**
   * Taken from the shuffle order's length rather than from timelines, and used to bound the
   * unshuffled navigation and the last-child start.
   */
  public final int childCount;

  /**
   * Copies each info's timeline and uid into parallel arrays in list order, then delegates.
   */
  public ConcatenatedTimeline(ArrayList<ChildTimelineInfo> timelineInfo,
      ShuffleOrder shuffleOrder) {
    this(getTimelines(timelineInfo), getUids(timelineInfo), shuffleOrder);
  }

  public ConcatenatedTimeline(
      Timeline[] timelines, Object[] uids, ShuffleOrder shuffleOrder) {
    this.shuffleOrder = shuffleOrder;
    childCount = shuffleOrder.shuffledIndices.length;
    int childCount = timelines.length;
    this.timelines = timelines;
    windowOffsets = new int[childCount];
    periodOffsets = new int[childCount];
    this.uids = uids;
    childIndexByUid = new HashMap<>();
    int index = 0;
    int windowCount = 0;
    int periodCount = 0;
    // Each child's offset is the running total before its own counts are added, so the totals end
    // as the overall counts.
    for (Timeline timeline : timelines) {
      this.timelines[index] = timeline;
      periodOffsets[index] = periodCount;
      windowOffsets[index] = windowCount;
      periodCount += this.timelines[index].getPeriodCount();
      windowCount += this.timelines[index].getWindowCount();
      childIndexByUid.put(uids[index], index++);
    }
    this.periodCount = periodCount;
    this.windowCount = windowCount;
  }

  @Override
  public int getWindowCount() {
    return windowCount;
  }

  @Override
  public int getPeriodCount() {
    return periodCount;
  }

  @Override
  public int getNextPeriodIndex(int periodIndex, int repeatMode, boolean shuffleModeEnabled) {
    // Picks a child by a floor search of windowOffsets with periodIndex + 1, and uses that child's
    // window offset as the base for the child-local index.
    int childIndex = Util2.binarySearchFloor(windowOffsets, periodIndex + 1, false, false);
    int firstPeriodInChildIndex = windowOffsets[childIndex];
    // Repeat-all is passed to the child as off, so the child reports its end instead of wrapping
    // to its own start.
    int nextPeriodIndexInChild = timelines[childIndex].getNextPeriodIndex(
        periodIndex - firstPeriodInChildIndex, repeatMode == REPEAT_MODE_ALL
            ? REPEAT_MODE_OFF : repeatMode, shuffleModeEnabled);
    if (nextPeriodIndexInChild != INDEX_UNSET) {
      return firstPeriodInChildIndex + nextPeriodIndexInChild;
    }
    // The child has no next period, so this walks on in list or shuffle order, skipping children
    // with no windows, until one is found or the order runs out.
    int nextChildIndex = getNextChildIndex(childIndex, shuffleModeEnabled);
    while (nextChildIndex != INDEX_UNSET && timelines[nextChildIndex].isEmpty()) {
      nextChildIndex = getNextChildIndex(nextChildIndex, shuffleModeEnabled);
    }
    if (nextChildIndex != INDEX_UNSET) {
      // Result is that child's first window, shifted into this timeline's numbering by the child's
      // window offset.
      return windowOffsets[nextChildIndex]
          + timelines[nextChildIndex].getFirstWindowIndex(shuffleModeEnabled);
    }
    // Every later child is exhausted: repeat-all wraps to the first window of the whole timeline;
    // any other mode yields INDEX_UNSET.
    if (repeatMode == REPEAT_MODE_ALL) {
      return getFirstWindowIndex(shuffleModeEnabled);
    }
    return INDEX_UNSET;
  }

  @Override
  public int getPreviousPeriodIndex(int periodIndex, int repeatMode, boolean shuffleModeEnabled) {
    // Mirrors getNextPeriodIndex backwards and lands on the last window of the nearest earlier
    // non-empty child, or the overall last window under repeat-all.
    int childIndex = Util2.binarySearchFloor(windowOffsets, periodIndex + 1, false, false);
    int firstPeriodInChildIndex = windowOffsets[childIndex];
    int previousPeriodIndexInChild = timelines[childIndex].getPreviousPeriodIndex(
        periodIndex - firstPeriodInChildIndex, repeatMode == REPEAT_MODE_ALL
            ? REPEAT_MODE_OFF : repeatMode, shuffleModeEnabled);
    if (previousPeriodIndexInChild != INDEX_UNSET) {
      return firstPeriodInChildIndex + previousPeriodIndexInChild;
    }
    int previousChildIndex = getPreviousChildIndex(childIndex, shuffleModeEnabled);
    while (previousChildIndex != INDEX_UNSET && timelines[previousChildIndex].isEmpty()) {
      previousChildIndex = getPreviousChildIndex(previousChildIndex, shuffleModeEnabled);
    }
    if (previousChildIndex != INDEX_UNSET) {
      return windowOffsets[previousChildIndex]
          + timelines[previousChildIndex].getLastWindowIndex(shuffleModeEnabled);
    }
    if (repeatMode == REPEAT_MODE_ALL) {
      return getLastWindowIndex(shuffleModeEnabled);
    }
    return INDEX_UNSET;
  }

  @Override
  public int getFirstWindowIndex(boolean shuffleModeEnabled) {
    // With no children there is no first window.
    if (childCount == 0) {
      return INDEX_UNSET;
    }
    int[] shuffledIndices = shuffleOrder.shuffledIndices;
    // Starts at the first child in shuffle order, or at child 0, then skips empty children
    // forward. For example, unshuffled children with 0, 2 and 3 windows skip child 0 and return
    // windowOffsets[1] (2) plus child 1's own first window index. If every child is empty, the
    // result is INDEX_UNSET.
    int firstWindowIndex =
        shuffleModeEnabled
            ? (shuffledIndices.length > 0 ? shuffledIndices[0] : INDEX_UNSET)
            : DEFAULT_INDEX;
    while (timelines[firstWindowIndex].isEmpty()) {
      firstWindowIndex = getNextChildIndex(firstWindowIndex, shuffleModeEnabled);
      if (firstWindowIndex == INDEX_UNSET) {
        return INDEX_UNSET;
      }
    }
    return windowOffsets[firstWindowIndex]
        + timelines[firstWindowIndex].getFirstWindowIndex(shuffleModeEnabled);
  }

  @Override
  public int getLastWindowIndex(boolean shuffleModeEnabled) {
    if (childCount == 0) {
      return INDEX_UNSET;
    }
    int[] shuffledIndices = shuffleOrder.shuffledIndices;
    // Mirrors getFirstWindowIndex from the last child in shuffle or list order, skipping empty
    // children backwards.
    int lastWindowIndex =
        shuffleModeEnabled
            ? (shuffledIndices.length > 0
                ? shuffledIndices[shuffledIndices.length - 1] : INDEX_UNSET)
            : childCount - 1;
    while (timelines[lastWindowIndex].isEmpty()) {
      lastWindowIndex = getPreviousChildIndex(lastWindowIndex, shuffleModeEnabled);
      if (lastWindowIndex == INDEX_UNSET) {
        return INDEX_UNSET;
      }
    }
    return windowOffsets[lastWindowIndex]
        + timelines[lastWindowIndex].getLastWindowIndex(shuffleModeEnabled);
  }

  @Override
  public int getIndexOfPeriod(Object uid) {
    // Only Pair uids can match. A non-Pair, an unknown child uid, or a period the child does not
    // know each yield INDEX_UNSET.
    if (!(uid instanceof Pair)) {
      return INDEX_UNSET;
    }
    Pair<?, ?> pair = (Pair<?, ?>) uid;
    Object childUid = pair.first;
    Object periodUid = pair.second;
    Integer childIndexObject = childIndexByUid.get(childUid);
    int childIndex = childIndexObject == null ? INDEX_UNSET : childIndexObject;

    int periodIndexInChild =
        childIndex != INDEX_UNSET
            ? timelines[childIndex].getIndexOfPeriod(periodUid) : INDEX_UNSET;

    // Shifts the child-local period index by the child's period offset.
    return periodIndexInChild != INDEX_UNSET
        ? periodOffsets[childIndex] + periodIndexInChild : INDEX_UNSET;
  }

  @Override
  public Period getPeriod(int periodIndex, Period period, boolean setIds) {
    // Floor-searches periodOffsets for the child, fills period from it with a child-local index,
    // then moves windowIndex into this timeline's window numbering.
    int childIndex = Util2.binarySearchFloor(periodOffsets, periodIndex + 1, false, false);
    int firstWindowIndexInChild = windowOffsets[childIndex];
    int firstPeriodIndexInChild = periodOffsets[childIndex];
    timelines[childIndex].getPeriod(periodIndex - firstPeriodIndexInChild, period, setIds);
    period.windowIndex += firstWindowIndexInChild;
    // With ids requested, the child's period uid is wrapped as Pair(child uid, period uid), the
    // form getIndexOfPeriod and getPeriodByUid unpack; requireNonNull throws if the child left the
    // uid null.
    if (setIds) {
      Object childUid = uids[childIndex];
      period.uid =
          Pair.create(
              childUid, Objects.requireNonNull(period.uid));
    }
    return period;
  }

  @Override
  public Period getPeriodByUid(Object uid, Period period) {
    // Precondition: uid is a Pair whose first element is a child uid known to childIndexByUid, as
    // produced by getPeriod or getUidOfPeriod.
    Pair<?, ?> pair = (Pair<?, ?>) uid;
    Object childUid = pair.first;
    Object periodUid = pair.second;
    Integer childIndexObject = childIndexByUid.get(childUid);
    int childIndex = childIndexObject == null ? INDEX_UNSET : childIndexObject;
    int firstWindowIndexInChild = windowOffsets[childIndex];
    timelines[childIndex].getPeriodByUid(periodUid, period);
    period.windowIndex += firstWindowIndexInChild;
    // Puts back the full Pair uid in place of the child-local uid the child wrote.
    period.uid = uid;
    return period;
  }

  @Override
  public Object getUidOfPeriod(int periodIndex) {
    int childIndex = Util2.binarySearchFloor(periodOffsets, periodIndex + 1, false, false);
    int firstPeriodIndexInChild = periodOffsets[childIndex];
    Object periodUidInChild =
        timelines[childIndex].getUidOfPeriod(periodIndex - firstPeriodIndexInChild);
    // Same Pair form as getPeriod produces with setIds.
    return Pair.create(uids[childIndex], periodUidInChild);
  }

  @Override
  public Window2 getWindow(int windowIndex, Window2 window, long defaultPositionProjectionUs) {
    int childIndex = Util2.binarySearchFloor(windowOffsets, windowIndex + 1, false, false);
    int firstWindowIndexInChild = windowOffsets[childIndex];
    int firstPeriodIndexInChild = periodOffsets[childIndex];
    timelines[childIndex].getWindow(windowIndex - firstWindowIndexInChild,
        window, defaultPositionProjectionUs);
    Object childUid = uids[childIndex];
    // A child's single-window uid is replaced by the bare child uid; any other window uid is
    // paired with the child uid so it is qualified by its child.
    window.uid = Window2.SINGLE_WINDOW_UID.equals(window.uid)
        ? childUid
        : Pair.create(childUid, window.uid);
    // Moves the window's period range from child-local to overall period indices.
    window.firstPeriodIndex += firstPeriodIndexInChild;
    window.lastPeriodIndex += firstPeriodIndexInChild;
    return window;
  }

  /**
   * In shuffle mode, returns the child one position later in shuffledIndices. For example, with
   * shuffledIndices {2, 0, 1} and indexInShuffled {1, 2, 0}, child 0 gives 1 and child 1 gives
   * INDEX_UNSET. Unshuffled, it returns childIndex + 1 while that stays below childCount.
   */
  public int getNextChildIndex(int childIndex, boolean shuffleModeEnabled) {
    if (shuffleModeEnabled) {
      int shuffleIndex = shuffleOrder.indexInShuffled[childIndex] + 1;
      int[] shuffledIndices = shuffleOrder.shuffledIndices;
      return shuffleIndex < shuffledIndices.length ? shuffledIndices[shuffleIndex]
          : INDEX_UNSET;
    } else {
      return childIndex < childCount - 1 ? childIndex + 1 : INDEX_UNSET;
    }
  }

  /**
   * Mirror of getNextChildIndex one position back; shuffle position 0, or child 0 when unshuffled,
   * gives INDEX_UNSET.
   */
  public int getPreviousChildIndex(int childIndex, boolean shuffleModeEnabled) {
    if (shuffleModeEnabled) {
      int shuffleIndex = shuffleOrder.indexInShuffled[childIndex] - 1;
      return shuffleIndex < 0 ? INDEX_UNSET
          : shuffleOrder.shuffledIndices[shuffleIndex];
    } else {
      return childIndex > 0 ? childIndex - 1 : INDEX_UNSET;
    }
  }

  /**
   * Array index i here matches uids[i] from getUids, since both walk the list in the same order.
   */
  private static Timeline[] getTimelines(ArrayList<ChildTimelineInfo> timelineInfos) {
    Timeline[] timelines = new Timeline[timelineInfos.size()];
    int index = 0;
    for (ChildTimelineInfo timelineInfo : timelineInfos) {
      timelines[index++] = timelineInfo.getTimeline();
    }
    return timelines;
  }

  private static Object[] getUids(ArrayList<ChildTimelineInfo> timelineInfos) {
    Object[] uids = new Object[timelineInfos.size()];
    int index = 0;
    for (ChildTimelineInfo timelineInfo : timelineInfos) {
      uids[index++] = (timelineInfo.getUid());
    }
    return uids;
  }
}
