/*
 * Tests push handling in FCMService under Robolectric, with a shadow reporting Google Play
 * services as present so the services code paths run. Each message test builds a fresh service,
 * feeds it a RemoteMessage made from key/value data, then reads what the shadowed
 * NotificationManager has posted. The token tests log in against the stub server, hand the service
 * a new token, then poll the stub for that user's last push token. The permission test drives
 * MainActivity through its explanation dialog, the POST_NOTIFICATIONS request and a denial. Posted
 * notifications pile up within a test, so later checks there pick out the newly added one.
 */
package com.shop.bandhanmarts.push

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.RemoteMessage
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.StubServerTest
import com.shop.bandhanmarts.TestServer
import com.shop.bandhanmarts.core.di.AppModule
import com.shop.bandhanmarts.core.fcm.FCMService
import com.shop.bandhanmarts.core.fcm.FCM_TOKEN_KEY
import com.shop.bandhanmarts.core.fcm.dataStore
import com.shop.bandhanmarts.core.util.VisibleLogger
import com.shop.bandhanmarts.logInAs
import com.shop.bandhanmarts.newMobile
import com.shop.bandhanmarts.presentation.MainActivity
import com.shop.bandhanmarts.startApp
import com.shop.bandhanmarts.waitUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/** Stands in for the device's Google Play services, which Robolectric's device does not have. */
@Implements(GoogleApiAvailability::class)
class PlayServicesPresent {
    /**
     * Robolectric calls this in place of the real check whenever the app asks about availability.
     * It answers SUCCESS on every call, so code that gates on Play services goes ahead.
     */
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}

/**
 * The gms common package is listed as instrumented so that Robolectric can apply the shadow to
 * GoogleApiAvailability, which lives in that package.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class], instrumentedPackages = ["com.google.android.gms.common"])
class PushTest : StubServerTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * create() runs onCreate before the instance is returned, so the service is set up as the
     * system would leave it.
     */
    private fun service() = Robolectric.buildService(FCMService::class.java).create().get()

    /**
     * The sender id is only needed to build a RemoteMessage. Each pair becomes one data entry, for
     * example "title" to "Flash sale" gives data["title"] = "Flash sale".
     */
    private fun message(vararg data: Pair<String, String>) =
        RemoteMessage.Builder("sender@fcm.googleapis.com").apply { data.forEach { addData(it.first, it.second) } }.build()

    /**
     * The list holds every notification posted since the test began, not only the last one.
     */
    private fun posted(): List<Notification> =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    private val Notification.title get() = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()
    private val Notification.text get() = extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()

    /**
     * first() waits for one snapshot of the DataStore and returns the stored token, or null if
     * none is stored.
     */
    private fun localToken() = runBlocking { app.dataStore.data.first()[FCM_TOKEN_KEY] }

    @Test
    fun pushMessagePostsNotificationThatOpensMain() {
        service().onMessageReceived(message("title" to "Flash sale", "body" to "Gold is up 5%"))

        // single() fails if the message posted nothing or more than one notification.
        val notification = posted().single()
        assertEquals(app.getString(R.string.default_notification_channel_id), notification.channelId)
        assertEquals("Flash sale", notification.title)
        assertEquals("Gold is up 5%", notification.text)
        // savedIntent is the Intent wrapped by the notification's PendingIntent, that is, what a
        // tap would start.
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component?.className)
    }

    @Test
    fun dataAndNotificationPayloadsEachPostTheirOwnNotification() {
        val fcm = service()
        // A data-only message with just "message" should still post, using "BandhanMart" as the
        // title.
        fcm.onMessageReceived(message("message" to "Data only"))
        val fromData = posted().single()
        assertEquals("BandhanMart", fromData.title)
        assertEquals("Data only", fromData.text)

        // Keys prefixed "gcm.n." with "gcm.n.e" set to "1" are how the Firebase library marks a
        // notification payload, so RemoteMessage.getNotification() returns title "Notice" and body
        // "Notification only".
        fcm.onMessageReceived(message("gcm.n.e" to "1", "gcm.n.title" to "Notice", "gcm.n.body" to "Notification only"))
        // The list still holds the first notification, and the check compares by identity, so
        // exactly one new notification must have been added.
        val fromNotification = posted().single { it !== fromData }
        assertEquals("Notice", fromNotification.title)
        assertEquals("Notification only", fromNotification.text)
        assertEquals(app.getString(R.string.default_notification_channel_id), fromNotification.channelId)

        val before = posted()
        // Snapshot of the log entries carrying this marker, taken before the next message.
        val shown = VisibleLogger.getFilteredLogs("通知已显示")
        fcm.onMessageReceived(message("type" to "order", "gcm.n.e" to "1", "gcm.n.title" to "Both", "gcm.n.body" to "Shown once"))
        // Only entries absent from the snapshot (by identity) are counted, so this checks that a
        // message with both a data type and a notification payload is shown exactly once.
        assertEquals(1, VisibleLogger.getFilteredLogs("通知已显示").count { entry -> shown.none { it === entry } })
        val fromBoth = posted().filter { it !in before }.single()
        assertEquals("Both", fromBoth.title)
        assertEquals("Shown once", fromBoth.text)
    }

    @Test
    fun newTokenWhileLoggedInReachesTheServer() {
        val mobile = newMobile()
        logInAs(mobile)
        val token = "fcm-token-" + newMobile()
        // The system may destroy the service as soon as onNewToken returns.
        val fcm = Robolectric.buildService(FCMService::class.java).create()
        // The service is destroyed right after onNewToken, so the stub only gets the token if the
        // upload outlives the service.
        fcm.get().onNewToken(token)
        fcm.destroy()
        waitUntil { TestServer.state.lastPushToken(mobile) == token }
    }

    @Test
    fun tokenWhileLoggedOutIsOnlyStoredThenMainSyncsIt() {
        val mobile = newMobile()
        logInAs(mobile)
        val prefs = app.getSharedPreferences(AppModule.PREFS_NAME, Context.MODE_PRIVATE)
        // Moving the expiry one millisecond into the past makes the stored session look expired,
        // which the test name treats as logged out.
        prefs.edit().putLong("token_expiry", System.currentTimeMillis() - 1).commit()
        val token = "fcm-token-" + newMobile()
        service().onNewToken(token)
        waitUntil { localToken() == token }
        // Gives any upload time to land, so the null check below shows that none was sent.
        Thread.sleep(500)
        assertNull(TestServer.state.lastPushToken(mobile))

        // 3,600,000 ms is one hour ahead, so the session counts as valid again when MainActivity
        // starts.
        prefs.edit().putLong("token_expiry", System.currentTimeMillis() + 3_600_000L).commit()
        assertEquals(MainActivity::class.java, startApp().javaClass)
        waitUntil { TestServer.state.lastPushToken(mobile) == token }
    }

    @Test
    fun notificationPermissionIsExplainedAskedAndItsDenialExplained() {
        logInAs(newMobile())
        val main = startApp()
        // last() takes the most recent AlertDialog, the one the explanation opened on start.
        val explanation = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last()
        assertEquals(app.getString(R.string.notification_permission_explanation),
            explanation.findViewById<TextView>(android.R.id.message)!!.text.toString())
        explanation.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work queued by the click, which is where MainActivity asks for the permission.
        shadowOf(Looper.getMainLooper()).idle()

        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // The system dialog is skipped: a denial is delivered straight to the activity, using the
        // request code it sent.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        val denied = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last()
        assertEquals(app.getString(R.string.notification_permission_denied_message),
            denied.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
