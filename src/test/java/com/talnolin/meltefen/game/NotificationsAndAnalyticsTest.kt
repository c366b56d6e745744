/*
 * Two kinds of Robolectric checks run here. Firebase messaging intents are fed to
 * FirebaseNotificationService, and the notifications it posts are read back through the shadow
 * NotificationManager. NavHostActivity is also launched, and the screen_view events recorded by
 * FirebaseAnalytics are read back. Each analytics test clears the recorded events before
 * launching, so only events from its own launch are counted.
 */
package com.talnolin.meltefen.game

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import app.session.AppSession
import com.google.firebase.analytics.FirebaseAnalytics
import com.talnolin.meltefen.game.notifications.FirebaseNotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsAndAnalyticsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so each read goes back to
     * FirebaseAnalytics.getInstance. The items are read as pairs of an event name and a parameter
     * bundle.
     */
    private val events get() = FirebaseAnalytics.getInstance(app).events

    @Test
    fun pushMessagesPostNotificationsThatEachOpenTheApp() {
        // The extras carry the title and body under the keys the messaging library reads for a
        // notification message.
        val message = Intent("com.google.firebase.MESSAGING_EVENT").putExtra("gcm.n.title", "New decks").putExtra("gcm.n.body", "Three decks to play")
        // Each pass builds a new service and delivers the same message. The count of two below
        // holds only if each delivery stays in the shade as its own notification.
        repeat(2) { Robolectric.buildService(FirebaseNotificationService::class.java, message).create().startCommand(0, 1) }

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(2, notifications.size)
        assertEquals("New decks", notifications[0].extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Three decks to play", notifications[0].extras.getString(Notification.EXTRA_TEXT))
        // the user taps one, then the other still in the shade: each opens the app
        for (notification in notifications) {
            // send() fires the notification's PendingIntent. nextStartedActivity consumes the
            // recorded start, so each pass of the loop reads the activity opened by that tap.
            notification.contentIntent.send()
            assertEquals(NavHostActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        }
    }

    @Test
    fun pushMessageWithAnImagePostsTheNotificationWithThePicture() {
        // Writes a real 8x8 PNG into the cache directory, so the image URI in the message points
        // to a readable local file.
        val png = java.io.File(app.cacheDir, "push.png").apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val message = Intent("com.google.firebase.MESSAGING_EVENT").putExtra("gcm.n.title", "New decks").putExtra("gcm.n.body", "Three decks to play").putExtra("gcm.n.image", Uri.fromFile(png).toString())
        Robolectric.buildService(FirebaseNotificationService::class.java, message).create().startCommand(0, 1)

        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        val end = System.currentTimeMillis() + 10_000 // Glide loads on its own threads, then answers on the main looper
        // Polls for up to 10 s, idling the main looper on each pass, because the post only happens
        // after the image has loaded.
        while (manager.allNotifications.isEmpty() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // single() fails on zero posts and also on more than one.
        val notification = manager.allNotifications.single()
        assertEquals("Three decks to play", notification.extras.getString(Notification.EXTRA_TEXT))
        // EXTRA_PICTURE is the extra the big-picture style fills, so a non-null value shows the
        // image reached the notification.
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE))
    }

    @Test
    fun withoutAnalyticsConsentNoScreenViewIsCollected() {
        events.clear()
        // analytics_allowed is not set in this test, so the launch runs with whatever the session
        // holds by default.
        Robolectric.buildActivity(NavHostActivity::class.java).setup()
        assertTrue(events.isEmpty())
    }

    @Test
    fun withAnalyticsConsentEachScreenLogsAScreenViewWithItsLabel() {
        events.clear()
        // Consent is stored before the activity is built, so the launcher's own screen view is
        // collected.
        AppSession.put(AppSession(app), "analytics_allowed", true)
        navController(Robolectric.buildActivity(NavHostActivity::class.java).setup().get()).navigate(R.id.rulesFragment)
        // Only the first two screen_view events count, in order: the launcher's, then the one from
        // navigating to the rules destination.
        assertEquals(listOf("Launcher", "Rules"), events.filter { it.first == "screen_view" }.take(2).map { it.second!!.getString("screen_name") })
    }

    /**
     * Looks up the NavHostFragment in the activity's fragment container and returns its
     * NavController.
     */
    private fun navController(activity: NavHostActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as androidx.navigation.fragment.NavHostFragment).navController
}
