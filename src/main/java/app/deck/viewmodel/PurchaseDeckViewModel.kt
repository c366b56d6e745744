/*
 * Holds a deck's store info, the coin balance and a purchasing flag as state flows. The extension
 * functions in this package build on it. requestPurchase marks purchasing at once when coins are
 * available, and otherwise first loads an ad into pendingPurchase. loadDeck fetches store info by
 * navArgs.storeId. unlockDeck records navArgs.deckId as unlocked and logs an analytics event.
 */
package app.deck.viewmodel

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ads.AdPresenter
import app.ads.RewardedAdLoader
import analytics.AnalyticsTracker
import app.bridge.DispatchAdapter
import app.datastore.AppDataStore
import model.deck.LockState
import model.deck.StoreInfo
import app.deck.navigation.PurchaseDeckArgs
import app.deck.repository.DeckDao
import app.logging.Logger
import app.ui.base.BaseViewModel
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
    private val analyticsLogger: AnalyticsTracker,
    val deckUnlocker: DispatchAdapter,
    val deckRepository: PurchaseRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Read once from saved state: loadDeck uses storeId and unlockDeck uses deckId.
     */
    val navArgs = PurchaseDeckArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * Collection starts eagerly so that .value is current when requestPurchase and
     * unlockWithCoinsCoroutine read it synchronously; it reads 0 until the store first emits.
     */
    val coinBalance = appDataStore
        .coins
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0L)

    /**
     * Null until loadDeck succeeds, and it stays null if that call fails.
     */
    private val _deckState = MutableStateFlow<StoreInfo?>(null)
    val deckStateHolder: StateFlow<StoreInfo?> = _deckState

    /**
     * Only requestPurchase writes this, and only ever to true.
     */
    private val _purchasing = MutableStateFlow(false)
    val purchasingHolder: StateFlow<Boolean> = _purchasing

    /**
     * Holds the ad loaded by requestPurchase; unlockWithCoinsCoroutine shows it when the balance
     * is below one.
     */
    var pendingPurchase: AdPresenter? = null

    /**
     * Runs initBlock: the deck info loads, the coins or an ad are made ready, then the deck's status
     * is observed.
     */
    init {
        viewModelScope.launch {
            initBlock()
        }
    }

    /**
     * With a balance of 3, purchasing turns true and no ad loads. With 0, an ad is loaded first.
     * If loadAd throws, the error is logged, purchasing is left unchanged and pendingPurchase
     * keeps its old value.
     */
    suspend fun requestPurchase() {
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
     * On failure the error is logged and the deck state keeps its previous value.
     */
    suspend fun loadDeck() {
        try {
            val deck = deckRepository.queryProductDetails(navArgs.storeId)
            _deckState.update { deck }
        } catch (e: Exception) {
            Logger.error(e) {
                "Error loading deck store info"
            }
        }
    }

    /**
     * The casts to DeckDao and FirebaseAnalytics throw if those fields hold other types. The deck
     * is written as a one-item list, and the event carries deck_id.
     */
    suspend fun unlockDeck() {
        val cards = listOf(navArgs.deckId)

        (deckUnlocker.target as DeckDao).insertCardsBatch(cards, LockState.UNLOCKED)
        val bundle = Bundle()
        bundle.putString("deck_id", navArgs.deckId)
        (analyticsLogger.firebaseAnalytics as FirebaseAnalytics).logEvent("unlock_deck", bundle)
    }
}
