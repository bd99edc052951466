/*
 * Immutable result of saving coordinates: the player move outcome plus two flags for whether the
 * spawn was saved and whether an export happened, with value equality and a string form.
 */
package com.talderex.isometricviewer.engine;

import common.BuilderUtils;
import hashing.HashUtil;

public final class CoordinateSaveResult {
    public final PlayerMoveOutcome playerResult;
    public final boolean spawnSaved;
    public final boolean exported;

    public CoordinateSaveResult(PlayerMoveOutcome playerResult, boolean spawnSaved, boolean exported) {
        this.playerResult = playerResult;
        this.spawnSaved = spawnSaved;
        this.exported = exported;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CoordinateSaveResult)) {
            return false;
        } else {
            CoordinateSaveResult result = (CoordinateSaveResult) other;
            // The outcome is compared by identity, not by equals.
            if (this.playerResult != result.playerResult) {
                return false;
            } else if (this.spawnSaved != result.spawnSaved) {
                return false;
            } else {
                return this.exported == result.exported;
            }
        }
    }

    @Override
    public final int hashCode() {
        // hashCode calls playerResult.hashCode(), so it needs a non-null playerResult. The
        // spawnSaved flag is folded in through BuilderUtils.mix, and exported is added last.
        return Boolean.hashCode(this.exported) + BuilderUtils.mix(this.playerResult.hashCode() * 31, 31, this.spawnSaved);
    }

    @Override
    public final String toString() {
        // HashUtil.wrap receives the builder, exported and the closing parenthesis to finish the
        // text.
        return HashUtil.wrap(
            new StringBuilder("CoordinateSaveResult(playerResult=").append(this.playerResult).append(", spawnSaved=").append(this.spawnSaved).append(", exported="),
            this.exported,
            ")"
        );
    }
}
