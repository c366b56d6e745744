package app.deck.repository;

import game.TeamColor;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Sets the three team colours of game id in one transaction. A null colour is bound as SQL NULL.
 */
public final class GameTurnUpdateCallable implements Callable {
    public final GameDaoImpl dao;
    public final TeamColor firstColor;
    public final TeamColor secondColor;
    public final TeamColor thirdColor;
    public final long id;

    public GameTurnUpdateCallable(final GameDaoImpl dao, final TeamColor firstColor, final TeamColor secondColor, final TeamColor thirdColor, final long id) {
        this.dao = dao;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.thirdColor = thirdColor;
        this.id = id;
    }

    @Override
    public final Object call() {
        final GameDaoImpl dao = this.dao;
        // The statement is shared, so it must always go back through c() in the outer finally,
        // even when the write throws.
        final M0.u_2 sharedStatement = dao.updateTurnStatement;
        final M0.n_2 database = dao.database;
        final R0.e_2 statement = sharedStatement.a();
        final TeamColor firstColor = this.firstColor;
        if (firstColor == null) {
            statement.Y(1);
        } else {
            statement.l(1, GameDaoImpl.teamColorToString(dao, firstColor));
        }
        final TeamColor secondColor = this.secondColor;
        if (secondColor == null) {
            statement.Y(2);
        } else {
            statement.l(2, GameDaoImpl.teamColorToString(dao, secondColor));
        }
        final TeamColor thirdColor = this.thirdColor;
        if (thirdColor == null) {
            statement.Y(3);
        } else {
            statement.l(3, GameDaoImpl.teamColorToString(dao, thirdColor));
        }
        statement.G(4, id);
        Unit result;
        try {
            database.c();
            try {
                statement.o();
                // o() before k() marks the transaction successful; if the update throws, k() runs
                // without it and the write is rolled back.
                database.o();
                result = Unit.INSTANCE;
            } finally {
                database.k();
            }
        } finally {
            sharedStatement.c(statement);
        }
        return result;
    }
}
