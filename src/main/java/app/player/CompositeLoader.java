/*
 * Combines several sequence loaders into one, pairing each by index with a set of integer types.
 * Position queries take minima over the children and skip any child that reports Long.MIN_VALUE.
 * continueLoading keeps driving the children that are furthest behind until none makes progress.
 * The last buffered position from type-matched slots is cached in lastBufferedPositionUs between
 * calls.
 */
package app.player;

import java.util.List;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

public final class CompositeLoader implements SequenceLoader {
    public final ImmutableList loaders;
    // -9223372036854775807L marks an unset position
    public long lastBufferedPositionUs = -9223372036854775807L;

    /**
     * Both lists must have the same size, otherwise checkArgument throws IllegalArgumentException;
     * element i of loaders is paired with element i of typeSets.
     */
    public CompositeLoader(List loaders, List typeSets) {
        ImmutableList.Builder builder = ImmutableList.builder();
        int size = loaders.size();
        int size2 = typeSets.size();
        int i = 0;
        Preconditions.checkArgument(size == size2);
        while (i < loaders.size()) {
            LoaderSlot slot = new LoaderSlot((SequenceLoader) loaders.get(i), (List) typeSets.get(i));
            builder.add(slot);
            i++;
        }
        this.loaders = builder.build();
    }

    @Override
    public final long getBufferedPositionUs() {
        // Only slots whose type set contains 1, 2 or 4 count towards trackBuffered; for example, a
        // slot with {2} at 5000 and one with {3} at 3000 give 5000, which is also stored in
        // lastBufferedPositionUs.
        long trackBuffered = Long.MAX_VALUE;
        long anyBuffered = Long.MAX_VALUE;
        for (int s = 0; s < this.loaders.size(); s++) {
            LoaderSlot slot = (LoaderSlot) this.loaders.get(s);
            long buf = slot.loader.getBufferedPositionUs();
            if (buf != Long.MIN_VALUE) {
                ImmutableList types = slot.trackTypes;
                boolean includesTracks = types.contains(1) || types.contains(2) || types.contains(4);
                if (includesTracks && buf != Long.MIN_VALUE) trackBuffered = Math.min(trackBuffered, buf);
                anyBuffered = Math.min(anyBuffered, buf);
            }
        }
        if (trackBuffered != Long.MAX_VALUE) {
            lastBufferedPositionUs = trackBuffered;
            return trackBuffered;
        } else if (anyBuffered != Long.MAX_VALUE) {
            if (lastBufferedPositionUs != -9223372036854775807L) {
                return lastBufferedPositionUs;
            }
            return anyBuffered;
        }
        return Long.MIN_VALUE;
    }

    @Override
    public final long getNextLoadPositionUs() {
        long minPos = Long.MAX_VALUE;
        for (int s = 0; s < this.loaders.size(); s++) {
            LoaderSlot slot = (LoaderSlot) this.loaders.get(s);
            long pos = slot.loader.getNextLoadPositionUs();
            if (pos != Long.MIN_VALUE) {
                minPos = Math.min(minPos, pos);
            }
        }
        // Long.MIN_VALUE is returned when every child reports it or when there are no children.
        return minPos == Long.MAX_VALUE ? Long.MIN_VALUE : minPos;
    }

    @Override
    public final boolean continueLoading(r5.v_2 loadingInfo) {
        boolean any = false;
        // Each pass loads every slot that sits at the current minimum next position or at or
        // before loadingInfo.a, then recomputes the minimum; the loop ends when all children
        // report Long.MIN_VALUE or a pass makes no progress, and returns whether any pass did.
        while (true) {
            long nextPos = getNextLoadPositionUs();
            if (nextPos == Long.MIN_VALUE) {
                return any;
            }
            boolean progressed = false;
            for (int s = 0; s < this.loaders.size(); s++) {
                LoaderSlot slot = (LoaderSlot) this.loaders.get(s);
                long slotPos = slot.loader.getNextLoadPositionUs();
                boolean underTime = slotPos != Long.MIN_VALUE && slotPos <= loadingInfo.a;
                if (slotPos == nextPos || underTime) {
                    progressed |= slot.loader.continueLoading(loadingInfo);
                }
            }
            any |= progressed;
            if (!progressed) {
                return any;
            }
        }
    }

    @Override
    public final boolean isLoading() {
        for (int s = 0; s < this.loaders.size(); s++) {
            if (((LoaderSlot) this.loaders.get(s)).loader.isLoading()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void reevaluateBuffer(long posUs) {
        for (int s = 0; s < this.loaders.size(); s++) {
            ((LoaderSlot) this.loaders.get(s)).reevaluateBuffer(posUs);
        }
    }
}
