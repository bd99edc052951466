/*
 * A single-argument function object whose kind field picks one of two actions, with the other
 * fields holding the values it captured. With kind 3 it handles one Firebase snapshot per model.
 * It adds the model to a shared list and counts calls, and once every expected model is accounted
 * for it posts the finished list to the fragment's main handler. Any other kind takes a
 * SortingActivity as the argument, stores the pending request details on it and starts an activity
 * for result.
 */
package com.startapp.sdk.ads.banner.bannerstandard

import app.dispatch2.CallbackRunnable2

import android.content.Intent

import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.buildingsformcpe.SortingActivity
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference

import app.buildings.BuildingTaskManager
import app.buildings.CatalogOwner
import app.buildings.DownloadWorkspace
import app.buildings.UserProfileFragment

import java.io.Serializable

import kotlin.jvm.internal.Ref


class BannerStandardDispatcher(
    @JvmField val arg3: Int,
    @JvmField val kind: Int,
    @JvmField val action: Any?,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val orgArg3: Any?,
) : (Any?) -> Any? {

    /**
     * Takes the same values in a different order, with arg1 typed as Serializable, and forwards
     * them to the primary constructor.
     */
    constructor(action: Any?, arg3: Int, arg1: Serializable?, arg2: Any?, orgArg3: Any?, kind: Int) :
        this(arg3, kind, action, arg1, arg2, orgArg3)

    override fun invoke(o: Any?): Any? =
        when (kind) {
            3 -> {
                val profileFragment : UserProfileFragment = action as UserProfileFragment
                val buildingModelNamesInTown : ArrayList<BuildingOnline> = arg1 as ArrayList<BuildingOnline>
                val modelsCounter = arg2 as Ref.IntRef
                val availableModels : List<*> = orgArg3 as List<*>
                val downloadId : Int = arg3
                val currentTown : DataSnapshot = o as DataSnapshot

                // Results are dropped if the fragment is detached or a newer reload has started,
                // since its generation then no longer equals the captured downloadId.
                if(profileFragment.isAdded && downloadId == profileFragment.reloadGeneration){
                    try {
                        val emblem : Any? = currentTown.getValue()
                        val reference : DatabaseReference = currentTown.ref

                        // A snapshot with no value adds nothing but still counts toward completion
                        // below.
                        if(emblem != null) {
                            val buildingInfo : BuildingOnline = currentTown.getValue(BuildingOnline::class.java) as BuildingOnline
                            // The category comes from the parent node's key, so a building stored
                            // under a type node takes that type's name; "unsorted" is used when
                            // there is no parent key.
                            val buildingType: String = reference.parent?.key ?: "unsorted"
                            buildingInfo.category = buildingType
                            buildingInfo.key = reference.key
                            buildingModelNamesInTown.add(buildingInfo)
                        }
                    }catch (ex: Exception){}

                    // The counter is shared by every callback for the same reload. For example,
                    // with 5 available models the post fires on the fifth call, whether or not
                    // each call added a building.
                    modelsCounter.element++
                    if (modelsCounter.element == availableModels.size) //completion of mapping of all buildings in town
                        // The fragment, generation, collected list and code 17 go to
                        // CallbackRunnable2, which runs on the main thread.
                        profileFragment.mainHandler.post(CallbackRunnable2(profileFragment, downloadId, buildingModelNamesInTown, 17))
                }
                Unit
            }

            else -> {
                val requestInfo = action as CatalogOwner
                val extra = arg1 as String
                val workspace = arg2 as DownloadWorkspace
                val intent = orgArg3 as Intent
                (o as SortingActivity).let { viewer ->
                    BuildingTaskManager.resumeDialog(viewer, requestInfo)
                    val dest: String = workspace.root.absolutePath
                    // The request code, extra and destination path are stored before launching, so
                    // the activity can match and use them when the result returns.
                    viewer.pendingRequestCode = arg3
                    viewer.pendingExtra = extra
                    viewer.pendingFilePath = dest
                    // arg3 is both the stored pending code and the request code passed here.
                    viewer.startActivityForResult(
                        intent,
                        arg3
                    )
                }
                Unit
            }
        }

}
