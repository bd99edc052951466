/*
 * Result of a backup step: a success flag plus a string resource id for its message, with three
 * shared constants.
 */
package app.worlds;

import com.talderex.buildingsformcpe.R;

public final class BackupStatus {
    public static final BackupStatus SUCCESS = new BackupStatus(true, 0);
    public static final BackupStatus ERROR = new BackupStatus(false, R.string.error);
    public static final BackupStatus NO_BACKUP = new BackupStatus(false, R.string.there_is_no_backup_for_this_world);

    public final boolean success;
    public final int messageRes;

    public BackupStatus(boolean success, int messageRes) {
        this.success = success;
        this.messageRes = messageRes;
    }

    /**
     * Maps a message id to a status. The no-backup id gives NO_BACKUP, and 0 or the error id give
     * ERROR, so fromMessage(0) never returns SUCCESS. Any other id yields a new failed status that
     * carries that id.
     */
    public static BackupStatus fromMessage(int messageRes) {
        if (messageRes == R.string.there_is_no_backup_for_this_world) {
            return NO_BACKUP;
        }
        if (messageRes == R.string.error || messageRes == 0) {
            return ERROR;
        }
        return new BackupStatus(false, messageRes);
    }

}
