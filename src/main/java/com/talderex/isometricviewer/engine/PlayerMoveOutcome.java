package com.talderex.isometricviewer.engine;

/**
 * Result of moving a player.
 */
public enum PlayerMoveOutcome {

    /**
     * Player was moved.
     */
    MOVED,
    /**
     * Selected world has no player record.
     */
    MISSING_PLAYER_RECORD,
    /**
     * Player record is invalid.
     */
    INVALID_PLAYER_RECORD,
    /**
     * World is unavailable.
     */
    WORLD_UNAVAILABLE
}
