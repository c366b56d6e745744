/*
 * Singleton no-argument function that returns fixed log text, the same as AppVersionsErrorMessage
 * and DeckByIdErrorMessage.
 */
package app.pelletix;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DecksErrorMessage extends Lambda implements Function0 {
    public static final DecksErrorMessage INSTANCE = new DecksErrorMessage(0);

    public DecksErrorMessage(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return "Error in Firestore query";
    }
}
