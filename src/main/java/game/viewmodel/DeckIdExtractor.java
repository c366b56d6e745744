/*
 * Stateless one-argument function that maps a GamePlayer to its name field and throws if it is
 * given null.
 */
package game.viewmodel;

import game.GamePlayer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeckIdExtractor extends Lambda implements Function1 {
    /**
     * Shared instance; arity 1 matches Function1.
     */
    public static final DeckIdExtractor instance = new DeckIdExtractor(1);

    @Override
    public final Object invoke(Object obj) {
        GamePlayer gamePlayer = (GamePlayer) obj;
        Intrinsics.checkNotNullParameter(gamePlayer, "it");
        return gamePlayer.name;
    }

    public DeckIdExtractor(int arity) {
        super(arity);
    }
}
