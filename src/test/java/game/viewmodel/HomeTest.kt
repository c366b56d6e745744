/*
 * Robolectric tests of the home screens' view models over GameFixture. They cover home's coins and
 * music, the continue dialog for an ongoing game and cancelling it, and the rules slider's arrows.
 * home() builds a new HomeViewModel each time, after setting how the shadow media player reports
 * media.
 */
package game.viewmodel

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.SavedStateHandle
import app.ads.RewardedAdLoader
import app.datastore.AppDataStore
import app.datastore.updateCoins
import app.game.ui.ShowContinueGameDialogDirections
import game.GameStatus
import game.home.viewmodel.CancelGameCoroutine
import game.home.viewmodel.ContinueGameViewModel
import game.home.viewmodel.HomeViewModel
import game.home.viewmodel.ProgressViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import slider.SliderAdapter

@RunWith(RobolectricTestRunner::class)
class HomeTest : GameFixture() {
    private val coins = AppDataStore(app)

    private fun home(): HomeViewModel {
        // the host plays any media
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // The HomeViewModel is built after the media info provider is set, so the music it plays
        // can be prepared.
        return HomeViewModel(session, coins, RewardedAdLoader(app, Dispatchers.IO, resources), repo, sound)
    }

    @Test
    fun homeShowsTheStoredCoinsAndPlaysTheMusic() {
        runBlocking { coins.updateCoins(5) }
        val vm = home()
        // Waits until the coin flow has read back the 5 stored above.
        await { vm.userCoins.value.takeIf { it == 5L } }
        assertEquals(true, sound.mediaPlayer!!.isPlaying)
    }

    @Test
    fun anOngoingGameOpensTheContinueDialogAndCancelEndsIt() {
        val game = started()
        val vm = home()
        // With an ONGOING game, home's first navigation opens the continue dialog for that game's
        // id.
        assertEquals(ShowContinueGameDialogDirections(game.id), await { navigation(vm) })
        val dialog = ContinueGameViewModel(session, repo, SavedStateHandle(mapOf("gameId" to game.id)))
        runBlocking { CancelGameCoroutine(dialog).invoke() }
        assertEquals(GameStatus.CANCELED, game().status)
    }

    @Test
    fun theRulesArrowsTurnThePagesAndStopAtTheEnds() {
        val vm = ProgressViewModel(resources)
        val adapter = SliderAdapter(vm).apply { submitList(vm.items) }
        // Each call creates a fresh page holder and binds position i to it.
        fun page(i: Int) = adapter.onCreateViewHolder(FrameLayout(app), 0).also { adapter.onBindViewHolder(it, i) }.binding
        val first = page(0)
        // The first page hides the back arrow, and the last page hides the next arrow.
        assertNotEquals(View.VISIBLE, first.previousImage.visibility)
        first.nextImage.performClick()
        assertEquals(1, vm.currentPage.value)
        assertNotEquals(View.VISIBLE, page(vm.items.size - 1).nextImage.visibility)
    }
}
