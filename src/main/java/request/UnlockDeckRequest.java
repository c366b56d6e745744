/*
 * Carries a store product id and a deck id to the purchase-deck destination. getActionId names the
 * showPurchaseDeck action, and getArguments packs both ids into a new Bundle under the keys
 * storeId and deckId.
 */
package request;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.talnolin.meltefen.game.R;

/**
 * Directions from the deck list to the purchase screen of a locked deck.
 */
public final class UnlockDeckRequest implements NavDirections {
    public final String storeId;
    public final String deckId;

    public UnlockDeckRequest(String storeId, String deckId) {
        this.storeId = storeId;
        this.deckId = deckId;
    }

    @Override
    public int getActionId() {
        return R.id.showPurchaseDeck;
    }

    @Override
    public Bundle getArguments() {
        Bundle arguments = new Bundle();
        arguments.putString("storeId", storeId);
        arguments.putString("deckId", deckId);
        return arguments;
    }
}
