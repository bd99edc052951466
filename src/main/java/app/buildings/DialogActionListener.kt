/*
 * Turns a dialog button click into one of three actions, chosen by the code passed at
 * construction. With code 0 and a signed-in Firebase user, it builds an auth API request for that
 * user. The task outcome goes to a success callback or an error action, and the activity's shared
 * progress flag guards against overlapping requests. Code 1 refreshes the online buildings
 * fragment, and any other code enqueues a click action with SocialRepository.
 */
package app.buildings

import android.content.DialogInterface

import callbacks.ActivityCallback
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import com.google.android.gms.internal.firebase_auth_api.m_2
import com.google.firebase.auth.FirebaseAuth

class DialogActionListener(private val activity: BuildingsTabsActivity, private val action: Int) : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int){
        // The clicked button index is ignored; only the action code decides what happens.
        when (action) {
            0 -> {
                val user = FirebaseAuth.getInstance().d()
                if (user != null) {
                    val progress = activity.userActionProgress
                    val onSuccess = ActivityCallback(activity, 5)
                    val onError = ActivityClickAction(activity, 1)
                    // Ignore further clicks while a request is still running
                    if (!progress.active) {
                        // Setting the flag before submitting makes repeated clicks skip this block
                        // until onComplete clears it.
                        progress.active = true
                        // If both the task listener and the catch block report, finished lets only
                        // the first through, so the callbacks never run twice.
                        var finished = false
                        // Delivers the outcome once, whichever path completes first
                        val onComplete: (Result<Unit>) -> Unit = { result ->
                            if (!finished) {
                                finished = true
                                progress.active = false
                                val error = result.exceptionOrNull()
                                if (error == null) {
                                    onSuccess()
                                } else {
                                    onError(error)
                                }
                            }
                        }
                        // A failure while building or submitting the request is passed to
                        // onComplete, which also clears the progress flag.
                        try {
                            val auth = FirebaseAuth.getInstance(com.google.firebase.FirebaseApp.getInstance(user.e))
                            val api = auth.e
                            val callback = jm.n0_2(auth, user)
                            val request: com.google.android.gms.internal.firebase_auth_api.e0_2 = m_2(5)
                            request.d = user
                            request.e = callback
                            request.f = callback
                            api.u(request).addOnCompleteListener(TaskCompletionListener(onComplete, 0))
                        } catch (e: Exception) {
                            onComplete(Result.failure(e))
                        }
                    }
                }
            }
            1 -> {
                val adapter = activity.tabsAdapter()
                val onlineFragment = adapter?.onlineBuildingsFragment()
                // Without an adapter or its fragment, the fragment manager is searched by tag; a
                // missing or differently typed fragment means no refresh happens.
                if (onlineFragment != null) {
                    onlineFragment.refresh()
                } else {
                    val fragment = activity.supportFragmentManager.findFragmentByTag("OnlineBuildingsFragment")
                    (fragment as? OnlineBuildingsFragment)?.refresh()
                }
            }
            else -> {
                val clickAction = ActivityClickAction(activity, 0)
                SocialRepository.enqueue(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.d_2(clickAction, 1))
            }
        }
    }
}
