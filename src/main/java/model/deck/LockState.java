package model.deck;

/** How a deck may be played: free, locked behind a purchase, unlocked for one game, or bought. */
public enum LockState {
    FREE,
    LOCKED,
    /**
     * loadPurchases never lists UNLOCKED decks; it lists only PURCHASED ones.
     */
    UNLOCKED,
    PURCHASED
}
