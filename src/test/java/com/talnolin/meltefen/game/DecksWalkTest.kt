package com.talnolin.meltefen.game

import app.datastore.AppDataStore
import app.datastore.updateCoins
import com.android.billingclient.api.BillingClient
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A new user earns coins at home, opens the decks of the app's locale (the stored
 * locale, "es" until set) and unlocks a locked one with a coin.
 */
@RunWith(RobolectricTestRunner::class)
class DecksWalkTest {
    @After
    fun close() = BillingClient.ownedProducts.clear()

    @Test
    fun aNewUserUnlocksALockedDeckWithACoinEarnedAtHome() {
        // a new install: the coins DataStore (one per process) outlives Robolectric's app between tests
        runBlocking { AppDataStore(RuntimeEnvironment.getApplication()).updateCoins(0) }
        // Analytics events are shared across tests, so start from none.
        FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events.clear()
        val user = UserSession().awaitScreen(R.id.privacySettingsFragment)
        // Sharing statistics is turned on so events are recorded; "+2 free coins" gives a balance
        // of 2.
        user.tap("Share anonymous usage statistics").tap("Accept").awaitScreen(R.id.homeFragment).tap("+2 free coins").awaitText("2")
        user.tap("Decks").awaitScreen(R.id.decksFragment).awaitText("Famosos")
        // The two locked decks show Locked instead of a card count.
        assertEquals(listOf("Decks", "Animales", "24 cards", "Comida", "24 cards", "Películas", "Locked", "Famosos", "Locked"), user.texts())
        // bought on another device: the badge restores it
        BillingClient.ownedProducts += "com.talnolin.meltefen.deck.famosos"
        // The restore marks Famosos bought, so its row shows 12 cards instead of Locked.
        user.tap("Restore purchases").await("Famosos bought") { user.texts().takeLast(2) == listOf("Famosos", "12 cards") }
        user.tap("Películas").awaitScreen(R.id.purchaseDeckFragment).awaitText("Your coins:").awaitText("2")
        user.tap("Unlock with 1 coin").awaitScreen(R.id.decksFragment).awaitText("Deck unlocked for your next game!")
        assertEquals(listOf("Animales", "24 cards", "Comida", "24 cards", "Películas", "12 cards", "Famosos", "12 cards"), user.texts().takeLast(8))
        // 2 coins earned minus the one spent on Películas leaves 1.
        user.back().awaitScreen(R.id.homeFragment).awaitText("1")
        assertTrue(FirebaseAnalytics.getInstance(user.activity).events.any { it.first == "unlock_deck" })
    }
}
