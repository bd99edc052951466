/*
 * Offers to export a just-saved world in an AlertDialog, with the loading work held in a
 * fragment-scoped ViewModel so it outlives recreation of the fragment. Each time the fragment
 * resumes, onResume starts a load, shows the loading state again, or hands over a finished result.
 * It checks a per-id JSON request file whose "immediate" flag starts one load without a click. The
 * ViewModel's result LiveData carries a source file or an error message, and exportWorld passes
 * the file to the activity's archive export. Declining or cancelling records "dismissed" in an
 * activity-scoped SavedStateHolderModel.
 */
package com.talderex.isometricviewer.engine

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.buildings.DelegatingConsumer
import app.worlds.BaseDialogFragment
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.WorldsListActivity
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File
import java.util.UUID

class ExportDialogFragment : BaseDialogFragment() {
    class ExportViewModel : ViewModel() {
        /**
         * Guards startExport so that repeated clicks or resumes launch only one load.
         */
        var exporting = false
        /**
         * The first value is the source file to export, and the second is an error message that is
         * read only when the file is null.
         */
        val result = MutableLiveData<Pair<File?, String?>>()
    }

    lateinit var work: ExportViewModel
    /**
     * Stops exportWorld from running twice, since the observer and onResume can both deliver the
     * same result.
     */
    var exportStarted = false

    override fun onCancel(dialog: DialogInterface) {
        markDismissed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val provider = ViewModelProvider.create(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )
        val modelClass = ExportViewModel::class
        val qualifiedName = requireNotNull(modelClass.qualifiedName) {
            "Local and anonymous classes can not be ViewModels"
        }
        // Taken from this fragment's own store, so a load that is running survives configuration
        // changes.
        work = provider["androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass]
        // Acts only while the fragment is resumed, because a result that arrives earlier is picked
        // up from the stored value in onResume.
        work.result.observe(this) { result -> if (result != null && isResumed) exportWorld(result) }
    }

    override fun onResume() {
        super.onResume()
        val ctx = requireContext()
        val uuid = requireArguments().getString("id")!!
        // Throws if the id is not a UUID, before the id is used as a file name.
        UUID.fromString(uuid)
        val requestsDir = File(ctx.noBackupFilesDir, "editor_export_requests").also { it.mkdirs() }
        val reqFile = File(requestsDir, "${uuid}.json")
        if (!reqFile.exists()) {
            // Without a pending request file the export only runs when a worlds root was passed.
            if (arguments?.getString("worldsRoot") == null) { dismiss(); return }
            when {
                // The dialog is being shown again: keep the loading state, deliver a finished
                // result, or start a new load.
                work.exporting -> showLoading()
                work.result.value != null -> exportWorld(work.result.value!!)
                else -> startExport()
            }
            return
        }
        val req = org.json.JSONObject(reqFile.readText(Charsets.UTF_8))
        val immediate = req.optBoolean("immediate")
        // The flag is saved as false before the load starts, so a later resume with the same
        // request file does not start the load again.
        if (immediate && !work.exporting && work.result.value == null) {
            req.put("immediate", false)
            reqFile.writeJson(req)
            startExport()
            return
        }
        when {
            // When a request file exists but is not immediate, nothing starts until the user
            // presses the positive button.
            work.exporting -> showLoading()
            work.result.value != null -> exportWorld(work.result.value!!)
        }
    }

    /**
     * The click handler is attached here, after the dialog exists, so the dialog stays open while
     * the loading state is shown.
     */
    override fun onStart() {
        super.onStart()
        (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
            .setOnClickListener { startExport() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(
            requireContext(),
            getTheme()
        )
        builder.setTitle(R.string.editor_saved)
        builder.setMessage(R.string.editor_export_offer)
        return builder
            .setPositiveButton(R.string.editor_export_world, null)
            .setNegativeButton(R.string.editor_later) { _, _ ->
                markDismissed(); dismiss()
            }
            .create()
    }

    fun markDismissed() {
        val activity = requireActivity()
        val provider = ViewModelProvider.create(
            activity.viewModelStore,
            activity.defaultViewModelProviderFactory,
            activity.defaultViewModelCreationExtras
        )
        val modelClass = SavedStateHolderModel::class
        val qualifiedName = requireNotNull(modelClass.qualifiedName) {
            "Local and anonymous classes can not be ViewModels"
        }
        // The flag lives in the activity's store, so it outlasts this dialog.
        provider["androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass]
            .handle.set("dismissed", true)
    }

    fun exportWorld(result: Pair<File?, String?>) {
        if (exportStarted) return
        val activity = activity as? WorldsListActivity ?: return
        // When there is no file, the error is shown and exportStarted stays false, so a retry can
        // still reach the export.
        val source = result.first ?: return showError(result.second ?: getString(R.string.error))
        exportStarted = true
        val path = source.path
        val uuid = requireArguments().getString("id")!!
        val callback = DelegatingConsumer(this, 2)
        try {
            WorldsListActivity.exportWorldArchive(activity, path, File(path), notifications.MultiTypeHolder(activity, 5), callback, uuid)
        } catch (e: Exception) {
            AppSingleton.recordException(e)
            // A synchronous failure goes through the same callback as an unsuccessful export.
            callback.accept(false)
        }
    }

    /** A successful export closes the offer, as the export callback may come after the state is saved. */
    fun updateUi() = dismissAllowingStateLoss()

    fun showLoading() {
        setCancelable(false)
        (dialog as? AlertDialog)?.let {
            val loading = getString(R.string.loading)
            it.setMessage(loading)
            it.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false
            it.getButton(DialogInterface.BUTTON_NEGATIVE).isEnabled = false
        }
    }

    fun showError(message: String) {
        setCancelable(true)
        (dialog as? AlertDialog)?.let {
            it.setMessage(message)
            it.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = true
            it.getButton(DialogInterface.BUTTON_NEGATIVE).isEnabled = true
        }
    }

    fun startExport() {
        showLoading()
        val work = this.work
        val activity = requireActivity() as WorldsListActivity
        val id = requireArguments().getString("id")!!
        val worldsRoot = arguments?.getString("worldsRoot")
        val worldFolder = arguments?.getString("worldFolder")
        // The loading state is shown before this guard, so a repeated click still leaves the
        // buttons disabled.
        if (work.exporting) return
        work.exporting = true
        // Clears the result of an earlier attempt so that it cannot be delivered during the new
        // load.
        work.result.value = null
        val applicationContext = activity.applicationContext
        // The load runs in viewModelScope, so it continues while the fragment is recreated.
        work.viewModelScope.launch {
            loadExportSource(work, worldsRoot, worldFolder, applicationContext, id, activity)
        }
    }
}
