package app.buildings;

import yd.BuilderUtils;

/**
 * Immutable snapshot of a task's UI flags (running, downloading, waiting for an ad) plus an
 * integer progress value. It is compared, hashed and printed by value.
 */
public final class TaskUiState {
    public final boolean isDownloading;
    public final boolean isRunning;
    public final boolean isWaitingForAd;
    public final int progress;

    public TaskUiState(boolean isRunning, boolean isDownloading, boolean isWaitingForAd, int progress) {
        this.isRunning = isRunning;
        this.isDownloading = isDownloading;
        this.isWaitingForAd = isWaitingForAd;
        this.progress = progress;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity returns true early. Otherwise all four fields must match, so (true, false,
        // false, 40) and (true, false, false, 41) are unequal.
        if (this != obj) {
            if (!(obj instanceof TaskUiState)) {
                return false;
            }
            TaskUiState taskUiState = (TaskUiState) obj;
            if (this.isRunning != taskUiState.isRunning || this.isDownloading != taskUiState.isDownloading || this.isWaitingForAd != taskUiState.isWaitingForAd || this.progress != taskUiState.progress) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Folds isRunning, isDownloading and isWaitingForAd through the helpers with a multiplier
        // of 31, then adds the progress hash, which equals progress itself. It reads only fields
        // that equals compares, so equal states hash alike.
        return Integer.hashCode(this.progress) + BuilderUtils.hashBoolean(BuilderUtils.hashBoolean(Boolean.hashCode(this.isRunning) * 31, 31, this.isDownloading), 31, this.isWaitingForAd);
    }

    /**
     * Produces text such as "TaskUiState(isRunning=true, isDownloading=false,
     * isWaitingForAd=false, progress=40)".
     */
    public final String toString() {
        boolean running = this.isRunning;
        boolean downloading = this.isDownloading;
        boolean waitingForAd = this.isWaitingForAd;
        int progress = this.progress;
        StringBuilder sb = new StringBuilder("TaskUiState(isRunning=");
        sb.append(running);
        sb.append(", isDownloading=");
        sb.append(downloading);
        sb.append(", isWaitingForAd=");
        sb.append(waitingForAd);
        sb.append(", progress=");
        sb.append(progress);
        sb.append(")");
        return sb.toString();
    }
}
