/*
 * Runs one DAO operation chosen by kind. Kind 0 calls the query Callable held in argument and
 * returns its first row or null. Every other kind casts receiver to DeckDaoImpl or GameDaoImpl,
 * opens a transaction on that DAO's database and applies argument through an insertion, update or
 * shared delete statement; a thrown exception skips setTransactionSuccessful, so endTransaction
 * rolls the step back.
 */
package app.deck.repository;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * The single-step DAO work chosen by kind: kind 0 reads one deck with its cards for a flow, kinds
 * 1 to 4 write decks and cards, kinds 5 to 9 write games and players. Writes run in a transaction.
 */
public final class DaoCallable implements Callable<Object> {
    public final int kind;
    /**
     * A DeckDaoImpl for kinds 1 to 4, a GameDaoImpl for kinds 5 and up; unused for kind 0.
     */
    public final Object receiver;
    /**
     * The query Callable, entity, entity list or id string that the chosen kind expects.
     */
    public final Object argument;

    public DaoCallable(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object call() throws Exception {
        if (kind == 0) {
            List<?> decks = (List<?>) ((Callable<?>) argument).call();
            // An empty result list gives null rather than an exception.
            return decks.isEmpty() ? null : decks.get(0);
        }
        // Kind 0 has already returned, so the split at 5 picks the DAO type; a receiver of the
        // other type fails here with ClassCastException.
        DeckDaoImpl deckDao = kind < 5 ? (DeckDaoImpl) receiver : null;
        GameDaoImpl gameDao = kind < 5 ? null : (GameDaoImpl) receiver;
        RoomDatabase database = kind < 5 ? deckDao.database : gameDao.database;
        // Only kind 7 replaces this, with the new row id; the other kinds return Unit.
        Object result = Unit.INSTANCE;
        database.beginTransaction();
        try {
            switch (kind) {
                case 1:
                    deckDao.cardInsertionAdapter.insert((Iterable) argument);
                    break;
                case 2:
                    deckDao.deckInsertionAdapter.insert(argument);
                    break;
                case 3:
                    execute(deckDao.deleteCardsStatement);
                    break;
                case 4:
                    execute(deckDao.deleteDeckStatement);
                    break;
                case 5:
                    gameDao.playerInsertionAdapter.insert(argument);
                    break;
                case 6:
                    gameDao.gamePlayerInsertionAdapter.insert((Iterable) argument);
                    break;
                case 7:
                    result = gameDao.gameInsertionAdapter.insertAndReturnId(argument);
                    break;
                case 8:
                    gameDao.gameTurnUpdateAdapter.handle(argument);
                    break;
                default:
                    // Kind 9 lands here and deletes the player row whose id string is in argument.
                    execute(gameDao.deletePlayerStatement);
            }
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    /** Runs a one-argument statement with the id in argument. */
    private void execute(SharedSQLiteStatement shared) {
        SupportSQLiteStatement statement = shared.acquire();
        statement.bindString(1, (String) argument);
        try {
            statement.executeUpdateDelete();
        } finally {
            shared.release(statement);
        }
    }
}
