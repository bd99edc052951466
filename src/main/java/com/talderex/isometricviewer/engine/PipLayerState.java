/*
 * Immutable value describing a layer position: the current layer, the total count, and whether
 * moving back or forward is allowed. equals compares all four fields, and hashCode mixes the same
 * four through helper combiners. toString prints them under the name PictureInPictureLayerState.
 */
package com.talderex.isometricviewer.engine;

import builders.BuilderUtils;
import hashing.HashUtil;

public final class PipLayerState {

    public final int currentLayer;
    public final int totalLayers;
    public final boolean canMovePrevious;
    public final boolean canMoveNext;

    public PipLayerState(int currentLayer, int totalLayers, boolean canMovePrevious, boolean canMoveNext) {
        this.currentLayer = currentLayer;
        this.totalLayers = totalLayers;
        this.canMovePrevious = canMovePrevious;
        this.canMoveNext = canMoveNext;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PipLayerState)) {
            return false;
        }
        PipLayerState other = (PipLayerState) object;
        if (this.currentLayer != other.currentLayer) {
            return false;
        }
        if (this.totalLayers != other.totalLayers) {
            return false;
        }
        if (this.canMovePrevious != other.canMovePrevious) {
            return false;
        }
        // The flags are compared last, and the first field that differs returns false.
        return this.canMoveNext == other.canMoveNext;
    }

    @Override
    public final int hashCode() {
        // Only the four fields feed the hash, so states that are equal by equals get the same
        // hash.
        int hash = Integer.hashCode(this.currentLayer) * 31;
        int combined = BuilderUtils.combine(HashUtil.combine(this.totalLayers, hash, 31), 31, this.canMovePrevious);
        return Boolean.hashCode(this.canMoveNext) + combined;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PictureInPictureLayerState(currentLayer=");
        sb.append(currentLayer);
        sb.append(", totalLayers=");
        sb.append(totalLayers);
        sb.append(", canMovePrevious=");
        sb.append(canMovePrevious);
        sb.append(", canMoveNext=");
        sb.append(canMoveNext);
        sb.append(")");
        return sb.toString();
    }
}
