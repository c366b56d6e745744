package app.injection

import com.talnolin.meltefen.game.NavHostActivity
import kotlinx.coroutines.withContext

/**
 * Initializes the ads SDK on the ads manager's dispatcher.
 */
suspend fun NavHostActivity.initializeAds() {
    val manager = rewardedAdLoader
    // Switches to the manager's ioDispatcher and returns only after initializeSdk completes.
    withContext(manager.ioDispatcher) {
        manager.initializeSdk()
    }
}
