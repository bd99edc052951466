/*
 * Sends a query with its subscribed and notification flags to the setSearchSubscription function
 * under the given session. The outcome goes to the two references through RefResultCallback(24).
 */
package app.buildings

import account.AuthSession
import app.callbacks.RefResultCallback
import kotlin.jvm.internal.g0_2
import kotlin.jvm.internal.i0_2

class SearchSubscriptionRequest(
	val session: AuthSession,
	val query: String,
	val subscribed: Boolean,
	val notifications: Boolean,
	val successRef: i0_2,
	val errorRef: g0_2
) : () -> Any? {
	override fun invoke(): Any? {
		val payload = mapOf(
			"query" to query,
			"subscribed" to subscribed,
			"notifications" to notifications
		)
		return AccountManager.callFunction(
			session,
			"setSearchSubscription",
			payload,
			onResult = RefResultCallback(24, successRef, errorRef)
		)
	}
}
