package app.deck.repository;

import androidx.collection.LongSparseArray;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Adapts fillTeams to a Kotlin function so it can be passed as a relation loader.
 */
public final class FillGameTeamsFunction implements Function1 {
    public final GameDaoImpl dao;

    public FillGameTeamsFunction(final GameDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object invoke(final Object o) {
        final LongSparseArray teamsByGame = (LongSparseArray) o;
        this.dao.fillTeams(teamsByGame);
        return Unit.INSTANCE;
    }
}
