/*
 * Backs the home screen: coins and a rewarded-ad slot are kept as StateFlows shared eagerly in
 * viewModelScope, with hasAdLoaded derived from whether the slot holds a presenter. On creation it
 * replaces the background music, starts an ad load and, for the current locale, offers to continue
 * an ONGOING game.
 */
package game.home.viewmodel

import android.media.MediaPlayer
import androidx.lifecycle.viewModelScope
import app.ads.AdPresenter
import app.ads.RewardedAdLoader
import app.datastore.AppDataStore
import app.datastore.CoinsFlow
import app.injection.GameRepository
import app.prefs.getLocale
import app.session.AppSession
import sound.SoundManager
import app.ui.base.BaseViewModel
import com.talnolin.meltefen.R
import game.GameStatus
import app.game.ui.ShowContinueGameDialogDirections
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class HomeViewModel(
    val appSession: AppSession,
    val appDataStore: AppDataStore,
    val adLoader: RewardedAdLoader,
    val gameRepository: GameRepository,
    soundManager: SoundManager
) : BaseViewModel() {

    /**
     * Reads 0 until the data store's first emission; Eagerly keeps collecting for the view model's
     * lifetime, so the value stays current for FreeCoinsCallback.
     */
    @JvmField
    val userCoins = CoinsFlow(appDataStore.store.value.data)
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0L)
    val adState = MutableStateFlow<AdPresenter?>(null)
    @JvmField
    val hasAdLoaded = adState
        .map { it != null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        // Replace any running music with the looping home track at low volume.
        soundManager.mediaPlayer?.run { stop(); release() }
        soundManager.mediaPlayer = null
        val player = MediaPlayer.create(soundManager.context, R.raw.background_music)
        player.isLooping = true
        player.setVolume(0.1F, 0.1F)
        player.start()
        soundManager.mediaPlayer = player
        requestNewAd()
        viewModelScope.launch {
            // Only the first emission is checked; a game in another status, or no game, opens no
            // dialog.
            gameRepository.observeGame(appSession.getLocale().code)
                .firstOrNull()
                ?.takeIf { it.status == GameStatus.ONGOING }
                ?.let { navigate(ShowContinueGameDialogDirections(it.id)) }
        }
    }

    fun requestNewAd() {
        viewModelScope.launch {
            try {
                val ad = adLoader.loadAd()
                adState.value = ad
            } catch (e: Exception) {
                adState.value = null
            }
        }
    }
}
