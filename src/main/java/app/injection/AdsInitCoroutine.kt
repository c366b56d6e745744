package app.injection

import com.talnolin.meltefen.game.NavHostActivity
import kotlinx.coroutines.withContext

/**
 * Initializes the ads SDK on the ad loader's dispatcher.
 */
suspend fun NavHostActivity.initializeAds() {
    val adLoader = rewardedAdLoader
    // Switches to the ad loader's ioDispatcher and returns only after initializeSdk completes.
    withContext(adLoader.ioDispatcher) {
        adLoader.initializeSdk()
    }
}
