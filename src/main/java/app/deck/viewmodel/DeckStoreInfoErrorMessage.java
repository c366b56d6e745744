/*
 * A shared, argument-free Kotlin function object whose invoke always returns the same error text
 * about requesting deck store info.
 */
package app.deck.viewmodel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeckStoreInfoErrorMessage extends Lambda implements Function0 {
    public static final DeckStoreInfoErrorMessage INSTANCE = new DeckStoreInfoErrorMessage(0);

    public DeckStoreInfoErrorMessage(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return "Error when request deck store info";
    }
}
