package app.deck.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The block the rewarded ad's ShowCallback (EventAdapter.onShown) launches: unlocks the deck. */
class DeckPurchaseBlock(private val viewModel: PurchaseDeckViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until unlockDeck returns, in the coroutine that launched the block.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.unlockDeck()
}
