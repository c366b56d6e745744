/*
 * Wraps GameDaoImpl.fillTeamPlayers as a Kotlin one-argument function: invoke casts its argument
 * to LongSparseArray, lets the DAO fill it in place and returns Unit.
 */
package app.deck.repository;

import androidx.collection.LongSparseArray;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FillTeamPlayersFunction implements Function1 {
    public final GameDaoImpl dao;

    public FillTeamPlayersFunction(final GameDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object invoke(final Object o) {
        final LongSparseArray playersByTeam = (LongSparseArray) o;
        this.dao.fillTeamPlayers(playersByTeam);
        return Unit.INSTANCE;
    }
}
