package app.dispatch6

import android.app.AlertDialog
import android.view.View
import android.widget.AdapterView
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.BackupsListActivity
import com.talderex.isometricviewer.addon.DialogActionListener

/**
 * A click on a backup of the backups list (CallbackRunnable2 kind 20 sets it): asks whether to restore the world from
 * it; the restore runs only from the Yes button (DialogActionListener kind 7).
 */
class BackupItemClickListener(val activity: BackupsListActivity, val backups: List<*>, val kind: Int) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val backup = backups.getOrNull(position) ?: return
        AlertDialog.Builder(activity)
            .setTitle(R.string.undo_changes)
            .setMessage(R.string.restore_world_question)
            .setPositiveButton(R.string.yes, DialogActionListener(7, activity, backup))
            .setNegativeButton(R.string.no, null)
            .show()
    }
}
