package com.talnolin.meltefen.game

import com.android.billingclient.api.BillingClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Issue 7's walk: a new user earns coins at home, opens the decks of the app's locale (the stored
 * locale, "es" until set) and unlocks a locked one with a coin.
 */
@RunWith(RobolectricTestRunner::class)
class DecksWalkTest {
    @After
    fun close() = BillingClient.ownedProducts.clear()

    @Test
    fun aNewUserUnlocksALockedDeckWithACoinEarnedAtHome() {
        val user = UserSession().awaitScreen(R.id.privacySettingsFragment)
        user.tap("Accept").awaitScreen(R.id.homeFragment).tap("+2 free coins").awaitText("2")
        user.tap("Decks").awaitScreen(R.id.decksFragment).awaitText("Famosos")
        assertEquals(listOf("Decks", "Animales", "24 cards", "Comida", "24 cards", "Películas", "Locked", "Famosos", "Locked"), user.texts())
        // bought on another device: the badge restores it
        BillingClient.ownedProducts += "com.talnolin.meltefen.deck.famosos"
        user.tap("Restore purchases").await("Famosos bought") { user.texts().takeLast(2) == listOf("Famosos", "12 cards") }
        user.tap("Películas").awaitScreen(R.id.purchaseDeckFragment).awaitText("Your coins:").awaitText("2")
        user.tap("Unlock with 1 coin").awaitScreen(R.id.decksFragment).awaitText("Deck unlocked for your next game!")
        assertEquals(listOf("Animales", "24 cards", "Comida", "24 cards", "Películas", "12 cards", "Famosos", "12 cards"), user.texts().takeLast(8))
        user.back().awaitScreen(R.id.homeFragment).awaitText("1")
    }
}
