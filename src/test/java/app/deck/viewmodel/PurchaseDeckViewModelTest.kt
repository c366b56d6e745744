/*
 * Drives PurchaseDeckViewModel for one locked deck and its product over the fixture. screen
 * synchronizes the decks, sets the coin balance, installs an activity in ActivityHolder, and waits
 * until the view model reports purchasing and the expected balance. The tests then cover unlocking
 * with no coins, buying a product that is not owned, and buying an owned one.
 */
package app.deck.viewmodel

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import app.adapter.ValueHolder
import app.ads.RewardedAdLoader
import app.datastore.updateCoins
import app.navigation.NavCommand
import com.android.billingclient.api.BillingClient
import holder.ActivityHolder
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.deck.LockState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A locked deck is unlocked with a coin or an ad, or bought with Play Billing. */
@RunWith(RobolectricTestRunner::class)
class PurchaseDeckViewModelTest {
    private val f = DecksFixture()
    private val product = "com.talnolin.meltefen.deck.peliculas"
    private val deck = "es.peliculas.advanced"

    @After
    fun close() = f.close()

    private fun screen(coins: Long): PurchaseDeckViewModel {
        runBlocking {
            f.sync.synchronizeDecks()
            f.dataStore.updateCoins(coins)
        }
        // Installed before the view model is built, held weakly; the fixture's close clears it.
        ActivityHolder.activity = WeakReference(Robolectric.buildActivity(Activity::class.java).setup().get())
        val viewModel = PurchaseDeckViewModel(f.dataStore, RewardedAdLoader(f.app, Dispatchers.IO, ValueHolder(f.app)),
            f.analytics, f.store, f.purchases, SavedStateHandle(mapOf("storeId" to product, "deckId" to deck)))
        // Both waits must pass before the view model is returned, for example a balance of 0 in
        // every test here.
        f.await { viewModel.purchasingHolder.value.takeIf { it } }
        f.await { viewModel.coinBalance.value.takeIf { it == coins } }
        return viewModel
    }

    @Test
    fun withoutCoinsTheRewardOfAnAdUnlocksTheDeck() {
        val viewModel = screen(0)
        // With 0 coins this still unlocks: the asserts show the deck UNLOCKED, the balance still 0
        // and a back navigation.
        runBlocking { viewModel.unlockWithCoinsCoroutine() }
        assertEquals(NavCommand.BackCommand.instance, f.navigation(viewModel))
        assertEquals(LockState.UNLOCKED, f.availability(deck))
        assertEquals(0L, runBlocking { f.dataStore.coins.first() })
        // The event is logged after the unlock is stored, on the main looper: wait for it.
        assertEquals(listOf("unlock_deck"), f.await { f.events().takeIf { it.isNotEmpty() } })
    }

    private fun buy(): PurchaseDeckViewModel {
        val viewModel = screen(0)
        // deckStateHolder is awaited because its value may be null until the deck loads.
        runBlocking { viewModel.requestPurchaseCoroutine(f.await { viewModel.deckStateHolder.value }) }
        return viewModel
    }

    @Test
    fun anUnpaidPurchaseLeavesTheDeckLocked() {
        val viewModel = buy()
        // Returns after one round of 50 ms looper time, letting pending main-thread work run
        // before the checks.
        f.await { true }
        assertEquals(LockState.LOCKED, f.availability(deck))
        // No navigation is pending, so the screen stays open.
        assertEquals(null, viewModel.getNavigation().value.getContentIfNotHandled())
    }

    @Test
    fun aRegisteredPurchaseMarksTheDeckPurchasedAndClosesTheScreen() {
        // Adding the product first makes it owned. The asserts then show PURCHASED, a back
        // navigation and the product id acknowledged with a token prefix.
        BillingClient.ownedProducts += product
        val viewModel = buy()
        assertEquals(NavCommand.BackCommand.instance, f.navigation(viewModel))
        assertEquals(LockState.PURCHASED, f.availability(deck))
        assertEquals(setOf("token.$product"), f.await { BillingClient.acknowledged.takeIf { it.isNotEmpty() } })
    }
}
