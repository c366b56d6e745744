/*
 * Singleton no-argument function that returns fixed log text. DeckByIdErrorMessage and
 * DecksErrorMessage return the same text.
 */
package app.pelletix;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class AppVersionsErrorMessage extends Lambda implements Function0 {
    public static final AppVersionsErrorMessage INSTANCE = new AppVersionsErrorMessage(0);

    public AppVersionsErrorMessage(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return "Error in Firestore query";
    }
}
