/*
 * Launch tests: the first steps the main looper by hand to catch the launcher's welcome, then lets
 * the launch run on and saves screenshots. The second walks a new user through privacy settings,
 * the free coins and home's buttons. The third removes the Spanish decks from Firestore to force
 * the connection error, then restores them for Retry. texts and show read the activity's view tree
 * directly. The tests share no state except the coins DataStore, which is reset explicitly.
 */
package com.talnolin.meltefen.game

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.datastore.AppDataStore
import app.datastore.updateCoins
import app.ui.base.BaseFragment
import com.google.firebase.firestore.FirebaseFirestore
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The host's part of a start: Robolectric creates App from the manifest and launches NavHostActivity;
 * the app's own classes build the rest. Prints the texts on screen and writes PNG screenshots to
 * target/screenshots (README: the start command).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @Test
    fun appStartsOnTheLauncherScreenWithItsWelcome() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        // Only created and started, so the launcher's first tasks have not run yet and the loop
        // below runs them one by one.
        val controller = Robolectric.buildActivity(NavHostActivity::class.java).create().start()
        val activity = controller.get()
        // the main looper's first turns: the launcher binds its welcome, then the update check answers
        val looper = shadowOf(Looper.getMainLooper())
        // Runs single main-looper tasks until the welcome text appears or nothing is left. This
        // lets the screenshot catch the launcher before later tasks move on.
        while (WELCOME !in texts(activity) && !looper.isIdle) looper.runOneTask()
        show(activity, "launcher")
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.launcherFragment, host.navController.currentDestination?.id)
        assertTrue(WELCOME in texts(activity))
        // a few seconds of the launch: deck sync, purchases, then the next screen
        controller.resume().visible()
        // Thirty passes of 100 ms give about 3 s of both wall-clock time, for background threads,
        // and looper time, for posted delays.
        repeat(30) {
            Thread.sleep(100)
            looper.idleFor(Duration.ofMillis(100))
        }
        show(activity, "after-start")
    }

    @Test
    fun aNewUserChoosesPrivacySettingsEarnsCoinsAndComesBackToHome() {
        // a new install: the coins DataStore (one per process) outlives Robolectric's app between tests
        runBlocking { AppDataStore(RuntimeEnvironment.getApplication()).updateCoins(0) }
        val seen = mutableSetOf<String>()
        // Collects every text seen while waiting, so a sync message shown only briefly is still
        // caught.
        val user = UserSession().await("privacy settings") { seen += it.texts(); it.destination == R.id.privacySettingsFragment }
        assertTrue("$seen", "Synchronizing your decks…" in seen)
        // Accepting leads home with the reset balance of 0 and the reward button.
        user.tap("Accept").awaitScreen(R.id.homeFragment).awaitText("0").awaitText("+2 free coins")
        user.tap("+2 free coins").awaitText("2")
        // Each button opens its screen and back returns to home; two of the buttons lead to the
        // same rules destination.
        for ((button, screen) in listOf("Rules" to R.id.rulesFragment, "How to play" to R.id.rulesFragment, "Privacy settings" to R.id.privacySettingsFragment)) {
            user.tap(button).awaitScreen(screen).back().awaitScreen(R.id.homeFragment)
        }
        // home's view came back three times: one collector for its navigation events
        val home = (user.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment as BaseFragment<*>
        // Home's navigation flow must have exactly one subscriber after its view was recreated
        // three times.
        assertEquals(1, (home.getViewModel().getNavigation() as MutableStateFlow<*>).subscriptionCount.value)
        // Destroying the activity and launching again must land on home, so the privacy choice has
        // to outlast the activity.
        user.controller.pause().stop().destroy()
        UserSession().awaitScreen(R.id.homeFragment)
    }

    @Test
    fun withoutDecksForTheLocaleTheLaunchShowsTheErrorAndRetryStartsAgain(): Unit = runBlocking {
        val remote = FirebaseFirestore.getInstance().collection("production_decks")
        // Keeps each removed document's id and data, so it can be written back later.
        val spanish = remote.whereEqualTo("locale", "ES").get().await().map { it.id to it.toObject(Any::class.java) }
        spanish.forEach { remote.document(it.first).delete() }
        try {
            val user = UserSession().awaitScreen(R.id.connectionErrorDialogFragment).awaitText("No decks could be downloaded. Check your connection and try again.")
            // The decks are restored before Retry so that the second attempt can download them and
            // move on to privacy settings.
            spanish.forEach { remote.document(it.first).set(it.second) }
            user.tap("Retry").awaitScreen(R.id.privacySettingsFragment)
        } finally {
            // Runs even when an await fails, so the remote collection is put back. set writes by
            // document id, so restoring twice leaves the same data.
            spanish.forEach { remote.document(it.first).set(it.second) }
        }
    }

    /**
     * Breadth-first, one tree level at a time; generateSequence ends once a level has no children.
     * Only views with their own visibility set to VISIBLE and non-empty text are kept.
     */
    private fun texts(activity: Activity): List<String> =
        generateSequence(listOf<View>(activity.window.decorView)) { views -> views.flatMap { (it as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
            .flatten().filter { it.visibility == View.VISIBLE && it is TextView && it.text.isNotEmpty() }.map { (it as TextView).text.toString() }.toList()

    private fun show(activity: Activity, name: String) {
        println("Screen ($name): ${texts(activity)}")
        val root = activity.window.decorView
        // An activity that was never laid out has width 0, which createBitmap would reject. The
        // tree is measured and laid out at the display size first.
        if (root.width == 0) {
            val size = activity.resources.displayMetrics
            root.measure(View.MeasureSpec.makeMeasureSpec(size.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size.heightPixels, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, size.widthPixels, size.heightPixels)
        }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // A relative path, resolved against the test process's working directory; mkdirs creates
        // the folder when it is missing.
        val file = File("target/screenshots/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    companion object {
        const val WELCOME = "Welcome to MelteFen!"
    }
}
