package app.deck.viewmodel

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ads.AdPresenter
import app.ads.RewardedAdLoader
import app.analytics.Task2
import app.bridge.DispatchAdapter
import app.data.AppDataStore
import app.deck.model.LockState
import app.deck.model.StoreInfo
import app.deck.navigation.PurchaseDeckArgs
import app.deck.repository.DeckDao
import app.log.Logger
import app.ui.base.ActionHandler
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import purchase.PurchaseRepository

class PurchaseDeckViewModel(
    val appDataStore: AppDataStore,
    private val billingClient: RewardedAdLoader,
    private val analyticsLogger: Task2,
    private val deckUnlocker: DispatchAdapter,
    val deckRepository: PurchaseRepository,
    savedStateHandle: SavedStateHandle
) : ActionHandler() {

    /**
     * Supplies storeId for loadDeck and deckId for unlockDeck.
     */
    private val navArgs = PurchaseDeckArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * Eager sharing starts collecting at construction; the value is 0 until the store emits, so an
     * early read sees no coins.
     */
    val coinBalance = appDataStore
        .coins
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0L)

    private val _deckState = MutableStateFlow<StoreInfo?>(null)
    val deckStateHolder: StateFlow<StoreInfo?> = _deckState

    private val _purchasing = MutableStateFlow(false)
    val purchasingHolder: StateFlow<Boolean> = _purchasing

    var pendingPurchase: AdPresenter? = null

    /**
     * Runs in order: the ad is requested before the deck info loads, so a slow ad load delays
     * loadDeck.
     */
    init {
        viewModelScope.launch {
            requestPurchase()
            loadDeck()
        }
    }

    /**
     * Sets purchasing to true when coins exist or an ad loaded; on a load failure it stays false
     * and pendingPurchase stays null.
     */
    suspend fun requestPurchase() {
        // Coins cover the unlock, so no ad is loaded.
        if(coinBalance.value > 0) {
            _purchasing.update { true }
            return
        }

        try {
            pendingPurchase = billingClient.loadAd()
            _purchasing.update { true }
        } catch (e: Exception) {
            Logger.log {
                "Unknown exception $e"
            }
        }
    }

    /**
     * On failure deckState stays null and the error is only logged.
     */
    suspend fun loadDeck() {
        try {
            val deck = deckRepository.getStoreInfo(navArgs.storeId)
            _deckState.update { deck }
        } catch (e: Exception) {
            Logger.error(e) {
                "Error loading deck store info"
            }
        }
    }

    /**
     * Marks the deck unlocked, then logs an "unlock_deck" event carrying the deck id.
     */
    suspend fun unlockDeck() {
        val cards = listOf(navArgs.deckId)

        (deckUnlocker.target as DeckDao).insertCardsBatch(cards, LockState.UNLOCKED)
        val bundle = Bundle()
        bundle.putString("deck_id", navArgs.deckId)
        (analyticsLogger.firebaseAnalytics as FirebaseAnalytics).logEvent("unlock_deck", bundle)
    }
}
