/*
 * Builds the decks area's repositories, use cases and tracker over one in-memory Room database. A
 * single DispatchAdapter is shared by purchases, restore and sync, so all of them see the same
 * decks. Helpers read a deck's lock state, list logged event names and poll the main looper for a
 * value. close must run after each test: it closes the database and empties the billing sets, the
 * analytics events and ActivityHolder.activity.
 */
package app.deck.viewmodel

import analytics.AnalyticsTracker
import android.os.Looper
import androidx.room.Room
import app.bridge.DispatchAdapter
import app.datastore.AppDataStore
import app.injection.GameRepository
import app.injection.MelteFenApplication
import app.pelletix.DeckRepository
import app.session.AppSession
import app.ui.base.BaseViewModel
import com.android.billingclient.api.BillingClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.talnolin.meltefen.repository.local.MelteFenDatabase
import holder.ActivityHolder
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import melvovio.DeckSynchronizationUseCase
import model.deck.LockState
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import purchase.PurchaseRepository
import purchases.sync.RestorePurchasesUseCase

/** The decks area's objects over an in-memory database, built as the app's components build them. */
class DecksFixture {
    val app = RuntimeEnvironment.getApplication() as MelteFenApplication
    private val db = Room.inMemoryDatabaseBuilder(app, MelteFenDatabase::class.java).build()
    val session = AppSession(app)
    val store = DispatchAdapter(db.deckDao())
    val games = GameRepository(db.gameDao(), null)
    val purchases = PurchaseRepository(app, Dispatchers.IO, store)
    val restore = RestorePurchasesUseCase(purchases, store)
    val analytics = AnalyticsTracker(app)
    val dataStore = AppDataStore(app)
    val sync = DeckSynchronizationUseCase(session, DeckRepository(), store)

    /**
     * Throws a NullPointerException when the deck id is unknown.
     */
    fun availability(deckId: String): LockState = runBlocking { store.queryByName(deckId)!!.availability }

    /**
     * Keeps only the first element of each recorded event, the name the tests compare with.
     */
    fun events(): List<String> = FirebaseAnalytics.getInstance(app).events.map { it.first }

    /** Runs the main looper (and its clock) until get gives a value. */
    fun <T> await(get: () -> T?): T {
        // Runs up to 300 rounds of 50 ms looper time plus a 5 ms real sleep. That gives about 15 s
        // of looper clock and 1.5 s of sleeping before the test fails.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            get()?.let { return it }
            // The real sleep lets work on other threads, such as the IO dispatcher, move forward
            // between polls.
            Thread.sleep(5)
        }
        throw AssertionError("timed out")
    }

    /**
     * Polls until getContentIfNotHandled on the current navigation value returns non-null.
     */
    fun navigation(viewModel: BaseViewModel) = await { viewModel.getNavigation().value.getContentIfNotHandled() }

    fun close() {
        db.close()
        BillingClient.ownedProducts.clear()
        BillingClient.acknowledged.clear()
        FirebaseAnalytics.getInstance(app).events.clear()
        ActivityHolder.activity = null
    }
}
