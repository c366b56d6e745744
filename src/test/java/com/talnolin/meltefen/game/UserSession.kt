package com.talnolin.meltefen.game

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * A new user's hands on the started app: launches NavHostActivity as the host does, reads the texts on
 * screen (dialogs included) and taps views by their text, letting the main looper and Room's threads run.
 */
class UserSession {
    init {
        // the host plays any media
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    /**
     * setup() creates, starts and resumes, so the app is on screen as soon as the session exists.
     */
    val controller = Robolectric.buildActivity(NavHostActivity::class.java).setup()
    val activity get() = controller.get()
    val destination get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.currentDestination?.id

    /** Lets the app run until [done] holds (10 s at most: slower machines) and prints the screen. */
    fun await(what: String = "", done: (UserSession) -> Boolean): UserSession {
        val end = System.currentTimeMillis() + 10_000
        do {
            // The deadline is checked before each pass, so a condition already true still costs
            // one pass. The 10 s are wall-clock time.
            check(System.currentTimeMillis() < end) { "waited for $what on ${texts()}" }
            Thread.sleep(20)
            // 20 ms of real sleep lets Room's threads work, then the looper clock advances 100 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        } while (!done(this))
        // destination!! throws when navigation has no current destination.
        println("Screen ${activity.resources.getResourceEntryName(destination!!)}: ${texts()}")
        return this
    }

    fun awaitText(text: String) = await(text) { text in texts() }

    fun awaitScreen(id: Int) = await(activity.resources.getResourceEntryName(id)) { destination == id }

    private fun views(): List<View> {
        // A dialog has its own window outside the activity's decor. Only the latest dialog counts,
        // and only while it is showing.
        val roots = listOfNotNull(activity.window.decorView, (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }?.window?.decorView)
        return generateSequence(roots) { level -> level.flatMap { (it as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
            .flatten().filter { it.isShown }.toList()
    }

    fun texts(): List<String> = views().mapNotNull { (it as? TextView)?.text?.toString()?.takeIf(String::isNotEmpty) }

    fun back() = apply { activity.onBackPressedDispatcher.onBackPressed() }

    /** Taps the view showing [text] (or described by it), or its nearest clickable parent. */
    fun tap(text: String): UserSession {
        var view: View? = views().firstOrNull { (it as? TextView)?.text?.toString() == text || it.contentDescription?.toString() == text }
            ?: error("no $text on ${texts()}")
        // A label inside a clickable row climbs to the row. view!! below throws when no ancestor
        // is clickable.
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        return this
    }

    /** Types [text] into the EditText on screen. */
    fun type(text: String) = apply { views().filterIsInstance<EditText>().first().setText(text) }

    /** Long-presses the view showing [text], or its nearest long-clickable parent. */
    fun longPress(text: String) = apply {
        var view: View? = views().first { (it as? TextView)?.text?.toString() == text }
        while (view != null && !view.isLongClickable) view = view.parent as? View
        view!!.performLongClick()
    }
}
