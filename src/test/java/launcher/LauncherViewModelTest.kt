package launcher

import app.adapter.ValueHolder
import app.deck.viewmodel.DecksFixture
import app.navigation.DeepLink
import app.navigation.NavCommand
import app.session.AppSession
import com.android.billingclient.api.BillingClient
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import model.deck.LockState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J2-J5: the launch syncs the decks, restores purchases and goes to the consent screen or home. */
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
    fun firstLaunchSyncsTheDecksAndAsksForConsent() {
        assertEquals(DeepLink.PrivacySettingsDialogLink.instance, (launch() as NavCommand.DeepLinkCommand).deepLink)
        assertEquals(4, runBlocking { f.store.getByLocale("es").first() }.size)
    }

    @Test
    fun onceConsentWasGivenTheLaunchGoesHome() {
        AppSession.put(f.session, "analytics_allowed", true)
        AppSession.put(f.session, "notifications_allowed", false)
        assertEquals(DeepLink.HomeLink.instance, (launch() as NavCommand.DeepLinkCommand).deepLink)
    }

    @Test
    fun withoutDecksForTheLocaleTheErrorDialogShows() = runBlocking {
        val remote = FirebaseFirestore.getInstance().collection("production_decks")
        val spanish = remote.whereEqualTo("locale", "ES").get().await().map { it.id to it.toObject(Any::class.java) }
        spanish.forEach { remote.document(it.first).delete() }
        try {
            assertEquals(R.id.connectionErrorDialogFragment, (launch() as NavCommand.ToCommand).directions.actionId)
        } finally {
            spanish.forEach { remote.document(it.first).set(it.second) }
        }
    }

    @Test
    fun restoreMarksOwnedDecksPurchasedAndLocksThemAgainWhenNoLongerOwned() {
        BillingClient.ownedProducts += "com.talnolin.meltefen.deck.famosos"
        launch()
        assertEquals(LockState.PURCHASED, f.availability("es.famosos.expert"))
        assertEquals(LockState.LOCKED, f.availability("es.peliculas.advanced"))
        BillingClient.ownedProducts.clear()
        launch()
        assertEquals(LockState.LOCKED, f.availability("es.famosos.expert"))
    }
}
