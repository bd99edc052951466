/*
 * Delivers the same author-upload data message twice to the app's Firebase messaging service, then
 * checks that the notification manager holds one notification in the following_updates channel and
 * that its tap intent targets the main screen. The POST_NOTIFICATIONS permission is granted first
 * so that posting is not refused.
 */
package com.talderex.buildingsformcpe

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    @Before
    fun start() {
        // Re-runs SearchSubscriptions.init for this test's application before the service handles
        // any message.
        NewProcess.start()
    }

    /** A followed author's upload is shown once in its channel (a repeat of the batch is not) and a tap opens the main screen. */
    @Test
    fun anAuthorsUploadIsNotifiedOnceAndATapOpensTheMainScreen() {
        val context: Context = RuntimeEnvironment.getApplication()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId("m1").setData(mapOf(
            "type" to "author_upload_batch", "authorUid" to "u1", "buildingKey" to "b7", "buildingCount" to "1",
            "authorName" to "Ann", "buildingName" to "Tower")).build()
        service.onMessageReceived(message)
        // The second delivery carries the same message id and data; the count of 1 below shows it
        // adds no notification.
        service.onMessageReceived(message)

        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java) as NotificationManager).allNotifications
        assertEquals(1, notifications.size)
        assertEquals("following_updates", notifications[0].channelId)
        val tap = shadowOf(notifications[0].contentIntent).savedIntent
        assertEquals(BuildingsTabsActivity::class.java.name, tap.component!!.className)
    }
}
