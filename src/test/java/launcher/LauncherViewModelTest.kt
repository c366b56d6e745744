/*
 * Launches twice against the billing stub's shared ownedProducts set, once owning the famosos deck
 * product and once with the set cleared, and reads each deck's lock state through DecksFixture
 * after each restore.
 */
package launcher

import app.adapter.ValueHolder
import app.deck.viewmodel.DecksFixture
import app.navigation.NavCommand
import com.android.billingclient.api.BillingClient
import model.deck.LockState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The launch restores purchases (the walks in StartTest go through its sync, no-decks and consent branches). */
@RunWith(RobolectricTestRunner::class)
class LauncherViewModelTest {
    private val f = DecksFixture()
    private val launcher = LauncherViewModel(f.session, f.sync, f.restore, ValueHolder(f.app))

    @After
    fun close() = f.close()

    private fun launch(): NavCommand {
        launcher.launchMelteFen()
        return f.navigation(launcher)
    }

    @Test
    fun restoreMarksOwnedDecksPurchasedAndLocksThemAgainWhenNoLongerOwned() {
        // Only the famosos product is owned, so the peliculas deck stays locked.
        BillingClient.ownedProducts += "com.talnolin.meltefen.deck.famosos"
        launch()
        assertEquals(LockState.PURCHASED, f.availability("es.famosos.expert"))
        assertEquals(LockState.LOCKED, f.availability("es.peliculas.advanced"))
        // Clearing the shared set tests the relock and leaves no owned product behind for later
        // tests.
        BillingClient.ownedProducts.clear()
        launch()
        assertEquals(LockState.LOCKED, f.availability("es.famosos.expert"))
    }
}
