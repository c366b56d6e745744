/*
 * Wraps GameDaoImpl.fillGameCards as a Kotlin one-argument function: invoke casts its argument to
 * LongSparseArray, lets the DAO fill it in place and returns Unit.
 */
package app.deck.repository;

import androidx.collection.LongSparseArray;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FillGameCardsFunction implements Function1 {
    public final GameDaoImpl dao;

    public FillGameCardsFunction(final GameDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object invoke(final Object o) {
        final LongSparseArray cardsByGame = (LongSparseArray) o;
        this.dao.fillGameCards(cardsByGame);
        return Unit.INSTANCE;
    }
}
