package com.talderex.isometricviewer.engine;

import com.talderex.buildingsformcpe.R;

/**
 * Phases reported while a world editor operation is running.
 */
public enum EditorPhase {

    /**
     * Preparing the world.
     */
    PREPARING(R.string.editor_preparing_world),

    /**
     * Creating a backup.
     */
    BACKUP(R.string.editor_creating_backup),

    /**
     * Creating a working copy.
     */
    WORKING_COPY(R.string.editor_creating_working_copy),

    /**
     * Running the selected operation.
     */
    SNAPSHOT(R.string.editor_operation_running),

    /**
     * Clearing existing blocks.
     */
    CLEARING(R.string.editor_clearing_blocks),

    /**
     * Pasting copied blocks.
     */
    PASTING(R.string.editor_pasting_blocks),

    /**
     * Saving the operation history.
     */
    HISTORY(R.string.editor_saving_history),

    /**
     * Refreshing the viewer.
     */
    REFRESHING(R.string.editor_updating_view),

    /**
     * Restoring edited world data.
     */
    RECOVERING(R.string.editor_restoring_changes);

    /**
     * Resource identifier for the phase label.
     */
    public final int messageResId;

    /**
     * Each phase carries the string resource for its progress label, stored as given.
     * Function1Adapter reports its progress under SNAPSHOT.
     */
    EditorPhase(int messageResId) {
        this.messageResId = messageResId;
    }
}
