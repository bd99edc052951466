/*
 * One class carrying several unrelated behaviours, chosen by kind at construction and sharing four
 * generic fields whose meaning changes with it. Kind 6 is a one-slot decoder: the input buffer is
 * dequeued, queued, then turned into an output buffer by unmarshalling a Bundle of cue data from
 * its bytes, with state tracking the slot. Kind 5 is a Pipeline that keeps at most a set number of
 * a node's children inside a start–end range; compose handles single child updates and apply trims
 * a whole node before handing it to a delegate. Kind 0 posts one settle runnable per burst of
 * calls, kind 2 writes game details into a Bundle, and kind 7 splits text. Methods do not check
 * kind, so a call on the wrong kind fails on a cast or reads unrelated fields.
 */
package app.jaldevo;

import task.TaskRunnable;

import android.os.Bundle;
import android.os.Parcel;
import android.view.View;

import com.applovin.impl.adview.w_2;
import com.velvovik.internal.consent.zm_2;
import com.google.android.material.bottomsheet.BottomSheetAccess;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.dispatch6.Logger2;

import notifications.ArchiveEntry;

import java.lang.ref.Reference;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import messaging.DownloadRequest;

import app.parcel3.Preconditions;

import tree.ChildNodes;
import tree.EmptyNode;
import tree.EntryKey;
import tree.Node;
import tree.NodeOrder;
import tree.PathEncoder;
import tree.PathEntry;

import com.google.android.gms.common.Feature;
import app.messaging.pipeline.ChildSupplier;
import app.messaging.pipeline.Pipeline;
import chars.CharTable;
import decode.BufferDecoder;
import decode.CueData;
import decode.InputBuffer;
import decode.OutputBuffer;
import events.ChildChange;
import events.ProgressHolder;
import indexing.EntryIterator;
import indexing.IndexedChildren;
import source.ChildSource;
import text.CharFilter;
import text.CharIs;
import text.NoChars;
import text.PieceIterator;
import pager.MultiTypeHolder;
import checks.Checks;

public final class TypedHolder implements Pipeline, BufferDecoder {

    // Selects which of the merged behaviours this instance provides.
    public final int kind;

    /**
     * Meaning depends on kind. For kind 6 it is the single input buffer, for kind 5 the
     * DownloadRequest, and for kinds 0 and 1 the posted runnable.
     */
    public Object primary;
    /**
     * For kind 6 these are the free output buffers, for kind 5 the NodeOrder, and for kinds 0 and
     * 1 the sheet behaviour.
     */
    public Object secondary;
    /**
     * For kind 6 this marks the decoder as released, for kind 5 a reversed window, and for kinds 0
     * and 1 a runnable already posted.
     */
    public boolean flag;
    /**
     * Per kind: the decoder slot step for kind 6, the child limit for kind 5, the latest settle
     * value for kind 0, the status code for kind 2.
     */
    public int state;

