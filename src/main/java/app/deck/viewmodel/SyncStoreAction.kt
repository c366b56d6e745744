package app.deck.viewmodel

import kotlinx.coroutines.flow.update

/**
 * Marks the screen as loading while the store purchases are synced.
 */
suspend fun DecksViewModel.refreshPurchases() {
    // Loading is set before the sync starts. It is cleared only after syncPurchases returns.
    loading.update { true }
    restorePurchasesUseCase.syncPurchases()
    loading.update { false }
}
