package app.deck.repository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Adapts fillGameTeams to a Kotlin function so it can be passed as a relation loader.
 */
public final class FillGameTeamsFunction implements Function1 {
    public final GameDaoImpl dao;

    public FillGameTeamsFunction(final GameDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object invoke(final Object o) {
        final t.e_2 map = (t.e_2) o;
        this.dao.fillGameTeams(map);
        return Unit.INSTANCE;
    }
}
