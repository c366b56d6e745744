package app.pelletix;

import n8.Function0;

import o8.Lambda;

/**
 * Lazy log message supplier for a failed deck-by-id query.
 */
public final class DeckByIdErrorMessage extends Lambda implements Function0 {
    public static final DeckByIdErrorMessage INSTANCE = new DeckByIdErrorMessage(0);

    public DeckByIdErrorMessage(int arity) {
        super(arity);
    }

    @Override
    public final Object a() {
        // Same text as the other query error messages.
        return "Error in Firestore query";
    }
}
