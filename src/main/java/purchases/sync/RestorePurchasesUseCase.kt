/*
 * Brings card lock states in line with the purchase repository. Cards whose bundle id or legacy
 * bundle id was purchased are unlocked, all other cards are locked, and any failure is logged
 * instead of thrown.
 */
package purchases.sync

import app.bridge.DispatchAdapter
import app.logging.Logger
import model.deck.LockState
import purchase.PurchaseRepository

class RestorePurchasesUseCase(
  @JvmField val purchases: PurchaseRepository, @JvmField val store: DispatchAdapter
) {
  suspend fun syncPurchases() {
    try {
      // Unlock everything that was purchased
      val entitlementIds = purchases.queryPurchases()
      if (entitlementIds.isNotEmpty()) store.updateCards(entitlementIds, LockState.PURCHASED)

      // Lock everything else
      store.loadPurchases().filter {
        // A card counts as purchased if either its current or its legacy bundle id matches;
        // unmatched cards with a null store bundle id are dropped before locking.
        it.storeBundleId !in entitlementIds && it.legacyStoreBundleId !in entitlementIds
      }.mapNotNull { it.storeBundleId }.takeIf { it.isNotEmpty() }
        ?.let { store.updateCards(it, LockState.LOCKED) }
    } catch (ex: Throwable) {
      Logger.d(ex) { "Failed to sync purchases" }
    }
  }
}
