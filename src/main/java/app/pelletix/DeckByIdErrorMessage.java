/*
 * Singleton no-argument function that yields fixed log text, identical to AppVersionsErrorMessage
 * and DecksErrorMessage.
 */
package app.pelletix;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DeckByIdErrorMessage extends Lambda implements Function0 {
    public static final DeckByIdErrorMessage INSTANCE = new DeckByIdErrorMessage(0);

    public DeckByIdErrorMessage(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return "Error in Firestore query";
    }
}
