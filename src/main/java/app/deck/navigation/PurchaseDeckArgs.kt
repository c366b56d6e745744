package app.deck.navigation

import androidx.lifecycle.SavedStateHandle

/** PurchaseDeckFragment's navigation arguments (Safe-Args shape): the deck and its Play product. */
class PurchaseDeckArgs(val storeId: String, val deckId: String) {
    companion object {
        /**
         * Both keys must be present; a missing one throws IllegalArgumentException naming the key.
         */
        @JvmStatic
        fun fromSavedStateHandle(handle: SavedStateHandle) = PurchaseDeckArgs(
            requireNotNull(handle.get<String>("storeId")) { "Required argument \"storeId\" is missing" },
            requireNotNull(handle.get<String>("deckId")) { "Required argument \"deckId\" is missing" }
        )
    }
}
