/*
 * Wraps a DAO and a deck as a one-argument function. Invoked with a continuation, it runs the
 * DAO's default createOrUpdateDeck for that deck and returns its result.
 */
package app.deck.repository;

import model.deck.Deck;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

public final class DeckTransactionLambda implements Function1 {
    public final DeckDaoImpl dao;
    public final Deck deck;

    public DeckTransactionLambda(DeckDaoImpl dao, Deck deck) {
        this.dao = dao;
        this.deck = deck;
    }

    @Override
    public final Object invoke(Object continuation) {
        return DeckDao.DeckDaoDefaults.createOrUpdateDeck(this.dao, this.deck, (Continuation) continuation);
    }
}