    /**
     * Kind 6 gets one InputBuffer and two OutputBuffers built with a reference to this; any other
     * kind built here, such as kind 3 from createDefault, starts with null objects, false and 0.
     */
    public TypedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 6:
                primary = new InputBuffer(1);
                secondary = new ArrayDeque<>();
                for (int i = 0; i < 2; i++) {
                    ((ArrayDeque) secondary).addFirst(new OutputBuffer(this, 0));
                }
                state = 0;
                return;
            default:
                return;
        }
    }

    /**
     * Kind 1 keeps the settings object and a runnable bound to this; postSettle does nothing for
     * this kind.
     */
    public TypedHolder(zm_2 dialogSettings) {
        kind = 1;
        secondary = dialogSettings;
        primary = new TaskRunnable(this, 11);
    }

    /**
     * Kind 5 copies its limit and direction from the holder once: state is the limit and flag is
     * set for a backward window. A holder without a limit makes construction fail after reporting
     * it.
     */
    public TypedHolder(ProgressHolder progressHolder) {
        super();
        kind = 5;
        primary = new DownloadRequest(progressHolder);
        secondary = progressHolder.index;
        if (progressHolder.hasLimit()) {
            this.state = progressHolder.limit;
            this.flag = !progressHolder.isForward();
            return;
        }
        Logger2.fail("Cannot get limit if limit has not been set");
        throw null;
    }

    public static TypedHolder createDefault() {
        TypedHolder transformResult = new TypedHolder(3);
        transformResult.flag = true;
        transformResult.state = 0;
        return transformResult;
    }

    /**
     * Kind 7 splitter on one character: the matcher goes into an ArchiveEntry, the filter is
     * NoChars and state is Integer.MAX_VALUE.
     */
    public static TypedHolder ofChar(char c) {
        CharIs matcher = new CharIs(c);
        return new TypedHolder(new ArchiveEntry(matcher, 15), false, NoChars.INSTANCE, Integer.MAX_VALUE);
    }

    /**
     * Kind 0 keeps the behaviour and a runnable bound to this, which postSettle posts to the
     * sheet's view.
     */
    public TypedHolder(BottomSheetBehavior bottomSheetBehavior) {
        kind = 0;
        secondary = bottomSheetBehavior;
        primary = new TaskRunnable(this, 1);
    }

    public TypedHolder(TypedHolder builder, Feature[] features, boolean autoResolve, int state) {
        this.kind = 4;
        this.secondary = builder;
        this.primary = features;
        // flag needs both non-null features and the request: null features with autoResolve true
        // still give false.
        this.flag = features != null && autoResolve;
        this.state = state;
    }

    public TypedHolder(int state, String packageName, String version, boolean addonHandlerFound) {
        kind = 2;
        this.state = state;
        primary = packageName;
        secondary = version;
        flag = addonHandlerFound;
    }

    public TypedHolder(ArchiveEntry config, boolean flag, CharFilter filter, int flags) {
        super();
        this.kind = 7;
        this.secondary = config;
        this.flag = flag;
        this.primary = filter;
        this.state = flags;
    }

    @Override // decode.BufferDecoder
    public final void queueInputBuffer(InputBuffer inputBuffer) {
        // Decoder protocol: a released decoder rejects every call, and the buffer may be queued
        // only after dequeueInputBuffer handed it out (state 1); queuing moves the slot to 2,
        // ready for dequeueOutputBuffer.
        Checks.checkState(!this.flag);
        Checks.checkState(this.state == 1);
        Checks.checkArgument((InputBuffer) this.primary == inputBuffer);
        this.state = 2;
    }

    public final TypedHolder build() {
        // primary must be non-null or the check fails with this message; the built kind 4 instance
        // keeps this as its secondary and takes its features from this one's secondary.
        Preconditions.checkArgument("execute parameter required", (com.google.android.gms.common.api.internal.k) this.primary != null);
        return new TypedHolder(this, (Feature[]) this.secondary, this.flag, this.state);
    }

    @Override // app.messaging.pipeline.Pipeline
    public final ArchiveEntry getSettings() {
        // The settings are the request's delegate, the same object compose and apply fall back on.
        return (ArchiveEntry) ((DownloadRequest) this.primary).delegate;
    }

    @Override // decode.BufferDecoder
    public final Object dequeueInputBuffer() {
        Checks.checkState(!this.flag);
        // Returns null while the buffer is out or queued (state 1 or 2), so at most one input is
        // in flight.
        if (this.state != 0) {
            return null;
        }
        this.state = 1;
        return (InputBuffer) this.primary;
    }

    @Override // decode.BufferDecoder
    public final Object dequeueOutputBuffer() {
        ArrayDeque outputBuffers = (ArrayDeque) this.secondary;
        InputBuffer inputBuffer = (InputBuffer) this.primary;
        Checks.checkState(!this.flag);
        // Nothing is produced until an input is queued (state 2) and a free output buffer remains;
        // with both buffers taken it returns null and the input stays queued.
        if (this.state != 2 || outputBuffers.isEmpty()) {
            return null;
        }
        OutputBuffer outputBuffer = (OutputBuffer) outputBuffers.removeFirst();
        // An input with flag 4 passes that flag to the output without any bytes being read.
        if (inputBuffer.hasFlag(4)) {
            outputBuffer.addFlag(4);
        } else {
            long timeUs = inputBuffer.timeUs;
            ByteBuffer byteBuffer = inputBuffer.data;
            // getClass() here and on the list below act as null checks: missing data or a missing
            // c list throws NullPointerException.
            byteBuffer.getClass();
            // The whole backing array is unmarshalled as a Parcel, and the Bundle read from it
            // must hold a parcelable list under c, each item mapped through CueData.FROM_BUNDLE.
            byte[] bytes = byteBuffer.array();
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Bundle bundle = parcel.readBundle(Bundle.class.getClassLoader());
            parcel.recycle();
            ArrayList<Bundle> parcelableArrayList = bundle.getParcelableArrayList("c");
            parcelableArrayList.getClass();
            outputBuffer.setContent(inputBuffer.timeUs, new androidx.recyclerview.widget.j_2(timeUs, Checks.mapList(CueData.FROM_BUNDLE, parcelableArrayList), 15), 0L);
        }
        // The input is cleared and the slot reset to 0 only after the output is filled, so the
        // same buffer can then be dequeued again.
        inputBuffer.clear();
        this.state = 0;
        return outputBuffer;
    }

    /**
     * While flag is true, later calls only overwrite state, so the runnable is posted once and
     * reads the latest value. Nothing happens once the view reference is cleared.
     */
    public final void postSettle(int state) {
        // Only kind 0 acts; every other kind, including 1, returns without storing state.
        switch (kind) {
            case 0: {
                BottomSheetBehavior behavior = (BottomSheetBehavior) secondary;

                Reference reference = BottomSheetAccess.viewRef(behavior);
                if (reference != null && reference.get() != null) {
                    this.state = state;
                    if (!this.flag) {
                        ((View) BottomSheetAccess.viewRef(behavior).get()).postOnAnimation((TaskRunnable) this.primary);
                        this.flag = true;
                    }
                    return;
                }
            }
            break;
        }
    }

    /**
     * True in states 1 and 2; addGameInfo uses it for kind 2's status.
     */
    public final boolean isActive() {
        return this.state == 1 || this.state == 2;
    }

    @Override // decode.BufferDecoder
    public final void flush() {
        // Clears the input buffer and resets the slot to 0 whatever the step; output buffers
        // already handed out are not touched.
        Checks.checkState(!this.flag);
        ((InputBuffer) this.primary).clear();
        this.state = 0;
    }

    @Override // app.messaging.pipeline.Pipeline
    public final PathEncoder compose(PathEncoder encoder, EntryKey key, Node node, ChildSource source, ChildSupplier supplier, MultiTypeHolder tracker) {
        // A child outside the request's range is treated as empty, an unchanged child returns the
        // encoder as is, and while the node holds fewer than state children the delegate handles
        // the update without any eviction.
        DownloadRequest downloadRequest = (DownloadRequest) this.primary;
        Node newNode;
        if (!downloadRequest.matches(new PathEntry(key, node))) {
            newNode = EmptyNode.INSTANCE;
        } else {
            newNode = node;
        }

        Node current = encoder.node;
        if (!current.getChild(key).equals(newNode)) {
            if (current.getChildCount() < this.state) {
                return ((ArchiveEntry) downloadRequest.delegate).compose(encoder, key, newNode, source, supplier, tracker);
            }
            // The window is full from here. Worked example, forward, limit 3, children a, b, c:
            // adding aa makes the edge c, and since c sorts after aa, aa is added and c is
            // emptied; adding d instead leaves the encoder unchanged.
            NodeOrder order = (NodeOrder) secondary;
            current.getChildCount();
            char[] chars = CharTable.TABLE;
            PathEntry newEntry = new PathEntry(key, newNode);
            boolean reverse = this.flag;
            // The entry at the far edge of the window, which a new child may push out.
            PathEntry edgeEntry;
            // A forward window's edge is its last entry and a backward window's its first; the
            // index is used when present, else the child key order, and a node that is not
            // ChildNodes gives no edge.
            if (!reverse) {
                if (current instanceof ChildNodes) {
                    encoder.ensureIndexed();
                    if (Preconditions.equal(encoder.indexed, PathEncoder.FALLBACK_INDEX)) {
                        EntryKey lastKey = (EntryKey) ((ChildNodes) current).children.lastKey();
                        edgeEntry = new PathEntry(lastKey, current.getChild(lastKey));
                    } else {
                        edgeEntry = (PathEntry) encoder.indexed.entries.lastKey();
                    }
                } else {
                    edgeEntry = null;
                }
            } else if (current instanceof ChildNodes) {
                encoder.ensureIndexed();
                if (Preconditions.equal(encoder.indexed, PathEncoder.FALLBACK_INDEX)) {
                    EntryKey firstKey = (EntryKey) ((ChildNodes) current).children.firstKey();
                    edgeEntry = new PathEntry(firstKey, current.getChild(firstKey));
                } else {
                    edgeEntry = (PathEntry) encoder.indexed.entries.firstKey();
                }
            } else {
                edgeEntry = null;
            }

            boolean matches = downloadRequest.matches(newEntry);
            if (current.hasChild(key)) {
                Node oldNode = current.getChild(key);
                PathEntry nextEntry;
                // Walks outward from the edge for the first entry that is neither this key nor
                // already in the window: the candidate that would take a freed slot.
                for (nextEntry = supplier.nextChild(order, edgeEntry, reverse); nextEntry != null; nextEntry = supplier.nextChild(order, nextEntry, reverse)) {
                    EntryKey nextKey = nextEntry.key;
                    if (!nextKey.equals(key) && !current.hasChild(nextKey)) {
                        break;
                    }
                }

                int comparison;
                if (nextEntry == null) {
                    // No candidate beyond the window means the changed child can always stay.
                    comparison = 1;
                } else if (reverse) {
                    comparison = order.compare(newEntry, nextEntry);
                } else {
                    comparison = order.compare(nextEntry, newEntry);
                }

                // A matching, non-empty child that still sorts no later than the candidate stays
                // in place with change code 4; otherwise it is removed (code 1) and the candidate,
                // if it matches, fills its slot (code 2).
                if (matches && !newNode.isEmpty() && comparison >= 0) {
                    if (tracker != null) {
                        PathEncoder newValue = PathEncoder.from(newNode);
                        PathEncoder oldValue = PathEncoder.from(oldNode);
                        tracker.mergeStateChange(new ChildChange(4, newValue, key, oldValue));
                    }

                    return encoder.updateChild(key, newNode);
                }

                if (tracker != null) {
                    PathEncoder oldValue = PathEncoder.from(oldNode);
                    tracker.mergeStateChange(new ChildChange(1, oldValue, key, null));
                }

                PathEncoder updated = encoder.updateChild(key, EmptyNode.INSTANCE);
                if (nextEntry != null) {
                    Node nextNode = nextEntry.node;
                    EntryKey nextKey = nextEntry.key;
                    if (downloadRequest.matches(nextEntry)) {
                        if (tracker != null) {
                            PathEncoder nextValue = PathEncoder.from(nextNode);
                            tracker.mergeStateChange(new ChildChange(2, nextValue, nextKey, null));
                        }
                        return updated.updateChild(nextKey, nextNode);
                    }
                }
                return updated;
            }

            // A new key enters only if non-empty, matching and ordered no later than the edge; the
            // edge is then emptied so the count stays at state, and the tracker gets code 1 for
            // the edge and code 2 for the new child.
            if (!newNode.isEmpty() && matches && (reverse ? order.compare(newEntry, edgeEntry) : order.compare(edgeEntry, newEntry)) >= 0) {
                if (tracker != null) {
                    EntryKey edgeKey = edgeEntry.key;
                    PathEncoder removedValue = PathEncoder.from(edgeEntry.node);
                    tracker.mergeStateChange(new ChildChange(1, removedValue, edgeKey, null));
                    PathEncoder addedValue = PathEncoder.from(newNode);
                    tracker.mergeStateChange(new ChildChange(2, addedValue, key, null));
                }

                return encoder.updateChild(key, newNode).updateChild(edgeEntry.key, EmptyNode.INSTANCE);
            }
        }

        // Anything else, such as a new child past the edge, leaves the window unchanged.
        return encoder;
    }

    @Override // app.messaging.pipeline.Pipeline
    public final NodeOrder getIndex() {
        // The order taken from the holder's index, used by compose and apply for every comparison.
        return (NodeOrder) secondary;
    }

    @Override // app.messaging.pipeline.Pipeline
    public final boolean isReady() {
        return true;
    }

    public final void addGameInfo(Bundle bundle) {
        int i = this.state;
        bundle.putString("game_status", w_2.F(i).toLowerCase(Locale.US));
        String version = (String) this.secondary;
        String packageName = (String) this.primary;
        // Checked in this order: the three listed package names map to fixed values, any other
        // package with state 2 gets the unverified value, any other non-null package counts as a
        // known clone, and null gives none.
        bundle.putString("game_family", "com.mojang.minecraftpe".equals(packageName) ? "minecraft" : "com.mojang.minecraftedu".equals(packageName) ? "minecraft_education" : "com.mojang.minecraftedu_preview".equals(packageName) ? "minecraft_education_preview" : i == 2 ? "minecraft_unverified_package" : packageName != null ? "known_clone" : "none");
        if (packageName == null) {
            packageName = "none";
        }

        bundle.putString("game_package", packageName);
        if (version == null) {
            version = "unknown";
        }

        String trimmedVersion = version.trim();
        // Null becomes unknown, then the trimmed version is cut to 96 characters: a 100-character
        // version keeps its first 96.
        bundle.putString("game_version", trimmedVersion.length() > 96 ? trimmedVersion.substring(0, 96) : trimmedVersion);
        // supported counts states 1 and 2, verified only state 1: state 2 gives supported 1 and
        // verified 0.
        bundle.putLong("game_supported", isActive() ? 1L : 0L);
        bundle.putLong("game_verified", this.state == 1 ? 1L : 0L);
        bundle.putLong("addon_handler_found", this.flag ? 1L : 0L);
    }

    public final List split(CharSequence charSequence) {
        charSequence.getClass();
        // The entry builds a piece iterator over the text using this holder's settings; a null
        // text throws NullPointerException at getClass(), and the pieces come back as an
        // unmodifiable list.
        Iterator iterator = ((ArchiveEntry) secondary).splitIterator(this, charSequence);
        ArrayList<String> arrayList = new ArrayList<>();
        PieceIterator pieces = (PieceIterator) iterator;
        while (pieces.hasNext()) {
            arrayList.add((String) pieces.next());
        }

        return Collections.unmodifiableList(arrayList);
    }

    @Override // app.messaging.pipeline.Pipeline
    public final PathEncoder merge(PathEncoder encoder, Node node) {
        return encoder;
    }

    @Override // app.messaging.pipeline.Pipeline
    public final PathEncoder apply(PathEncoder oldEncoder, PathEncoder newEncoder, MultiTypeHolder tracker) {
        NodeOrder order = (NodeOrder) this.secondary;
        DownloadRequest downloadRequest = (DownloadRequest) this.primary;
        PathEncoder result;
        Node node = newEncoder.node;
        // Leaves and empty nodes reduce to an empty node with this order; otherwise the priority
        // is dropped and children are walked in window order.
        if (!node.isLeaf() && !node.isEmpty()) {
            result = new PathEncoder(newEncoder.node.withPriority(EmptyNode.INSTANCE), newEncoder.index, newEncoder.indexed);
            Iterator iterator;
            PathEntry startEntry;
            PathEntry endEntry;
            int direction;
            // A backward window walks in reverse and swaps start and end; direction -1 flips each
            // comparison so the same tests work both ways.
            if (this.flag) {
                newEncoder.ensureIndexed();
                if (Preconditions.equal(newEncoder.indexed, PathEncoder.FALLBACK_INDEX)) {
                    iterator = node.reverseIterator();
                } else {
                    IndexedChildren indexed = newEncoder.indexed;
                    iterator = new EntryIterator(indexed.entries.reverseIterator(), 0);
                }

                startEntry = (PathEntry) downloadRequest.end;
                endEntry = (PathEntry) downloadRequest.start;
                direction = -1;
            } else {
                iterator = newEncoder.iterator();
                startEntry = (PathEntry) downloadRequest.start;
                endEntry = (PathEntry) downloadRequest.end;
                direction = 1;
            }

            // Keeps up to state children inside the range and clears the rest.
            int inRange = 0;
            int kept = 0;
            while (iterator.hasNext()) {
                PathEntry entry = (PathEntry) iterator.next();
                // Worked example, forward, limit 2, range b to d, children a, b, c, d: a sorts
                // before start and is emptied, b and c are kept, and d is in range but emptied
                // because two are already kept.
                if (inRange == 0 && order.compare(startEntry, entry) * direction <= 0) {
                    inRange = 1;
                }

                if (inRange != 0 && kept < this.state && order.compare(entry, endEntry) * direction <= 0) {
                    kept++;
                    continue;
                }

                result = result.updateChild(entry.key, EmptyNode.INSTANCE);
            }
        } else {
            result = new PathEncoder(EmptyNode.INSTANCE, order);
        }

        ((ArchiveEntry) downloadRequest.delegate).apply(oldEncoder, result, tracker);
        // The delegate was given the old encoder, the trimmed result and the tracker; its return
        // value is not used.
        return result;
    }

    @Override // decode.BufferDecoder
    public final void release() {
        // Release only sets flag; every later decoder call but setPositionUs then fails its check.
        this.flag = true;
    }

    /**
     * Position is ignored; the only timing used is each input's timeUs.
     */
    @Override // decode.BufferDecoder
    public final void setPositionUs(long positionUs) {
    }
}
