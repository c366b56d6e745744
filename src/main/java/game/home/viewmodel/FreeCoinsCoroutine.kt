/*
 * Shows the currently loaded rewarded ad and reacts to its outcome: only a shown ad grants two
 * coins, while every outcome empties the ad slot and requests a new ad.
 */
package game.home.viewmodel

import androidx.lifecycle.viewModelScope
import app.ads.ShowCallback
import app.datastore.updateCoins
import kotlinx.coroutines.launch

class FreeCoinsCoroutine(
    val viewModel: HomeViewModel
) {
    suspend fun invoke() {
        // Does nothing when no ad is loaded.
        viewModel.adState.value?.show(
            FreeCoinsCallback(viewModel)
        )
    }

    class FreeCoinsCallback(
        val viewModel: HomeViewModel
    ) : ShowCallback {
        override fun onShown() {
            viewModel.viewModelScope.launch {
                // Uses the coin count read when the coroutine runs, so 10 coins become 12.
                viewModel.appDataStore.updateCoins(viewModel.userCoins.value + 2)
            }
            viewModel.adState.value = null
            viewModel.requestNewAd()
        }

        override fun onDismissed() {
            viewModel.adState.value = null
            viewModel.requestNewAd()
        }

        override fun onFailed(errorMessage: String) {
            viewModel.adState.value = null
            viewModel.requestNewAd()
        }
    }
}
