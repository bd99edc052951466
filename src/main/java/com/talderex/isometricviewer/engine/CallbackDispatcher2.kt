/*
 * Routes one callback argument to one of several handlers chosen by switchId, with up to five
 * captured values supplying each handler's context. Each branch casts the captures and the
 * argument to the types it expects, so a switchId paired with captures of other types fails with a
 * ClassCastException. Branch 0 reacts to the outcome of confirming placement coordinates in a
 * dialog. Branches 1 to 16 pass everything on to a static function and return its result. Any
 * other switchId resolves a social profile uid from a Firebase DataSnapshot and reads that profile
 * from the Realtime Database.
 */
package com.talderex.isometricviewer.engine

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.DisplayMetrics
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.buildings.SocialRepository
import app.buildings.AuthResultHandler
import app.dispatch6.LambdaDispatcher
import com.talderex.buildingsformcpe.R
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import com.moloco.sdk.acm.http.a_2
import org.json.JSONObject
import ui.checkemail.FailureDispatcher
import yads.a71
import yads.ar1
import yads.bl1
import yads.bm1
import yads.bq0
import yads.e12
import yads.g91
import yads.ge4
import yads.h61
import yads.hb1
import yads.hl1
import yads.kx0
import yads.lb1
import yads.n61
import yads.nx0
import yads.qf1
import yads.sz1
import yads.t85
import yads.tk1
import yads.tv1
import yads.tx0
import yads.u71
import yads.v15
import yads.v51
import yads.wj2
import yads.wz1
import yads.y51
import yads.yt_2
import yads.z71

/**
 * The five captures are fixed at construction and switchId alone picks the branch, so one instance
 * always runs the same handler however often it is invoked.
 */
class CallbackDispatcher2(
    @JvmField val captured0: Any?,
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
    @JvmField val captured4: Any?,
    @JvmField val switchId: Int
) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        when (switchId) {
            0 -> {
                // Branch 0 expects the dialog, its apply button, the activity, the placement
                // target and the chosen position; a null or non-Boolean argument fails the cast at
                // the next lines.
                val dialog = captured0 as AlertDialog
                val button = captured1 as Button
                val context: Context = captured2 as MainActivity
                val options = captured3 as PlacementPositionTarget
                val coordinates = captured4 as PointerPosition
                val accepted = obj as Boolean
                // A result that arrives after the dialog has closed is ignored, so neither the
                // target nor the button is touched.
                if (dialog.isShowing) {
                    // On rejection the button is re-enabled and its apply label restored, so the
                    // user can try again while the dialog stays open.
                    if (!accepted) {
                        button.isEnabled = true
                        button.text = context.getString(R.string.placement_coordinates_apply)
                    } else {
                        // The target receives the position before the dialogs close; parentDialog
                        // is a reference that may be empty or cleared, and then only this dialog
                        // is dismissed.
                        options.onPositionSelected(coordinates)
                        dialog.dismiss()
                        PlacementDialog.parentDialog?.get()?.dismiss()
                    }
                }
                return Unit
            }
            // Branches 1 to 16 add no logic of their own: they cast the captures, cast the
            // argument where the callee needs a specific type, and return whatever the callee
            // returns.
            1 -> return bl1.a(captured0 as bl1, captured1 as hl1, captured2 as wz1, captured3 as tk1, captured4 as yt_2, obj)
            2 -> return bm1.a(captured0 as bm1, captured1 as hb1, captured2 as lb1, captured3 as wz1, captured4 as bq0, obj)
            3 -> return bm1.a(captured0 as bm1, captured1 as hb1, captured2 as qf1, captured3 as DisplayMetrics, captured4 as wz1, obj as List<*>)
            4 -> return kx0.a(captured0 as kx0, captured1 as View, captured2 as yt_2, captured3 as Drawable, captured4 as List<*>, obj)
            5 -> return n61.a(captured0 as n61, captured1 as a71, captured2 as yt_2, captured3 as h61, captured4 as tv1, obj as Uri)
            6 -> return n61.a(captured0 as a71, captured1 as n61, captured2 as yt_2, captured3 as h61, captured4 as wz1, obj as wj2)
            7 -> return yads.p1_2.a(
                captured0 as Context,
                captured1 as yads.i4_2,
                captured2 as ge4,
                captured3 as yads.d9_2,
                captured4 as yads.q1_2,
                obj as e12
            )
            8 -> return t85.a(captured0 as kotlin.jvm.internal.i0_2, captured1 as bq0, captured2 as String, captured3 as t85, captured4 as yt_2, obj)
            9 -> return tx0.a(captured0 as tx0, captured1 as View, captured2 as bq0, captured3 as nx0, captured4 as wz1, obj as ar1)
            10 -> return v15.a(captured0 as TextView, captured1 as sz1, captured2 as sz1, captured3 as sz1, captured4 as wz1, obj as JSONObject)
            11 -> return v51.a(captured0 as v51, captured1 as y51, captured2 as wz1, captured3 as sz1, captured4 as sz1, obj)
            12 -> return z71.a(captured0 as u71, captured1 as wz1, captured2 as g91, captured3 as z71, captured4 as yt_2, obj)
            13 -> return z71.a(captured0 as z71, captured1 as ArrayList<*>, captured2 as g91, captured3 as bq0, captured4 as wz1, obj as Int)
            14 -> return z71.a(captured0 as List<*>, captured1 as Function1<*, *>, captured2 as wz1, captured3 as z71, captured4 as yt_2, obj)
            15 -> return z71.a(captured0 as z71, captured1 as g91, captured2 as yt_2, captured3 as u71, captured4 as u71, obj as Int)
            16 -> return z71.a(captured0 as z71, captured1 as g91, captured2 as sz1, captured3 as wz1, captured4 as sz1, obj)
            else -> {
                // uid is a var because a value stored in the snapshot may replace the captured
                // one; all five captures must be Strings or a service here.
                var uid = captured0 as String
                val service = captured1 as SocialProfileService
                val displayName = captured2 as String
                val avatarUrl = captured3 as String
                val providerId = captured4 as String
                val snapshot = obj as DataSnapshot
                // A non-blank uid stored in the snapshot takes precedence over the captured one
                val storedUid = snapshot.child("uid").getValue(String::class.java)?.trim()?.takeUnless { it.isBlank() }
                if (storedUid != null) {
                    uid = storedUid
                }
                // The callback is built after the uid override, so it carries the uid that the
                // lookup below will actually use.
                val callback = a_2(service, uid, snapshot, displayName, avatarUrl, providerId)
                // A blank uid, meaning a blank capture with no non-blank stored value, fails at
                // once with social_profile_uid_missing and makes no database call.
                if (uid.isBlank()) {
                    SocialRepository.deliver(callback, Result.failure<Any?>(IllegalArgumentException("social_profile_uid_missing")))
                } else {
                    // Reads socialProfiles/<uid> once, and the same callback is passed to both the
                    // success and the failure listener.
                    FirebaseDatabase.getInstance().reference.child("socialProfiles").child(uid).get()
                        .addOnSuccessListener(AuthResultHandler(LambdaDispatcher(25, uid, callback), 0))
                        .addOnFailureListener(FailureDispatcher(callback, 6))
                }
                return Unit
            }
        }
    }
}
