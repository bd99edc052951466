/*
 * Walks a config's waterfall items lazily, yielding those whose network id equals the requested
 * type and that have a weight above zero at the same index in some non-null weights array. current
 * holds the next match: the constructor primes it and next advances it, so hasNext only checks it
 * for null.
 */
package com.velvovik.internal.content;

import com.velvovik.internal.main.MediationConfig;
import com.velvovik.internal.mediation.WaterfallItem;

import java.util.Iterator;
import java.util.Objects;

public final class AdapterIterator implements Iterator<WaterfallItem> {

    public final MediationConfig source;
    public final int networkType;

    public int position;
    public WaterfallItem current;

    public AdapterIterator(MediationConfig source, int adType) {
        this.source = source;
        this.networkType = adType;
        advance();
    }

    public final void advance() {
        current = null;
        MediationConfig source = this.source;
        if (source == null) return;
        while (position < source.adapters.length) {
            int index = position++;
            WaterfallItem adapter = source.adapters[index];
            if (adapter.network.id != networkType) continue;

            boolean hasChance = false;
            for (float[] weights : source.weights) {
                if (weights == null) continue;
                // Example: with type 3, items [A id 3, B id 5, C id 3] and weights [[0, 1, 0.5]],
                // A is skipped for its zero weight, B for its network, and C is yielded.
                Float weight = index >= 0 && index < weights.length ? weights[index] : null;
                if (weight != null && weight > 0f ) {
                    hasChance = true;
                    break;
                }
            }
            if (hasChance) {
                current = adapter;
                return;
            }
        }
    }

    @Override
    public boolean hasNext() {
        return current != null;
    }

    @Override
    public WaterfallItem next() {
        WaterfallItem result = current;
        // Throws NullPointerException once the walk is exhausted.
        Objects.requireNonNull(result);
        advance();
        return result;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
